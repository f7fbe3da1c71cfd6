/*
 * Flashes the preference rows named by the fragment's scrollTarget key. The key picks a pair of
 * title strings, and the preference RecyclerView's rows are scanned for title TextViews showing
 * them. Each matching row's container gets a background color animation, and a main-thread Handler
 * posts a follow-up task 15 seconds later. scrollTarget and highlightRemovalHandler live on the
 * fragment and are shared with it; the key is reset to empty once a known key has been handled.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Highlights the preference rows matching scrollTarget, then clears the key.
 */
public final class HighlightPreferencesRunnable implements Runnable {
    /**
     * Supplies the key, strings, views and context, and holds the Handler created here.
     */
    public final SettingsFragment fragment;

    public HighlightPreferencesRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String[] tites;
        SettingsFragment settingsFragment = this.fragment;
        // Stays -1 unless one of the two known keys matches, which sends control to the
        // log-and-return branch.
        int match = -1;
        // This is a string switch by hash, and equals guards against another key with the same
        // hash. scrollTarget must be non-null here.
        switch (settingsFragment.scrollTarget.hashCode()) {
            case -1762644126:
                if (settingsFragment.scrollTarget.equals("KEY_PRIVILEGED_DEBUGGING")) {
                    match = 1;
                    break;
                }
                break;
            case 2117569960:
                if (settingsFragment.scrollTarget.equals("KEY_DEBUGGING_DATA_ACCESS")) {
                    match = 0;
                    break;
                }
                break;
        }
        if (match == 0) {
            // Each known key maps to exactly two titles, which the search loop below depends on
            // with its fixed count of 2.
            tites = new String[]{settingsFragment.getString(2131953477), settingsFragment.getString(2131953496)};
        } else if (match == 1) {
            tites = new String[]{settingsFragment.getString(2131953495), settingsFragment.getString(2131953488)};
        } else {
            ((LogBuilder) SettingsFragment.logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "highlightPreferences", 764, "SettingsFragment.java").log("Don't highlight the target preference: %s", this.fragment.scrollTarget);
            // Unknown keys return before the key is cleared at the end, so scrollTarget
            // keeps its value.
            return;
        }
        // The list is looked up through the activity, so getActivity must be non-null when this
        // runs.
        RecyclerView recyclerView = (RecyclerView) settingsFragment.getActivity().findViewById(2131362889);
        if (recyclerView == null) {
            ((LogBuilder) SettingsFragment.logger.atSevere()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "getPreferenceRecyclerView", 806, "SettingsFragment.java").log("The RecyclerView of preferences is null!");
            recyclerView = null;
        }
        ArrayList<TextView> preferenceTitleViews = new ArrayList<>();
        // If the list is missing, the search is skipped and preferenceTitleViews stays empty,
        // which leads to the no-titles warning below.
        if (recyclerView != null && recyclerView.l != null) {
            for (int i = 0; i < 2; i++) {
                String title = tites[i];
                ((LogBuilder) SettingsFragment.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "findTitleTextViews", 781, "SettingsFragment.java").log("Try to find the preference with the title: %s", title);
                // Look for a row whose title TextView shows this title
                for (int position = 0; position < recyclerView.l.a(); position++) {
                    // getChildAt returns null for an index past the attached children, and null
                    // fails the instanceof check, so those positions are skipped without failing.
                    View child = recyclerView.getChildAt(position);
                    if (child instanceof LinearLayout) {
                        // A row is considered only when its second child is a RelativeLayout
                        // holding the standard android title view.
                        View textContainer = ((LinearLayout) child).getChildAt(1);
                        if (textContainer instanceof RelativeLayout) {
                            TextView titleView = (TextView) textContainer.findViewById(android.R.id.title);
                            if (titleView.getText().toString().equals(title)) {
                                ((LogBuilder) SettingsFragment.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "findTitleTextViews", 793, "SettingsFragment.java").log("Found the preference with the title: %s", title);
                                preferenceTitleViews.add(titleView);
                                // Only the first matching row per title is kept, so at most two
                                // views are collected.
                                break;
                            }
                        }
                    }
                }
            }
        }
        Context context = this.fragment.getContext();
        // A missing context or no found titles skips the animations, but scrollTarget is still
        // cleared afterwards.
        if (context == null) {
            ((LogBuilder) SettingsFragment.logger.atSevere()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "startHighlightAnimations", 815, "SettingsFragment.java").log("The context is null not to start highlight animations!");
        } else if (preferenceTitleViews.isEmpty()) {
            ((LogBuilder) SettingsFragment.logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "startHighlightAnimations", 819, "SettingsFragment.java").log("No titles are for highlighted preferences so don't start animations!");
        } else {
            ((LogBuilder) SettingsFragment.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/setting/SettingsFragment", "startHighlightAnimations", 822, "SettingsFragment.java").log("Prepare to start highlight animations.");
            ArrayList<TextView> textViews = new ArrayList<>();
            ArrayList<ValueAnimator> highlightObjectAnimators = new ArrayList<>();
            // Each animation runs from a translucent accent color to the window background color.
            int startColor = SettingsFragment.getTranslucentAccentColor(context);
            int endColor = SettingsFragment.getWindowBackgroundColor(context);
            Iterator<TextView> textViewIterator = preferenceTitleViews.iterator();
            while (textViewIterator.hasNext()) {
                TextView titleTextView = textViewIterator.next();
                // Titles whose container cannot be found are left out of both lists, so textViews
                // and the animators stay paired one to one.
                LinearLayout highlightLayout = SettingsFragment.getPreferenceContainer(titleTextView);
                if (highlightLayout != null) {
                    ValueAnimator highlightAnimator = HeartBeatStore.createBackgroundAnimator(highlightLayout, startColor, endColor);
                    // With 4 repeats in mode 2 (reverse), each 200 ms pass changes direction:
                    // accent to background, back, forward, back, forward. The five passes take
                    // 1000 ms and end on the background color.
                    highlightAnimator.setRepeatCount(4);
                    highlightAnimator.setDuration(200L);
                    highlightAnimator.setRepeatMode(2);
                    highlightAnimator.addListener(new HighlightAnimationListener(titleTextView, highlightLayout, endColor));
                    textViews.add(titleTextView);
                    highlightObjectAnimators.add(highlightAnimator);
                }
            }
            // Every animator is built before any of them starts, so the matched rows flash
            // together.
            Iterator it = highlightObjectAnimators.iterator();
            while (it.hasNext()) {
                ((ValueAnimator) it.next()).start();
            }
            this.fragment.highlightRemovalHandler = new Handler(Looper.getMainLooper());
            // The delayed task receives the context and the highlighted title views, and runs on
            // the main thread 15000 ms (15 s) later. A later run replaces the fragment's handler
            // reference, but a task already posted still runs.
            this.fragment.highlightRemovalHandler.postDelayed(new TaskRunnable3((Object) context, (Object) textViews, 7, (byte[]) null), 15000L);
        }
        this.fragment.scrollTarget = "";
    }
}
