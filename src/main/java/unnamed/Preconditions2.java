/*
 * Static helpers: checks that throw NullPointerException, IllegalArgumentException or
 * IllegalStateException on a false condition, null and blank string helpers, a bridge from
 * java.util.logging levels to logcat, and a process name lookup. An instance only pairs two
 * objects. The process fields are plain, unsynchronized statics.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.Objects;

/**
 * Argument and state checks, string helpers, and the cached classification of the running
 * process (its name suffix and whether it is a secondary process).
 */
public final class Preconditions2 {
    /** Whether the process has been classified; set with isSecondaryProcess. */
    public static boolean processChecked;
    /** The process name from its first ':' on ("" for the main process), once read. */
    public static String processSuffix;
    /** Whether this is a secondary process, once classified; null before. */
    public static Boolean isSecondaryProcess;

    /** The two values of the binding that holds this object; null when absent. */
    public Object first;
    public Object second;

    private Preconditions2() {
    }

    public Preconditions2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Logs the formatted message with its throwable under tag, as a warning or worse when level says so. */
    public static void log(java.util.logging.Level level, String tag, Throwable thrown, String format, Object... args) {
        String message = String.format(format, args);
        // Compares the levels' int values: WARNING and SEVERE go to Log.w, while INFO, CONFIG and
        // the FINE levels go to Log.i.
        if (level.intValue() >= java.util.logging.Level.WARNING.intValue()) {
            android.util.Log.w(tag, message, thrown);
        } else {
            android.util.Log.i(tag, message, thrown);
        }
    }

    /** Returns the running process's name, or null if it cannot be read. */
    public static String getProcessName(Context context) {
        // Asks the platform for the name first and scans the running processes only when that
        // gives null.
        String name = Application.getProcessName();
        if (name != null) {
            return name;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or an empty result leads to null rather than an exception.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches on this process's pid, e.g. for pid 4321 it returns the name of the
                // entry whose pid is 4321.
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isBlank(String value) {
        // Trims before the empty check, so "   " counts as blank while " a " does not.
        return value == null || value.trim().isEmpty();
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Returns the string if it is neither null nor empty, and throws otherwise. */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws with the message, in which each %s is replaced by the next argument. */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            // Formats only when the check fails, so a passing check does no string work beyond
            // building the varargs array.
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static void checkCondition(boolean expression, String message) {
        // Goes through the template overload with no arguments, so the message still passes
        // through String.format, and a literal % must be written as %%.
        checkArgument(expression, message);
    }
}
