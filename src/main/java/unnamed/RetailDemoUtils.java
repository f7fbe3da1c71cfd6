/*
 * Decides whether the device is in retail demo mode. The global demo-mode setting must be
 * non-zero, and the retail demo package, named by a framework resource or a fallback literal, must
 * be signed by exactly one certificate whose lower-case hex SHA-256 equals an expected value. The
 * expected value is either a built-in constant or another framework resource.
 * isPackageWithSpecificSignature does the signature check and builds the lower-case base16
 * encoding once, caching it on the shared BASE16 instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RetailDemoUtils {
    public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/features/RetailDemoUtils");

    public static String getRetailDemoPackage(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, so only positive ids
        // are read; otherwise the fixed package name is used.
        int n = resources.getIdentifier("config_retailDemoPackage", "string", "android");
        if (n > 0) {
            return resources.getString(n);
        }
        return "com.google.android.retaildemo";
    }

    static boolean isPackageWithSpecificSignature(String packageName, String expectedSignature, PackageManager packageManager) {
        // An empty package name or expected value skips the lookup and ends in the severe log and
        // false at the bottom.
        if (!(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(expectedSignature))) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                if (!DeviceConditionMatcher.hasSingleSignature(packageInfo.signatures)) {
                    (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/features/RetailDemoUtils", "isPackageInfoWithSpecificSignature", 127, "RetailDemoUtils.java").log("Invalid signature");
                    return false;
                }
                Signature signature = packageInfo.signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(signature.toByteArray());
                // Lower-case base16 encoding, built once and cached on the encoding.
                BaseEncoding base16 = BaseEncoding.BASE16;
                BaseEncoding lowerCase = ((StandardBaseEncoding) base16).lowerCase;
                // Built only on first use; later calls reuse the encoding stored back into
                // base16.lowerCase below.
                if (lowerCase == null) {
                    Alphabet alphabet = ((StandardBaseEncoding) base16).alphabet;
                    Alphabet lowerAlphabet;
                    if (!alphabet.hasUpperCase()) {
                        lowerAlphabet = alphabet;
                    } else {
                        // An alphabet with both upper- and lower-case letters fails checkState
                        // with the message shown.
                        Preconditions2.checkState(!alphabet.hasLowerCase(), "Cannot call lowerCase() on a mixed-case alphabet");
                        char[] chars = alphabet.chars;
                        char[] lowerChars = new char[chars.length];
                        for (int i = 0; i < chars.length; i++) {
                            int c = chars[i];
                            if (Ascii.isUpperCase((char) c)) {
                                // Flipping bit 0x20 turns an ASCII capital into its small letter,
                                // for example 'F' (0x46) into 'f' (0x66); digits never pass the
                                // isUpperCase check and stay as they are.
                                c ^= 0x20;
                            }
                            lowerChars[i] = (char) c;
                        }
                        lowerAlphabet = new Alphabet(alphabet.name.concat(".lowerCase()"), lowerChars);
                        // Keeps the original alphabet's case-insensitive decoding setting.
                        if (alphabet.ignoreCase) {
                            lowerAlphabet = lowerAlphabet.ignoreCase();
                        }
                    }
                    // An alphabet with no capitals is already lower case, so base16 itself serves
                    // as the lower-case encoding.
                    if (lowerAlphabet == alphabet) {
                        lowerCase = base16;
                    } else {
                        Character paddingChar = ((StandardBaseEncoding) base16).paddingChar;
                        lowerCase = new Base16Encoding(lowerAlphabet);
                    }
                    ((StandardBaseEncoding) base16).lowerCase = lowerCase;
                }
                // String.equals is case-sensitive, so the expected value must match the encoding
                // exactly, letter case included.
                if (expectedSignature.equals(lowerCase.encode(messageDigest.digest()))) {
                    return true;
                }
            }
            catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException nameNotFoundException) {
                ErrorLogUtil.logWithCause(logger.atSevere(), "Could not check the signature of package info", "com/google/android/apps/betterbug/features/RetailDemoUtils", "isPackageInfoWithSpecificSignature", '\u0087', "RetailDemoUtils.java", nameNotFoundException);
            }
            (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/features/RetailDemoUtils", "isPackageInfoWithSpecificSignature", 137, "RetailDemoUtils.java").log("Package info is not with specific signature.");
            return false;
        }
        (logger.atSevere()).withLogSite("com/google/android/apps/betterbug/features/RetailDemoUtils", "isPackageInfoWithSpecificSignature", 119, "RetailDemoUtils.java").log("No package name or signature");
        return false;
    }

    static boolean isRetailDemoMode(Context context, boolean useBuiltInSignature) {
        // A missing setting reads as 0, so a device without it is never treated as a demo device.
        if (Settings.Global.getInt(context.getContentResolver(), "device_demo_mode", 0) == 0) {
            return false;
        }
        String packageName = RetailDemoUtils.getRetailDemoPackage(context);
        String signature;
        if (useBuiltInSignature) {
            signature = "9488b91addd5f9ea66133533dc216b86681673c09b70fff0e1cbf36d7c2514ed";
        } else {
            Resources resources = context.getResources();
            int n = resources.getIdentifier("config_retailDemoPackageSignature", "string", "android");
            // When the resource is absent the expected signature is empty, and
            // isPackageWithSpecificSignature returns false without looking the package up.
            signature = n > 0 ? resources.getString(n) : "";
        }
        return RetailDemoUtils.isPackageWithSpecificSignature(packageName, signature, context.getPackageManager());
    }
}
