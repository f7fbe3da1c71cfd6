package unnamed;

import com.google.research.ink.core.jni.NativeDocumentImpl;
import com.google.research.ink.core.jni.NativeEngine;

/**
 * run casts target by kind. Kind 0 needs the NativeDocument constructor, and any other kind needs
 * the String constructor; a mismatch throws ClassCastException in run.
 */
final class NativeEngineAction implements NativeAction {

    /* Action kind for distinguishing between different NativeEngine actions */
    private final int kind;

    /* Target object for the NativeAction */
    private final Object target;

    /**
     * Creates an action that forwards the given document to the NativeEngine.
     *
     * @param arg The document to set on the NativeEngine; must be a NativeDocumentImpl
     */
    public NativeEngineAction(MarkupDocument arg, int kind) {
        this.kind = kind;
        // Checked here so that a document of another type fails at construction, not later inside
        // run.
        if (!(arg instanceof NativeDocumentImpl)) {
            throw new IllegalArgumentException("I don't know how you did this, but you broke the universe by constructing a NativeDocument that isn't a NativeDocumentImpl. Well played!");
        }
        this.target = (NativeDocumentImpl) arg;
    }

    public NativeEngineAction(String arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void run(NativeEngineHandle engineHandle) {
        switch (kind) {
            case 0:
                // Sets the target document on the NativeEngine
                NativeEngine engine = (NativeEngine) engineHandle;
                // The pointer is read once, and that same value is both checked and passed to the
                // native call.
                long j = engine.nativeEnginePtr;
                ewk.ax(j != 0, "Native engine updated after free.");
                engine.nativeEngineSetDocument(j, ((NativeDocumentImpl) target).nativeDocumentPtr);
                break;

            default:
                // Rejects the target texture URI on the NativeEngine
                NativeEngine engine1 = (NativeEngine) engineHandle;
                // Same single read of the pointer as in the document case.
                long j1 = engine1.nativeEnginePtr;
                ewk.ax(j1 != 0, "Native engine updated after free.");
                engine1.nativeEngineRejectTextureUri(j1, (String) target);
                break;
        }
    }

    @Override
    public final boolean isReady(NativeEngineHandle engineHandle) {
        return false;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "<SetDocumentAction>";

            default:
                return "<RejectTextureUriAction>";
        }
    }
}
