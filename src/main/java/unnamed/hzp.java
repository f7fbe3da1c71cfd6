package unnamed;

/**
 * Builds a message of one class. The builder fills a mutable instance; {@link #build()} freezes
 * it and hands it out, and the next change first copies it ({@link #copyOnWrite()}), so a built
 * message never changes. Callers set fields directly on {@link #instance} after making sure that
 * it is mutable.
 *
 * <p>The code calls builders {@code hzp}, {@link MessageBuilder} and {@link ProtoBuilder}; the
 * message classes make {@link ProtoBuilder}s, which are all three, and the members are declared
 * here so that every name reaches them.
 */
public abstract class hzp<M extends ProtoMessage> {

    private final M defaultInstance;

    /** The message being built. {@link #message} is the same object. */
    public M instance;

    /** Same as {@link #instance}. */
    public M message;

    /** Same as {@link #instance}. */
    public ProtoMessage b;

    @SuppressWarnings("unchecked")
    hzp(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        setInstance((M) defaultInstance.newMutableInstance());
    }

    /** Points every name of the built message at {@code message}. */
    void setInstance(M message) {
        this.instance = message;
        this.message = message;
        this.b = message;
    }

    /** Replaces the built message with a mutable copy of itself. */
    @SuppressWarnings("unchecked")
    public final void copyOnWrite() {
        M copy = (M) defaultInstance.newMutableInstance();
        MessageCodec.copy(copy, instance);
        setInstance(copy);
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void makeMutable() {
        copyOnWrite();
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void makeMutableCopy() {
        copyOnWrite();
    }

    /** Makes the built message mutable if it is not (after {@link #build()}). */
    public final void ensureMutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    /** Merges the set fields of {@code other} into the built message. */
    public final hzp<M> mergeFrom(M other) {
        if (other == defaultInstance) {
            return this;
        }
        ensureMutable();
        MessageCodec.merge(instance, other);
        return this;
    }

    /** Merges the message that {@code reader} holds into the built message. */
    @SuppressWarnings("unchecked")
    public final hzp<M> mergeFrom(CodedReader reader, ExtensionRegistry registry)
            throws java.io.IOException {
        byte[] bytes = reader.readMessageBytes();
        return mergeFrom((M) ProtoMessage.parsePartialFrom(defaultInstance, bytes, 0, bytes.length,
                registry));
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void o() {
        copyOnWrite();
    }

    /** Same as {@link #build()}. */
    public final M l() {
        return build();
    }

    /** Same as {@link #mergeFrom}. */
    public final hzp<M> r(M other) {
        return mergeFrom(other);
    }

    // ---- Repeated fields of particular messages, as their callers name them ----

    /** The built message, made mutable first. */
    private M editable() {
        ensureMutable();
        return instance;
    }

    /** Adds {@code item} to the built {@link ChildItemListMessage}'s items. */
    @SuppressWarnings("unchecked")
    public final hzp<M> B(BugReportDraft2 item) {
        ChildItemListMessage list = (ChildItemListMessage) editable();
        if (!list.items.isModifiable()) {
            list.items = ProtoMessage.mutableCopy(list.items);
        }
        list.items.add(item);
        return this;
    }

    /** Adds {@code symptom} to the built {@link BugReportDraft2}'s symptoms. */
    @SuppressWarnings("unchecked")
    public final hzp<M> C(AttachmentRef symptom) {
        BugReportDraft2 draft = (BugReportDraft2) editable();
        if (!draft.attachments.c()) {
            draft.attachments = ProtoMessage.mutableCopy(draft.attachments);
        }
        draft.attachments.add(symptom);
        return this;
    }

    /** Adds {@code field} to the built {@link AttachmentMessage}'s dedicated fields. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addField(DedicatedFieldDefinition field) {
        AttachmentMessage form = (AttachmentMessage) editable();
        if (!form.fields.isModifiable()) {
            form.fields = ProtoMessage.mutableCopy(form.fields);
        }
        form.fields.add(field);
        return this;
    }

    /** Adds {@code types} to the built {@link IssueReport}'s pending update attachment types. */
    public final hzp<M> P(java.util.List<PendingAttachmentType> types) {
        for (PendingAttachmentType type : types) {
            addPendingUpdateAttachmentType(type);
        }
        return this;
    }

    /** Adds {@code type} to the built {@link IssueReport}'s pending update attachment types. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addPendingUpdateAttachmentType(PendingAttachmentType type) {
        IssueReport report = (IssueReport) editable();
        report.ensureLengthsMutable();
        report.lengthList.add(type.a());
        return this;
    }

    /** Adds {@code attachment} to the built {@link IssueReport}'s attachments. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addAttachment(Attachment attachment) {
        IssueReport report = (IssueReport) editable();
        report.ensureCcListMutable();
        report.ccList.add(attachment);
        return this;
    }

    /** Adds every attachment of {@code attachments} to the built {@link IssueReport}. */
    public final hzp<M> addAllAttachments(Iterable<?> attachments) {
        for (Object attachment : attachments) {
            addAttachment((Attachment) attachment);
        }
        return this;
    }

    /** Replaces the built {@link IssueReport}'s attachment at {@code index}. */
    @SuppressWarnings("unchecked")
    public final hzp<M> setAttachment(int index, Attachment attachment) {
        IssueReport report = (IssueReport) editable();
        report.ensureCcListMutable();
        report.ccList.set(index, attachment);
        return this;
    }

    /** The built {@link IssueReport}'s attachment at {@code index}. */
    public final Attachment getAttachment(int index) {
        return (Attachment) ((IssueReport) instance).ccList.get(index);
    }

    /** Adds {@code name} to the built {@link IssueReport}'s connected device names. */
    public final hzp<M> addConnectedDevice(String name) {
        IssueReport report = (IssueReport) editable();
        if (!report.historyList.c()) {
            report.historyList = ProtoMessage.mutableCopy(report.historyList);
        }
        report.historyList.add(name);
        return this;
    }

    /** Adds every name of {@code names} to the built {@link IssueReport}'s connected devices. */
    public final hzp<M> addAllConnectedDeviceNames(Iterable<String> names) {
        for (String name : names) {
            addConnectedDevice(name);
        }
        return this;
    }

    /** Adds every reference of {@code reasons} to the built {@link IssueReport}'s reason list. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addAllReasons(Iterable<?> reasons) {
        IssueReport report = (IssueReport) editable();
        report.ensureReasonsMutable();
        for (Object reason : reasons) {
            report.reasonList.add(reason);
        }
        return this;
    }

    /** Adds every issue id of {@code ids} to the built {@link ItemList2}'s items. */
    public final hzp<M> addAllIds(Iterable<?> ids) {
        ItemList2 list = (ItemList2) editable();
        if (!list.items.isModifiable()) {
            list.items = ProtoMessage.mutableCopy(list.items);
        }
        for (Object id : ids) {
            list.items.f((Long) id);
        }
        return this;
    }

    /** Adds a hotlist ID to the built {@link ClientSettings}. */
    public final hzp<M> addHotlistId(long hotlistId) {
        ClientSettings settings = (ClientSettings) editable();
        if (!settings.ruleList_.c()) {
            settings.ruleList_ = hzv.x(settings.ruleList_);
        }
        settings.ruleList_.f(hotlistId);
        return this;
    }

    /** Adds every hotlist ID of {@code hotlistIds} to the built {@link ClientSettings}. */
    public final hzp<M> addAllHotlistIds(Iterable<Long> hotlistIds) {
        for (Long hotlistId : hotlistIds) {
            addHotlistId(hotlistId);
        }
        return this;
    }

    /** Adds an inline attachment to the built {@link ClientSettings}. */
    public final hzp<M> addAttachmentData(AttachmentData attachment) {
        ClientSettings settings = (ClientSettings) editable();
        if (!settings.attachmentData.c()) {
            settings.attachmentData = hzv.y(settings.attachmentData);
        }
        settings.attachmentData.add(attachment);
        return this;
    }

    /** Freezes the built message and returns it, without checking required fields. */
    private M buildPartial() {
        if (instance.isMutable()) {
            instance.makeImmutable();
        }
        return instance;
    }

    /** Freezes the built message (a later change copies it first). */
    public final void commit() {
        buildPartial();
    }

    /** Same as {@link #build()}. */
    public final M buildMessage() {
        return build();
    }

    /** Freezes the built message and returns it. */
    public final M build() {
        M result = buildPartial();
        if (!result.isInitialized()) {
            throw new IllegalStateException("Message missing required fields");
        }
        return result;
    }
}
