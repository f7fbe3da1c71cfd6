/*
 * Checks fragment reuse against a strict-mode policy. onFragmentReuse builds a violation, logs it
 * and resolves a policy. It passes the violation to handleViolation only when the policy detects
 * reuse and shouldReport does not exempt it. Under the death penalty, handleViolation runs a
 * dispatch runnable on the host's main looper, directly when the caller is already on it and
 * posted otherwise.
 */
package unnamed;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class FragmentStrictMode {
    public static final int INSTANCE = 0;
    private static final FragmentStrictModePolicy DEFAULT_POLICY = FragmentStrictModePolicy.DEFAULT;

    public static final void onFragmentReuse(Fragment fragment, String previousFragmentId) {
        // Throws NullPointerException on a null fragment before any violation is built.
        fragment.getClass();

        FragmentReuseViolation violation = new FragmentReuseViolation(fragment, previousFragmentId);

        logViolation(violation);

        FragmentStrictModePolicy strictModePolicy = findPolicy(fragment);
        if (strictModePolicy.flags.contains(StrictModeViolationPolicy.DETECT_FRAGMENT_REUSE)
                && shouldReport(strictModePolicy, fragment.getClass(), violation.getClass())) {
            handleViolation(strictModePolicy, violation);
        }
    }

    /**
     * Walks from the fragment up through its parents, but returns DEFAULT_POLICY on every path.
     */
    public static final FragmentStrictModePolicy findPolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getHost();
            }
            fragment = fragment.getParentFragment();
        }
        return DEFAULT_POLICY;
    }

    public static final void handleViolation(FragmentStrictModePolicy policy, FragmentViolation violation) {
        Fragment fragment = violation.fragment;
        String name = fragment.getClass().getName();
        Set set = policy.flags;
        set.contains(StrictModeViolationPolicy.PENALTY_LOG);
        if (set.contains(StrictModeViolationPolicy.PENALTY_DEATH)) {
            Runnable runnable = new DispatchRunnable(name, violation, 15);
            // A fragment that is not added skips the looper lookup and runs the runnable on the
            // calling thread.
            if (fragment.isAdded()) {
                Handler handler = new Handler(fragment.getActivity().getMainLooper());

                // Run directly when already on the host's thread, otherwise post to it.
                if (KotlinUtil.areEqual(handler.getLooper(), Looper.myLooper())) {
                    runnable.run();
                    return;
                }

                handler.post(runnable);
                return;
            }
            runnable.run();
        }
    }

    public static final void logViolation(FragmentViolation violation) {
        if (FragmentManager.isLoggable(3)) {
            violation.fragment.getClass().getName();
        }
    }

    /**
     * Returns true when the fragment class has no allowance set. Otherwise a violation is exempt
     * if its own class is listed, or if its direct superclass is listed and is not
     * FragmentViolation itself. For example, GetTargetFragmentUsageViolation is exempt when
     * FragmentUsageViolation is in the set.
     */
    public static final boolean shouldReport(FragmentStrictModePolicy policy, Class cls, Class cls2) {
        Set set = (Set) policy.allowedViolations.get(cls.getName());
        if (set == null) {
            return true;
        }
        if (!KotlinUtil.areEqual(cls2.getSuperclass(), FragmentViolation.class)
                && set.contains(cls2.getSuperclass())) {
            return false;
        }

        return !set.contains(cls2);
    }

}
