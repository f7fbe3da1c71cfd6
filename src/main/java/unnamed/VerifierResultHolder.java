/*
 * A singleton that creates one ListAppender at class load. get returns the ConfigHolder's value,
 * which the constructor sets to that ListAppender.
 */
package unnamed;

public final class VerifierResultHolder implements ConfigProvider2 {

    public static final VerifierResultHolder instance = new VerifierResultHolder();

    @Override
    public final ListAppender get() {
        return (ListAppender) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public VerifierResultHolder() {
        ListAppender obj = new ListAppender();
        this.delegate = new ConfigHolder(obj);
    }
}
