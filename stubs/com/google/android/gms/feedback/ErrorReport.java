package com.google.android.gms.feedback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's ErrorReport: the full feedback report (the platform error
 * report, device and build strings, account, attachments, theme and log options) as the creator
 * reads it, field ids 2 to 71. The values are kept in id order and written back under the same
 * ids, each as its type.
 */
public final class ErrorReport extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ErrorReport> CREATOR = new MultiTypeCreator(17);
    /** The first field id; the value at index i is field id FIRST_ID + i. */
    private static final int FIRST_ID = 2;
    /** The field whose list holds strings; the other list (id 57) holds parcelables. */
    private static final int STRING_LIST_ID = 61;

    private final Object[] fields;

    /** Takes the values of field ids 2 to 71 in id order, as the creator reads them. */
    public ErrorReport(Object... fields) {
        this.fields = fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        for (int i = 0; i < fields.length; i++) {
            int id = FIRST_ID + i;
            Object value = fields[i];
            if (value == null) {
                continue;  // an absent field reads back as null
            } else if (value instanceof String) {
                BlockStoreHelper.writeString(dest, id, (String) value);
            } else if (value instanceof Integer) {
                BlockStoreHelper.writeInt(dest, id, (Integer) value);
            } else if (value instanceof Boolean) {
                BlockStoreHelper.writeBoolean(dest, id, (Boolean) value);
            } else if (value instanceof byte[]) {
                BlockStoreHelper.writeByteArray(dest, id, (byte[]) value);
            } else if (value instanceof String[]) {
                BlockStoreHelper.writeStringArray(dest, id, (String[]) value);
            } else if (value instanceof Bundle) {
                BlockStoreHelper.writeBundle(dest, id, (Bundle) value);
            } else if (value instanceof Parcelable[]) {
                BlockStoreHelper.writeTypedArray(dest, id, (Parcelable[]) value, flags);
            } else if (value instanceof List && id == STRING_LIST_ID) {
                BlockStoreHelper.writeStringList(dest, id, (List) value);
            } else if (value instanceof List) {
                BlockStoreHelper.writeTypedList(dest, id, (List) value);
            } else {
                BlockStoreHelper.writeParcelable(dest, id, (Parcelable) value, flags);
            }
        }
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
