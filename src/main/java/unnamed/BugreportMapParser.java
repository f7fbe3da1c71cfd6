/*
 * Turns a JSON object string into a HashMap from each key to its value as a string, and returns an
 * empty map instead of throwing when the input is empty or cannot be parsed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BugreportMapParser {
	private static final FluentLogger logger = FluentLogger.getLogger("com/google/android/apps/betterbug/util/IOUtils");

	public static Map parseJsonToMap(String jsonBugreportNameToPathMap) {
		JSONObject jsonObject;
		HashMap bugreportNameToPathMap = new HashMap<>();

		try {
			// TextUtils.isEmpty is true for both null and "", so either one gives back the empty
			// map.
			if (!TextUtils.isEmpty(jsonBugreportNameToPathMap)) {
				jsonObject = new JSONObject(jsonBugreportNameToPathMap);

				// Use an iterator to get each key and value pair
				for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
					String key = it.next();
					String value = jsonObject.getString(key);
					// Example: {"a":"/x"} yields one entry, a -> /x.
					bugreportNameToPathMap.put(key, value);
				}
			}
		} catch (JSONException jsonException) {
			// Parse failures are logged, not rethrown, and the caller gets the map as filled up to
			// that point.
			ErrorLogUtil.logError(
					logger.getBackend(),
					"cannot parse bugreportNameToPathMap",
					"com/google/android/apps/betterbug/util/IOUtils",
					"getBugreportNameToPathMap",
					'r',
					"IOUtils.java",
					jsonException);
		}
		return bugreportNameToPathMap;
	}
}
