/*
 * Collects dialog settings in fields and applies them only in create, so setters can come in any
 * order and a later call replaces an earlier one. Resource-id overloads read their text at once
 * through the context and hand it to the CharSequence versions; the short names only forward.
 * create makes a new AlertDialogCompat on each call, and show runs create and then shows the
 * result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds the app's alert dialogs: title, message or content view, and up to two buttons. Each
 * setter also stands under the short name that some callers use (for example {@link #k} for the
 * title and {@link #b()} for {@link #create()}).
 */
public final class AlertDialogBuilder {
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private View customTitle;
    private CharSequence message;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Starts true, so dialogs can be cancelled unless setCancelable(false) is called before
     * create.
     */
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        // Theme 0 goes on to the platform dialog, which then picks its default alert dialog theme.
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int titleResId) {
        // The text is read from resources now, not when the dialog is built.
        return setTitle(context.getText(titleResId));
    }

    public AlertDialogBuilder k(CharSequence title) {
        return setTitle(title);
    }

    public AlertDialogBuilder setCustomTitle(View customTitle) {
        // When set, this wins over any text title in create.
        this.customTitle = customTitle;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageResId) {
        return setMessage(context.getText(messageResId));
    }

    public AlertDialogBuilder g(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder f(int messageResId) {
        return setMessage(messageResId);
    }

    /** Shows the view as the dialog's content, below the title and message. */
    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder l(View view) {
        return setView(view);
    }

    /** The listener runs on a click and the dialog closes; a null listener just closes it. */
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // A null text leaves this button out of the dialog, whatever listener is passed.
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textResId), listener);
    }

    public AlertDialogBuilder i(int textResId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textResId, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textResId), listener);
    }

    public AlertDialogBuilder h(int textResId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textResId, listener);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Makes the dialog from what was set; it is not shown yet. */
    public AlertDialogCompat create() {
        // Each call builds a separate dialog from the current fields, so the builder can be reused
        // after further setter calls.
        AlertDialogCompat dialog = new AlertDialogCompat(context, themeResId);
        // Only one title form is applied: the custom view if present, else the text; with neither,
        // the dialog gets no title.
        if (customTitle != null) {
            dialog.setCustomTitle(customTitle);
        } else if (title != null) {
            dialog.setTitle(title);
        }
        // Message and content view are independent; when both are set, both are applied.
        if (message != null) {
            dialog.setMessage(message);
        }
        if (view != null) {
            dialog.setView(view);
        }
        // Buttons are added only for non-null text; their listener may still be null.
        if (positiveText != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        // Always applied, so the default true reaches every dialog that never called
        // setCancelable.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public AlertDialogCompat b() {
        return create();
    }

    /** Makes the dialog and shows it. */
    public AlertDialogCompat show() {
        AlertDialogCompat dialog = create();
        // Shown only after every setting has been applied in create.
        dialog.show();
        return dialog;
    }

    public AlertDialogCompat showDialog() {
        return show();
    }
}
