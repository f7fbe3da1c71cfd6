/*
 * Runs on a worker thread as a sequence of network checks: ping, DNS lookup, an HTTPS request, a
 * body read, and a request to a public web page. Before each step it checks the shared cancel flag
 * in the TestManager's progress manager, and a skipped step counts as a failure. Each step's pass
 * or fail is combined with &= into one overall flag, which is logged at the end. The
 * HeartBeatStore callback is then given null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class NetworkTestTask implements Runnable{
    public final TestManager testManager;
    public final HeartBeatStore callback;

    public NetworkTestTask(TestManager testManager,HeartBeatStore heartBeatStore){
        this.testManager = testManager;
        this.callback = heartBeatStore;
    }

    @Override
    public final void run(){
        // The record set up here is logged only once, at the end, after the overall result is
        // known.
        LogRecord networkTestLog = TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager","startNetworkTest",149, "TestManager.java");
        TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startNetworkTestAndReturnResult", 158, "TestManager.java").log("Starting network test");
        // Starts true and can only turn false; any failed or skipped step makes the final result
        // false.
        boolean testResult = true;

        // Ping test
        boolean pingResult = false;
        // A skipped step leaves its result false. Example: if the cancel flag is set after the
        // ping passes, ping is true and DNS is false, so testResult ends false.
        if (!testManager.progressManager.isCancelling()) {
            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startPingTest", 207, "TestManager.java").log("Starting ping test");

            try {
                // pingResult turns true whenever exec and waitFor return without throwing; the
                // exit value of the process is not read.
                Process proc = Runtime.getRuntime().exec("ping -c 1 dns.google");
                proc.waitFor();

                pingResult = true;

            } catch (InterruptedException | IOException e) {
                ErrorLogUtil.logError(TestManager.logger.atSevere(), "Exception while running Ping test", "com/google/android/apps/betterbug/util/TestManager", "startPingTest", (char) 214, "TestManager.java", e);
                e.printStackTrace();
            }

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startPingTest", 218, "TestManager.java").log("Ping test was finished");
        }
        testResult &= pingResult;

        // startDnsTest checks the cancel flag itself and returns false when it is set.
        testResult &= testManager.startDnsTest();

        // HTTPS test
        boolean httpsResult = false;
        if (!testManager.progressManager.isCancelling()) {
            String toBeResolved = "https://dns.google";

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startHttpsTest", 249, "TestManager.java").log("Starting HTTPS test");
            try {
                HttpURLConnection conn = MiscUtils.openConnection(toBeResolved);
                conn.setRequestMethod("GET");
                conn.connect();

                // getResponseCode returns 4xx and 5xx codes without throwing, so any status counts
                // as a pass; only an IOException leaves httpsResult false.
                int response = conn.getResponseCode();
                TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startHttpsTest", 256, "TestManager.java").log("Response code: %d", response);

                httpsResult = true;
            } catch (IOException e){
                ErrorLogUtil.logError(TestManager.logger.atWarning(), "Exception while running the simulate web browsing test", "com/google/android/apps/betterbug/util/TestManager", "startHttpsTest", (char) 259, "TestManager.java", e);
                e.printStackTrace();
            }

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startHttpsTest", 263, "TestManager.java").log("HTTPS test was finished");
        }
        testResult &= httpsResult;

        // TCP test
        boolean tcpResult = false;
        if (!testManager.progressManager.isCancelling()) {
            String toBeResolved = "https://dns.google";

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startTcpTest", 272, "TestManager.java").log("Starting TCP test");

            try {
                HttpURLConnection conn = MiscUtils.openConnection(toBeResolved);
                conn.setRequestMethod("GET");
                // getInputStream throws IOException for statuses of 400 and up, so unlike the
                // HTTPS step this one fails on an error status. Each body line is logged, and
                // try-with-resources closes the reader before disconnect.
                try(BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))){
                    String inputLine;
                    while ((inputLine = in.readLine()) != null){
                        TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startTcpTest", 280, "TestManager.java").log("%s", inputLine);
                    }
                }
                conn.disconnect();

                tcpResult = true;
            } catch (IOException e){
                ErrorLogUtil.logError(TestManager.logger.atWarning(), "Exception while running TCP test","com/google/android/apps/betterbug/util/TestManager","startTcpTest", (char) 286,"TestManager.java", e);
                e.printStackTrace();
            }

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startTcpTest", 290, "TestManager.java").log("TCP test was finished");
        }
        testResult &= tcpResult;

        // Simulated web browsing test
        boolean browsingResult = false;
        if (!testManager.progressManager.isCancelling()) {
            String url = "https://www.google.com";
            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager", "startTheSimulateWebBrowsingTest", 299, "TestManager.java").log("Starting the simulate web browser test");
            try {
                HttpURLConnection conn = MiscUtils.openConnection(url);
                conn.setRequestMethod("GET");
                // This step sets explicit timeouts: 5000 ms to connect and 5000 ms for each read.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);

                int response = conn.getResponseCode();
                TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager","startTheSimulateWebBrowsingTest", 307, "TestManager.java").log("Response code: %d", response);
                browsingResult = true;
            }
            catch (IOException e) {
                ErrorLogUtil.logError(TestManager.logger.atWarning(), "Exception while running the simulate web browsing test", "com/google/android/apps/betterbug/util/TestManager", "startTheSimulateWebBrowsingTest", (char) 310, "TestManager.java", e);
                e.printStackTrace();
            }

            TestManager.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestManager","startTheSimulateWebBrowsingTest",314,"TestManager.java").log("The simulate web browser test was finished");
        }
        testResult &= browsingResult;

        // The combined result is written only to this log record; the callback below receives
        // null.
        networkTestLog.log("Network test was finished. result = %b", testResult);
        callback.setResult(null);
    }
}
