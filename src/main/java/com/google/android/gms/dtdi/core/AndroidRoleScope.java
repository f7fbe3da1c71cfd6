/*
 * Wraps one int scope as a parcelable value whose equality, hash and text form all depend on that
 * int, and writes it as int field 1.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

public final class AndroidRoleScope extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AndroidRoleScope> CREATOR = new MultiTypeCreator(3);
    public final int scope;

    /**
     * Any int is accepted, including 0 and negatives, because the constructor does no range check.
     */
    public AndroidRoleScope(int scope) {
        this.scope = scope;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AndroidRoleScope) && this.scope == ((AndroidRoleScope) obj).scope;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Arrays.hashCode of a one-element array yields 31 + scope; for example, scope 5 gives 36.
        // This value also feeds into RemoteAppScope.hashCode.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.scope)});
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AndroidRoleScope(scope=" + this.scope + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        int i = this.scope;
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeInt(dest, 1, i);
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
