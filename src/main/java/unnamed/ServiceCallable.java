/*
 * A Callable that branches on an int kind fixed at construction and casts its untyped target to
 * the type that kind needs. Kinds 3 and 4 share one branch and need a Context. Kind 5 needs a
 * ChooseTargetReceiver. A target of the wrong type fails with ClassCastException when call runs,
 * not when the object is built.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.betterbug.filebug.BugreportRequestedReceiver;
import com.google.android.apps.betterbug.filebug.ChooseTargetReceiver;

import java.util.concurrent.Callable;

/**
 * One background call of a receiver, chosen by its kind: 3 and 4 look up the activity that was
 * resumed last (for the receiver's context), 5 lists the installed apps for
 * {@link ChooseTargetReceiver}. Other kinds have no call here.
 */
public final class ServiceCallable implements Callable<Object> {
    private final Object target;
    private final int kind;

    public ServiceCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3:
            case 4:
                return BugreportRequestedReceiver.getLatestActivityResumedEvent((Context) target);
            case 5:
                return ((ChooseTargetReceiver) target).settings.getInstalledApps();
            default:
                // Any other kind, such as 0 or 6, throws only when call runs, and the message
                // names the kind.
                throw new UnsupportedOperationException("No background call of kind " + kind);
        }
    }
}
