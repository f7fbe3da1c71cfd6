/*
 * A singleton that builds CollectionBasisFlagsImpl at class load and returns it through a
 * ConfigHolder.
 */
package unnamed;

public final class CollectionBasisHolder implements ConfigProvider2
{
    public static final CollectionBasisHolder instance = new CollectionBasisHolder();

    @Override
    public final CollectionBasisFlags get() {
        // Relies on delegate being the ConfigHolder set in the constructor.
        return (CollectionBasisFlags) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public CollectionBasisHolder() {
        CollectionBasisFlagsImpl flags = new CollectionBasisFlagsImpl();
        this.delegate = new ConfigHolder(flags);
    }
}
