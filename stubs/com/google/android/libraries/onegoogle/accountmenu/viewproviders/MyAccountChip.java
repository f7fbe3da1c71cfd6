package com.google.android.libraries.onegoogle.accountmenu.viewproviders;

/**
 * Stand-in for the account menu's "my account" chip: the chip's states.
 */
public class MyAccountChip {

    /** The state of a chip that opens the account's settings. */
    public static final int c = 1;
}
