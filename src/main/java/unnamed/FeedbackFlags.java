/*
 * Gives the default feedback text and whether custom and other feedback are switched on.
 */
package unnamed;

/** The feedback option flags that FeedbackFlagsControl reads. */
public interface FeedbackFlags {
    String getDefaultFeedbackText();

    boolean isCustomFeedbackEnabled();

    boolean isOtherFeedbackEnabled();
}
