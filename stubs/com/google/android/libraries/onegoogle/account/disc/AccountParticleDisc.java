package com.google.android.libraries.onegoogle.account.disc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.DecorationGroup;

/**
 * Stand-in for the account disc view: the account's avatar in an image view, with the
 * decorations drawn around it.
 */
public class AccountParticleDisc extends FrameLayout {

    /** Loads an account's avatar into an image view. */
    public ImageLoader i;
    /** The account shown, or null. */
    public Object j;
    private final ImageView avatar;
    private Object accountConverter;
    private Object visualElements;
    private DecorationGroup decorations;
    private boolean badgeAllowed = true;

    public AccountParticleDisc(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ImageView(context);
        addView(avatar);
    }

    /** Shows the avatar of the account again after a change. */
    public void a() {
        if (i != null && j != null) {
            i.a(j, avatar);
        }
        avatar.setVisibility(VISIBLE);
        invalidate();
    }

    /** Lets decorations draw over the avatar. */
    public void e() {
        setWillNotDraw(false);
    }

    /** Hides the badge until decorations are set. */
    public void q() {
        badgeAllowed = false;
    }

    /** Takes the avatar loader and the converter of accounts. */
    public void f(ImageLoader imageLoader, Object accountConverter) {
        this.i = imageLoader;
        this.accountConverter = accountConverter;
    }

    /** Takes the logger of the disc's visual elements. */
    public void d(Object visualElements) {
        this.visualElements = visualElements;
    }

    /** Takes the decorations drawn around the avatar. */
    public void k(DecorationGroup decorations) {
        this.decorations = decorations;
        badgeAllowed = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (decorations != null && badgeAllowed) {
            decorations.draw(canvas, Math.min(getWidth(), getHeight()));
        }
    }

    /** Loads the avatar of an account into an image view. */
    public interface ImageLoader {
        void a(Object account, ImageView view);
    }
}
