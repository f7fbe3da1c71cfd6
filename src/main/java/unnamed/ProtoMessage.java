/*
 * Base for message classes. It pairs a per-class map of frozen default instances with a flag that
 * decides whether a message may still change. Parsing and builders create instances through the
 * class's numbered operations, fill them, then freeze them with makeImmutable. Equality and
 * hashing both go through toByteArray, so two messages are equal exactly when they are the same
 * class and encode to the same bytes.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of every message class of the app. A message holds its fields as plain Java fields; each
 * class answers the runtime's requests through its dispatch method (the operation numbers are
 * those the message classes switch on: 1 initialized check, 3 message info, 4 new instance,
 * 5 new builder, 6 default instance, 7 parser).
 *
 * <p>A message is mutable while a builder fills it; {@link #makeImmutable()} freezes it when it is
 * built or registered as its class's default. Serialization is {@link MessageCodec}'s plain
 * binary encoding of the message's own declared fields.
 */
public abstract class ProtoMessage implements MessageOrBuilder, CommandRequest {

    /**
     * Keyed by message class. The map is concurrent because registration happens during class
     * initialization while lookups may come from any thread.
     */
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /**
     * Starts true, and only makeImmutable changes it, to false. Nothing here turns it back, so
     * freezing is one-way.
     */
    private boolean mutable = true;

    /** The hash code of a frozen message, once computed (0 before). */
    public int memoizedHashCode;

    /** Registers {@code instance} as the default (empty, frozen) message of {@code type}. */
    public static <T extends ProtoMessage> void registerDefaultInstance(Class<T> type, T instance) {
        // Freezes the instance before publishing it, so no thread can fetch a default that is
        // still mutable.
        instance.makeImmutable();
        DEFAULT_INSTANCES.put(type, instance);
    }

    /** The registered default instance of {@code type}, loading the class first if needed. */
    @SuppressWarnings("unchecked")
    static <T extends ProtoMessage> T defaultInstanceOf(Class<T> type) {
        ProtoMessage instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                // Forcing initialization runs the class's static initializer, so a default
                // registered there is in the map for the second lookup.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        if (instance == null) {
            // Reached when, even after initialization, the class has put no default into the map.
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return (T) instance;
    }

    /**
     * Runs one of the message's generated operations. Message classes implement it under one of
     * its names ({@code dynamicMethod}, {@code dispatchProtoMessage}, {@code invokeMethod}, or
     * {@code a} for {@link hzv}); each name hands on to the next until it reaches the one that the
     * class overrides.
     */
    public Object dynamicMethod(int method, Object arg) {
        return dispatchProtoMessage(method, arg);
    }

    /** See {@link #dynamicMethod}. */
    public Object dispatchProtoMessage(int method, Object arg) {
        return invokeMethod(method, arg);
    }

    /** See {@link #dynamicMethod}. */
    public Object invokeMethod(int method, Object arg) {
        return dynamicMethod(method, arg);
    }

    /** See {@link #dynamicMethod}; {@link hzv} messages implement it. */
    public Object a(int method, Object arg) {
        return dynamicMethod(method, arg);
    }

    /** Same as {@link #dynamicMethod}. */
    public final Object dispatch(int method, Object arg) {
        return dynamicMethod(method, arg);
    }

    /** Same as {@link #dynamicMethod}. */
    public final Object dispatchMethod(int method, Object arg) {
        return dynamicMethod(method, arg);
    }

    /** Same as {@link #dynamicMethod}. */
    public final Object newBuilderForType(int method, Object arg) {
        return dynamicMethod(method, arg);
    }

    /** Whether the message may still change (a builder's, before it is built). */
    public final boolean isMutable() {
        return mutable;
    }

    /** Same as {@link #isMutable()}. */
    public final boolean I() {
        return mutable;
    }

    /** Freezes this message and the messages and lists that it holds. */
    public final void makeImmutable() {
        mutable = false;
        MessageCodec.freezeFields(this);
    }

    /** A new empty, mutable message of this message's class. */
    final ProtoMessage newMutableInstance() {
        // Operation 4 in the dispatch numbering. The instance comes back mutable so that decode
        // can fill it.
        return (ProtoMessage) dynamicMethod(4, null);
    }

    /** A new builder of this message's class, as the class makes it. */
    public final ProtoBuilder createBuilder() {
        // Operation 5. The cast assumes every class answers with a ProtoBuilder.
        return (ProtoBuilder) dynamicMethod(5, null);
    }

    /** Same as {@link #createBuilder()}. */
    public ProtoBuilder newBuilder() {
        return createBuilder();
    }

    /** Same as {@link #createBuilder()}. */
    public final ProtoBuilder t() {
        return createBuilder();
    }

    /** A new builder that starts from a copy of this message. */
    public final ProtoBuilder toBuilder() {
        ProtoBuilder builder = createBuilder();
        // Parsed messages come back frozen, so toBuilder is how to get an edited copy of one.
        builder.mergeFrom(this);
        return builder;
    }

