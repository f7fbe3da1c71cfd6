/*
 * Decides whether two specific packages are installed and signed by a single certificate whose
 * SHA-256 fingerprint, as encoded by signatureSha256, equals one fixed constant. access$100 also
 * requires the lowest application flag bit to be set, and it reads the certificate history instead
 * of the plain signature list. Both checks share hasSingleSignature and signatureSha256, and
 * RetailDemoUtils reuses hasSingleSignature. Every failure is logged and returned as false rather
 * than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class DeviceConditionMatcher {
    public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/features/DeviceConditionMatcher");

    // Whether the andSysTools package is installed with the expected signing certificate.
    static boolean access$000(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.android.andsystools", 64);
            // A null array or more than one signer fails here, so signatures[0] below is always
            // the only signer.
            if (!hasSingleSignature(packageInfo.signatures)) {
                (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "andSysToolsAvailable", 144, "DeviceConditionMatcher.java").log("Invalid signature");
                return false;
            }
            // A fingerprint mismatch and a caught exception both fall through to the info log
            // below and return false.
            if ("30:1A:A3:CB:08:11:34:50:1C:45:F1:42:2A:BC:66:C2:42:24:FD:5D:ED:5F:DC:8F:17:E6:97:17:6F:D8:66:AA".equals(signatureSha256(packageInfo.signatures[0]))) {
                return true;
            }
        }
        catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ErrorLogUtil.logWithCause(logger.atSevere(), "Check andSysTools available exception", "com/google/android/apps/betterbug/features/DeviceConditionMatcher", "andSysToolsAvailable", '\u0099', "DeviceConditionMatcher.java", e);
        }
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "andSysToolsAvailable", 155, "DeviceConditionMatcher.java").log("AndSysTools package not found.");
        return false;
    }

    // Whether SSRestartDetector is an installed system app signed with the expected certificate.
    static boolean access$100(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // A missing package returns false at once, unlike access$000, which logs the exception
            // and falls through.
            packageInfo = packageManager.getPackageInfo("com.google.SSRestartDetector", 134217728);
        }
        catch (PackageManager.NameNotFoundException e) {
            ErrorLogUtil.logWithCause(logger.atSevere(), "SSRestartDetector is not installed in the system!", "com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", '\u00b0', "DeviceConditionMatcher.java", e);
            return false;
        }
        // Bit 1 of the application flags must be set; the error message treats that bit as marking
        // a system app.
        if ((packageInfo.applicationInfo.flags & 1) == 0) {
            (logger.atSevere()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", 181, "DeviceConditionMatcher.java").log("SSRestartDetector is not a system UID app!");
            return false;
        }
        // The certificate history can list older certificates as well as the current one, so
        // requiring exactly one entry rejects a package whose signing key has been rotated.
        Signature[] signingCertificateHistory = packageInfo.signingInfo.getSigningCertificateHistory();
        if (!hasSingleSignature(signingCertificateHistory)) {
            (logger.atSevere()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", 187, "DeviceConditionMatcher.java").log("Invalid length of the SSRestartDetector signature!");
            return false;
        }
        try {
            if (!"30:1A:A3:CB:08:11:34:50:1C:45:F1:42:2A:BC:66:C2:42:24:FD:5D:ED:5F:DC:8F:17:E6:97:17:6F:D8:66:AA".equals(signatureSha256(signingCertificateHistory[0]))) {
                (logger.atSevere()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", 194, "DeviceConditionMatcher.java").log("The certificate SHA-256 of SSRestartDetector is invalid!");
                return false;
            }
        }
        catch (NoSuchAlgorithmException e) {
            ErrorLogUtil.logWithCause(logger.atSevere(), "No Providers support SHA-256 algorithm!", "com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", '\u00c6', "DeviceConditionMatcher.java", e);
            return false;
        }
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/features/DeviceConditionMatcher", "ssrRestartDetectorAvailable", 202, "DeviceConditionMatcher.java").log("SSRestartDetector is available.");
        return true;
    }

    static String signatureSha256(Signature signature) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(signature.toByteArray());
        // Encodes the 32-byte digest as base16 text with colons between two-character groups. The
        // result must match the constant character for character, separators and letter case
        // included.
        return BaseEncoding.BASE16.e().withSeparator(":", 2).encode(messageDigest.digest());
    }

    static boolean hasSingleSignature(Signature[] signatures) {
        // Null and multi-signer arrays both return false; only a one-element array passes.
        return signatures != null && signatures.length == 1;
    }
}
