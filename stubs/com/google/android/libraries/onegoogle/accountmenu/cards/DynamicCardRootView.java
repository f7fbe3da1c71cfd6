package com.google.android.libraries.onegoogle.accountmenu.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ElementListenerRegistrar;
import unnamed.OptionalValue;

/**
 * Stand-in for the account menu's card root view: the frame of one card, which knows its card
 * type and the element listener bound to it.
 */
public class DynamicCardRootView extends FrameLayout {

    /** The card type, when a card is shown. */
    public OptionalValue i;
    /** The element listener bound, when one is. */
    public OptionalValue j;
    /** Whether the card has been bound once. */
    public boolean k;
    private Object handler;

    public DynamicCardRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The card's child views that register element listeners for their part. */
    public List<ElementListenerRegistrar> f() {
        List<ElementListenerRegistrar> registrars = new ArrayList<>();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof ElementListenerRegistrar) {
                registrars.add((ElementListenerRegistrar) child);
            }
        }
        return registrars;
    }

    /** Drops the handler bound to the card. */
    public void ch(Object eventHandler) {
        if (handler == eventHandler) {
            handler = null;
        }
    }

    /** Binds the handler to a card with no listener. */
    public void b(Object eventHandler) {
        handler = eventHandler;
    }
}
