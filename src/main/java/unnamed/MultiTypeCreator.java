/*
 * Rebuilds twenty-one kinds of objects from Android Parcels. Each MultiTypeCreator instance is
 * bound to one type index when it is constructed, and both newArray and createFromParcel switch on
 * that same index, so the array type and the object type always agree. Every read branch follows
 * one pattern: take the end position from readObjectHeader, loop reading one int header per field,
 * dispatch on getFieldId(header) to a typed ClickListenerBase reader, skip ids it does not handle,
 * then pass end to ensureAtEnd and call the constructor with the collected values. Fields may
 * arrive in any order, and missing ones keep their Java defaults. The ErrorReport branch, with
 * seventy fields, lives in the static readErrorReport so it can also be called without a creator
 * instance.
 */
package unnamed;

import android.app.ApplicationErrorReport;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.AndroidPackageScope;
import com.google.android.gms.dtdi.core.AndroidRoleScope;
import com.google.android.gms.dtdi.core.ConnectionCapabilities;
import com.google.android.gms.dtdi.core.DeviceBrandFilter;
import com.google.android.gms.dtdi.core.DeviceFilter;
import com.google.android.gms.dtdi.core.Extra;
import com.google.android.gms.dtdi.core.GetDevicesResult;
import com.google.android.gms.dtdi.core.RemoteAppScope;
import com.google.android.gms.dtdi.core.SelectedDevice;
import com.google.android.gms.dtdi.core.TokenWrapper;
import com.google.android.gms.dtdi.core.WakeUpRequest;
import com.google.android.gms.dtdi.core.internal.CloseDeviceParams;
import com.google.android.gms.dtdi.core.internal.CreateDevicePickerIntentParams;
import com.google.android.gms.dtdi.core.internal.OnIntentParams;
import com.google.android.gms.dtdi.discovery.DiscoveryParams;
import com.google.android.gms.feedback.AdditionalConsentConfig;
import com.google.android.gms.feedback.ErrorReport;
import com.google.android.gms.feedback.FileTeleporter;
import com.google.android.gms.feedback.LogOptions;
import com.google.android.gms.feedback.ServiceDump;
import com.google.android.gms.feedback.ServiceDumpRequest;
import com.google.android.gms.feedback.ThemeSettings;

import java.util.ArrayList;

// One creator for several parcelable types; the type index picks which one is read.
public final class MultiTypeCreator implements Parcelable.Creator{

    /**
     * Fixed for the life of the instance and used to select the target type in both methods.
     * Indices 0 to 19 each pick one type. Any other value, including negatives or 20 and up, falls
     * to the ThemeSettings default in both switches, so an unexpected index produces ThemeSettings
     * instead of an exception.
     */
    private final int type;

