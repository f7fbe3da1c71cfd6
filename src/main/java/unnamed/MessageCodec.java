/*
 * Turns messages into bytes and back, and copies, merges and freezes their fields, all by
 * reflection over the per-class field list that fieldsOf builds and caches. encode writes a
 * leading OWN_FORMAT byte and then each field in order through writeMessage and writeValue. decode
 * checks that first byte: it either reads the same sequence back through readMessage and
 * readValue, or hands wire-format input to decodeWire. Writing and reading must walk the same
 * fieldsOf order, because nothing in this encoding names a field. copy, merge and freezeFields use
 * the same field list, and mutableCopy gives them lists they can change.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plain binary encoding of messages, and the field-wise copy, merge and freeze that builders
 * use. A message is its own declared (non-static) Java fields, in declaration order: primitives
 * are written as they are; every other field is a tagged value (null, boxed number, boolean,
 * string, byte string, byte array, enum as its ordinal, nested message, list or map of those).
 * Fields of the runtime's own base classes are not part of a message. This encoding starts with
 * {@link #OWN_FORMAT}; bytes that do not are read in the standard tag-and-value wire format, in
 * which flag values come.
 */
final class MessageCodec {
    /**
     * Tags written before each non-primitive value. readValue switches on the same numbers, so
     * renumbering a tag changes how bytes already written are read.
     */
    private static final int NULL = 0;
    private static final int INT = 1;
    private static final int LONG = 2;
    private static final int BOOLEAN = 3;
    private static final int FLOAT = 4;
    private static final int DOUBLE = 5;
    private static final int STRING = 6;
    private static final int BYTE_STRING = 7;
    private static final int MESSAGE = 8;
    private static final int LIST = 9;
    private static final int MAP = 10;
    private static final int ENUM = 11;
    private static final int BYTE_ARRAY = 12;

    /** The first byte of this encoding: a wire-format message never starts with field number 0. */
    private static final int OWN_FORMAT = 0;

    /**
     * Field lists per class, filled on first use. Two threads racing on the same class each build
     * an equal list, and the last put wins.
     */
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    private MessageCodec() {}

    /** The fields that make up a message of {@code type}, base class first, declaration order. */
    static Field[] fieldsOf(Class<?> type) {
        // A cached array is handed out as is, so callers must not change it.
        Field[] cached = FIELDS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to the first runtime base class, so base-class fields are
        // gathered and the runtime's own fields are left out. A class with no such base goes all
        // the way up to Object.
        for (Class<?> c = type; c != null && !isRuntimeBase(c); c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                // Static constants and synthetic fields are left out. setAccessible lets private
                // fields be read and set by every method below.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            // Putting each class's fields in front of those gathered so far puts base-class fields
            // first: Base{a} with Sub{b} gives [a, b].
            fields.addAll(0, own);
        }
        Field[] result = fields.toArray(new Field[0]);
        FIELDS.put(type, result);
        return result;
    }

    private static boolean isRuntimeBase(Class<?> c) {
        return c == ProtoMessage.class || c == GeneratedMessage.class || c == hzv.class
                || c == Object.class;
    }

    // ---- encoding ----

    static byte[] encode(ProtoMessage message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The marker byte lets decode tell this encoding from wire-format bytes.
        bytes.write(OWN_FORMAT);
        try {
            writeMessage(new DataOutputStream(bytes), message);
        } catch (IOException | IllegalAccessException e) {
            // A ByteArrayOutputStream does not fail on writes, so these checked exceptions are
            // turned into an unchecked one rather than declared.
            throw new IllegalStateException("Cannot encode " + message.getClass().getName(), e);
        }
        return bytes.toByteArray();
    }

