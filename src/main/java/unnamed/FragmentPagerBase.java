/*
 * Attaches one fragment per pager page. instantiateItem looks up a fragment by a tag built from
 * the container id and the position, and only when none is found does it ask getItem for a new
 * one. That new fragment's add is queued in one shared pending transaction. finishUpdate commits
 * the transaction and clears it, so each batch of instantiateItem calls must be followed by
 * finishUpdate before the new fragments are attached.
 */
package unnamed;

import android.app.Fragment;
import android.view.ViewGroup;

/**
 * The pages of a view pager, one fragment each: a page's fragment is added to the screen's
 * fragments with the pager as its container, so its view becomes the pager's child at the page's
 * position. A page already added (after a restore) is reused.
 */
public abstract class FragmentPagerBase {
    private final FragmentManager fragmentManager;
    /**
     * Collects the adds made between finishUpdate calls; it is null when nothing is queued.
     */
    private android.app.FragmentTransaction pending;

    protected FragmentPagerBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at the position. */
    public abstract FragmentBase getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /** The title of the page at the position, shown on its tab. */
    public abstract CharSequence getPageTitle(int position);

    /** Adds the page's fragment to the container (in {@link #finishUpdate}); returns it. */
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag ties a fragment to its container and position, so a later lookup finds the same
        // fragment: container id 7 and position 2 give "android:switcher:7:2".
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            if (pending == null) {
                pending = fragmentManager.manager.beginTransaction();
            }
            pending.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    /** Adds the pages instantiated since the last update, in their order. */
    public void finishUpdate(ViewGroup container) {
        if (pending != null) {
            // Commits synchronously and allows state loss, so the queued fragments are attached
            // before this returns, even after state was saved.
            pending.commitNowAllowingStateLoss();
            pending = null;
        }
    }
}
