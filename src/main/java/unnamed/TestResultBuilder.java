/*
 * Requires only the user input id; the test and bug report references may stay null.
 */
package unnamed;

/** Builds a {@link TestResultEvent}: the user input's id and its test and bug report references. */
public final class TestResultBuilder {
    private String userInputId;
    public String testReference;
    public String bugreportId;

    public TestResultBuilder setUserInputId(String userInputId) {
        // A null id fails here at once with NullPointerException rather than later at build.
        if (userInputId == null) {
            throw new NullPointerException("Null userInputId");
        }
        this.userInputId = userInputId;
        return this;
    }

    public TestResultEvent build() {
        // Building without ever setting the id fails with IllegalStateException.
        if (userInputId == null) {
            throw new IllegalStateException("Missing required properties: userInputId");
        }
        return new TestResultEvent(userInputId, testReference, bugreportId);
    }
}
