/*
 * Backs a tabbed pager with two parallel lists, one of fragments and one of titles. addFragment
 * fills them in pairs, so index i in each list belongs to the same page. getCount follows the
 * fragment list, and an index out of range throws from the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerBase {
    private final List fragments;
    private final List titles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final FragmentBase getItem(int i) {
        return (FragmentBase) this.fragments.get(i);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) this.titles.get(i);
    }

    public final void addFragment(FragmentBase fragmentBase, String str) {
        this.fragments.add(fragmentBase);
        this.titles.add(str);
    }
}
