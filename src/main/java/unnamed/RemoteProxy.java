package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** The calling side of a remote interface: calls start with its token and wait for no result. */
public interface RemoteProxy {
    /** A parcel that starts with the interface token, for the arguments of a call. */
    Parcel newParcelWithToken();

    /** Sends the call with this code and arguments (recycled here) and rethrows a remote error. */
    void transactVoid(int code, Parcel data) throws RemoteException;
}
