/*
 * A Transform whose behavior depends on kind. Kinds 0 to 5 accept only a View and return
 * ViewAction.DISMISS. Kind 6 unbinds any EGL context and surfaces on display 0 and returns Unit.
 * Kind 7 maps any non-null input to ColorUtils.defaultColor(), and kind 8 passes a non-null String
 * through. Kinds 9 and 10 filter results, and any other kind returns its input unchanged.
 * CardPresenter uses kinds 3 to 5 to schedule its color sources and kinds 0 to 2 to register them.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.view.View;

public final class DispatchFunction2 implements Transform {

    private final int kind;

    public DispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object variant) {

        switch (this.kind) {

            // The cast and the getClass call make a null or non-View input throw before DISMISS is
            // returned; kinds 1 to 5 repeat this check.
            case 0: {
                ((View) variant).getClass();
                ViewAction viewActionDismissValue = ViewAction.DISMISS;
                return viewActionDismissValue;
            }
            case 1: {
                ((View) variant).getClass();
                ViewAction viewActionDismissVal = ViewAction.DISMISS;
                return viewActionDismissVal;
            }
            case 2: {
                ((View) variant).getClass();
                ViewAction logicDismissActionValue = ViewAction.DISMISS;
                return logicDismissActionValue;
            }
            case 3: {
                ((View) variant).getClass();
                ViewAction actionDismissLogicValue = ViewAction.DISMISS;
                return actionDismissLogicValue;
            }
            case 4: {
                ((View) variant).getClass();
                ViewAction logicValDismissActionValue = ViewAction.DISMISS;
                return logicValDismissActionValue;
            }
            case 5: {
                ((View) variant).getClass();
                ViewAction logicDismissViewActionValue = ViewAction.DISMISS;
                return logicDismissViewActionValue;
            }
            // Passing EGL_NO_SURFACE for draw and read and EGL_NO_CONTEXT releases whatever
            // context is current on this thread.
            case 6: {
                ((EglContextHolder) variant).getClass();
                EGLContext eglContextNoContext = EGL14.EGL_NO_CONTEXT;
                EGLSurface eglsurfaceNoSurface = EGL14.EGL_NO_SURFACE;
                EGLSurface eglSurfaceNoSurfaceRead = EGL14.EGL_NO_SURFACE;
                EGL14.eglMakeCurrent(EGL14.eglGetDisplay(0), eglSurfaceNoSurfaceRead, eglsurfaceNoSurface, eglContextNoContext);
                return Unit.INSTANCE;
            }
            case 7: {
                variant.getClass();
                return ColorUtils.defaultColor();
            }
            case 8: {
                String variantStr = (String) variant;
                variantStr.getClass();
                return variantStr;
            }
            // Kinds 9 and 10 filter a WorkResult, keeping a success or an error respectively, and give
            // null for the other kind.
            case 9: {
                WorkResult resultObj = (WorkResult) variant;
                if (resultObj instanceof SuccessResult) {
                    return (SuccessResult) resultObj;
                }
                return null;
            }
            case 10: {
                WorkResult resultObj = (WorkResult) variant;
                if (resultObj instanceof FailureResult) {
                    return (FailureResult) resultObj;
                }
                return null;
            }
        }

        // Unlisted kinds, for example 11, return the input as it is.
        return variant;
    }
}
