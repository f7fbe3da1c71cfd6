/*
 * Survey timing values and two static helpers: one picks the prompt style a survey asks for, the
 * other checks whether the device reports the watch feature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

/** Fixed values of the survey library. */
public final class SurveyConstants {
    /** How long fetched survey data stays valid (the code does not give it; one day is chosen). */
    public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /** How long a survey request may take (the code does not give it; ten seconds is chosen). */
    public static final long DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    private SurveyConstants() {
    }

    /** The first prompt style that the survey's prompt config lists, or unspecified. */
    public static PromptStyle fromSurvey(SurveyData survey) {
        SurveyPayload payload = survey.payload;
        // A missing payload, a missing prompt config or an empty style list each give unspecified,
        // so the method never returns null.
        if (payload == null || payload.promptConfig == null || payload.promptConfig.promptStyles.isEmpty()) {
            return PromptStyle.PROMPT_STYLE_UNSPECIFIED;
        }
        // Only the first listed style counts: styles [A, B] give A. The stored value is turned
        // into a PromptStyle through the converter, and a null result is also mapped to
        // unspecified.
        PromptStyle style = (PromptStyle) new ProtoList(payload.promptConfig.promptStyles,
                PromptConfigProto.PROMPT_STYLE_CONVERTER).get(0);
        return style == null ? PromptStyle.PROMPT_STYLE_UNSPECIFIED : style;
    }

    /** Whether the device is a watch. */
    public static boolean isWearDevice(Context context) {
        // Asks the package manager for the system watch feature.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
