/*
 * Wraps one required package name as a parcelable value that is compared, hashed and printed by
 * that name and written as string field 1.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class AndroidPackageScope extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AndroidPackageScope> CREATOR = new MultiTypeCreator(2);
    public final String packageName;

    /**
     * A null name throws NullPointerException here, and that is what lets hashCode call
     * packageName.hashCode without a null check.
     */
    public AndroidPackageScope(String packageName) {
        packageName.getClass();
        this.packageName = packageName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends on packageName alone, which keeps it consistent with hashCode.
        return (obj instanceof AndroidPackageScope) && EqualityHelper.areEqual(this.packageName, ((AndroidPackageScope) obj).packageName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.packageName.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AndroidPackageScope(packageName=" + this.packageName + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        String str = this.packageName;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // Field number 1 is the key the reading side looks for, so renumbering it breaks decoding
        // by any reader that expects 1.
        BlockStoreHelper.writeString(dest, 1, str);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