    /**
     * No range check is made here; the index is only interpreted when newArray or createFromParcel
     * runs. Instances with different indices share no state, so one per type can be held side by
     * side.
     */
    public MultiTypeCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an array of length size whose elements are all null; its element type follows the
     * same index table as createFromParcel. For example, an instance built with 16 yields
     * DiscoveryParams[size]. A negative size makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // Only the array's component type depends on the index; the length comes straight from
        // size.
        switch (type) {
            case 0: return new AnalyticsInfo[size];
            case 1: return new TelemetryData[size];
            case 2: return new AndroidPackageScope[size];
            case 3: return new AndroidRoleScope[size];
            case 4: return new ConnectionCapabilities[size];
            case 5: return new DeviceBrandFilter[size];
            case 6: return new DeviceFilter[size];
            case 7: return new Extra[size];
            case 8: return new GetDevicesResult[size];
            case 9: return new RemoteAppScope[size];
            case 10: return new SelectedDevice[size];
            case 11: return new TokenWrapper[size];
            case 12: return new WakeUpRequest[size];
            case 13: return new CloseDeviceParams[size];
            case 14: return new CreateDevicePickerIntentParams[size];
            case 15: return new OnIntentParams[size];
            case 16: return new DiscoveryParams[size];
            case 17: return new ErrorReport[size];
            case 18: return new FileTeleporter[size];
            case 19: return new LogOptions[size];
            // Every index not matched above lands here, not just 20.
            default: return new ThemeSettings[size];
        }
    }

    /**
     * Reads one object from the parcel's current position and stops once dataPosition reaches or
     * passes the end reported by the object header. Each branch keeps field values in locals
     * initialised to null, zero or false, so an absent field reaches the constructor as that
     * default. When the same id appears twice, the later value overwrites the earlier one.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case below is self-contained and ends in a return, so no case falls through into
        // the next.
        switch (type) {
            case 0: {
                // Case 0 reads five fields with ids 1 to 5. For example, a parcel holding only ids
                // 1 and 4 yields an AnalyticsInfo with that long, null for the arrays at ids 2, 3
                // and 5, and the boolean from id 4.
                long longValue1 = 0L;
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                boolean flag4 = false;
                byte[] bytes5 = null;

                // The returned value is used as an absolute parcel position, compared against
                // dataPosition, that marks where this object's fields stop. The call also consumes
                // the object header, so the loop starts at the first field.
                int end = ClickListenerBase.readObjectHeader(parcel);

                // Termination depends on every reader and on skipUnknownField moving dataPosition
                // forward. A field that left the position unchanged would make the loop read the
                // same header forever.
                while (parcel.dataPosition() < end) {
                    // The whole int is kept because each reader below receives it along with the
                    // parcel, while only getFieldId(header) chooses the branch.
                    int header = parcel.readInt();
                    // Ids, not arrival order, decide where a value goes, so the fields may be
                    // written in any sequence.
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            longValue1 = ClickListenerBase.readLong(parcel, header);
                            break;
                        case 2:
                            bytes2 = ClickListenerBase.createByteArray(parcel, header);
                            break;
                        case 3:
                            bytes3 = ClickListenerBase.createByteArray(parcel, header);
                            break;
                        case 4:
                            flag4 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 5:
                            bytes5 = ClickListenerBase.createByteArray(parcel, header);
                            break;
                        default:
                            // Any id outside 1 to 5 is handed with its header to skipUnknownField,
                            // so the loop continues to the next field instead of stopping.
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                // Runs once the loop has exited with dataPosition at or past end, and before
                // construction, so whatever it does about the final position happens before an
                // object exists.
                ClickListenerBase.ensureAtEnd(parcel, end);
                // Constructor arguments follow field-id order, 1 through 5.
                return new AnalyticsInfo(longValue1, bytes2, bytes3, flag4, bytes5);
            }
            case 1: {
                int number1 = 0;
                // TelemetryData pairs an int at id 1 with a list at id 2. For example, a parcel
                // with only id 2 gives TelemetryData(0, that list).
                ArrayList invocations = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            number1 = ClickListenerBase.readInt(parcel, header);
                            break;
                        case 2:
                            // Each list element is built through MethodInvocation.CREATOR. If id 2
                            // is absent, the constructor receives null, not an empty list.
                            invocations = ClickListenerBase.createTypedList(parcel, header, MethodInvocation.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new TelemetryData(number1, invocations);
            }
            case 2: {
                String string1 = null;
                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // With a single known field the switch becomes an if: id 1 is read as a string
                    // and any other id is skipped. For example, headers with ids 3 then 1 skip the
                    // first and set string1 from the second; with no id 1, AndroidPackageScope
                    // gets null.
                    if (ClickListenerBase.getFieldId(header) != 1) {
                        ClickListenerBase.skipUnknownField(parcel, header);
                    } else {
                        string1 = ClickListenerBase.createString(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new AndroidPackageScope(string1);
            }
            case 3: {
                // Cases 3 and 4 decode the same layout, one int at id 1, and differ only in the
                // class constructed; a missing id 1 gives 0.
                int number1 = 0;
                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (ClickListenerBase.getFieldId(header) != 1) {
                        ClickListenerBase.skipUnknownField(parcel, header);
                    } else {
                        number1 = ClickListenerBase.readInt(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new AndroidRoleScope(number1);
            }
            case 4: {
                int number1 = 0;
                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (ClickListenerBase.getFieldId(header) != 1) {
                        ClickListenerBase.skipUnknownField(parcel, header);
                    } else {
                        number1 = ClickListenerBase.readInt(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new ConnectionCapabilities(number1);
            }
            case 5: {
                // Both lists stay null when their ids are absent, so DeviceBrandFilter can receive
                // null for either one or both.
                ArrayList stringList1 = null;
                ArrayList stringList2 = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            stringList1 = ClickListenerBase.createStringList(parcel, header);
                            break;
                        case 2:
                            stringList2 = ClickListenerBase.createStringList(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new DeviceBrandFilter(stringList1, stringList2);
            }
            case 6: {
                String string1 = null;
                // Boxed, so a missing id 2 reaches DeviceFilter as null rather than 0, which keeps
                // absent and zero distinct.
                Integer integer2 = null;
                DeviceBrandFilter brandFilter = null;
                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            string1 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 2:
                            integer2 = ClickListenerBase.readIntegerObject(parcel, header);
                            break;
                        case 3:
                            // The nested object is decoded by DeviceBrandFilter.CREATOR from this
                            // field's data; the cast relies on that creator returning a
                            // DeviceBrandFilter.
                            brandFilter = (DeviceBrandFilter) ClickListenerBase.createParcelable(parcel, header, DeviceBrandFilter.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new DeviceFilter(string1, integer2, brandFilter);
            }
            // Extra reads seven fields, ids 1 to 7: two strings, an int, a boxed Boolean, a boxed
            // Integer, a byte array and a boxed Long.
            case 7: {
                String string1 = null;
                int number2 = 0;
                String string3 = null;
                // Id 2 is a primitive int that defaults to 0, while ids 4, 5 and 7 are boxed and
                // default to null, so Extra can tell absent from zero only for the boxed ones.
                Boolean flag4 = null;
                Integer integer5 = null;
                byte[] bytes6 = null;
                Long longValue7 = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            string1 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 2:
                            number2 = ClickListenerBase.readInt(parcel, header);
                            break;
                        case 3:
                            string3 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 4:
                            flag4 = ClickListenerBase.readBooleanObject(parcel, header);
                            break;
                        case 5:
                            integer5 = ClickListenerBase.readIntegerObject(parcel, header);
                            break;
                        case 6:
                            bytes6 = ClickListenerBase.createByteArray(parcel, header);
                            break;
                        case 7:
                            longValue7 = ClickListenerBase.readLongObject(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }
                // A parcel carrying only id 1 ends here as Extra(that string, 0, null, null, null,
                // null, null).
                ClickListenerBase.ensureAtEnd(parcel, end);
                return new Extra(string1, number2, string3, flag4, integer5, bytes6, longValue7);
            }
            case 8: {
                // Id 1 is a typed list of SelectedDevice and id 2 a nested AnalyticsInfo. These
                // are the same types that indices 10 and 0 build, but here they are reached
                // through their own CREATOR fields.
                ArrayList devices = null;
                AnalyticsInfo analyticsInfo = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            devices = ClickListenerBase.createTypedList(parcel, header, SelectedDevice.CREATOR);
                            break;
                        case 2:
                            analyticsInfo = (AnalyticsInfo) ClickListenerBase.createParcelable(parcel, header, AnalyticsInfo.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new GetDevicesResult(devices, analyticsInfo);
            }
            // RemoteAppScope nests the two scope types that indices 3 and 2 build, reading each
            // through its class's CREATOR with the field's header.
            case 9: {
                // Either scope may be absent and then stays null; nothing requires at least one to
                // be present.
                AndroidRoleScope roleScope = null;
                AndroidPackageScope packageScope = null;
                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            roleScope = (AndroidRoleScope) ClickListenerBase.createParcelable(parcel, header, AndroidRoleScope.CREATOR);
                            break;
                        case 2:
                            packageScope = (AndroidPackageScope) ClickListenerBase.createParcelable(parcel, header, AndroidPackageScope.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new RemoteAppScope(roleScope, packageScope);
            }
            case 10: {
                // The binder at id 1 comes from readIBinder, not from a parcelable creator, so it
                // is held as a raw IBinder reference.
                IBinder binder = null;
                String string2 = null;
                RemoteAppScope appScope = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            binder = ClickListenerBase.readIBinder(parcel, header);
                            break;
                        case 2:
                            string2 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 3:
                            appScope = (RemoteAppScope) ClickListenerBase.createParcelable(parcel, header, RemoteAppScope.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new SelectedDevice(binder, string2, appScope);
            }
            case 11: {
                // TokenWrapper holds only the binder at id 1; a parcel with no id 1 yields a
                // wrapper around null.
                IBinder binder = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (ClickListenerBase.getFieldId(header) != 1) {
                        ClickListenerBase.skipUnknownField(parcel, header);
                    } else {
                        binder = ClickListenerBase.readIBinder(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new TokenWrapper(binder);
            }
            case 12: {
                String string1 = null;
                // Ids 2 and 4 are lists decoded with Extra.CREATOR and RemoteAppScope.CREATOR. The
                // strings at ids 1 and 3 are read independently, so either list may be present
                // without the other.
                ArrayList extras = null;
                String string3 = null;
                ArrayList appScopes = null;
                ConnectionCapabilities capabilities = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            string1 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 2:
                            extras = ClickListenerBase.createTypedList(parcel, header, Extra.CREATOR);
                            break;
                        case 3:
                            string3 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 4:
                            appScopes = ClickListenerBase.createTypedList(parcel, header, RemoteAppScope.CREATOR);
                            break;
                        case 5:
                            capabilities = (ConnectionCapabilities) ClickListenerBase.createParcelable(parcel, header, ConnectionCapabilities.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new WakeUpRequest(string1, extras, string3, appScopes, capabilities);
            }
            case 13: {
                // Id 1 is a token nested in a TokenWrapper, while id 2 is a bare binder read
                // directly; both are optional and default to null.
                TokenWrapper tokenWrapper = null;
                IBinder binder = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            tokenWrapper = (TokenWrapper) ClickListenerBase.createParcelable(parcel, header, TokenWrapper.CREATOR);
                            break;
                        case 2:
                            binder = ClickListenerBase.readIBinder(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new CloseDeviceParams(tokenWrapper, binder);
            }
            // CreateDevicePickerIntentParams nests DiscoveryParams, WakeUpRequest and
            // AnalyticsInfo, each decoded inside its own field. Alongside them come a long at id
            // 2, a binder at id 3 and an int at id 6, which default to 0L, null and 0.
            case 14: {
                DiscoveryParams discoveryParams = null;
                long longValue2 = 0L;
                IBinder binder = null;
                WakeUpRequest wakeUpRequest = null;
                AnalyticsInfo analyticsInfo = null;
                int number6 = 0;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            discoveryParams = (DiscoveryParams) ClickListenerBase.createParcelable(parcel, header, DiscoveryParams.CREATOR);
                            break;
                        case 2:
                            longValue2 = ClickListenerBase.readLong(parcel, header);
                            break;
                        case 3:
                            binder = ClickListenerBase.readIBinder(parcel, header);
                            break;
                        case 4:
                            wakeUpRequest = (WakeUpRequest) ClickListenerBase.createParcelable(parcel, header, WakeUpRequest.CREATOR);
                            break;
                        case 5:
                            analyticsInfo = (AnalyticsInfo) ClickListenerBase.createParcelable(parcel, header, AnalyticsInfo.CREATOR);
                            break;
                        case 6:
                            number6 = ClickListenerBase.readInt(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new CreateDevicePickerIntentParams(discoveryParams, longValue2, binder, wakeUpRequest, analyticsInfo, number6);
            }
            case 15: {
                // IntentSender is a framework type, decoded with IntentSender.CREATOR inside the
                // field and cast back.
                IntentSender sender = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (ClickListenerBase.getFieldId(header) != 1) {
                        ClickListenerBase.skipUnknownField(parcel, header);
                    } else {
                        sender = (IntentSender) ClickListenerBase.createParcelable(parcel, header, IntentSender.CREATOR);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new OnIntentParams(sender);
            }
            case 16: {
                // Id 1 is read as a typed array, giving DeviceFilter[] instead of a list; when
                // absent it stays null, not zero-length.
                DeviceFilter[] filters = null;
                boolean flag2 = false;
                int number3 = 0;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 1:
                            filters = ClickListenerBase.createTypedArray(parcel, header, DeviceFilter.CREATOR);
                            break;
                        case 2:
                            flag2 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 3:
                            number3 = ClickListenerBase.readInt(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new DiscoveryParams(filters, flag2, number3);
            }
            case 17: {
                // ErrorReport decoding is delegated in full, including the object header, so the
                // parcel must sit at the object header here exactly as for every other branch.
                return readErrorReport(parcel);
            }
            case 18: {
                // Ids start at 2 here; a field with id 1 is not read but is skipped like any other
                // unhandled id.
                ParcelFileDescriptor descriptor = null;
                String string3 = null;
                String string4 = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 2:
                            descriptor = (ParcelFileDescriptor) ClickListenerBase.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            string3 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 4:
                            string4 = ClickListenerBase.createString(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                // FileTeleporter(null, null, null) results when none of ids 2 to 4 is present.
                ClickListenerBase.ensureAtEnd(parcel, end);
                return new FileTeleporter(descriptor, string3, string4);
            }
            case 19: {
                String string2 = null;
                boolean flag3 = false;
                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;
                // LogOptions also starts at id 2, so id 1 is skipped. The four booleans at ids 3
                // to 6 default to false, and the ServiceDumpRequest array at id 7 defaults to
                // null.
                ServiceDumpRequest[] dumpRequests = null;

                int end = ClickListenerBase.readObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 2:
                            string2 = ClickListenerBase.createString(parcel, header);
                            break;
                        case 3:
                            flag3 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag4 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag6 = ClickListenerBase.readBoolean(parcel, header);
                            break;
                        case 7:
                            // Read as a typed array, so each ServiceDumpRequest element is built
                            // through that class's CREATOR.
                            dumpRequests = ClickListenerBase.createTypedArray(parcel, header, ServiceDumpRequest.CREATOR);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new LogOptions(string2, flag3, flag4, flag5, flag6, dumpRequests);
            }
            // ThemeSettings is reached by every index without its own case and reads ints at ids 2
            // and 3. For example, an index of 42 reads a parcel with ids 2, 3 and 9 as
            // ThemeSettings(value of id 2, value of id 3) and skips id 9.
            default: {
                int number2 = 0;
                int number3 = 0;

                int end = ClickListenerBase.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ClickListenerBase.getFieldId(header)) {
                        case 2:
                            number2 = ClickListenerBase.readInt(parcel, header);
                            break;
                        case 3:
                            number3 = ClickListenerBase.readInt(parcel, header);
                            break;
                        default:
                            ClickListenerBase.skipUnknownField(parcel, header);
                    }
                }

                ClickListenerBase.ensureAtEnd(parcel, end);
                return new ThemeSettings(number2, number3);
            }
        }
    }

    /**
     * Decodes an ErrorReport from up to seventy tagged fields with ids 2 to 71. It is public and
     * static, so callers holding only a parcel can use it directly, and index 17 of
     * createFromParcel calls it too. Each id maps to exactly one local, and the constructor
     * receives those locals in ascending id order. Id 1 and any id above 71 go to
     * skipUnknownField.
     */
    public static final ErrorReport readErrorReport(Parcel parcel) {
        // The end bound is read before the locals are declared. The declarations read nothing, so
        // their position does not matter, but this call must come before the loop.
        int end = ClickListenerBase.readObjectHeader(parcel);
        // Object-typed fields are declared first and start as null. The primitive ones after them
        // start at 0 or false, which is what the constructor gets when the parcel omits them.
        ApplicationErrorReport applicationReport = null;
        String string3 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        String string9 = null;
        String string10 = null;
        String string11 = null;
        String string13 = null;
        String string14 = null;
        String string15 = null;
        String string16 = null;
        String string17 = null;
        String[] strings18 = null;
        String[] strings19 = null;
        String[] strings20 = null;
        String string21 = null;
        String string22 = null;
        byte[] bytes23 = null;
        String string28 = null;
        String string29 = null;
        String string30 = null;
        Bundle bundle31 = null;
        String string36 = null;
        String string37 = null;
        String string39 = null;
        String string40 = null;
        String string41 = null;
        String string42 = null;
        String string43 = null;
        String string44 = null;
        String string45 = null;
        BitmapTeleporter bitmapTeleporter = null;
        String string47 = null;
        FileTeleporter[] fileTeleporters = null;
        String[] strings49 = null;
        String string51 = null;
        ThemeSettings themeSettings = null;
        LogOptions logOptions = null;
        String string54 = null;
        Bundle bundle56 = null;
        ArrayList rects = null;
        Bitmap bitmap = null;
        String string60 = null;
        ArrayList stringList61 = null;
        String[] strings64 = null;
        String[] strings65 = null;
        String[] strings66 = null;
        String string69 = null;
        AdditionalConsentConfig consentConfig = null;
        ServiceDump[] serviceDumps = null;
        // Because these are primitives, an omitted int stays 0 and an omitted flag stays false, so
        // ErrorReport cannot tell an omitted value from a written zero or false.
        int number4 = 0;
        int number12 = 0;
        int number24 = 0;
        int number25 = 0;
        int number26 = 0;
        int number27 = 0;
        boolean flag32 = false;
        int number33 = 0;
        int number34 = 0;
        boolean flag35 = false;
        int number38 = 0;
        boolean flag50 = false;
        boolean flag55 = false;
        boolean flag58 = false;
        int number62 = 0;
        int number63 = 0;
        boolean flag67 = false;
        boolean flag68 = false;

        // This is the same bounded loop as in the other branches. It relies on every reader and on
        // skipUnknownField advancing dataPosition, or it would never reach end.
        while (parcel.dataPosition() < end) {
            // The other branches call parcel.readInt directly, but here the header comes from
            // ClickListenerBase.readHeader. The value is then used the same way, for getFieldId
            // and as the readers' argument.
            int header = ClickListenerBase.readHeader(parcel);
            switch (ClickListenerBase.getFieldId(header)) {
                // Id 2 holds the framework ApplicationErrorReport, decoded with its own CREATOR
                // and cast back.
                case 2:
                    applicationReport = (ApplicationErrorReport) ClickListenerBase.createParcelable(parcel, header, ApplicationErrorReport.CREATOR);
                    break;
                case 3:
                    string3 = ClickListenerBase.createString(parcel, header);
                    break;
                case 4:
                    number4 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 5:
                    string5 = ClickListenerBase.createString(parcel, header);
                    break;
                case 6:
                    string6 = ClickListenerBase.createString(parcel, header);
                    break;
                case 7:
                    string7 = ClickListenerBase.createString(parcel, header);
                    break;
                case 8:
                    string8 = ClickListenerBase.createString(parcel, header);
                    break;
                case 9:
                    string9 = ClickListenerBase.createString(parcel, header);
                    break;
                case 10:
                    string10 = ClickListenerBase.createString(parcel, header);
                    break;
                case 11:
                    string11 = ClickListenerBase.createString(parcel, header);
                    break;
                case 12:
                    number12 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 13:
                    string13 = ClickListenerBase.createString(parcel, header);
                    break;
                case 14:
                    string14 = ClickListenerBase.createString(parcel, header);
                    break;
                case 15:
                    string15 = ClickListenerBase.createString(parcel, header);
                    break;
                case 16:
                    string16 = ClickListenerBase.createString(parcel, header);
                    break;
                case 17:
                    string17 = ClickListenerBase.createString(parcel, header);
                    break;
                case 18:
                    // Ids 18, 19, 20, 49 and 64 to 66 are string arrays, while id 61 is a string
                    // list. The two shapes come from different readers, so each id's reader has to
                    // stay paired with the shape written for that id.
                    strings18 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 19:
                    strings19 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 20:
                    strings20 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 21:
                    string21 = ClickListenerBase.createString(parcel, header);
                    break;
                case 22:
                    string22 = ClickListenerBase.createString(parcel, header);
                    break;
                case 23:
                    bytes23 = ClickListenerBase.createByteArray(parcel, header);
                    break;
                case 24:
                    number24 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 25:
                    number25 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 26:
                    number26 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 27:
                    number27 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 28:
                    string28 = ClickListenerBase.createString(parcel, header);
                    break;
                case 29:
                    string29 = ClickListenerBase.createString(parcel, header);
                    break;
                case 30:
                    string30 = ClickListenerBase.createString(parcel, header);
                    break;
                case 31:
                    // Ids 31 and 56 are read as Bundles and kept as they are, without looking at
                    // their keys.
                    bundle31 = ClickListenerBase.createBundle(parcel, header);
                    break;
                case 32:
                    flag32 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 33:
                    number33 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 34:
                    number34 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 35:
                    flag35 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 36:
                    string36 = ClickListenerBase.createString(parcel, header);
                    break;
                case 37:
                    string37 = ClickListenerBase.createString(parcel, header);
                    break;
                case 38:
                    number38 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 39:
                    string39 = ClickListenerBase.createString(parcel, header);
                    break;
                case 40:
                    string40 = ClickListenerBase.createString(parcel, header);
                    break;
                case 41:
                    string41 = ClickListenerBase.createString(parcel, header);
                    break;
                case 42:
                    string42 = ClickListenerBase.createString(parcel, header);
                    break;
                case 43:
                    string43 = ClickListenerBase.createString(parcel, header);
                    break;
                case 44:
                    string44 = ClickListenerBase.createString(parcel, header);
                    break;
                case 45:
                    string45 = ClickListenerBase.createString(parcel, header);
                    break;
                case 46:
                    // Image data arrives in two forms: id 46 as a BitmapTeleporter and id 59 as a
                    // Bitmap decoded by Bitmap.CREATOR. Both are kept and passed to the
                    // constructor.
                    bitmapTeleporter = (BitmapTeleporter) ClickListenerBase.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                    break;
                case 47:
                    string47 = ClickListenerBase.createString(parcel, header);
                    break;
                case 48:
                    // Id 48 is an array of FileTeleporter, the same type that index 18 builds,
                    // here decoded element by element through FileTeleporter.CREATOR.
                    fileTeleporters = ClickListenerBase.createTypedArray(parcel, header, FileTeleporter.CREATOR);
                    break;
                case 49:
                    strings49 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 50:
                    flag50 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 51:
                    string51 = ClickListenerBase.createString(parcel, header);
                    break;
                case 52:
                    // Ids 52 and 53 nest the ThemeSettings and LogOptions types that this creator
                    // handles for the default and index 19, but decode them through those classes'
                    // own CREATOR fields.
                    themeSettings = (ThemeSettings) ClickListenerBase.createParcelable(parcel, header, ThemeSettings.CREATOR);
                    break;
                case 53:
                    logOptions = (LogOptions) ClickListenerBase.createParcelable(parcel, header, LogOptions.CREATOR);
                    break;
                case 54:
                    string54 = ClickListenerBase.createString(parcel, header);
                    break;
                case 55:
                    flag55 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 56:
                    bundle56 = ClickListenerBase.createBundle(parcel, header);
                    break;
                case 57:
                    // RectF elements are rebuilt by the framework's RectF.CREATOR into an
                    // ArrayList, which stays null when id 57 is absent.
                    rects = ClickListenerBase.createTypedList(parcel, header, RectF.CREATOR);
                    break;
                case 58:
                    flag58 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 59:
                    bitmap = (Bitmap) ClickListenerBase.createParcelable(parcel, header, Bitmap.CREATOR);
                    break;
                case 60:
                    string60 = ClickListenerBase.createString(parcel, header);
                    break;
                case 61:
                    stringList61 = ClickListenerBase.createStringList(parcel, header);
                    break;
                case 62:
                    number62 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 63:
                    number63 = ClickListenerBase.readInt(parcel, header);
                    break;
                case 64:
                    strings64 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 65:
                    strings65 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 66:
                    strings66 = ClickListenerBase.createStringArray(parcel, header);
                    break;
                case 67:
                    flag67 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 68:
                    flag68 = ClickListenerBase.readBoolean(parcel, header);
                    break;
                case 69:
                    string69 = ClickListenerBase.createString(parcel, header);
                    break;
                case 70:
                    // Id 70 and the ServiceDump array at id 71 are the highest ids handled; any
                    // larger id falls to the default and is skipped.
                    consentConfig = (AdditionalConsentConfig) ClickListenerBase.createParcelable(parcel, header, AdditionalConsentConfig.CREATOR);
                    break;
                case 71:
                    serviceDumps = ClickListenerBase.createTypedArray(parcel, header, ServiceDump.CREATOR);
                    break;
                default:
                    ClickListenerBase.skipUnknownField(parcel, header);
            }
        }

        // Given the same end taken at the start, after every field up to that bound has been read
        // or skipped.
        ClickListenerBase.ensureAtEnd(parcel, end);
        // Seventy positional arguments in id order 2 to 71. Adding a field means adding its local,
        // its case and its argument at the matching position. Many neighbouring parameters share a
        // type, so a String placed one slot off would still compile and silently land in the wrong
        // field.
        return new ErrorReport(applicationReport, string3, number4, string5, string6, string7, string8, string9,
                string10, string11, number12, string13, string14, string15, string16, string17, strings18, strings19,
                strings20, string21, string22, bytes23, number24, number25, number26, number27, string28, string29,
                string30, bundle31, flag32, number33, number34, flag35, string36, string37, number38, string39,
                string40, string41, string42, string43, string44, string45, bitmapTeleporter, string47,
                fileTeleporters, strings49, flag50, string51, themeSettings, logOptions, string54, flag55, bundle56,
                rects, flag58, bitmap, string60, stringList61, number62, number63, strings64, strings65, strings66,
                flag67, flag68, string69, consentConfig, serviceDumps);
    }
}
