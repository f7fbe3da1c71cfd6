package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's SignInCredential: the credential a sign-in returned, by the
 * account's id (its email address, the name in Android's AccountManager) with its profile.
 * Written to and read from a Parcel field by field.
 */
public class SignInCredential implements Parcelable {

    public static final Parcelable.Creator<SignInCredential> CREATOR =
            new Parcelable.Creator<SignInCredential>() {
        @Override
        public SignInCredential createFromParcel(Parcel in) {
            return new SignInCredential(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readTypedObject(Uri.CREATOR), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public SignInCredential[] newArray(int size) {
            return new SignInCredential[size];
        }
    };

    /** The id: the account's email address. */
    public final String a_2;
    public final String accountId;
    public final String givenName;
    public final String familyName;
    public final Uri profilePictureUri;
    public final String password;
    /** The display name. */
    public final String g;
    public final String idToken;
    public final String phoneNumber;

    public SignInCredential(String id, String accountId, String givenName, String familyName,
            Uri profilePictureUri, String password, String displayName, String idToken,
            String phoneNumber) {
        this.a_2 = id;
        this.accountId = accountId;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.g = displayName;
        this.idToken = idToken;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a_2);
        dest.writeString(accountId);
        dest.writeString(givenName);
        dest.writeString(familyName);
        dest.writeTypedObject(profilePictureUri, flags);
        dest.writeString(password);
        dest.writeString(g);
        dest.writeString(idToken);
        dest.writeString(phoneNumber);
    }
}
