/*
 * Ties a contract, the activity and a callback to one request code. launch starts the activity
 * through the contract, and the deliver methods turn what comes back into a value for the
 * callback.
 */
package unnamed;

import android.content.Intent;

/**
 * Starts the activity of a registration made with {@link AppContext#registerForResult}; its result
 * reaches the registration's callback.
 */
public final class ResultLauncher {
    private final AppContext activity;
    private final StartActivityContract contract;
    private final nn callback;
    final int requestCode;

    ResultLauncher(AppContext activity, StartActivityContract contract, nn callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        // The request code goes along with the launch so the returned result can be matched back
        // to this launcher.
        contract.launch(activity, input, requestCode);
    }

    /** Hands the started activity's result to the callback. */
    void deliver(int resultCode, Intent data) {
        // The contract turns the raw code and Intent into the value the callback receives.
        callback.a(contract.parseResult(resultCode, data));
    }

    /** Hands the answer to a permission request to the callback. */
    void deliverPermissions(String[] permissions, int[] grantResults) {
        // Only valid when the contract is an nx; the cast throws ClassCastException otherwise.
        callback.a(((nx) contract).parsePermissions(permissions, grantResults));
    }
}
