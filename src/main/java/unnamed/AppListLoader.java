/*
 * Loads the saved user inputs from DatabaseHelper as a list and schedules a one-time hygiene job
 * on every load.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.ArrayList;

public final class AppListLoader extends ahl<ArrayList> {
    private final DatabaseHelper appSource;
    private final Context context;

    public AppListLoader(@ActivityContext Context context, DatabaseHelper appSource) {
        super(context);
        this.appSource = appSource;
        this.context = context;
    }

    @Override
    public final void h() {
        c();
    }

    @Override
    public final ArrayList a() {
        // The parsed inputs are copied into a new ArrayList that the caller owns.
        ArrayList arrayList = new ArrayList(ProtoListParser.parseUserInputs(this.appSource.queryAllUserInput()));
        HygieneJobScheduler.scheduleOneTimeJob(this.context);
        return arrayList;
    }
}
