/*
 * Parcelable MessagesResult that carries a single account id, with value equality on that id and a
 * parcel form that writes only the id string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountMessagesOnResult implements MessagesResult {
    public static final Parcelable.Creator<AccountMessagesOnResult> CREATOR = new ParcelableCreator(19);
    public final String accountId;

    public AccountMessagesOnResult(String str) {
        // getClass works as a null check: a null id throws NullPointerException here, so hashCode
        // and toString never see a null id.
        str.getClass();
        this.accountId = str;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountMessagesOnResult)) {
            return false;
        }
        AccountMessagesOnResult other2 = (AccountMessagesOnResult) other;
        // Equality rests only on the account id, compared through juk.c, matching hashCode, which
        // also uses only the id.
        if (!juk.c(accountId, other2.accountId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return accountId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AccountMessagesOnResult(accountId=" + accountId + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // Only accountId is written, so the parcel holds one string and nothing else.
        parcel.writeString(accountId);
    }
}
