/*
 * Decides whether the flow should pause on a reopen-or-reassign choice. Whatever action it holds,
 * the step always leads on to WarningState.
 */
package unnamed;

public final class ChooseActionState extends State {
    public final ChooseAction action;
    private static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebugux/state/ChooseActionState");

    // Default-argument form: starts with the LOADING action.
    public ChooseActionState(byte[] marker) {
        this(ChooseAction.LOADING);
    }

    public ChooseActionState(ChooseAction action) {
        this.action = action;
    }

    /**
     * No-argument form; it goes through the byte[] constructor, so it also starts at LOADING.
     */
    public ChooseActionState() {
        this((byte[]) null);
    }

    @Override
    public State enter(StateContext context) {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/ChooseActionState", "enter", 18, "ChooseActionState.kt");
        atInfo.log("ChooseActionState.enter action: %s", this.action);
        // Starts out as staying; each case then clears it, sets it from a flag or returns early.
        boolean stay = true;
        switch (action) {
            case LOADING:
                // LOADING stays only when at least one of the two flags is on and the issue type
                // counts as attach-existing. An unknown type number is checked as UNRECOGNIZED.
                if (!FeatureFlags.isBugReopenEnabled() && !FeatureFlags.isReassignToRequestorEnabled()) {
                    LogRecord atInfo2 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/ChooseActionState", "shouldCheckBugStatus", 39, "ChooseActionState.kt");
                    atInfo2.log("Skip reopen or reassign dialog - flags are not enabled");
                    stay = false;
                } else {
                    IssueType issueType = IssueType.forNumber(((IssueReport) context.userInput.message).issueType);
                    if (!MiscUtils.isAttachExistingType(issueType == null ? IssueType.UNRECOGNIZED : issueType)) {
                        LogRecord atInfo3 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/ChooseActionState", "shouldCheckBugStatus", 43, "ChooseActionState.kt");
                        atInfo3.log("Skip reopen or reassign dialog - non ATTACH_EXISTING issues");
                        stay = false;
                    }
                }
                break;
            case SKIP:
                // SKIP moves on without reading any flag.
                return next();
            case REOPEN:
                // REOPEN stays only while its own flag is on, and REASSIGN_TO_REQUESTER below does
                // the same with its flag.
                stay = FeatureFlags.isBugReopenEnabled();
                break;
            case REASSIGN_TO_REQUESTER:
                stay = FeatureFlags.isReassignToRequestorEnabled();
                break;
            default:
                throw new UnknownCaseException();
        }
        if (stay) {
            return this;
        }
        return next();
    }

    @Override
    public State next() {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/ChooseActionState", "next", 31, "ChooseActionState.kt");
        atInfo.log("ChooseActionState.next action: %s", this.action);
        // Every action leads to a new WarningState.
        return new WarningState();
    }
}
