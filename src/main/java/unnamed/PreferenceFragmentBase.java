/*
 * Inflates a preference screen in onCreate, before any view exists, and shows it in a RecyclerView
 * inside a ScrollView. Both setPreferencesFromResource and onCreateView attach an adapter when the
 * other's state is already there, so the order of inflating and creating the view does not matter.
 * The nested adapter bridges the framework ListAdapter into the RecyclerView through a
 * DataSetObserver.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import androidx.preference.Preference;

/**
 * A fragment that shows a screen of preferences inflated from XML, one row each in a list. The
 * preferences read and write the app's default SharedPreferences (the file {@link PrefsUtil}
 * returns), so a change is stored at once and shown again when the screen is next opened.
 * Subclasses inflate their screen in {@link #onCreatePreferences}.
 */
public abstract class PreferenceFragmentBase extends FragmentBase {
    /** The first request code of activities that preferences start; none here starts one. */
    private static final int FIRST_REQUEST_CODE = 100;

    /** The list of preference rows, or null while there is no view. */
    public RecyclerView listView;
    /** Run once the list exists: set by a subclass that asks for it before the view is made. */
    public Runnable pendingScroll;

    /**
     * Created in onCreate, so setPreferencesFromResource must not be called before onCreate.
     */
    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;

    /** Inflates the screen's preferences; called from {@link #onCreate}. */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
        // Screens here are always shown from their root.
        onCreatePreferences(null);
    }

    /**
     * Shows the preferences of the XML resource: all of them, or with a root key, those of the
     * nested screen of that key. Each preference takes its stored value, or its default.
     */
    public final void setPreferencesFromResource(int preferencesResId, String rootKey) {
        PreferenceScreen screen =
                preferenceManager.inflateFromResource(getActivity(), preferencesResId, null);
        // A root key must name a nested screen; a key whose preference is, say, a plain checkbox
        // throws.
        if (rootKey != null) {
            Object root = screen.findPreference(rootKey);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                        "Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            screen = (PreferenceScreen) root;
        }
        preferenceScreen = screen;
        // If the view already exists, the new screen's adapter replaces the old one now; otherwise
        // onCreateView attaches it.
        if (listView != null) {
            listView.setAdapter(new PreferenceRowsAdapter(screen.getRootAdapter()));
        }
    }

    /** The preference of the key on this screen, or null (also before the screen is inflated). */
    public final Preference findPreference(String key) {
        return preferenceScreen == null ? null : (Preference) preferenceScreen.findPreference(key);
    }

    /** Where a prompt shown to the user on behalf of this screen starts from: its activity. */
    public final Activity getPromptSource() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation makes a new list and replaces the old one in the field.
        listView = new RecyclerView(inflater.getContext());
        listView.setId(R.id.settings_list);
        listView.setLayoutManager(new LinearLayoutManager());
        // Attaches rows only when onCreate has already inflated a screen; otherwise
        // setPreferencesFromResource does it later.
        if (preferenceScreen != null) {
            listView.setAdapter(new PreferenceRowsAdapter(preferenceScreen.getRootAdapter()));
        }
        // The list lays out every row, so a scrolling parent scrolls a long screen.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        // Stretches the list to at least the scroll view's height when there are only a few rows.
        scrollView.setFillViewport(true);
        scrollView.addView(listView);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads and clears pendingScroll before posting, so the action runs once. Posting runs it
        // after the current callback returns, when listView exists.
        if (pendingScroll != null) {
            Runnable scroll = pendingScroll;
            pendingScroll = null;
            listView.post(scroll);
        }
    }

    /**
     * Shows the rows of a preference screen's adapter, which makes each row from its preference
     * (hidden ones get an empty row) and reports each change of a preference, so the rows are
     * made anew from the current values.
     */
    private static final class PreferenceRowsAdapter extends kg {
        /**
         * The framework adapter, which owns the row views and the preference values.
         */
        private final ListAdapter rows;

        PreferenceRowsAdapter(ListAdapter rows) {
            this.rows = rows;
            // Each change the framework adapter reports is passed on through h(); nothing else in
            // this adapter calls it.
            rows.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    h();
                }
            });
        }

        @Override
        public int a() {
            return rows.getCount();
        }

        @Override
        public lc g(ViewGroup parent, int viewType) {
            // Every row is a fresh empty container, and the preference's own view goes in at bind
            // time, so all rows share one holder type.
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolderWrapper(row);
        }

        @Override
        public void n(lc holder, int position) {
            FrameLayout row = (FrameLayout) holder.a;
            // Empties the container first, because a recycled holder still holds the view of its
            // previous position.
            row.removeAllViews();
            // Passes null as convertView, so the framework adapter builds a new view on every bind
            // instead of reusing one.
            row.addView(rows.getView(position, null, row));
        }
    }
}
