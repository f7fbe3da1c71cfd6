/*
 * Coordinates network diagnostics and tcpdump logging control using the application context, an
 * executor and the shared TestProgressManager. The tcpdump state is read from a system property,
 * and tcpdump is turned off by broadcast once a pending preference flag is set and no test is
 * running. A network test is cancelled through a service intent, and the DNS step is run from
 * NetworkTestTask.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemProperties;
import android.os.UserHandle;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class TestManager{
    /**
     * Reports enabled only when the init service property reads exactly "running"; any other
     * state, or a missing value, gives false.
     */
    public final boolean isTcpdumpEnabled(){
        String serviceState = SystemProperties.get("init.svc.tcpdump_logger_alwayson_start");
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "isTcpdumpEnabled", 86, "TestManager.java").log("isTcpdumpEnabled property %s, value %s, enabled: %b", "init.svc.tcpdump_logger_alwayson_start", serviceState, Objects.equals(serviceState, "running"));
        return Objects.equals(serviceState, "running");
    }

    /**
     * Shared with NetworkTestTask; its running-test id and cancel flag gate the methods below.
     */
    public final TestProgressManager progressManager;

    public static final Logger logger = Logger.forName("com/google/android/apps/betterbug/util/TestManager");

    public final Context context;

    public final ExecutorService executor;

    public TestManager(@ApplicationContext Context context, ExecutorService executor, TestProgressManager progressManager){
        this.context = context;
        this.executor = executor;
        this.progressManager = progressManager;
    }

    /**
     * The preference flag acts as a pending request. It stays set while a test runs, so a call
     * made after the test ends still sends the disable broadcast.
     */
    public final void disableTcpdumpIfNeeded(){

        Context context = this.context;
        SharedPreferences preferences = PrefsUtil.getPrefs(context);

        final boolean needToDisable = preferences.getBoolean("KEY_NEED_TO_DISABLE_TCPDUMP_AFTER_BUGREPORT_END", false);

        if (!needToDisable){
            return;
        }

        if(!progressManager.hasRunningTest()){
            // The flag is cleared before the broadcast, so a repeat call returns early and does
            // not send it again.
            preferences.edit().putBoolean("KEY_NEED_TO_DISABLE_TCPDUMP_AFTER_BUGREPORT_END", false).apply();
            logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager","disableTcpdumpIfNeeded",133,"TestManager.java").log("disableTcpdump+");

            Intent intent = new Intent();
            intent.setAction("com.android.pixellogger.service.logging.LoggingService.ACTION_CONFIGURE_ALWAYS_ON_LOGGING");
            intent.setComponent(new ComponentName("com.android.pixellogger", "com.android.pixellogger.receiver.AlwaysOnLoggingReceiver"));
            intent.putExtra("intent_key_tcpdump_enable", "false");
            intent.putExtra("intent_key_config", "default.cfg");
            // The intent names its receiver component explicitly and is sent to all users.
            context.sendBroadcastAsUser(intent, UserHandle.ALL);
            logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager","disableTcpdumpIfNeeded",141,"TestManager.java").log("disableTcpdump-");
        }else{
            logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "disableTcpdumpIfNeeded", 126, "TestManager.java").log("Dont disable tcpdump because a test is still running");
        }
    }
    public final void cancelNetworkTest(){
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "cancelNetworkTestService", 197, "TestManager.java").log("Canceling network test");
        // Cancellation is requested through a service intent; this method does not set the cancel
        // flag itself.
        context.startService(ServiceApi2.cancelNetworkTestIntent());
    }

    /**
     * getAllByName throws when nothing resolves, so true means at least one address was found, and
     * each address is logged.
     */
    final boolean startDnsTest(){

        if (progressManager.isCancelling()){
            return false;
        }

        String toBeResolved = "dns.google";

        boolean testResult = false;

        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startDnsTest", 227, "TestManager.java").log("Starting DNS test");
        try {
            InetAddress [] addressList = InetAddress.getAllByName(toBeResolved);

            for (InetAddress address : addressList){
                logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startDnsTest", 232, "TestManager.java").log("%s has address: %s", toBeResolved, address.getHostAddress());
            }

            testResult = true;
        } catch (UnknownHostException e){
            ErrorLogUtil.logError(logger.atWarning(), "Exception while running DNS test", "com/google/android/apps/betterbug/util/TestManager", "startDnsTest", (char) 236, "TestManager.java", e);
            e.printStackTrace();
        }

        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startDnsTest", 240, "TestManager.java").log("DNS test was finished");

        return  testResult;

    }


}
