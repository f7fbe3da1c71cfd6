/*
 * Bundles the inputs and helpers that every State's enter receives: the user's issue report
 * wrapper, identifiers, the application Context and the utilities the steps query. It is a value
 * holder whose fields are final and set once in the constructor. equals, hashCode and toString
 * cover all eleven fields in declaration order. The constructor rejects null for four fields; the
 * other seven may be null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class StateContext {

    /**
     * The states cast its message to IssueReport, so it must carry one.
     */
    public final hzp userInput;
    public final SymptomNameId symptomNameId;
    public final BuganizerComponent buganizerComponent;
    public final Context applicationContext;
    public final BugReportFileUtil fileUtil;
    public final FileBugUtil fileBugUtil;
    public final ProfileFeatures featuresController;
    public final AttachmentRegistry attachmentRegistry;
    public final TestProgressManager testProgressManager;

    public final AccountHelper googleAccountManager;
    public final BugTracker networkUtil;

    public StateContext(
        hzp userInput,
        SymptomNameId symptomNameId,
        BuganizerComponent buganizerComponent,
        Context applicationContext,
        BugReportFileUtil fileUtil,
        FileBugUtil fileBugUtil,
        ProfileFeatures featuresController,
        AttachmentRegistry attachmentRegistry,
        TestProgressManager testProgressManager,
        AccountHelper googleAccountManager,
        BugTracker networkUtil) {

        // getClass throws NullPointerException on null, so these four required arguments are
        // checked before any field is set; the other seven are not checked.
        userInput.getClass();
        symptomNameId.getClass();
        buganizerComponent.getClass();
        attachmentRegistry.getClass();

        this.userInput = userInput;
        this.symptomNameId = symptomNameId;
        this.buganizerComponent = buganizerComponent;
        this.applicationContext = applicationContext;
        this.fileUtil = fileUtil;
        this.fileBugUtil = fileBugUtil;
        this.featuresController = featuresController;
        this.attachmentRegistry = attachmentRegistry;
        this.testProgressManager = testProgressManager;
        this.googleAccountManager = googleAccountManager;
        this.networkUtil = networkUtil;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StateContext)) {
            return false;
        } else {
            StateContext that = (StateContext) other;
            if (!KotlinUtil.areEqual(this.userInput, that.userInput)) {
                return false;
            } else if (this.symptomNameId != that.symptomNameId) {
                return false;
            } else if (!KotlinUtil.areEqual(this.buganizerComponent, that.buganizerComponent)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.applicationContext, that.applicationContext)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.fileUtil, that.fileUtil)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.fileBugUtil, that.fileBugUtil)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.featuresController, that.featuresController)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.attachmentRegistry, that.attachmentRegistry)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.testProgressManager, that.testProgressManager)) {
                return false;
            } else if (!KotlinUtil.areEqual(this.googleAccountManager, that.googleAccountManager)) {
                return false;
            } else {
                return KotlinUtil.areEqual(this.networkUtil, that.networkUtil);
            }
        }
    }

    /**
     * Required fields call hashCode directly, since the constructor already rejected null for
     * them; the optional ones go through Objects.hashCode.
     */
    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For two fields a=1 and b=2
        // this gives 1*31+2 = 33. A null optional field contributes 0, since equals also
        // accepts nulls.
        return (((((((((this.userInput.hashCode() * 31 + this.symptomNameId.hashCode()) * 31 + this.buganizerComponent.hashCode()) * 31 + Objects.hashCode(this.applicationContext)) * 31 + Objects.hashCode(this.fileUtil)) * 31 + Objects.hashCode(this.fileBugUtil)) * 31 + Objects.hashCode(this.featuresController)) * 31 + this.attachmentRegistry.hashCode()) * 31 + Objects.hashCode(this.testProgressManager)) * 31 + Objects.hashCode(this.googleAccountManager)) * 31 + Objects.hashCode(this.networkUtil);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and shows nulls as null, for example ending with
        // networkUtil=null).
        return "StateContext(userInput=" + this.userInput + ", symptomNameId=" + this.symptomNameId
                + ", buganizerComponent=" + this.buganizerComponent + ", applicationContext=" + this.applicationContext
                + ", fileUtil=" + this.fileUtil + ", fileBugUtil=" + this.fileBugUtil
                + ", featuresController=" + this.featuresController + ", attachmentRegistry=" + this.attachmentRegistry
                + ", testProgressManager=" + this.testProgressManager + ", googleAccountManager=" + this.googleAccountManager
                + ", networkUtil=" + this.networkUtil + ")";
    }
}
