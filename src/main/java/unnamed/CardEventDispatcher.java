package unnamed;

public final class CardEventDispatcher extends BlockStoreHelper {

  public final CardHost host;

  public CardEventDispatcher(CardHost cardHost) {
    super((byte[]) null);
    this.host = cardHost;
  }

  @Override
  public void dispatch(Object event) {
    // The event is handed to Futures.post and is not handled within this call.
    Futures.post(new PostTask(this, event, 18, null));
  }

  /** Dispatches the request made in the session, as one event. */
  public void dispatch(Object session, CardRequest request) {
    dispatch(android.util.Pair.create(session, request));
  }
}