    private static void writeMessage(DataOutputStream out, ProtoMessage message)
            throws IOException, IllegalAccessException {
        // Primitive fields carry no tag and are written at their fixed DataOutputStream width, in
        // big-endian order. readMessage must therefore meet the same types in the same order.
        for (Field field : fieldsOf(message.getClass())) {
            Class<?> type = field.getType();
            if (type == int.class) {
                out.writeInt(field.getInt(message));
            } else if (type == long.class) {
                out.writeLong(field.getLong(message));
            } else if (type == boolean.class) {
                out.writeBoolean(field.getBoolean(message));
            } else if (type == float.class) {
                out.writeFloat(field.getFloat(message));
            } else if (type == double.class) {
                out.writeDouble(field.getDouble(message));
            } else if (type == byte.class) {
                out.writeByte(field.getByte(message));
            } else if (type == short.class) {
                out.writeShort(field.getShort(message));
            } else if (type == char.class) {
                out.writeChar(field.getChar(message));
            } else {
                // Any other field type, boxed numbers and collections included, goes through the
                // tagged form, which can also record null.
                writeValue(out, field.get(message));
            }
        }
    }

    private static void writeValue(DataOutputStream out, Object value)
            throws IOException, IllegalAccessException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            // Strings are written as length-prefixed UTF-8 rather than with writeUTF, so they are
            // not held to writeUTF's 65535-byte limit.
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof hyt) {
            out.writeByte(BYTE_STRING);
            writeBytes(out, ((hyt) value).toByteArray());
        } else if (value instanceof byte[]) {
            out.writeByte(BYTE_ARRAY);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof Enum) {
            out.writeByte(ENUM);
            // An enum is stored as its class name and ordinal, so reordering the constants changes
            // what stored bytes decode to.
            out.writeUTF(((Enum<?>) value).getDeclaringClass().getName());
            out.writeInt(((Enum<?>) value).ordinal());
        } else if (value instanceof ProtoMessage) {
            out.writeByte(MESSAGE);
            // A nested message records its class name, then its complete encoding as a
            // length-prefixed block, OWN_FORMAT byte included. readValue hands that block back to
            // decode.
            out.writeUTF(value.getClass().getName());
            writeBytes(out, encode((ProtoMessage) value));
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            // The size comes first, then each element with its own tag. No element type beyond
            // those tags is recorded.
            out.writeInt(list.size());
            for (Object element : list) {
                writeValue(out, element);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(MAP);
            // Entries are written in the map's iteration order. readValue puts them back in that
            // order.
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Set, stops the whole encode. This exception passes through
            // encode unchanged because encode catches only checked exceptions.
            throw new IllegalArgumentException("Not a message value: " + value.getClass().getName());
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        // A four-byte big-endian length comes first, then the raw bytes. readBytes checks that
        // length against what remains.
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    // ---- decoding ----

    /** Reads the fields of {@code message} (a new mutable instance) from {@code bytes}. */
    static void decode(ProtoMessage message, byte[] bytes, int offset, int length)
            throws InvalidProtocolException {
        try {
            // An empty input, or one whose first byte is not OWN_FORMAT, is read as wire format.
            // An empty wire message leaves every field as the instance already had it.
            if (length == 0 || bytes[offset] != OWN_FORMAT) {
                decodeWire(message, ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN));
                return;
            }
            // Skips the marker byte. The stream is bounded to length - 1 bytes, so available()
            // below counts only this message's leftovers.
            DataInputStream in =
                    new DataInputStream(new ByteArrayInputStream(bytes, offset + 1, length - 1));
            readMessage(in, message);
            // If the class has fewer fields than were written, the leftover bytes fail here rather
            // than being ignored.
            if (in.available() != 0) {
                throw new InvalidProtocolException("Trailing bytes after the message");
            }
        } catch (InvalidProtocolException e) {
            // Rethrown as is so its message is kept. Every other failure is wrapped: short input
            // (an EOFException), bad casts, unknown classes, and out-of-range ordinals.
            throw e;
        } catch (IOException | RuntimeException | ReflectiveOperationException e) {
            throw new InvalidProtocolException(e);
        }
    }

    private static void readMessage(DataInputStream in, ProtoMessage message)
            throws IOException, ReflectiveOperationException {
        for (Field field : fieldsOf(message.getClass())) {
            Class<?> type = field.getType();
            if (type == int.class) {
                field.setInt(message, in.readInt());
            } else if (type == long.class) {
                field.setLong(message, in.readLong());
            } else if (type == boolean.class) {
                field.setBoolean(message, in.readBoolean());
            } else if (type == float.class) {
                field.setFloat(message, in.readFloat());
            } else if (type == double.class) {
                field.setDouble(message, in.readDouble());
            } else if (type == byte.class) {
                field.setByte(message, in.readByte());
            } else if (type == short.class) {
                field.setShort(message, in.readShort());
            } else if (type == char.class) {
                field.setChar(message, in.readChar());
            } else {
                // The declared type tells readValue how to narrow ints and which list or map class
                // to build.
                field.set(message, readValue(in, type));
            }
        }
    }

    /** Reads one tagged value for a field or element declared as {@code type}. */
    private static Object readValue(DataInputStream in, Class<?> type)
            throws IOException, ReflectiveOperationException {
        // The tag is read as a signed byte, so an unknown byte such as 0xFF arrives as -1 and
        // reaches the default case.
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case INT:
                int number = in.readInt();
                if (type == Short.class) {
                    return (short) number;
                }
                return type == Byte.class ? (Object) (byte) number : (Object) number;
            case LONG:
                return in.readLong();
            case BOOLEAN:
                return in.readBoolean();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTE_STRING:
                return hyt.u(readBytes(in));
            case BYTE_ARRAY:
                return readBytes(in);
            case ENUM:
                // The enum class is loaded by name with this class's loader, and the constant is
                // picked by ordinal. An ordinal out of range throws, and decode wraps that
                // failure.
                Class<?> enumType = Class.forName(in.readUTF(), true, MessageCodec.class.getClassLoader());
                return enumType.getEnumConstants()[in.readInt()];
            case MESSAGE:
                Class<?> messageType = Class.forName(in.readUTF(), true, MessageCodec.class.getClassLoader());
                // The nested block is decoded into a fresh mutable instance of the named class
                // through a recursive decode, which applies its own trailing-bytes check. The
                // result is then frozen before it is stored.
                ProtoMessage message = ProtoMessage.defaultInstanceOf(messageType.asSubclass(ProtoMessage.class))
                        .newMutableInstance();
                byte[] bytes = readBytes(in);
                decode(message, bytes, 0, bytes.length);
                message.makeImmutable();
                return message;
            case LIST:
                int size = in.readInt();
                // A field declared as List, Collection, Object or ProtoList gets a ProtoList, and
                // any other declared type gets an ArrayList. Elements carry no declared type, so
                // each is read as Object.
                List<Object> list = type.isAssignableFrom(ProtoList.class)
                        ? new ProtoList<>() : new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in, Object.class));
                }
                return list;
            case MAP:
                int entries = in.readInt();
                // A declared type that LinkedHashMap fits, such as Map or Object, gets a
                // LinkedHashMap. Otherwise the declared class itself is built through its
                // no-argument constructor, so it must be a concrete map class that has one.
                Map<Object, Object> map = type.isAssignableFrom(LinkedHashMap.class)
                        ? new LinkedHashMap<>()
                        : (Map<Object, Object>) type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < entries; i++) {
                    // Key before value, in the same order that writeValue wrote them.
                    map.put(readValue(in, Object.class), readValue(in, Object.class));
                }
                return map;
            default:
                throw new InvalidProtocolException("Unknown value tag " + tag);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        // A negative length, or one larger than what is left, is rejected before allocating, so a
        // corrupt length cannot force a huge array.
        if (length < 0 || length > in.available()) {
            throw new InvalidProtocolException("Truncated message");
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    // ---- the standard wire format ----

    /**
     * Reads a wire-format message: a tag (field number and wire type) before each value, the field
     * number n standing for the n-th field of the message, not counting the presence bit fields.
     * A repeated field takes its elements one by one or packed; unknown numbers are skipped.
     */
    @SuppressWarnings("unchecked")
    private static void decodeWire(ProtoMessage message, ByteBuffer in)
            throws IOException, ReflectiveOperationException {
        // Wire field numbers count only the non-presence fields, so the bitField ints are dropped
        // before numbering. With fields [bitField0_, name, id], number 1 is name and number 2 is
        // id.
        List<Field> fields = new ArrayList<>();
        for (Field field : fieldsOf(message.getClass())) {
            if (!field.getName().startsWith("bitField")) {
                fields.add(field);
            }
        }
        while (in.hasRemaining()) {
            // The tag's low three bits are the wire type and the rest is the field number: tag
            // 0x12 (18) is field 2 with wire type 2.
            long tag = readVarint(in);
            int number = (int) (tag >>> 3);
            // The value is read before the number is checked. That way an unknown field's bytes
            // are still consumed, and the loop stays in step with the input.
            Object value = readWireValue(in, (int) (tag & 7));
            if (number == 0) {
                throw new InvalidProtocolException("Field number 0");
            }
            // Numbers past the last field are skipped, so newer fields do not make the read fail.
            if (number > fields.size()) {
                continue;
            }
            Field field = fields.get(number - 1);
            // A single field is replaced, so a field that appears twice keeps its last value.
            if (!List.class.isAssignableFrom(field.getType())) {
                field.set(message, wireValue(field.getType(), value));
                continue;
            }
            Type generic = field.getGenericType();
            // The element type comes from the list's type argument. A raw List falls back to
            // Object, which keeps wire values as Long, Integer or bytes.
            Class<?> element = generic instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            List<Object> current = (List<Object>) field.get(message);
            // Elements are added to a fresh ProtoList copy and the copy is stored, so the list
            // held before is never changed in place.
            List<Object> list = current == null ? new ProtoList<>() : mutableCopy(current);
            // A byte block for a numeric or boolean element type is a packed run. It is read value
            // by value with the wire type that element uses: fixed32 for Float, fixed64 for
            // Double, and varint otherwise.
            if (value instanceof byte[] && (Number.class.isAssignableFrom(element) || element == Boolean.class)) {
                ByteBuffer packed = ByteBuffer.wrap((byte[]) value).order(ByteOrder.LITTLE_ENDIAN);
                int wireType = element == Float.class ? 5 : element == Double.class ? 1 : 0;
                while (packed.hasRemaining()) {
                    list.add(wireValue(element, readWireValue(packed, wireType)));
                }
            } else {
                list.add(wireValue(element, value));
            }
            field.set(message, list);
        }
    }

    /** One value of wire type {@code wireType}: a Long (varint, fixed64), Integer (fixed32) or bytes. */
    private static Object readWireValue(ByteBuffer in, int wireType) throws IOException {
        try {
            switch (wireType) {
                case 0:
                    return readVarint(in);
                case 1:
                    return in.getLong();
                case 2:
                    long length = readVarint(in);
                    // A length that is longer than what remains, or that wrapped negative, fails
                    // before anything is allocated.
                    if (length < 0 || length > in.remaining()) {
                        throw new InvalidProtocolException("Truncated message");
                    }
                    byte[] bytes = new byte[(int) length];
                    in.get(bytes);
                    return bytes;
                case 5:
                    return in.getInt();
                default:
                    throw new InvalidProtocolException("Unsupported wire type " + wireType);
            }
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
            // Running out of bytes part-way through a fixed-width value becomes the same
            // truncation error that the length checks raise.
            throw new InvalidProtocolException("Truncated message");
        }
    }

    private static long readVarint(ByteBuffer in) throws IOException {
        long value = 0;
        // Each byte gives seven payload bits, lowest group first, until a byte with its top bit
        // clear. Bytes 0x96 0x01 give 0x16 | (1 << 7) = 150.
        for (int shift = 0; shift < 64; shift += 7) {
            if (!in.hasRemaining()) {
                throw new InvalidProtocolException("Truncated message");
            }
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            // Because the byte is signed, a non-negative value means its continuation bit is
            // clear.
            if (b >= 0) {
                return value;
            }
        }
        // Ten bytes that all have the continuation bit set reach shift 70, past 64 bits, and are
        // rejected.
        throw new InvalidProtocolException("Malformed varint");
    }

    /** A wire value as a value of a field or element of {@code type}. */
    private static Object wireValue(Class<?> type, Object value)
            throws IOException, ReflectiveOperationException {
        // Length-delimited values become a string, byte string or nested message, depending on the
        // field's type.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (type == String.class) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
            if (hyt.class.isAssignableFrom(type)) {
                return hyt.u(bytes);
            }
            // A nested message is decoded from its block by a recursive decodeWire, then frozen
            // like messages read by readValue.
            if (ProtoMessage.class.isAssignableFrom(type)) {
                ProtoMessage message = ProtoMessage.defaultInstanceOf(type.asSubclass(ProtoMessage.class))
                        .newMutableInstance();
                decodeWire(message, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
                message.makeImmutable();
                return message;
            }
            // Byte blocks for any other type, byte[] fields among them, are kept as they are.
            return bytes;
        }
        // Every non-block value is a Long (from a varint or fixed64) or an Integer (from fixed32).
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == boolean.class || type == Boolean.class) {
            // Any non-zero varint means true.
            return number.longValue() != 0;
        } else if (type == float.class || type == Float.class) {
            // Float and double fields reinterpret the fixed32 or fixed64 bits, so Integer
            // 0x3F800000 becomes 1.0f.
            return Float.intBitsToFloat(number.intValue());
        } else if (type == double.class || type == Double.class) {
            return Double.longBitsToDouble(number.longValue());
        }
        // Every other type, long fields included, gets the value as a long.
        return number.longValue();
    }

    // ---- copy, merge, freeze ----

    /**
     * Sets every field of {@code target} (a mutable message of the same class) to the value that
     * {@code source} holds; lists and maps are copied so that the target can change them.
     */
    @SuppressWarnings("unchecked")
    static void copy(ProtoMessage target, ProtoMessage source) {
        try {
            for (Field field : fieldsOf(target.getClass())) {
                Object value = field.get(source);
                // Non-empty lists in fields that can hold a ProtoList are copied into a fresh
                // mutable ProtoList. Empty lists and other values, nested messages included, are
                // shared with the source.
                if (value instanceof List && !((List<?>) value).isEmpty()
                        && field.getType().isAssignableFrom(ProtoList.class)) {
                    value = mutableCopy((List<Object>) value);
                } else if (value instanceof Map && field.getType().isAssignableFrom(LinkedHashMap.class)) {
                    // Maps in fields that a LinkedHashMap fits are copied the same way, empty ones
                    // too.
                    value = new LinkedHashMap<>((Map<Object, Object>) value);
                }
                field.set(target, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Merges the set fields of {@code source} into {@code target} (a mutable message of the same
     * class): numbers, booleans, strings and other values overwrite where they are not the
     * default, presence bit fields ({@code bitField...}) are or-ed, lists are appended and nested
     * messages are merged.
     */
    static void merge(ProtoMessage target, ProtoMessage source) {
        // Both messages must be of the same class, because the target's field list is read from
        // the source as well.
        if (target.getClass() != source.getClass()) {
            throw new IllegalArgumentException("Cannot merge " + source.getClass().getName()
                    + " into " + target.getClass().getName());
        }
        try {
            for (Field field : fieldsOf(target.getClass())) {
                Class<?> type = field.getType();
                if (type.isPrimitive()) {
                    mergePrimitive(field, target, source);
                } else {
                    // mergeValue never changes either input; it returns the target's value or a
                    // new merged one.
                    Object merged = mergeValue(field.get(target), field.get(source));
                    // mergeValue builds a LinkedHashMap. When the field is declared as another map
                    // class, the entries move into a new instance of that class, made through its
                    // no-argument constructor.
                    if (merged instanceof Map && !type.isInstance(merged)) {
                        Map<Object, Object> map =
                                (Map<Object, Object>) type.getDeclaredConstructor().newInstance();
                        map.putAll((Map<Object, Object>) merged);
                        merged = map;
                    }
                    field.set(target, merged);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void mergePrimitive(Field field, ProtoMessage target, ProtoMessage source)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == boolean.class) {
            // Only true is carried over, so a target that is true stays true even when the source
            // is false.
            if (field.getBoolean(source)) {
                field.setBoolean(target, true);
            }
        } else if (type == int.class && field.getName().startsWith("bitField")) {
            // Presence bits are or-ed: 0b01 with 0b10 gives 0b11, so a field marked set in either
            // message stays marked set.
            field.setInt(target, field.getInt(target) | field.getInt(source));
        } else if (type == char.class) {
            if (field.getChar(source) != 0) {
                field.setChar(target, field.getChar(source));
            }
        } else {
            // The remaining numbers are read boxed and copied only when they are not zero, so a
            // zero in the source never clears the target.
            Object value = field.get(source);
            if (((Number) value).doubleValue() != 0) {
                field.set(target, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object mergeValue(Object target, Object source) {
        // A null source leaves the target's value in place.
        if (source == null) {
            return target;
        }
        if (source instanceof List) {
            List<Object> from = (List<Object>) source;
            if (from.isEmpty()) {
                return target;
            }
            // Lists append the source after the target in a copy, so [a] merged with [b, c] gives
            // [a, b, c]. An empty source list leaves the target list as it was.
            List<Object> into = target == null ? new ProtoList<>() : mutableCopy((List<Object>) target);
            into.addAll(from);
            return into;
        }
        if (source instanceof Map) {
            Map<Object, Object> from = (Map<Object, Object>) source;
            if (from.isEmpty()) {
                return target;
            }
            // Maps take the target's entries first and then the source's, so the source wins on a
            // shared key.
            Map<Object, Object> into = new LinkedHashMap<>();
            if (target != null) {
                into.putAll((Map<Object, Object>) target);
            }
            into.putAll(from);
            return into;
        }
        if (source instanceof ProtoMessage) {
            // With no target message, or one of another class, the source message is taken as it
            // is and shared rather than copied.
            if (target == null || target.getClass() != source.getClass()) {
                return source;
            }
            // Both messages are merged into a fresh instance, so the message held in the target is
            // left unchanged. The result is frozen, like other nested messages.
            ProtoMessage merged = ((ProtoMessage) target).newMutableInstance();
            merge(merged, (ProtoMessage) target);
            merge(merged, (ProtoMessage) source);
            merged.makeImmutable();
            return merged;
        }
        // An empty string or empty byte string counts as unset and keeps the target's value.
        if (source instanceof String && ((String) source).isEmpty()) {
            return target;
        }
        if (source instanceof hyt && ((hyt) source).size() == 0) {
            return target;
        }
        // Any other non-null value replaces the target's value, including a boxed false or zero.
        return source;
    }

    /** Freezes the lists and nested messages that {@code message} holds. */
    static void freezeFields(ProtoMessage message) {
        try {
            for (Field field : fieldsOf(message.getClass())) {
                // Primitive fields hold nothing that can be frozen.
                if (field.getType().isPrimitive()) {
                    continue;
                }
                Object value = field.get(message);
                // Only ProtoList lists and mutable nested messages are frozen. Maps, other list
                // classes and nested messages that are already frozen are left as they are.
                if (value instanceof ProtoList) {
                    ((ProtoList<?>) value).makeImmutable();
                } else if (value instanceof ProtoMessage && ((ProtoMessage) value).isMutable()) {
                    ((ProtoMessage) value).makeImmutable();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mutable copy of {@code list}, of the app's list type, with room for one more element. */
    @SuppressWarnings("unchecked")
    static <L extends List<?>> L mutableCopy(L list) {
        // The unchecked cast returns the ProtoList as the caller's list type. The caller's L must
        // be a type that ProtoList satisfies, such as List.
        ProtoList<Object> copy = new ProtoList<>(list.size() + 1);
        copy.addAll(list);
        return (L) (List<?>) copy;
    }
}
