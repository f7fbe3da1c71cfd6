/*
 * Joins an optional AndroidRoleScope and an optional AndroidPackageScope into one parcelable scope
 * value, which SelectedDevice carries as its field 3. Each part is nested as its own parcelable,
 * so its layout inside the parcel is set by that class's writeToParcel.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;
import unnamed.EqualityHelper;

public final class RemoteAppScope extends AbstractSafeParcelable {

    public static final Parcelable.Creator<RemoteAppScope> CREATOR = new MultiTypeCreator(9);
    public final AndroidRoleScope androidRoleScope;
    public final AndroidPackageScope androidPackageScope;

    /**
     * Neither part is checked, so either one or both may be null.
     */
    public RemoteAppScope(AndroidRoleScope androidRoleScope, AndroidPackageScope androidPackageScope) {
        this.androidRoleScope = androidRoleScope;
        this.androidPackageScope = androidPackageScope;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RemoteAppScope) && EqualityHelper.areEqual(this.androidRoleScope, ((RemoteAppScope) obj).androidRoleScope) && EqualityHelper.areEqual(this.androidPackageScope, ((RemoteAppScope) obj).androidPackageScope);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * h(role) + h(package), with null counted as 0; for example, a role scope of
        // 5 (hash 36) with no package scope gives 36 * 31 = 1116.
        return ((this.androidRoleScope != null ? this.androidRoleScope.hashCode() : 0) * 31) + (this.androidPackageScope != null ? this.androidPackageScope.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RemoteAppScope(androidRoleScope=" + this.androidRoleScope + ", androidPackageScope=" + this.androidPackageScope + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        AndroidRoleScope androidRoleScope = this.androidRoleScope;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        // The role scope is written as field 1 and the package scope as field 2, each with the
        // caller's flags passed on.
        BlockStoreHelper.writeParcelable(dest, 1, androidRoleScope, flags);
        BlockStoreHelper.writeParcelable(dest, 2, this.androidPackageScope, flags);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
