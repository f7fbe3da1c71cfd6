/*
 * Singleton marker. The private constructor leaves INSTANCE as the only value, so comparing by
 * identity is enough.
 */
package unnamed;

/**
 * Where a {@link Setting}'s value came from when the app filled it in itself: the default, not
 * the user's choice. The builder records it on the setting (see {@link hzp#applyDefaults}).
 */
public final class ProtoDefault {
    public static final ProtoDefault INSTANCE = new ProtoDefault();

    private ProtoDefault() {
    }
}
