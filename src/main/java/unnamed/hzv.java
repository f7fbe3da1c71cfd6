/*
 * Base for messages that route the runtime's numbered dynamic-method calls and a set of static
 * helpers through short names: invokeMethod hands each call to the abstract a, which a subclass
 * such as ibt implements as a switch on the method number. The static methods pass straight to the
 * inherited ProtoMessage helpers and add no behaviour of their own.
 */
package unnamed;

/** A message whose class answers the runtime under the name {@link #a}. */
public abstract class hzv extends GeneratedMessage {

    @Override
    public final Object invokeMethod(int method, Object arg) {
        // This method is final, so a subclass cannot bypass a, and every runtime request reaches
        // the subclass's switch.
        return a(method, arg);
    }

    /** See {@link ProtoMessage#dynamicMethod}. */
    @Override
    public abstract Object a(int method, Object arg);

    /** Same as {@link #memoizedHashCode}. */
    public int aW;

    /** Same as {@link #computeHashCode()}. */
    public final int q() {
        return computeHashCode();
    }

    /** Same as {@link ProtoMessage#registerDefaultInstance}. */
    public static <T extends ProtoMessage> void F(Class<T> type, T instance) {
        // Called from a subclass's static initializer, as ibt does, with the new instance before
        // it is stored in the subclass's own field.
        registerDefaultInstance(type, instance);
    }

    /** Same as {@link ProtoMessage#parsePartialFrom}. */
    public static <T extends ProtoMessage> T v(T defaultInstance, byte[] bytes, int offset,
            int length, ExtensionRegistry registry) throws InvalidProtocolException {
        return parsePartialFrom(defaultInstance, bytes, offset, length, registry);
    }

    /** Same as {@link ProtoMessage#checkInitialized}. */
    public static <T extends ProtoMessage> T J(T message) throws InvalidProtocolException {
        return checkInitialized(message);
    }

    /** Same as {@link ProtoMessage#mutableCopy}. */
    public static <L extends java.util.List<?>> L w(L list) {
        // w, x and y are identical: each only forwards to mutableCopy with the list it is given.
        return mutableCopy(list);
    }

    /** Same as {@link ProtoMessage#mutableCopy}. */
    public static <L extends java.util.List<?>> L x(L list) {
        return mutableCopy(list);
    }

    /** Same as {@link ProtoMessage#mutableCopy}. */
    public static <L extends java.util.List<?>> L y(L list) {
        return mutableCopy(list);
    }
}
