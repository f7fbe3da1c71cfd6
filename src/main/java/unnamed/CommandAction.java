/*
 * Queues one serialized command for the native engine and exposes a PendingResult. The result
 * completes with null once the engine has handled the command, or fails with the runtime exception
 * that was thrown. Cancelling the action cancels that result, and readiness is reported as false.
 */
package unnamed;

import com.google.research.ink.core.jni.NativeEngine;

final class CommandAction implements NativeAction {
    private final CommandPayload command;
    public final PendingResult result;

    public CommandAction(CommandPayload commandPayload) {
        PendingResult pendingResult = new PendingResult();
        this.result = pendingResult;
        this.command = commandPayload;
    }

    @Override // unnamed.NativeAction
    public final void cancel() {
        this.result.cancel(false);
    }

    @Override // unnamed.NativeAction
    public final boolean isReady(NativeEngineHandle nativeEngineHandle) {
        return false;
    }

    @Override
    public final String toString() {
        return "<CommandAction: " + CommandTypes.describe(this.command.typeValue) + ">";
    }

    @Override // unnamed.NativeAction
    public final void run(NativeEngineHandle nativeEngineHandle) {
        // The pointer check and the native call both sit inside the try, so a RuntimeException
        // from either fails the result instead of escaping run.
        try {
            CommandPayload commandPayload = this.command;
            Preconditions2.checkState(((NativeEngine) nativeEngineHandle).nativeEnginePtr != 0, "Native engine updated after free.");
            long nativePtr = ((NativeEngine) nativeEngineHandle).nativeEnginePtr;
            ((NativeEngine) nativeEngineHandle).nativeEngineHandleCommand(nativePtr, commandPayload.toByteArray());
            this.result.complete(null);
        } catch (RuntimeException e) {
            this.result.fail(e);
        }
    }
}
