/*
 * Turns a flag's stored bytes into a typed value, picking the decoder by an integer fixed when the
 * parser is built. Message-typed branches parse the bytes into a specific protobuf-style message
 * and check it is initialized; every other branch, including values outside the switch, hands the
 * bytes to ListAppender.decode.
 */
package unnamed;

public final class ProtoParser implements FlagValueParser {
    /**
     * Fixed at construction and read on every parse; the flag classes here pass 0, 1 and 2.
     */
    private final int type;

    public ProtoParser(int type) {
        this.type = type;
    }

    // Decodes a flag's stored bytes into the message kind selected by the type.
    @Override
    public final Object parse(byte[] bs) {
        // Branches that decode a message call parsePartial over the whole array, from offset 0 to
        // bs.length, then checkInitialized, so a message missing required fields is rejected
        // rather than returned; there a null array fails at bs.length before any parsing. Types 14
        // and 16 decode the same message type.
        switch (this.type) {
            case 0:
                ProtoMessage message = ProtoMessage.parsePartial(IdListMessage.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (IdListMessage) message;
            case 1:
                // Types 1, 2, 3, 4, 9, 10, 11, 12 and 15 all reach this same call, so the type
                // number alone does not tell their results apart.
                return ListAppender.decode(bs);
            case 2:
                return ListAppender.decode(bs);
            case 3:
                return ListAppender.decode(bs);
            case 4:
                return ListAppender.decode(bs);
            case 5:
                message = ProtoMessage.parsePartial(FlagProtoValue.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (FlagProtoValue) message;
            case 6:
                message = ProtoMessage.parsePartial(SimpleStringListMessage.DEFAULT_INSTANCE, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (SimpleStringListMessage) message;
            case 7:
                message = ProtoMessage.parsePartial(NamedValueList.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (NamedValueList) message;
            case 8:
                message = ProtoMessage.parsePartial(ItemListMessage.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (ItemListMessage) message;
            case 9:
                return ListAppender.decode(bs);
            case 10:
                return ListAppender.decode(bs);
            case 11:
                return ListAppender.decode(bs);
            case 12:
                return ListAppender.decode(bs);
            case 13:
                message = ProtoMessage.parsePartial(TimedEventListMessage.DEFAULT_INSTANCE, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (TimedEventListMessage) message;
            case 14:
                message = ProtoMessage.parsePartial(ListValueMessage.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (ListValueMessage) message;
            case 15:
                return ListAppender.decode(bs);
            case 16:
                message = ProtoMessage.parsePartial(ListValueMessage.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (ListValueMessage) message;
            case 17:
                message = ProtoMessage.parsePartial(DraftList.defaultInstance, bs, 0, bs.length, ParseRegistry.DEFAULT);
                ProtoMessage.checkInitialized(message);
                return (DraftList) message;
        }
        // Any type with no case, such as -1 or 18, ends here and is decoded like the list types.
        return ListAppender.decode(bs);
    }
}
