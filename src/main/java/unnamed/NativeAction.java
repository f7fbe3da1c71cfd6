/*
 * A unit of work run against a native engine handle, with cancellation and readiness checks.
 */
package unnamed;

public interface NativeAction {
    void cancel();

    boolean isReady(NativeEngineHandle nativeEngineHandle);

    void run(NativeEngineHandle nativeEngineHandle);
}
