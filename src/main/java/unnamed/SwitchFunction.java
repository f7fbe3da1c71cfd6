/*
 * A single Function whose behavior is fixed by the kind passed to its constructor. apply casts its
 * argument to the type that kind expects and returns a field, a derived value, or a rebuilt
 * message. Most kinds read one field. Kinds 1 and 12 copy a message through a builder and refill
 * one repeated field, and kinds 18 onward convert model messages. An argument of the wrong type
 * for the chosen kind fails with ClassCastException.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.Collectors;

public final class SwitchFunction implements Function {
    /**
     * Set once at construction. Any value outside 0 through 19 reaches the default branch, which
     * expects a ModelContainerProto.
     */
    private final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object arg0) {

        switch (this.kind){
            case 0:
                return ((IssueReport) arg0).titleText;
            case 1:
                
    // The builder is loaded from the report itself and its ccList is emptied. Then only the
    // report's entries that pass IssuePredicate(17) are added back, in a collection made by
    // FactorySupplier(6).
    IssueReport report = (IssueReport) arg0;
    hzp builder = (hzp) report.a(5, null);
    builder.r(report);
    if (!builder.b.I()) {
      builder.o();
    }
    ((IssueReport) builder.b).ccList = ibg.a;
    Iterable filteredCcList =
        (Iterable) report.ccList.stream()
            .filter(
                new IssuePredicate(
                    17))
            .collect(
                Collectors.toCollection(
                    new FactorySupplier(
                        6)));
    builder.addAllAttachments(filteredCcList);
    return builder.l();
            case 2:
                return ((ProfileEntry) arg0).uri;
            case 3:
                    String path = (String) arg0;

    // Keeps the text after the last slash. Example: for "a/b/c.txt", lastIndexOf gives 3, so
    // substring(4) is "c.txt". With no slash, -1 + 1 is 0 and the whole string is returned.
    return path.substring(path.lastIndexOf("/") + 1);
            case 4:
                    return ((Stats) arg0).count;
            case 5:
                return ((IssueReport) arg0).titleText;
            case 6:
                return ((Attachment) arg0).fileName;
            case 7:
                return ((Attachment) arg0).fileName;
            case 8:
                return ((Attachment) arg0).uri;
            case 9:
                return ((TimedEventMessage) arg0).timestampMillis;
            case 10:
                // An unknown code makes fromId return null, and that is mapped to
                // UNSPECIFIED_SYMPTOM_NAME_ID instead of being returned.
                SymptomNameId symptomNameId = SymptomNameId.fromId(((AttachmentWrapper) arg0).code);
                if (symptomNameId == null) {
                    return SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                }
                return symptomNameId;
            case 11:
                return ((TextSection) arg0).text;
            case 12:
                    AttachmentMessage reportDetails = ((AttachmentWrapper) arg0).attachment;
                    // A missing attachment falls back to the default instance, so the copy below
                    // never starts from null.
                    if (reportDetails == null) {
                    reportDetails = AttachmentMessage.defaultInstance;
                    }

                    hzp builder2 = (hzp) reportDetails.a(5, (Object)null);
                    builder2.r(reportDetails);
                    if (!builder2.b.I()) {
                        builder2.o();
                    }

                    ((AttachmentMessage)builder2.b).entries = ibg.a;
                    // The entries are iterated from reportDetails, the source message, not from
                    // builder2. The builder's own list was emptied on the line above, so
                    // FieldValueCollector refills it from the original entries.
                    reportDetails.entries.forEach(new FieldValueCollector((ProtoBuilder) builder2, 3));
                    return (AttachmentMessage)builder2.l();    

                    case 13:
                    return ((ItemEntry) arg0).name;
                    case 14:
                    return ((ItemEntry) arg0).id;
                    case 15:
                    return ((AppInfo) arg0).packageName;
                    case 16:
                    // Returns the attachment count boxed as an Integer, so an empty list yields 0.
                    return ((IssueCategoryItem)arg0).attachments.size();
                    case 17:
                    return ((IssueReport) arg0).titleText;
                    case 18:
                    ModelProto model = (ModelProto) arg0;
                    return ConvertedModel.fromModelProto(model);
                    case 19:
                    return ConvertedModel.fromAlternateModelProto((AlternateModelProto) arg0);
                    default:
                    // Reached for kind 20 and any other value not listed above, including
                    // negatives.
                    ModelContainerProto container = (ModelContainerProto) arg0;
                    // Payload case 1 carries a ModelProto; otherwise fall back to its default instance.
                    ModelProto payload = container.payloadCase == 1 ? (ModelProto) container.payload : ModelProto.defaultInstance;
                    return new ModelWithSource(container, ConvertedModel.fromModelProto(payload));
                
        }

    }

}
