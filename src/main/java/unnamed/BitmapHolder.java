/*
 * Mutable slot for a bitmap that is filled in later, paired with the dispatcher used to export it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder {
    Bitmap bitmap;
    public final SurveyDispatcher exporter;

    public BitmapHolder(SurveyDispatcher surveyDispatcher) {
        this.exporter = surveyDispatcher;
    }
}
