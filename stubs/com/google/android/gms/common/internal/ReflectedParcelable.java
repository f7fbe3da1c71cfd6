package com.google.android.gms.common.internal;

import android.os.Parcelable;

/**
 * Stand-in for the services library's ReflectedParcelable: marks a parcelable whose creator is
 * found by name when it is read back.
 */
public interface ReflectedParcelable extends Parcelable {
}
