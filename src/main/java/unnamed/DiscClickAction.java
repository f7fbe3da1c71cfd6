package unnamed;

/** What a disc click opens the account menu with. */
public final class DiscClickAction {
    public final FragmentManager fragmentHost;
    public final AccountMenuManager manager;
    public final AppContext host;
    public final AccountDiscComponent discComponent;
    public final AccountStateHolder stateHolder;

    public DiscClickAction(FragmentManager fragmentHost, AccountMenuManager manager, AppContext host,
            AccountDiscComponent discComponent, AccountStateHolder stateHolder) {
        this.fragmentHost = fragmentHost;
        this.manager = manager;
        this.host = host;
        this.discComponent = discComponent;
        this.stateHolder = stateHolder;
    }
}
