package com.google.android.gms.feedback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's AdditionalConsentConfig: the extra consents a report was
 * sent with, by name, written to a Parcel.
 */
public final class AdditionalConsentConfig implements Parcelable {

    public static final Parcelable.Creator<AdditionalConsentConfig> CREATOR =
            new Parcelable.Creator<AdditionalConsentConfig>() {
        @Override
        public AdditionalConsentConfig createFromParcel(Parcel in) {
            return new AdditionalConsentConfig(in.readBundle(AdditionalConsentConfig.class.getClassLoader()));
        }

        @Override
        public AdditionalConsentConfig[] newArray(int size) {
            return new AdditionalConsentConfig[size];
        }
    };

    public final Bundle consents;

    public AdditionalConsentConfig(Bundle consents) {
        this.consents = consents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(consents);
    }
}
