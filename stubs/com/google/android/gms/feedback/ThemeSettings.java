package com.google.android.gms.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's ThemeSettings: the theme and primary color that the
 * feedback screen is shown with, ids 2 and 3.
 */
public final class ThemeSettings extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ThemeSettings> CREATOR = new MultiTypeCreator(20);
    public int theme;
    /** The primary color, 0 for the screen's own. */
    public int b;

    public ThemeSettings(int theme, int primaryColor) {
        this.theme = theme;
        this.b = primaryColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeInt(dest, 2, theme);
        BlockStoreHelper.writeInt(dest, 3, b);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
