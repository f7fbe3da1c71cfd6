package com.google.android.gms.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.BlockStoreHelper;
import unnamed.MultiTypeCreator;

/**
 * Stand-in for the services library's LogOptions: which logs go with a report (a log filter, four
 * switches and the service dumps asked for), ids 2 to 7.
 */
public final class LogOptions extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LogOptions> CREATOR = new MultiTypeCreator(19);
    public final String logFilter;
    public final boolean includeRadioLogs;
    public final boolean includeEventLogs;
    public final boolean includeSystemLogs;
    public final boolean includeKernelLogs;
    public final ServiceDumpRequest[] serviceDumpRequests;

    public LogOptions(String logFilter, boolean includeRadioLogs, boolean includeEventLogs,
            boolean includeSystemLogs, boolean includeKernelLogs, ServiceDumpRequest[] serviceDumpRequests) {
        this.logFilter = logFilter;
        this.includeRadioLogs = includeRadioLogs;
        this.includeEventLogs = includeEventLogs;
        this.includeSystemLogs = includeSystemLogs;
        this.includeKernelLogs = includeKernelLogs;
        this.serviceDumpRequests = serviceDumpRequests;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = BlockStoreHelper.beginObjectHeader(dest);
        BlockStoreHelper.writeString(dest, 2, logFilter);
        BlockStoreHelper.writeBoolean(dest, 3, includeRadioLogs);
        BlockStoreHelper.writeBoolean(dest, 4, includeEventLogs);
        BlockStoreHelper.writeBoolean(dest, 5, includeSystemLogs);
        BlockStoreHelper.writeBoolean(dest, 6, includeKernelLogs);
        BlockStoreHelper.writeTypedArray(dest, 7, serviceDumpRequests, flags);
        BlockStoreHelper.finishObjectHeader(dest, header);
    }
}
