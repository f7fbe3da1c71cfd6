/*
 * Coroutine body that connects a MessagesPresenter to one MessageItem. c makes a fresh copy bound
 * to a scope, and b runs that copy's bP with jqr.a. bP hands an UpdateCoroutine to juk.J on the
 * scope and tracks the item id. It then either starts card loading from the session source or
 * clears the presenter's overlay and republishes the screen.
 */
package unnamed;

public final class AccountInitCoroutine extends jsv implements jts {
    private Object scope;
    final MessagesComponent component;
    final MessageItem input;
    final MessagesPresenter presenter;

    public AccountInitCoroutine(MessagesComponent messagesComponent, MessageItem messageItem, MessagesPresenter messagesPresenter, jsd continuation) {
        super(2, continuation);
        component = messagesComponent;
        input = messageItem;
        presenter = messagesPresenter;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        // b always builds a new instance through c rather than reusing this one, so the scope
        // field is set on the copy that actually runs.
        jsd continuation = c((jxc) obj, (jsd) obj2);
        jqr unit = jqr.a;
        return ((AccountInitCoroutine) continuation).bP(unit);
    }

    @Override
    public final Object bP(Object obj) {
        jcw.A(obj);
        jxc coroutineScope = (jxc) scope;
        MessagesComponent messagesComponent = component;
        MessageItem messageItem = input;
        MessagesPresenter messagesPresenter = presenter;
        juk.J(coroutineScope, null, 0, new UpdateCoroutine(messagesComponent, messageItem, messagesPresenter, null, 3), 3);
        messagesComponent.viewDeps.track(messageItem.id);
        kbl cardFlow = null;
        SessionSource sessionSource = (SessionSource) (messagesComponent.deps.services().sessionSource).get();
        if (sessionSource != null) {
            kaz sessionFlow = sessionSource.flow();
            cardFlow = new kbl(sessionFlow, messageItem, sessionSource, 1);
        }
        // With no session source there is no card flow. The overlay is cleared before updateState,
        // and mask 255 takes every input from the presenter, so the cleared overlay is what gets
        // rendered.
        if (cardFlow == null) {
            messagesPresenter.overlayState = null;
            MessagesPresenter.updateState(messagesPresenter, null, null, null, null, null, null, null, 255);
        } else {
            juk.J(coroutineScope, null, 0, new CardLoaderCoroutine(cardFlow, messagesPresenter, null, 7), 3);
        }
        return jqr.a;
    }

    @Override
    public final jsd c(Object obj, jsd continuation) {
        AccountInitCoroutine accountInitCoroutine = new AccountInitCoroutine(component, input, presenter, continuation);
        accountInitCoroutine.scope = obj;
        return accountInitCoroutine;
    }
}
