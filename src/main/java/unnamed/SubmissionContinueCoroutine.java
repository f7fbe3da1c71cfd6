/*
 * Suspendable task that moves the form's submission state one step and publishes it on
 * issueStatusFlow. Label 0 starts from the next state of a new IdleState, and any other label
 * starts from the next state of the current one. Both branches then call b on the view model's
 * lock, build a StateContext, run CodeUtil.transition, publish the result and call c. startTime
 * stores the resume point, and mutex and target keep values across suspensions.
 */
package unnamed;

public final class SubmissionContinueCoroutine extends jsv implements jts {
    /**
     * The view model's lock, kept so that c is called on the same object after resuming.
     */
    Object mutex;
    /**
     * Holds the view model before the transition, then issueStatusFlow while waiting for the
     * transition's result.
     */
    Object target;
    /**
     * The resume point despite its name: 0 at the start, 1 after calling b on the lock, 2 after
     * the transition.
     */
    int startTime;
    // Selects the task: 0 advances from a fresh idle state, otherwise from the current state.
    private final int label;
    final IssueReportFormViewModel viewModel;

    /**
     * Used by c for label 0; the four-argument constructor below sets the same fields.
     */
    public SubmissionContinueCoroutine(IssueReportFormViewModel issueReportFormViewModel, jsd continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.viewModel = issueReportFormViewModel;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        // Both branches do the same thing: build a fresh instance through c and run it with a unit
        // result.
        if (this.label != 0) {
            jsd continuation = c((jxc) obj, (jsd) obj2);
            jqr unit = jqr.a;
            SubmissionContinueCoroutine submissionContinueCoroutine = (SubmissionContinueCoroutine) continuation;
            return submissionContinueCoroutine.bP(unit);
        }
        jsd continuation2 = c((jxc) obj, (jsd) obj2);
        jqr unit2 = jqr.a;
        SubmissionContinueCoroutine submissionContinueCoroutine2 = (SubmissionContinueCoroutine) continuation2;
        return submissionContinueCoroutine2.bP(unit2);
    }

    // Under the view model's lock, moves the form state one step on and publishes it.
    @Override
    public final Object bP(Object result) {
        try {
            // Branch for submitContinue, which steps from the current state.
            if (this.label != 0) {
                jsk suspended = jsk.COROUTINE_SUSPENDED;
                int state = this.startTime;
                kbw stateFlow;
                Object heldMutex;
                publishState: {
                    IssueReportFormViewModel model;
                    if (state != 0) {
                        if (state != 1) {
                            stateFlow = (kbw) this.target;
                            heldMutex = this.mutex;
                            try {
                                jcw.A(result);
                                break publishState;
                            } catch (Throwable t) {
                                ((kew) heldMutex).c();
                                throw t;
                            }
                        }
                        model = (IssueReportFormViewModel) this.target;
                        heldMutex = this.mutex;
                        jcw.A(result);
                    } else {
                        jcw.A(result);
                        model = this.viewModel;
                        kew lock = model.lock;
                        heldMutex = lock;
                        this.mutex = heldMutex;
                        this.target = model;
                        // Fields are saved before b so that a suspended call can resume at
                        // startTime 1 with them.
                        this.startTime = 1;
                        if (lock.b(this) == suspended) {
                            return suspended;
                        }
                    }
                    try {
                        stateFlow = model.issueStatusFlow;
                        // The state is read only after b returns, so the read and the publish both
                        // fall between the b and c calls.
                        State value = ((State) stateFlow.b()).next();
                        StateContext context = model.buildSubmission();
                        this.mutex = heldMutex;
                        this.target = stateFlow;
                        this.startTime = 2;
                        // If the transition returns the suspend marker, the method exits and later
                        // resumes at startTime 2 with the result.
                        Object next = CodeUtil.transition(value, context);
                        if (next == suspended) {
                            return suspended;
                        }
                        result = next;
                    } catch (Throwable t) {
                        ((kew) heldMutex).c();
                        throw t;
                    }
                }
                try {
                    // Publishing comes before the c call, which keeps the read, the transition and
                    // the publish in one b–c section.
                    stateFlow.d(result);
                } catch (Throwable t) {
                    ((kew) heldMutex).c();
                    throw t;
                }
                ((kew) heldMutex).c();
                return jqr.a;
            }
            // Branch for send, which ignores the current state and steps from a new IdleState, so
            // each run starts the flow over.
            jsk suspended = jsk.COROUTINE_SUSPENDED;
            int state = this.startTime;
            kbw stateFlow;
            Object heldMutex;
            publishState: {
                IssueReportFormViewModel model;
                if (state != 0) {
                    if (state != 1) {
                        stateFlow = (kbw) this.target;
                        heldMutex = this.mutex;
                        try {
                            jcw.A(result);
                            break publishState;
                        } catch (Throwable t) {
                            ((kew) heldMutex).c();
                            throw t;
                        }
                    }
                    model = (IssueReportFormViewModel) this.target;
                    heldMutex = this.mutex;
                    jcw.A(result);
                } else {
                    jcw.A(result);
                    model = this.viewModel;
                    kew lock = model.lock;
                    heldMutex = lock;
                    this.mutex = heldMutex;
                    this.target = model;
                    this.startTime = 1;
                    if (lock.b(this) == suspended) {
                        return suspended;
                    }
                }
                try {
                    stateFlow = model.issueStatusFlow;
                    State value = new IdleState().next();
                    StateContext context = model.buildSubmission();
                    this.mutex = heldMutex;
                    this.target = stateFlow;
                    this.startTime = 2;
                    Object next = CodeUtil.transition(value, context);
                    if (next == suspended) {
                        return suspended;
                    }
                    result = next;
                } catch (Throwable t) {
                    ((kew) heldMutex).c();
                    throw t;
                }
            }
            try {
                stateFlow.d(result);
            } catch (Throwable t) {
                ((kew) heldMutex).c();
                throw t;
            }
            ((kew) heldMutex).c();
            return jqr.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final jsd c(Object obj, jsd continuation) {
        // Label 0 maps to the three-argument constructor. Any other label becomes 1 through the
        // four-argument one, and 1 selects the same branch in bP.
        switch (this.label) {
            case 0:
                return new SubmissionContinueCoroutine(this.viewModel, continuation, 0);
            default:
                return new SubmissionContinueCoroutine(this.viewModel, continuation, 1, null);
        }
    }

    /**
     * Sets the same two fields as the three-argument constructor.
     */
    public SubmissionContinueCoroutine(IssueReportFormViewModel issueReportFormViewModel, jsd continuation, int i, byte[] ignored) {
        super(2, continuation);
        this.label = i;
        this.viewModel = issueReportFormViewModel;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
