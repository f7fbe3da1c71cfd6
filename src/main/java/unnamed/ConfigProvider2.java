package unnamed;

/** Supplies a set of flags: get() returns the object whose getters read them. */
public interface ConfigProvider2 {
    Object get();
}
