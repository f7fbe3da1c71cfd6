/*
 * Builds a message by editing a mutable instance and freezing it on build, copying on write. build
 * freezes the instance in place and returns that same object. Every editing method first calls
 * editable(), whose ensureMutable copies a frozen instance into a fresh mutable one, so messages
 * already handed out never change. The fields instance, message and b point at one object through
 * setInstance. The repeated-field methods cast to one concrete class and swap an unmodifiable list
 * for a mutable copy before adding.
 */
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

    /**
     * Template of the message class: the source of fresh mutable instances, and the instance that
     * mergeFrom skips.
     */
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
        // The builder starts from a fresh mutable instance, so the first edits need no copy.
        setInstance((M) defaultInstance.newMutableInstance());
    }

    /** Points every name of the built message at {@code message}. */
    void setInstance(M message) {
        // The three fields must always move together. If one were skipped, code setting fields
        // through message or b after a copy would edit the old, possibly frozen, object.
        this.instance = message;
        this.message = message;
        this.b = message;
    }

    /** Replaces the built message with a mutable copy of itself. */
    @SuppressWarnings("unchecked")
    public final void copyOnWrite() {
        // Copies even when the message is already mutable. The fresh instance is filled from the
        // current one through MessageCodec.copy and then takes all three names.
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
        // After build the instance is frozen and shared with whoever received it, so it is copied.
        // A still-mutable instance is edited in place, with no copy.
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    /** Merges the set fields of {@code other} into the built message. */
    public final hzp<M> mergeFrom(M other) {
        // Identity check: merging the default instance adds nothing, so the builder returns
        // without copying a frozen message.
        if (other == defaultInstance) {
            return this;
        }
        // Made mutable first, so the merge never writes into a message already built.
        ensureMutable();
        MessageCodec.merge(instance, other);
        return this;
    }

    /** Merges the message that {@code reader} holds into the built message. */
    @SuppressWarnings("unchecked")
    public final hzp<M> mergeFrom(CodedReader reader, ExtensionRegistry registry)
            throws java.io.IOException {
        // The whole message is read as bytes, parsed with the registry into a new message of this
        // class, and then merged through the overload above.
        byte[] bytes = reader.readMessageBytes();
        return mergeFrom(ProtoMessage.parsePartialFrom(defaultInstance, bytes, 0, bytes.length,
                registry));
    }

    /** Whether the message was handed out by {@link #j()}, so a write must copy it first. */
    public boolean c;

    /** Same as {@link #copyOnWrite()}. */
    public final void m() {
        copyOnWrite();
    }

    /** Same as {@link #build()}; the builder then copies before the next write. */
    public final M j() {
        // c is set before build runs, so it stays true even when build throws for missing required
        // fields.
        c = true;
        return build();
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
        // Every setter below goes through here, so only the first edit after a build pays for a
        // copy; later calls within the same edit are no-ops.
        ensureMutable();
        return instance;
    }

    /** Adds {@code item} to the built {@link ChildItemListMessage}'s items. */
    @SuppressWarnings("unchecked")
    public final hzp<M> B(BugReportDraft2 item) {
        // The cast throws ClassCastException when this builder builds a different message class;
        // the same holds for every cast below.
        ChildItemListMessage list = (ChildItemListMessage) editable();
        // A list that cannot be modified is replaced by a mutable copy before the add, so the add
        // never goes into an unmodifiable list. The other repeated-field methods follow the same
        // pattern.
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

    /** Adds {@code field} to the built {@link AttachmentMessage}'s fields or {@link ReportDetails}' entries. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addField(DedicatedFieldDefinition field) {
        // The runtime type decides the list: a ReportDetails gets the field in entries, and
        // anything else is cast to AttachmentMessage and gets it in fields.
        if (editable() instanceof ReportDetails) {
            ReportDetails details = (ReportDetails) instance;
            if (!details.entries.isModifiable()) {
                details.entries = ProtoMessage.mutableCopy(details.entries);
            }
            details.entries.add(field);
            return this;
        }
        // Calling editable again is a no-op here, because the first call already made the message
        // mutable.
        AttachmentMessage form = (AttachmentMessage) editable();
        if (!form.fields.isModifiable()) {
            form.fields = ProtoMessage.mutableCopy(form.fields);
        }
        form.fields.add(field);
        return this;
    }

    /** Adds {@code types} to the built {@link IssueReport}'s pending update attachment types. */
    public final hzp<M> P(java.util.List<PendingAttachmentType> types) {
        // Each type goes through the single-item method; only the first of those editable calls
        // can copy.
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
        // The list stores type.a(), not the type object itself.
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
            // Each element is cast to Attachment; an element of another type throws
            // ClassCastException after the earlier ones have been added.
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
        // Reads the current instance without making it mutable, so a read never copies;
        // getAttachmentAt works the same way.
        return ((IssueReport) instance).ccList.get(index);
    }

    /** Adds {@code steps} to the built {@link IssueReport}'s steps to reproduce. */
    public final hzp<M> addAllReproSteps(Iterable<String> steps) {
        IssueReport report = (IssueReport) editable();
        if (!report.reproSteps.c()) {
            report.reproSteps = ProtoMessage.mutableCopy(report.reproSteps);
        }
        for (String step : steps) {
            report.reproSteps.add(step);
        }
        return this;
    }

    /** Makes {@code appInfo} the built {@link IssueReport}'s one target app (its tag list). */
    @SuppressWarnings("unchecked")
    public final hzp<M> setAppInfo(AppInfo appInfo) {
        IssueReport report = (IssueReport) editable();
        // A new list replaces the old one, so earlier entries are dropped and appInfo becomes the
        // only one.
        report.tagList = new ProtoList();
        report.tagList.add(appInfo);
        return this;
    }

    /** Adds the session state that {@code sessionState} builds to the built {@link TimedEntriesMessage}'s entries. */
    @SuppressWarnings("unchecked")
    public final hzp<M> mergeSessionState(hzp<?> sessionState) {
        TimedEntriesMessage entries = (TimedEntriesMessage) editable();
        if (!entries.entries.isModifiable()) {
            entries.entries = ProtoMessage.mutableCopy(entries.entries);
        }
        // build freezes the other builder's message and throws IllegalStateException when its
        // required fields are missing. The added entry is that same object, and the other builder
        // copies before its next change.
        entries.entries.add(sessionState.build());
        return this;
    }

    /** Sets how the built {@link ShowRequestProto}'s survey request ended. */
    public final hzp<M> setResultCode(int resultCode) {
        ((ShowRequestProto) editable()).resultCode = resultCode;
        return this;
    }

    /** Records on the built {@link Setting} that its value was filled in from the default. */
    public final hzp<M> applyDefaults(ProtoDefault source) {
        ((Setting) editable()).source = source;
        return this;
    }

    /** Sets the bug report file attached to the built {@link IssueReport}. */
    public final hzp<M> setBugreportFile(BugreportFile file) {
        ((IssueReport) editable()).bugreportFile = file;
        return this;
    }

    /** Adds every event of {@code events} to the built {@link IssueReport}'s events. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addAllEventList(java.util.List<?> events) {
        IssueReport report = (IssueReport) editable();
        if (!report.eventList.c()) {
            report.eventList = ProtoMessage.mutableCopy(report.eventList);
        }
        // addAll takes the elements as they are; no element is cast here.
        report.eventList.addAll(events);
        return this;
    }

    /** The built {@link IssueReport}'s upload start time of attempt {@code index} (from 0). */
    public final ibt getAttachmentAt(int index) {
        return ((IssueReport) instance).attachmentList.get(index);
    }

    /** Adds every timestamp of {@code startTimes} to the built {@link IssueReport}'s upload start times. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addAllAttachment(Iterable<?> startTimes) {
        IssueReport report = (IssueReport) editable();
        if (!report.attachmentList.c()) {
            report.attachmentList = hzv.y(report.attachmentList);
        }
        for (Object startTime : startTimes) {
            // Each element is cast to ibt as it is added; elements added before a failing cast
            // stay in the list.
            report.attachmentList.add((ibt) startTime);
        }
        return this;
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
        // Reasons are added uncast, after the report has made its list mutable through
        // ensureReasonsMutable.
        for (Object reason : reasons) {
            report.reasonList.add(reason);
        }
        return this;
    }

    /** Replaces the report added to the built {@link IssueReport} at {@code index}. */
    @SuppressWarnings("unchecked")
    public final hzp<M> setTag(int index, IssueReport tag) {
        IssueReport report = (IssueReport) editable();
        if (!report.tagsList.c()) {
            report.tagsList = hzv.y(report.tagsList);
        }
        // set replaces one existing entry in the now-modifiable list and keeps its size.
        report.tagsList.set(index, tag);
        return this;
    }

    /** Adds {@code tag} to the reports added to the built {@link IssueReport}. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addTag(IssueReport tag) {
        IssueReport report = (IssueReport) editable();
        if (!report.tagsList.c()) {
            report.tagsList = hzv.y(report.tagsList);
        }
        report.tagsList.add(tag);
        return this;
    }

    /** Adds every report of {@code tags} to the reports added to the built {@link IssueReport}. */
    @SuppressWarnings("unchecked")
    public final hzp<M> addAllTags(Iterable<?> tags) {
        IssueReport report = (IssueReport) editable();
        if (!report.tagsList.c()) {
            report.tagsList = hzv.y(report.tagsList);
        }
        // Each element is cast to IssueReport; an element of another type throws after the earlier
        // ones have been added.
        for (Object tag : tags) {
            report.tagsList.add((IssueReport) tag);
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
            // Each id is cast to Long and unboxed, so a null id throws NullPointerException and a
            // non-Long throws ClassCastException.
            list.items.f((Long) id);
        }
        return this;
    }

    /** Adds a hotlist ID to the built {@link ClientSettings} or {@link IssueReport}. */
    public final hzp<M> addHotlistId(long hotlistId) {
        // An IssueReport keeps the id in hotlistIds; any other message is cast to ClientSettings
        // and gets the id in ruleList_.
        if (editable() instanceof IssueReport) {
            IssueReport report = (IssueReport) instance;
            if (!report.hotlistIds.c()) {
                report.hotlistIds = hzv.x(report.hotlistIds);
            }
            report.hotlistIds.f(hotlistId);
            return this;
        }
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
            // Each Long is unboxed for the call, so a null element throws NullPointerException
            // after the earlier ids have been added.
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
        // Freezing happens only once: on a frozen instance this is a no-op, and the same object,
        // not a copy, is returned.
        if (instance.isMutable()) {
            instance.makeImmutable();
        }
        return instance;
    }

    /** Freezes the built message (a later change copies it first). */
    public final void commit() {
        // Unlike build, this skips the required-field check, so it never throws for missing
        // fields.
        buildPartial();
    }

    /** Same as {@link #build()}. */
    public final M buildMessage() {
        return build();
    }

    /** Freezes the built message and returns it. */
    public final M build() {
        // The message is frozen before the check, so when build throws, the instance is still
        // frozen and the next edit copies it first.
        M result = buildPartial();
        if (!result.isInitialized()) {
            throw new IllegalStateException("Message missing required fields");
        }
        return result;
    }
}
