package unnamed;

/** Holds one flags object and hands it out on each get(). */
public final class ConfigHolder implements ConfigProvider2 {
    public final Object value;

    public ConfigHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
