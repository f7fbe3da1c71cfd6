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

    /** Whether the device is a watch. */
    public static boolean isWearDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
