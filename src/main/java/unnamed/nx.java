/*
 * Permission-request contract. launch hands the String[] input to Activity.requestPermissions
 * under the given request code. parsePermissions turns the two arrays that come back into an
 * ordered map.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the user for the permissions given as a String[]; the callback receives a map from each
 * permission asked for to whether it was granted.
 */
public final class nx extends StartActivityContract {
    @Override
    void launch(Activity activity, Object input, int requestCode) {
        // The input must be a String[]; anything else fails here with ClassCastException.
        activity.requestPermissions((String[]) input, requestCode);
    }

    Map<String, Boolean> parsePermissions(String[] permissions, int[] grantResults) {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as refused, so an empty
            // grantResults array maps every asked permission to false; the LinkedHashMap keeps the
            // order in which they were asked.
            granted.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }
}
