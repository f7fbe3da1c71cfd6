/*
 * Reads a description, a subject and stream URIs from an Intent's standard share extras, copies
 * extras between intents, and opens a URL through a custom tabs helper, logging instead of
 * throwing when no activity can handle it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Helpers for getting message parts from an Intent. */
public final class IntentUtil {
	public static final FluentLogger logger = FluentLogger.getLogger("com/google/android/apps/betterbug/util/IntentUtil");


	public static String getDescription(Intent intent) {
		if (intent.hasExtra(Intent.EXTRA_TEXT)) {
			Bundle extras = intent.getExtras();
			String extra = extras.getString(Intent.EXTRA_TEXT);
			if (extra != null) {
				// Everything after the first "Description: " is returned, e.g. "Crash Description:
				// app froze" gives "app froze"; text without the marker gives null.
				int descriptionAt = extra.indexOf("Description: ");

				if (descriptionAt >= 0) {
					return extra.substring(descriptionAt + "Description: ".length());
				}
			}
		}
		return null;
	}

	public static String getSubject(Intent intent) {
		if (!intent.hasExtra(Intent.EXTRA_SUBJECT)) {
			return null;
		}
		Bundle extras = intent.getExtras();
		String subject = extras.getString(Intent.EXTRA_SUBJECT);
		Object stream = extras.get(Intent.EXTRA_STREAM);

		// A subject that only repeats the end of an attached file's name is dropped, e.g. subject
		// "log.zip" with a stream Uri ending in bug_log.zip returns null.
		if (subject != null
				&& stream != null
				&& matchesFileSuffix(subject, stream)) {
			subject = null;
		}
		return subject;
	}

	/**
	 * True when a Uri's last path segment ends with suffix, or, for an ArrayList, when any element
	 * matches by recursion; any other type gives false.
	 */
	private static boolean matchesFileSuffix(String suffix, Object object) {
		if (object instanceof Uri) {
			Uri suffixUri = (Uri) object;
			String lastPathSegment = suffixUri.getLastPathSegment();
			return lastPathSegment.endsWith(suffix);
		} else if (object instanceof ArrayList) {
			for (Object obj : (ArrayList<Object>) object) {
				if (matchesFileSuffix(suffix, obj)) {
					return true;
				}
			}
		}
		return false;
	}

	public static ArrayList getStreamUris(Intent intent) {
		Bundle extras = intent.getExtras();
		// Missing extras give an empty list; EXTRA_STREAM may hold one Uri or a list of them, and
		// any other value also ends in an empty list.
		Object uris = extras == null
				? new ArrayList<Uri>()
				: extras.get(Intent.EXTRA_STREAM);
		List<Uri> validUris = new ArrayList<>();

		if (uris instanceof List) {
			validUris.addAll((ArrayList) uris);
		} else if (uris instanceof Uri) {
			validUris.add((Uri) uris);
		}
		// Null entries are filtered out, so callers get only non-null Uris.
		return (ArrayList) validUris.stream()
				.filter(uri -> uri != null)
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/** Copies every extra of {@code from} into {@code to}. */
	public static void transferExtras(Intent from, Intent to) {
		Bundle extras = from.getExtras();
		if (extras != null) {
			to.putExtras(extras);
		}
	}

	public static void launchUrl(Context context, Uri uri) {
		CustomTabsBuilder builder = new CustomTabsBuilder();
		Intent intent = builder.intent;
		int val = 1;
		// The title-visibility extra goes on the builder's intent before build() is called.
		intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", val);
		CustomTabsHelper helper = builder.build();
		try {
			// ActivityNotFoundException is caught and logged at severe level, so a failed launch
			// returns normally.
			helper.launchUrl(context, uri);
		} catch (ActivityNotFoundException e) {
			((LogBuilder) ((LogBuilder) ((LogBuilder) logger.atSevere()).withCause(e)).withSource("com/google/android/apps/betterbug/util/IntentUtil", "launchUrl", 98, "IntentUtil.java"))
					.log("Failed to launch URL: %s", uri);
		}

	}

}
