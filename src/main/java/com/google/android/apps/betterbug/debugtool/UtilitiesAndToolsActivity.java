/*
 * Shows the utilities and tools screen: a vertical RecyclerView filled by a UtilitiesAdapter built
 * from this activity, with a fixed static list of three utility entries. Each entry pairs string
 * resources with the LogEventCode recorded when that utility is launched. injectComponent fills
 * the base activity's dependency fields from the ComponentHolder and also keeps a metrics logger
 * of its own, and onCreate wires up the list after the base class has set itself up.
 */
package com.google.android.apps.betterbug.debugtool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.apps.betterbug.R;

import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.ComponentProvider;
import unnamed.UtilitiesAdapter;
import unnamed.UtilityListItem;
import unnamed.LoadableCollector;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.AnswerList;
import unnamed.MiscUtils;

/** The Utilities and Tools experience to show the main Utilities and Tools. */
public class UtilitiesAndToolsActivity extends BetterBugBaseActivity {

    /**
     * Static and shared by every instance. Each entry holds a title, accessibility text, an icon
     * string, a message used when the utility's app is missing, and its launch event code, in that
     * order.
     */
    public static final AnswerList UTILITY_ITEMS =
            AnswerList.of(
                    new UtilityListItem(
                            R.string.gyotaku_title,
                            R.string.gyotakuAccessible,
                            R.string.ic_gyotaku_toolbox,
                            R.string.noGyotakuApp,
                            LogEventCode.UTILITIES_AND_TOOLS_LAUNCH_GYOTAKU),
                    new UtilityListItem(
                            R.string.quickstepLogger_title,
                            R.string.quickstepLoggerAccessible,
                            R.string.ic_quickstepapplogger_toolbox,
                            R.string.noQuickstepAppLoggerApp,
                            LogEventCode.UTILITIES_AND_TOOLS_LAUNCH_QS_APP),
                    new UtilityListItem(
                            R.string.pixelLogger_title,
                            R.string.pixelLoggerAccessible,
                            R.string.ic_pixellogger_toolbox,
                            R.string.noPixelLoggerApp,
                            LogEventCode.UTILITIES_AND_TOOLS_LAUNCH_PIXELLOGGER_APP));

    /**
     * Assigned in injectComponent from the same getMetricsLogger() call that fills the base
     * class's sessionState.
     */
    public MetricsLogger utilitiesMetricsLogger;

    @Override
    public final int getNavDrawerState() {
        // Returns the same drawer state value as DeveloperOptionsActivity.
        return 2;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_utilities_and_tools;
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        // The two ComponentProvider indices are specific to this activity: 4 and 5 here, 6 and 7
        // in DeveloperOptionsActivity.
        startupIntentSupplier = new ComponentProvider(componentHolder, 4);
        promptEnabledSupplier = new ComponentProvider(componentHolder, 5);
        startupTasksManager = componentHolder.getStartupTasksManager();
        surveyManager = componentHolder.getSurveyManager();
        signInManager = componentHolder.getSignInManager();
        // A new LoadableCollector is made per injection instead of being taken from the holder.
        stateHolder = new LoadableCollector();
        sessionState = componentHolder.getMetricsLogger();
        featureFlags = componentHolder.getFeatureFlags();
        updateManager = componentHolder.getUpdateManager();
        bugReportConfig = componentHolder.getBugReportConfig();
        backgroundExecutor = componentHolder.getBackgroundExecutor();
        eventLogger = componentHolder.getEventLogger();
        // This is the only line that differs from DeveloperOptionsActivity's injection apart from
        // the provider indices.
        utilitiesMetricsLogger = componentHolder.getMetricsLogger();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup relies on the content view having been set by the time super.onCreate
        // returns. Otherwise it gets null and the calls below throw.
        RecyclerView utilitiesToolsRecyclerView = findViewById(R.id.utilitiesToolsMain);
        // Inset handling is installed on the list itself, so its padding follows the system bars.
        MiscUtils.setWindowInsetsListener(utilitiesToolsRecyclerView);
        utilitiesToolsRecyclerView.setLayoutManager(new LinearLayoutManager());
        utilitiesToolsRecyclerView.s = true;
        // The adapter gets the activity itself as its argument.
        utilitiesToolsRecyclerView.setAdapter(new UtilitiesAdapter(this));
    }
}
