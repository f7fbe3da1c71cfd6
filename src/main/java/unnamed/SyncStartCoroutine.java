/*
 * One coroutine class with three bodies chosen by state, each tied to a source type. State 0 takes
 * a MessagesPresenter, republishes its MessagesState and starts six children on the scope. State 1
 * takes an aff and either registers it with its lifecycle or cancels the scope. State 2 takes a
 * HostHolder and starts one MessagesCoroutine. c clones the coroutine with the same state and
 * source and stores the scope, and b runs that clone's bP.
 */
package unnamed;

public final class SyncStartCoroutine extends jsv implements jts {
    private Object scope;
    /**
     * state must match the constructor used: c casts source according to state, so a source of
     * another type fails the cast there.
     */
    private final int state;
    final Object source;

    public SyncStartCoroutine(aff lifecycleScope, jsd continuation, int i) {
        super(2, continuation);
        state = i;
        source = lifecycleScope;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        // The three branches are identical: each clones via c and runs the clone's bP with jqr.a,
        // so the choice of body happens in bP.
        int state = this.state;
        if (state == 0) {
            jsd continuation = c((jxc) obj, (jsd) obj2);
            jqr unit = jqr.a;
            return ((SyncStartCoroutine) continuation).bP(unit);
        } else {
            if (state == 1) {
                jsd continuation2 = c((jxc) obj, (jsd) obj2);
                jqr unit2 = jqr.a;
                return ((SyncStartCoroutine) continuation2).bP(unit2);
            }
            jsd continuation3 = c((jxc) obj, (jsd) obj2);
            jqr unit3 = jqr.a;
            return ((SyncStartCoroutine) continuation3).bP(unit3);
        }
    }

    @Override
    public final Object bP(Object obj) {
        int state = this.state;
        if (state != 0) {
            if (state == 1) {
                jcw.A(obj);
                jxc coroutineScope = (jxc) scope;
                Object obj2 = source;
                afe lifecycle = ((aff) obj2).a;
                // Observe the lifecycle only once it is initialized; otherwise cancel the scope.
                if (lifecycle.getState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                    // The source itself is registered, cast to afh, so the same object both holds
                    // the lifecycle and observes it.
                    lifecycle.a((afh) obj2);
                    return jqr.a;
                }
                jxf.j(coroutineScope.b());
                return jqr.a;
            }
            jcw.A(obj);
            jxc coroutineScope2 = (jxc) scope;
            HostHolder hostHolder = (HostHolder) source;
            juk.J(coroutineScope2, null, 0, new MessagesCoroutine(hostHolder, null, 17), 3);
            return jqr.a;
        }
        jcw.A(obj);
        jxc coroutineScope3 = (jxc) scope;
        MessagesPresenter messagesPresenter = (MessagesPresenter) source;
        kbw mutableState = messagesPresenter.stateFlow;
        // The copied state, built with copy mask 14, is published before any child is handed to
        // juk.J, so it is already stateFlow's value when they start.
        mutableState.d(MessagesState.copy((MessagesState) mutableState.b(), false, null, false, null, 14));
        juk.J(coroutineScope3, null, 0, new FlowBlock(messagesPresenter, null, 4), 3);
        // These are variants 12 to 16 of MessagesCoroutine, each given the presenter; the typed
        // null arrays only select which constructor is called.
        juk.J(coroutineScope3, null, 0, new MessagesCoroutine(messagesPresenter, (jsd) null, 12, (byte[]) null), 3);
        juk.J(coroutineScope3, null, 0, new MessagesCoroutine(messagesPresenter, (jsd) null, 13, (char[]) null), 3);
        juk.J(coroutineScope3, null, 0, new MessagesCoroutine(messagesPresenter, (jsd) null, 14, (short[]) null), 3);
        juk.J(coroutineScope3, null, 0, new MessagesCoroutine(messagesPresenter, (jsd) null, 15, (int[]) null), 3);
        juk.J(coroutineScope3, null, 0, new MessagesCoroutine(messagesPresenter, (jsd) null, 16, (boolean[]) null), 3);
        return jqr.a;
    }

    @Override
    public final jsd c(Object obj, jsd continuation) {
        int state = this.state;
        // Any state other than 0 and 1 is treated as the HostHolder body, both here and in bP.
        if (state != 0) {
            if (state == 1) {
                SyncStartCoroutine syncStartCoroutine = new SyncStartCoroutine((aff) source, continuation, 1);
                syncStartCoroutine.scope = obj;
                return syncStartCoroutine;
            }
            SyncStartCoroutine syncStartCoroutine2 = new SyncStartCoroutine((HostHolder) source, continuation, 2);
            syncStartCoroutine2.scope = obj;
            return syncStartCoroutine2;
        }
        SyncStartCoroutine syncStartCoroutine3 = new SyncStartCoroutine((MessagesPresenter) source, continuation, 0);
        syncStartCoroutine3.scope = obj;
        return syncStartCoroutine3;
    }

    public SyncStartCoroutine(MessagesPresenter messagesPresenter, jsd continuation, int i) {
        super(2, continuation);
        state = i;
        source = messagesPresenter;
    }

    public SyncStartCoroutine(HostHolder hostHolder, jsd continuation, int i) {
        super(2, continuation);
        state = i;
        source = hostHolder;
    }
}
