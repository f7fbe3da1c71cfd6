/*
 * Built around one dialog; the handler reacts to two kinds of messages: MSG_DISMISS closes the
 * dialog carried in the message, and a message that carries a click listener calls that listener
 * with the held dialog and the message's what as the button id.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * The controller of an alert dialog built from {@link DialogParams}: the dialog itself, its two
 * buttons with the messages a click on each sends, and the handler that runs those messages and
 * closes the dialog afterwards.
 */
public final class DialogInterfaceHolder {
    /** Message that closes the dialog given as its object. */
    static final int MSG_DISMISS = 1;

    public final DialogInterface dialog;
    public final Handler handler;
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;

    public DialogInterfaceHolder(DialogInterface dialog) {
        this.dialog = dialog;
        // Bound to the main looper, so clicks and dismissals run on the UI thread whichever thread
        // sends the messages.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Checked first: a message whose what is 1 always closes the dialog, whatever its
                // obj holds.
                if (msg.what == MSG_DISMISS) {
                    ((DialogInterface) msg.obj).dismiss();
                } else if (msg.obj instanceof DialogInterface.OnClickListener) {
                    // A button message carries the button's listener and its which value.
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                }
            }
        };
    }
}
