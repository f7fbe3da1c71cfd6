/*
 * Reads data back from the native engine, choosing by kind. Any nonzero kind returns the camera
 * scroll bounds exactly as the native call gives them. Kind 0 fetches page locations as bytes and
 * parses them into a PageLocationList.
 */
package unnamed;

import com.google.research.ink.core.jni.NativeEngine;

public final class EngineDataQuery implements Getter {
    private final int kind;

    @Override // unnamed.Getter
    public final Object get(NativeEngineHandle nativeEngineHandle) {
        if (this.kind != 0) {
            NativeEngine nativeEngine = (NativeEngine) nativeEngineHandle;
            Preconditions2.checkState(nativeEngine.nativeEnginePtr != 0, "Native engine read after free.");
            return nativeEngine.nativeEngineGetCameraScrollBounds(nativeEngine.nativeEnginePtr);
        }
        NativeEngine nativeEngine = (NativeEngine) nativeEngineHandle;
        Preconditions2.checkState(nativeEngine.nativeEnginePtr != 0, "Native engine read after free.");
        byte[] pageLocationBytes = nativeEngine.nativeEngineGetPageLocations(nativeEngine.nativeEnginePtr);
        try {
            if (false) {
                throw (InvalidProtocolException) null;
            }
            // Parsing uses an empty extension registry and then checks that required fields are
            // set. A parse error caught here is rethrown as an AssertionError, so malformed bytes
            // never reach the caller as a value.
            ExtensionRegistry registry = ExtensionRegistry.empty();
            ProtoMessage message = ProtoMessage.parsePartialFrom(PageLocationList.defaultInstance, pageLocationBytes, 0,
                    pageLocationBytes.length, registry);
            ProtoMessage.checkInitialized(message);
            return (PageLocationList) message;
        } catch (InvalidProtocolException e) {
            throw new AssertionError(e);
        }
    }

    public EngineDataQuery(int kind) {
        this.kind = kind;
    }
}
