/*
 * Collector for the presenter's input flows, where index decides what a received value means: 0
 * items, 1 cache, 2 MessagesState, 3 a CardQuery for the bug tracker, 4 visible items, 5 error
 * card, and any other index an overlay. Branches 0, 1, 4 and 5 store the value on the presenter
 * and call updateState with only that input's mask bit cleared. Branch 2 passes the state without
 * storing it. Other indices store the overlay and use mask 255, since the overlay has no argument.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class StateCollector implements kba {
    private final int index;
    final MessagesPresenter presenter;

    public StateCollector(MessagesPresenter messagesPresenter, int i) {
        index = i;
        presenter = messagesPresenter;
    }

    @Override
    public final Object cS(Object obj, jsd continuation) {
        int index = this.index;
        if (index == 0) {
            MessagesPresenter messagesPresenter = presenter;
            messagesPresenter.items = (List) obj;
            // 247 is 255 minus 8, so updateState takes items from the argument and everything else
            // from the presenter.
            MessagesPresenter.updateState(messagesPresenter, null, null, null, (List) obj, null, null, null, 247);
            return jqr.a;
        }
        if (index == 1) {
            MessagesPresenter messagesPresenter2 = presenter;
            messagesPresenter2.cache = (Map) obj;
            MessagesPresenter.updateState(messagesPresenter2, null, null, null, null, null, (Map) obj, null, 191);
            return jqr.a;
        }
        if (index == 2) {
            MessagesPresenter.updateState(presenter, null, null, (MessagesState) obj, null, null, null, null, 251);
            return jqr.a;
        }
        if (index == 3) {
            MessagesComponent messagesComponent = presenter.component;
            CardQuery cardQuery = (CardQuery) obj;
            Object obj2 = messagesComponent.deps.bugTracker.get();
            obj2.getClass();
            Object process = ((BugTracker) obj2).process(cardQuery, messagesComponent.viewDeps, messagesComponent.host, messagesComponent.listener, presenter.stateFlow, continuation);
            // If process suspends, its COROUTINE_SUSPENDED marker is returned unchanged so the
            // caller suspends too; any other result collapses to jqr.a.
            return process == jsk.COROUTINE_SUSPENDED ? process : jqr.a;
        }
        if (index == 4) {
            MessagesPresenter messagesPresenter3 = presenter;
            messagesPresenter3.visibleItems = (List) obj;
            MessagesPresenter.updateState(messagesPresenter3, null, null, null, null, null, null, messagesPresenter3.visibleItems, 127);
            return jqr.a;
        }
        if (index != 5) {
            MessagesPresenter messagesPresenter4 = presenter;
            messagesPresenter4.overlayState = (CardWithViewModelData) obj;
            MessagesPresenter.updateState(messagesPresenter4, null, null, null, null, null, null, null, 255);
            return jqr.a;
        }
        MessagesPresenter messagesPresenter5 = presenter;
        messagesPresenter5.errorState = (CardModel) obj;
        MessagesPresenter.updateState(messagesPresenter5, null, null, null, null, messagesPresenter5.errorState, null, null, 223);
        return jqr.a;
    }
}
