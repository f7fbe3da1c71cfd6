/*
 * A builder with two independent halves: set the runtime-failure inputs and reference, then call
 * buildRuntimeFailure; or set the consent-denied pair, then call buildConsentDenied. The fields
 * start null, so calling a build before its setters passes null onward.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the events posted when a bugreport fails: a {@link ClearReferenceEvent} for a runtime
 * failure, a {@link UserDeniedBugreportConsentEvent} when the user denied consent. Each carries
 * the user inputs that waited for the report and the report's reference.
 */
public final class BugreportFailureEvents {
    private List<String> runtimeFailureUserInputs;
    private String runtimeFailureReference;
    private List<String> consentDeniedUserInputs;
    private String consentDeniedReference;

    /**
     * The char array is ignored.
     */
    public BugreportFailureEvents(char[] unused) {}

    public void setRuntimeFailureUserInputs(List<String> userInputIds) {
        // Copies the list, so changing the caller's list afterwards does not alter the event.
        runtimeFailureUserInputs = new ArrayList<>(userInputIds);
    }

    public void setRuntimeFailureReference(String reference) {
        runtimeFailureReference = reference;
    }

    public ClearReferenceEvent buildRuntimeFailure() {
        return new ClearReferenceEvent(runtimeFailureUserInputs, runtimeFailureReference);
    }

    public void setConsentDeniedUserInputs(List<String> userInputIds) {
        consentDeniedUserInputs = new ArrayList<>(userInputIds);
    }

    public void setConsentDeniedReference(String reference) {
        consentDeniedReference = reference;
    }

    public UserDeniedBugreportConsentEvent buildConsentDenied() {
        // The consent-denied inputs go through AnswerList.copyOf, while the runtime event gets its
        // ArrayList copy directly.
        return new UserDeniedBugreportConsentEvent(
                AnswerList.copyOf(consentDeniedUserInputs), consentDeniedReference);
    }
}
