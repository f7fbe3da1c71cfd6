/*
 * A suspendable block that, when invoked, copies itself with the new continuation and then
 * finishes at once with jqr.a. The component, item, presenter and kind are only carried over into
 * each copy; its body reads none of them.
 */
package unnamed;

/**
 * The block that the messages screen launches first when an account is chosen, with the screen's
 * component, the account and the presenter. {@code kind} is the compiled form's index. The app
 * shows no update that it makes, so it completes at once.
 */
public final class UpdateCoroutine extends jsv implements jts {
    private final MessagesComponent component;
    private final MessageItem item;
    private final MessagesPresenter presenter;
    private final int kind;

    public UpdateCoroutine(MessagesComponent component, MessageItem item, MessagesPresenter presenter, jsd continuation, int kind) {
        super(2, continuation);
        this.component = component;
        this.item = item;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        // b makes a fresh copy through c and runs bP on that copy with jqr.a, so the instance b is
        // called on is not itself run.
        return ((UpdateCoroutine) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        jcw.A(result);
        return jqr.a;
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        return new UpdateCoroutine(component, item, presenter, continuation, kind);
    }
}
