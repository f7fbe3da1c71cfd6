/*
 * Large-screen settings: an app list, hotlist ids and an enable switch.
 */
package unnamed;

public interface LargeScreenFlags {
    DraftList getLargeScreenAppList();

    ListValueMessage getLargeScreenAppHotlistIds();

    boolean isEnableLargeScreenHotlist();
}
