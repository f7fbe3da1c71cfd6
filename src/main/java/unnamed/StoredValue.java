package unnamed;

/** A value kept in an {@link OptionalValue} and then held by a {@link HeartBeatStore}. */
public class StoredValue {
}
