/*
 * A Consumer whose behaviour is chosen by kind, with three untyped fields whose meaning depends on
 * which constructor filled them. Kind 0 sorts answers by field type into two lists or a joined
 * string. Kind 1 collects strings that don't match a report's path. Kind 2 adds hotlists to a
 * builder. Any other kind copies fields into a builder, replacing the content of the field whose
 * title matches. Each constructor sets the field types that one kind's casts expect, so a
 * mismatched constructor and kind fails with ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.apps.betterbug.bugslist.BugHandlingService;

import java.util.List;
import java.util.function.Consumer;

public final class FieldValueCollector implements Consumer {
    private final int kind;
    public final Object target;
    public final Object value;
    public final Object collection;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                DedicatedFieldDefinition answerField = (DedicatedFieldDefinition) obj;
                String answer = answerField.content;
                // Either "Other" wording is dropped before sorting, so it never reaches the lists
                // or the joined text.
                if (!answer.equals("Other") && !answer.equals("Other (please describe)")) {
                    // A mapped type of 0 is treated as 1, then all values shift down by one.
                    // Mapped 2 goes to the first list, 3 to the second list and 4 to the builder;
                    // 1 or 0 are ignored.
                    int type = ErrorLogUtil.fieldTypeForNumber(answerField.type);
                    if (type == 0) {
                        type = 1;
                    }
                    type--;
                    if (type == 1) {
                        ((List) this.value).add(answer);
                    } else if (type == 2) {
                        ((List) this.collection).add(answer);
                    } else if (type == 3) {
                        // Joins answers of this type with a " | " separator
                        StringBuilder builder = (StringBuilder) this.target;
                        // The separator is added only once the builder holds text, so "a" then "b"
                        // gives "a | b" with no leading separator.
                        if (builder.length() > 0) {
                            builder.append(" | ");
                        }
                        builder.append(answer);
                    }
                }
                return;
            }
            case 1:
                String str = (String) obj;
                IssueReport issueReport = (IssueReport) this.value;
                // With the alternate path, strings starting with the resource string are skipped;
                // otherwise only a string equal to filePath is skipped. Every other string is
                // added.
                if (issueReport.usesAltPath) {
                    if (str.startsWith(((BugHandlingService) this.target).getString(2131952590))) {
                        return;
                    }
                } else if (issueReport.filePath.equals(str)) {
                    return;
                }
                ((List) this.collection).add(str);
                return;
            case 2:
                ItemType itemType = (ItemType) obj;
                Object obj2 = this.collection;
                UploadHelper.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayAddHotlistsForLargeScreenApp", 2560, "UploadHelper.java").log("Add hotlists %s for large screen App(%s)", obj2, this.value);
                ((ProtoBuilder) this.target).addAllHotlistIds((Iterable) obj2);
                // The list's hotlists are always added, but the item's own id only when it is
                // positive, so 0 or negative ids are left out.
                if (itemType.id > 0) {
                    UploadHelper.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayAddHotlistsForLargeScreenApp", 2565, "UploadHelper.java").log("Add app hotlist %d for large screen App(%s)", itemType.id, this.value);
                    ((ProtoBuilder) this.target).addHotlistId(itemType.id);
                    return;
                }
                return;
            default:
                DedicatedFieldDefinition dedicatedFieldDefinition = (DedicatedFieldDefinition) obj;
                // For the matching field, a builder is filled from it and given the collection
                // string as content, with presence bit 8 set. Non-matching fields are added
                // unchanged.
                if (TextUtils.equals(dedicatedFieldDefinition.title, (CharSequence) this.value)) {
                    ProtoBuilder protoBuilder = (ProtoBuilder) dedicatedFieldDefinition.dispatch(5, null);
                    protoBuilder.mergeFrom(dedicatedFieldDefinition);
                    // The builder's message must be mutable before its fields are written
                    // directly, hence copyOnWrite first.
                    if (!protoBuilder.message.isMutable()) {
                        protoBuilder.copyOnWrite();
                    }
                    DedicatedFieldDefinition dedicatedFieldDefinition2 = (DedicatedFieldDefinition) protoBuilder.message;
                    dedicatedFieldDefinition2.presenceBits |= 8;
                    dedicatedFieldDefinition2.content = (String) this.collection;
                    ((ProtoBuilder) this.target).addField((DedicatedFieldDefinition) protoBuilder.build());
                    return;
                }
                ((ProtoBuilder) this.target).addField(dedicatedFieldDefinition);
                return;
        }
    }

    /**
     * Every branch returns the default andThen, so kind does not change the result.
     */
    public final Consumer andThen(Consumer consumer) {
        switch (this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    /**
     * Sets the question title and the answer text that the default kind writes into the field with
     * that title.
     */
    public FieldValueCollector(ProtoBuilder protoBuilder, int kind) {
        this.kind = kind;
        this.value = "Which of the following methods did you use to try resolving the problem?";
        this.target = protoBuilder;
        this.collection = "Toggled Airplane Mode on and off";
    }

    /**
     * Field types for kind 1: the service resolves the prefix string, and the report supplies the
     * path rules.
     */
    public FieldValueCollector(BugHandlingService bugHandlingService, IssueReport issueReport, List list, int kind) {
        this.kind = kind;
        this.target = bugHandlingService;
        this.value = issueReport;
        this.collection = list;
    }

    /**
     * Field types for kind 2: the list holds hotlist ids, the string is only logged, and the
     * builder receives the ids.
     */
    public FieldValueCollector(List list, String str, ProtoBuilder protoBuilder, int kind) {
        this.kind = kind;
        this.collection = list;
        this.value = str;
        this.target = protoBuilder;
    }

    /**
     * Field types for kind 0: two lists and a StringBuilder, one target for each kept field type.
     */
    public FieldValueCollector(List values, List list, StringBuilder builder, int kind) {
        this.kind = kind;
        this.value = values;
        this.collection = list;
        this.target = builder;
    }
}
