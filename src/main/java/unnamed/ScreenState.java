/*
 * A value of eight final fields, all set by the constructor, which checks none of them, so a null
 * content or title bar is stored as given.
 */
package unnamed;

/** Everything the messages screen shows, built anew on each change. */
public final class ScreenState {
    public final ScreenContent content;
    public final TitleBar titleBar;
    public final TitleBlock titleBlock;
    /** Null when there are no information items. */
    public final InfoBlock infoBlock;
    public final AccountInfo account;
    /** 1 for one pane, 2 and 3 for the large-screen layouts. */
    public final int layoutMode;
    public final TextValue title;
    public final boolean loading;

    /**
     * The arguments are stored in the order given; layoutMode is expected to be 1, 2 or 3, and
     * nothing here enforces that range.
     */
    public ScreenState(ScreenContent content, TitleBar titleBar, TitleBlock titleBlock, InfoBlock infoBlock,
            AccountInfo account, int layoutMode, TextValue title, boolean loading) {
        this.content = content;
        this.titleBar = titleBar;
        this.titleBlock = titleBlock;
        this.infoBlock = infoBlock;
        this.account = account;
        this.layoutMode = layoutMode;
        this.title = title;
        this.loading = loading;
    }
}
