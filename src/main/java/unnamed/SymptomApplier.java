/*
 * For each draft, calls addHotlist with the builder, the label and the draft's title. It then
 * looks for the first attachment that passes the symptom filter. If one exists, that attachment
 * goes to a consumer built from the builder and symptom. A draft with no matching attachment
 * changes the builder only through the hotlist step.
 */
package unnamed;

import java.util.function.Consumer;

public final class SymptomApplier implements Consumer {
    public final UploadHelper owner;
    public final ProtoBuilder builder;
    public final String label;
    public final SymptomNameId symptom;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        BugReportDraft2 bugReportDraft2 = (BugReportDraft2) obj;
        String str = bugReportDraft2.title;
        UploadHelper.addHotlist(this.builder, this.label, str);
        bugReportDraft2.attachments.stream().filter(new PredicateSwitch(this.symptom, 8)).findFirst().ifPresent(new FilebugConsumer(this.builder, this.symptom, 9));
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    public SymptomApplier(UploadHelper uploadHelper, ProtoBuilder protoBuilder, String str, SymptomNameId symptom) {
        this.owner = uploadHelper;
        this.builder = protoBuilder;
        this.label = str;
        this.symptom = symptom;
    }
}
