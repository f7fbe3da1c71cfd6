/*
 * One listener class serves several dialogs, chosen by kind; the button pressed (which) is not
 * consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.betterbug.filebug.FileBugActivity;

/**
 * The buttons of the filing screen's dialogs: kind 4 sends the large report over the metered
 * network anyway, kind 5 keeps it on the form, kind 6 asks for the phone state permission that
 * the rationale explained.
 */
public final class bjw implements DialogInterface.OnClickListener {
  private final FileBugActivity activity;
  private final int kind;

  public bjw(FileBugActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 4:
        // Builds a mutable copy of the pending report by merging it into a new builder.
        ProtoBuilder builder = (ProtoBuilder) activity.pendingUserInput.dynamicMethod(5, null);
        builder.mergeFrom(activity.pendingUserInput);
        // ensureMutable must run before the direct write to builder.instance below.
        builder.ensureMutable();
        ((IssueReport) builder.instance).sendOnMobileNetwork = true;
        activity.pendingUserInput = (IssueReport) builder.build();
        activity.finishOrRedirect();
        return;
      case 5:
        dialog.dismiss();
        return;
      default:
        // Any kind besides 4 and 5 lands here; request code 1 marks the answer in
        // onRequestPermissionsResult.
        activity.requestPermissions(new String[] {"android.permission.READ_PHONE_STATE"}, 1);
    }
  }
}
