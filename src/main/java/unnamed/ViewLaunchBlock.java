/*
 * Keeps the host holder, workspace view, button and kind so that c can make a fresh copy tied to a
 * new continuation. b makes that copy and runs its bP with jqr.a. bP passes its argument to jcw.A
 * and returns jqr.a, and it never reads the captured views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The block launched when a tab's global button is clicked, with the tab, its workspace view and
 * the button. {@code kind} and the last argument are the compiled form's flags. Nothing in the
 * app shows what the block does to the views, so it completes at once.
 */
public final class ViewLaunchBlock extends jsv implements jts {
    private final HostHolder hostHolder;
    private final FrameLayout workspaceView;
    private final View button;
    private final int kind;

    public ViewLaunchBlock(HostHolder hostHolder, FrameLayout workspaceView, View button, jsd continuation, int kind, Object unused) {
        // The superclass gets the literal 2 and the continuation; the view fields are kept only so
        // that c can copy them.
        super(2, continuation);
        this.hostHolder = hostHolder;
        this.workspaceView = workspaceView;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        // Works on the copy from c, not on this instance, so the fields carry over while the
        // continuation is the one passed in.
        return ((ViewLaunchBlock) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        jcw.A(result);
        return jqr.a;
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        // kind is copied unchanged, and the unused last argument is always passed as null.
        return new ViewLaunchBlock(hostHolder, workspaceView, button, continuation, kind, null);
    }
}
