/*
 * Carries one typed key-value pair through a parcel. The constructor stores the seven fields as
 * given, and writeToParcel writes them into one framed object block under field ids 1 to 7. The
 * creator reads that block back, so the ids and field types on both sides must stay in step.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * One keyed value handed to the other device: a required key, a type code and, as the type says,
 * one of a string, boolean, integer, byte array or long value; the others stay null.
 */
public final class Extra extends AbstractSafeParcelable {

    /**
     * Rebuilds an Extra from the block that writeToParcel writes, so any change to the field ids
     * or their order there must be matched here.
     */
    public static final Parcelable.Creator<Extra> CREATOR = new MultiTypeCreator(7);
    public final String key;
    public final int type;
    public final String stringValue;
    public final Boolean booleanValue;
    public final Integer intValue;
    /**
     * The array is stored as passed, so a caller that changes it later also changes this Extra.
     */
    public final byte[] bytesValue;
    public final Long longValue;

    public Extra(String key, int type, String stringValue, Boolean booleanValue, Integer intValue,
            byte[] bytesValue, Long longValue) {
        // The key is required; a null here throws NullPointerException.
        key.getClass();

        this.key = key;
        this.type = type;
        this.stringValue = stringValue;
        this.booleanValue = booleanValue;
        this.intValue = intValue;
        this.bytesValue = bytesValue;
        this.longValue = longValue;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Fails fast with NullPointerException on a null parcel, before any header is begun.
        dest.getClass();
        // Field ids 1 to 7 in constructor order, as the creator reads them.
        int beginObjectHeader = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeString(dest, 1, this.key);
        BlockStoreHelper.writeInt(dest, 2, this.type);
        BlockStoreHelper.writeString(dest, 3, this.stringValue);
        BlockStoreHelper.writeBooleanObject(dest, 4, this.booleanValue);
        BlockStoreHelper.writeIntegerObject(dest, 5, this.intValue);
        BlockStoreHelper.writeByteArray(dest, 6, this.bytesValue);
        BlockStoreHelper.writeLongObject(dest, 7, this.longValue);
        // Must pair with beginObjectHeader and take the value it returned, so that the object's
        // block is closed around fields 1 to 7.
        BlockStoreHelper.finishObjectHeader(dest, beginObjectHeader);
    }
}
