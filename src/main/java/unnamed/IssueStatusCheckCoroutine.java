/*
 * Suspendable task that, for a given action string, looks up the issue's status while the form
 * shows a LOADING choose-action state, then publishes the resulting ChooseActionState. bP is a
 * resumable state machine: label records where to continue, and mutex, target and pendingAction
 * keep the values needed after each suspension. It calls b on the view model's lock before reading
 * state and calls c on it before returning a result or rethrowing. A failed lookup is logged and
 * handled as a missing status.
 */
package unnamed;

final class IssueStatusCheckCoroutine extends jsv implements jts {
    /**
     * Holds the view model's lock between resumptions so that c is called on the same object at
     * the end.
     */
    Object mutex;
    /**
     * Holds the view model up to label 2, then the state flow at label 3.
     */
    Object target;
    /**
     * The action string, kept only until the lookup is created and then cleared.
     */
    Object pendingAction;
    /**
     * Resume point: 0 at the start, 1 after calling b on the lock, 2 after the lookup, 3 after the
     * transition.
     */
    int label;
    final IssueReportFormViewModel viewModel;
    final String action;

    public IssueStatusCheckCoroutine(IssueReportFormViewModel issueReportFormViewModel, String str, jsd continuation) {
        super(2, continuation);
        this.viewModel = issueReportFormViewModel;
        this.action = str;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        // Builds a fresh instance through c and runs it from label 0 with a unit result.
        jsd continuation = c((jxc) obj, (jsd) obj2);
        jqr unit = jqr.a;
        return ((IssueStatusCheckCoroutine) continuation).bP(unit);
    }

