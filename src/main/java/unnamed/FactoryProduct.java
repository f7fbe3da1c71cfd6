package unnamed;

/** What a {@link Factory} makes. */
public interface FactoryProduct {
}