    /** Whether every required field is set; the message classes answer it (operation 1). */
    public final boolean isInitialized() {
        Object answer = dynamicMethod(1, null);
        // Only a Byte answer of 0 means incomplete; any other answer, including null or a
        // non-Byte, counts as initialized. PromptConfigProto answers (byte) 1, so it is always
        // initialized.
        return !(answer instanceof Byte) || (Byte) answer != 0;
    }

    /**
     * The size of the serialized message, cached here by callers in the low 31 bits; all ones
     * there means not computed yet.
     */
    public int memoizedSize = -1;

    /** Whether callers must not cache the size in {@link #memoizedSize}: mutable messages change. */
    public final boolean isSizeCacheDisabled() {
        // Caching is disabled while the message is mutable because its fields can still change.
        // Once frozen, the size is fixed and may be cached.
        return isMutable();
    }

    /** The size of the message in the plain binary encoding; {@code schema} is not needed. */
    public final int getSerializedSize(Object schema) {
        // Encodes the whole message on every call and caches nothing here, so each call costs a
        // full encode.
        return toByteArray().length;
    }

    /** The message in the plain binary encoding. */
    @Override
    public final byte[] toByteArray() {
        return MessageCodec.encode(this);
    }

    /** Same as {@link #toByteArray()}. */
    public final byte[] bW() {
        return toByteArray();
    }

    /** Writes the message in the plain binary encoding to {@code writer}. */
    public final void writeTo(ProtoWriter writer) throws java.io.IOException {
        // Writes the bytes with no length prefix. A caller writing several messages in a row must
        // write each length first, for example with writeUInt32NoTag.
        writer.writeRawBytes(toByteArray());
    }

    /** Parses {@code bytes} (from {@code offset}, {@code length} bytes) into a new message of
     * {@code defaultInstance}'s class, not checking that it is initialized. */
    @SuppressWarnings("unchecked")
    public static <T extends ProtoMessage> T parsePartialFrom(T defaultInstance, byte[] bytes,
            int offset, int length, ExtensionRegistry registry) throws InvalidProtocolException {
        // Starts from a fresh mutable instance of the same class. The registry is not passed on to
        // decoding.
        ProtoMessage message = defaultInstance.newMutableInstance();
        MessageCodec.decode(message, bytes, offset, length);
        // Parsed messages are always returned frozen.
        message.makeImmutable();
        return (T) message;
    }

    /** Same as {@link #parsePartialFrom}. */
    public static <T extends ProtoMessage> T parsePartial(T defaultInstance, byte[] bytes,
            int offset, int length, ExtensionRegistry registry) throws InvalidProtocolException {
        return parsePartialFrom(defaultInstance, bytes, offset, length, registry);
    }

    /** Same as {@link #parsePartialFrom}. */
    public static <T extends ProtoMessage> T parseFrom(T defaultInstance, byte[] bytes, int offset,
            int length, ExtensionRegistry registry) throws InvalidProtocolException {
        return parsePartialFrom(defaultInstance, bytes, offset, length, registry);
    }

    /** Parses {@code bytes} into a new message of {@code defaultInstance}'s class and checks it. */
    public static <T extends ProtoMessage> T parseFrom(T defaultInstance, byte[] bytes)
            throws InvalidProtocolException {
        // Parses the whole array with the default registry and then fails if required fields are
        // missing; parsePartialFrom does not check them.
        return checkInitialized(parsePartialFrom(defaultInstance, bytes, 0, bytes.length,
                ExtensionRegistry.DEFAULT));
    }

    /** Returns {@code message}, or throws if a required field of it is missing. */
    public static <T extends ProtoMessage> T checkInitialized(T message)
            throws InvalidProtocolException {
        // A null message is passed through unchecked.
        if (message != null && !message.isInitialized()) {
            throw new InvalidProtocolException("Message missing required fields");
        }
        return message;
    }

    /** Same as {@link #checkInitialized}. */
    public static <T extends ProtoMessage> T checkMessageInitialized(T message)
            throws InvalidProtocolException {
        return checkInitialized(message);
    }

    /** A mutable copy of {@code list}, with room for one more element. */
    public static <L extends List<?>> L mutableCopy(L list) {
        return MessageCodec.mutableCopy(list);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares the encodings byte by byte, so equality covers every declared field. Messages
        // of different classes are never equal, even when their bytes match.
        return other != null && other.getClass() == getClass()
                && java.util.Arrays.equals(toByteArray(), ((ProtoMessage) other).toByteArray());
    }

    /** The hash code of the message's fields. */
    public final int computeHashCode() {
        // Mixes the class hash with the hash of the bytes, so equal messages always hash alike.
        // For example, two frozen copies parsed from the same bytes give the same value.
        return getClass().hashCode() * 31 + java.util.Arrays.hashCode(toByteArray());
    }

    @Override
    public int hashCode() {
        if (isMutable()) {
            // A mutable message is rehashed on every call because its fields may change between
            // calls.
            return computeHashCode();
        }
        // 0 marks a hash that is not computed yet. A message whose real hash is 0 is simply
        // recomputed each time, and the result is still correct.
        if (memoizedHashCode == 0) {
            memoizedHashCode = computeHashCode();
        }
        return memoizedHashCode;
    }
}
