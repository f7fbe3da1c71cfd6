/*
 * One Animator listener class serves two roles, chosen by variant at construction. With variant 0
 * it repaints a View with HeartBeatStore's window background color whenever the animation ends or
 * is cancelled. With any other variant it steps an any/anx pair on each repeat. source and target
 * are typed Object so both roles can share them, and each callback casts them according to
 * variant.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

public final class BackgroundAnimatorListener implements Animator.AnimatorListener {
    // 0 resets the target view's background; any other value drives the progress ring.
    private final int variant;
    final Object source;
    final Object target;

    /**
     * Ring role. Pass a nonzero variant, since 0 would cast these fields to HeartBeatStore and View.
     */
    public BackgroundAnimatorListener(any drawable, anx ring, int variant) {
        this.variant = variant;
        this.source = drawable;
        this.target = ring;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (this.variant != 0) return;
        Context context = (Context) ((HeartBeatStore) this.source).delegate;
        int bgColor = HeartBeatStore.getWindowBackgroundColor(context);
        ((View) this.target).setBackgroundColor(bgColor);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.variant == 0) {
            var context = (Context) ((HeartBeatStore) this.source).delegate;
            var bgColor = HeartBeatStore.getWindowBackgroundColor(context);
            ((View) this.target).setBackgroundColor(bgColor);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (this.variant == 0) return;
        Object obj = this.source;
        var ring = (anx) this.target;
        var drawable = (any) obj;
        drawable.a(1.0f, ring, true);
        ring.e();
        ring.f();
        ring.g();
        // When d is set, the animation restarts with a 1332 ms duration instead of adding 1 to c.
        // The cancel reaches onAnimationCancel and, for a running animator, onAnimationEnd, and
        // both return at once for this variant. The start reaches onAnimationStart, which sets c
        // back to 0.
        if (drawable.d) {
            drawable.d = false;
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            ring.c(false);
        } else {
            drawable.c += 1.0f;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.variant == 0) return;
        ((any) this.source).c = 0.0f;
    }

    /**
     * Background role: pass variant 0 so the cancel and end callbacks repaint view.
     */
    public BackgroundAnimatorListener(HeartBeatStore context, View view, int variant) {
        this.variant = variant;
        this.target = view;
        this.source = context;
    }
}
