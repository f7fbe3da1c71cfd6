package com.google.android.libraries.onegoogle.accountmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;

import unnamed.AccountMenuManager;
import unnamed.DecorationGroup;
import unnamed.DiscDecoration;

/**
 * Stand-in for the account menu's selected-account disc: the round avatar of the signed-in
 * account that opens the account menu, with its decorations (ring, pulse, badge).
 */
public class SelectedAccountDisc extends FrameLayout {

    /** The view shown while no account is loaded. */
    public final View a;
    /** The avatar disc. */
    public final AccountParticleDisc b;
    /** The account menu that the disc is bound to. */
    public AccountMenuManager e;
    /** The decorations drawn around the avatar. */
    public DecorationGroup f;
    /** A decoration shown in place of the others, or null. */
    public DiscDecoration g;
    /** The ring decoration, or null. */
    public DiscDecoration h;

    public SelectedAccountDisc(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new View(context);
        b = new AccountParticleDisc(context, null);
        addView(b);
        addView(a);
    }

    /** The diameter of the avatar, in pixels. */
    public int a() {
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        return size > 0 ? size : Math.round(32 * getResources().getDisplayMetrics().density);
    }
}
