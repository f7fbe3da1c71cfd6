package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the services library's GoogleSignInAccount: the signed-in account (an account of
 * Android's AccountManager, by its name) with its profile and the time the sign-in expires.
 * Written to and read from a Parcel field by field.
 */
public class GoogleSignInAccount implements Parcelable {

    /** The account type of the accounts signed in with. */
    private static final String ACCOUNT_TYPE = "com.google";

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR =
            new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(),
                    in.readTypedObject(Uri.CREATOR), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    /** The display name. */
    public final String b;
    /** The email address, which is the account's name in the AccountManager. */
    public final String c;
    /** The account's id. */
    public final String d;
    /** The profile photo. */
    public final Uri e;
    /** When the sign-in expires, in seconds since the epoch. */
    public final long g;
    /** The given name. */
    public final String j;
    /** The family name. */
    public final String k;

    /**
     * Holds no id token, server auth code or granted scopes, unlike the library's class, whose
     * getIdToken(), getServerAuthCode() and getGrantedScopes() return them.
     */
    public GoogleSignInAccount(String displayName, String email, String id, Uri photoUrl,
            long expirationTimeSecs, String givenName, String familyName) {
        this.b = displayName;
        this.c = email;
        this.d = id;
        this.e = photoUrl;
        this.g = expirationTimeSecs;
        this.j = givenName;
        this.k = familyName;
    }

    /** The AccountManager account signed in with, or null without an email. */
    public Account a() {
        return c == null ? null : new Account(c, ACCOUNT_TYPE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeTypedObject(e, flags);
        dest.writeLong(g);
        dest.writeString(j);
        dest.writeString(k);
    }
}
