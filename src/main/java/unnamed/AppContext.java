package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities' base: an activity that can start other activities for a result and hand
 * the result to the callback registered for it.
 */
public class AppContext extends Activity {
    /** Request codes of registrations count down from here, clear of the codes the app uses. */
    private static final int FIRST_REQUEST_CODE = 0xFFFF;
    private final List<ResultLauncher> registrations = new ArrayList<>();

    /**
     * Registers a callback for the results of activities that the returned launcher starts through
     * the contract. Meant for field initializers and onCreate, in the same order each time.
     */
    public final ResultLauncher registerForResult(StartActivityContract contract, nn callback) {
        ResultLauncher launcher = new ResultLauncher(this, contract, callback, FIRST_REQUEST_CODE - registrations.size());
        registrations.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ResultLauncher launcher : registrations) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
