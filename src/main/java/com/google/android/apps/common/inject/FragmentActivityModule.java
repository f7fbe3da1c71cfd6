package com.google.android.apps.common.inject;

/** The module of the current fragment activity; its adapter is keyed to this class. */
public class FragmentActivityModule {
}
