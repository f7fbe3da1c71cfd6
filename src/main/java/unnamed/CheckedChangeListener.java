/*
 * Each toggle gets a parcel from the proxy's newParcelWithToken, appends the new state as the int
 * 1 for checked or 0 for unchecked, and passes the parcel to transactVoid with the code fixed at
 * construction.
 */
package unnamed;

import android.os.Parcel;
import android.widget.CompoundButton;

/**
 * Hands a check box's new state to the Gyotaku service: each change is sent as a boolean through
 * the service call numbered {@code code}.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GyotakuServiceProxy proxy;
    private final int code;

    public CheckedChangeListener(GyotakuServiceProxy proxy, int code) {
        this.proxy = proxy;
        this.code = code;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Parcel data = proxy.newParcelWithToken();
        data.writeInt(isChecked ? 1 : 0);
        proxy.transactVoid(code, data);
    }
}
