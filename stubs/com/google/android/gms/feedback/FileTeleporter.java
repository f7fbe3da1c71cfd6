package com.google.android.gms.feedback;

import android.os.ParcelFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's FileTeleporter: an open file attached to a report, with its
 * MIME type and name, ids 2 to 4.
 */
public final class FileTeleporter extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FileTeleporter> CREATOR = new MultiTypeCreator(18);
    public final ParcelFileDescriptor file;
    public final String mimeType;
    public final String fileName;

    public FileTeleporter(ParcelFileDescriptor file, String mimeType, String fileName) {
        this.file = file;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeParcelable(dest, 2, file, flags);
        BlockStoreHelper.writeString(dest, 3, mimeType);
        BlockStoreHelper.writeString(dest, 4, fileName);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
