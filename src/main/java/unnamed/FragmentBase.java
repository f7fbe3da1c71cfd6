/*
 * Base fragment on the platform Fragment class. It adds checked getters for its host, context and
 * view, a way to create a fragment by class name, and state for view transitions. The require
 * methods turn a missing host, context or view into an IllegalStateException that names the
 * fragment, so their callers never get null.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The base of the app's fragments, on Android's own fragment. Its screen is an {@link AppContext}:
 * {@link #getHostActivity()} hands it out as one (Android's getActivity() cannot).
 */
public class FragmentBase extends Fragment {
    /** Whether a transition of the fragment's view is running. */
    public boolean transitioning;
    /** The view that had focus when a transition took the fragment's view in. */
    private View focusedView;
    /** The alpha that the fragment's view gets once it is created and shown. */
    private float postOnViewCreatedAlpha = 1.0f;

    /** Keeps the view that had focus before a transition. */
    public void setFocusedView(View view) {
        focusedView = view;
    }

    public float getPostOnViewCreatedAlpha() {
        // The field is private and only its initializer sets it, so this returns 1.0f, fully
        // opaque.
        return postOnViewCreatedAlpha;
    }

    /** Makes the fragment of the class name with the arguments, as Android restores fragments. */
    public static FragmentBase create(Context context, String className, Bundle arguments) {
        // Fragment.instantiate calls the class's public no-argument constructor by reflection and
        // sets the arguments. A missing class or constructor throws
        // Fragment.InstantiationException, and a class that isn't a FragmentBase throws
        // ClassCastException at this cast.
        return (FragmentBase) Fragment.instantiate(context, className, arguments);
    }

    /** The screen that the fragment is attached to, or null when detached. */
    public AppContext getHostActivity() {
        // Throws ClassCastException when the host activity is not an AppContext; null passes
        // through when the fragment is detached.
        return (AppContext) getActivity();
    }

    /** The screen that the fragment is attached to; throws when it is detached. */
    public final AppContext requireActivity() {
        AppContext activity = getHostActivity();
        // Null here means the fragment is detached, so the call throws instead of returning null.
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The context that the fragment is attached to; throws when it is detached. */
    public final Context requireContext() {
        Context context = getContext();
        // getContext is null before attach and after detach.
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** The fragment's view; throws before it is made or after it is destroyed. */
    public final View requireView() {
        View view = getView();
        // Null before onCreateView has run, after the view is destroyed, or when onCreateView
        // returned null.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
