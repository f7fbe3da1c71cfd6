package unnamed;

import android.view.KeyEvent;

/** A screen that lets a key event go on to the platform's own handling. */
public interface KeyEventComponent {
    /** Hands the key event to the platform's dispatch of the screen. */
    boolean dispatchKeyEventSuper(KeyEvent keyEvent);
}