    // Under the view model's lock: while the form is still loading, fetches the issue status
    // (with a 3 second limit) and publishes the matching action state; the lock is always released.
    @Override
    public final Object bP(Object result) {
        try {
            jsk suspended = jsk.COROUTINE_SUSPENDED;
            int state = this.label;
            Object heldMutex;
            Throwable failure;
            // Breaking out of a named block continues right after it, so the nesting sets the
            // order of the phases. readStatus leads to the status cast, logFetchFailure to the
            // failure log, logStatus to the mapping, publishState to publishing, and
            // unlockAndRethrow to calling c and rethrowing.
            unlockAndRethrow: {
                kbw stateFlow;
                publishState: {
                    Integer status;
                    IssueReportFormViewModel model;
                    logStatus: {
                        Exception fetchError;
                        logFetchFailure: {
                            readStatus: {
                                Object pendingAction;
                                if (state != 0) {
                                    if (state != 1) {
                                        if (state != 2) {
                                            // Label 3: the transition result has arrived, so the
                                            // flow and lock are restored and the result is
                                            // published.
                                            stateFlow = (kbw) this.target;
                                            heldMutex = this.mutex;
                                            try {
                                                jcw.A(result);
                                                break publishState;
                                            } catch (Throwable t) {
                                                failure = t;
                                                break unlockAndRethrow;
                                            }
                                        }
                                        // Label 2: the lookup result has arrived; an Exception
                                        // raised here reaches the failure log just as a failed
                                        // lookup does.
                                        model = (IssueReportFormViewModel) this.target;
                                        heldMutex = this.mutex;
                                        try {
                                            try {
                                                jcw.A(result);
                                                break readStatus;
                                            } catch (Exception ex) {
                                                fetchError = ex;
                                                break logFetchFailure;
                                            }
                                        } catch (Throwable t) {
                                            failure = t;
                                            break unlockAndRethrow;
                                        }
                                    }
                                    // Label 1: restores the values saved before b was called.
                                    pendingAction = this.pendingAction;
                                    model = (IssueReportFormViewModel) this.target;
                                    heldMutex = this.mutex;
                                    jcw.A(result);
                                } else {
                                    jcw.A(result);
                                    model = this.viewModel;
                                    String action = this.action;
                                    kew lock = model.lock;
                                    heldMutex = lock;
                                    // These are saved before calling b because a suspended call
                                    // returns, and the method is re-entered at label 1 with only
                                    // these fields.
                                    this.mutex = heldMutex;
                                    this.target = model;
                                    this.pendingAction = action;
                                    this.label = 1;
                                    if (lock.b(this) == suspended) {
                                        return suspended;
                                    }
                                    pendingAction = action;
                                }
                                jqr unit;
                                try {
                                    State current = (State) model.issueStatusFlow.b();
                                    // Only a LOADING choose-action state is acted on. With any
                                    // other state the task logs, calls c and ends without
                                    // publishing.
                                    if (current instanceof ChooseActionState && ((ChooseActionState) current).action == ChooseAction.LOADING) {
                                        try {
                                            IssueStatusLookup lookup = new IssueStatusLookup(model, (String) pendingAction, null, 4);
                                            this.mutex = heldMutex;
                                            this.target = model;
                                            // Cleared so the action string is not kept past this
                                            // point.
                                            this.pendingAction = null;
                                            this.label = 2;
                                            // When jkq.t returns anything but the suspend marker,
                                            // that value is the status and is read at once.
                                            result = jkq.t(3000L, lookup, this);
                                            if (result != suspended) {
                                                break readStatus;
                                            }
                                            return suspended;
                                        } catch (Exception ex) {
                                            fetchError = ex;
                                            break logFetchFailure;
                                        }
                                    }
                                    ((gdz) IssueReportFormViewModel.LOGGER.f()
                                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel$checkIssueStatusForAction$1",
                                            "invokeSuspend", 87, "IssueReportFormViewModel.kt"))
                                            .t("Skipping checkIssueStatusForAction, state is no longer LOADING: %s",
                                            current);
                                    unit = jqr.a;
                                } catch (Throwable t) {
                                    failure = t;
                                    break unlockAndRethrow;
                                }
                                ((kew) heldMutex).c();
                                return unit;
                            }
                            try {
                                try {
                                    // A non-Integer result throws ClassCastException, which is
                                    // caught and handled as a failed lookup; a null result passes
                                    // as a null status.
                                    status = (Integer) result;
                                    break logStatus;
                                } catch (Exception ex) {
                                    fetchError = ex;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                break unlockAndRethrow;
                            }
                        }
                        try {
                            ((gdz) ((gdz) IssueReportFormViewModel.LOGGER.f()).h(fetchError)
                                    .i("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel$checkIssueStatusForAction$1",
                                    "invokeSuspend", 97, "IssueReportFormViewModel.kt"))
                                    .q("Failed to get BB issue status");
                            // A null status maps to SKIP below, so a failure still moves the form
                            // off LOADING.
                            status = null;
                        } catch (Throwable t) {
                            failure = t;
                            break unlockAndRethrow;
                        }
                    }
                    try {
                        ((gdz) IssueReportFormViewModel.LOGGER.d()
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel$checkIssueStatusForAction$1",
                                "invokeSuspend", 101, "IssueReportFormViewModel.kt")).t("BB issue status: %s", status);
                        // Status 1 gives REOPEN and 2 gives REASSIGN_TO_REQUESTER; null or any
                        // other value gives SKIP, so for example 3 gives SKIP.
                        ChooseAction nextAction = status == null || status.intValue() != 1
                                ? status == null || status.intValue() != 2 ? ChooseAction.SKIP : ChooseAction.REASSIGN_TO_REQUESTER
                                : ChooseAction.REOPEN;
                        stateFlow = model.issueStatusFlow;
                        ChooseActionState nextState = new ChooseActionState(nextAction);
                        // The context is built before c is called, so the draft is read in the
                        // same b–c section as the state check.
                        StateContext context = model.buildSubmission();
                        this.mutex = heldMutex;
                        this.target = stateFlow;
                        this.pendingAction = null;
                        this.label = 3;
                        result = CodeUtil.transition(nextState, context);
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Throwable t) {
                        failure = t;
                        break unlockAndRethrow;
                    }
                }
                try {
                    // Publishes the transition result as the new state; a failure here still
                    // reaches c through unlockAndRethrow.
                    stateFlow.d(result);
                } catch (Throwable t) {
                    failure = t;
                    break unlockAndRethrow;
                }
                ((kew) heldMutex).c();
                return jqr.a;
            }
            ((kew) heldMutex).c();
            // c is called before rethrowing, so an error does not skip the c call.
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike, since bP declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final jsd c(Object obj, jsd continuation) {
        // Copies viewModel and action into a new instance at label 0 with the given continuation.
        return new IssueStatusCheckCoroutine(this.viewModel, this.action, continuation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
