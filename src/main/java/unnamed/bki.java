/*
 * Edits one bug report as a fragment and keeps it in a ProtoBuilder while the user types. onCreate
 * picks the report from saved state, the screen's intent or a new one, then registers its
 * attachments in an. The text watchers write fields through editableInput. currentInput rebuilds
 * the report with the registry's attachments whenever the host needs it: on pause, on send or on
 * state save. refresh and aD keep the attachment list on screen in step with the registry.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bug form of the older filing screen, as a fragment: the title, description and attachments
 * of one report. It edits the draft that the screen's intent carries (or a new one for the target
 * package of its arguments), tells its host ({@link #ao}) when it leaves the screen, so the host
 * saves the draft, and when the user sends the report.
 */
public class bki extends Fragment {
  public static final LoggerFactory a =
      LoggerFactory.create("com/google/android/apps/betterbug/filebug/BugDetailFragment");
  /**
   * Bundle key under which onSaveInstanceState stores the serialized report, for onCreate to parse
   * after recreation.
   */
  private static final String KEY_USER_INPUT = "KEY_USER_INPUT";
  /**
   * Item id of the send action; onOptionsItemSelected passes every other id to the superclass.
   */
  private static final int MENU_SEND = 1;

  /** The attachments of the report; the host hands its registry over when the form attaches. */
  public AttachmentRegistry an;
  /** The host that saves and sends the report. */
  public bkh ao;
  /** Shows the title of an issue that the report is attached to. */
  public bma aw;

  private ProtoBuilder builder;
  private EditText titleView;
  private EditText descriptionView;
  private TextView attachmentsView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Saved state wins over the intent, so edits made before a recreation are not replaced by the
    // draft the screen was opened with.
    IssueReport userInput = savedInstanceState == null
        ? BugReportIntents3.getSavedUserInput(getActivity().getIntent())
        : UserInputUtil.parseUserInput(savedInstanceState.getByteArray(KEY_USER_INPUT));
    // When neither source had a report, a new one is made from the current time.
    if (userInput == null) {
      userInput = UserInputUtil.createUserInput(System.currentTimeMillis());
    }
    // The builder from dynamicMethod(5, null) is filled with userInput, and all later reads and
    // edits of the report go through it.
    builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    builder.mergeFrom(userInput);
    String targetPackage = getArguments() == null ? null : getArguments().getString("EXTRA_TARGET_PACKAGE");
    // An empty or missing target package keeps the report's own package name.
    if (!TextUtils.isEmpty(targetPackage)) {
      editableInput().packageName = targetPackage;
    }
    // A registry handed over by the host before onCreate is kept; otherwise the form makes its
    // own.
    if (an == null) {
      an = new AttachmentRegistry();
    }
    for (Attachment attachment : userInput.ccList) {
      an.registerAttachment(attachment);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bug_detail_fragment, container, false);
    titleView = view.findViewById(R.id.bug_title_edittext);
    descriptionView = view.findViewById(R.id.issue_report_form_description_edittext);
    attachmentsView = view.findViewById(R.id.attachments_text);
    IssueReport userInput = (IssueReport) builder.instance;
    titleView.setText(userInput.actualText);
    descriptionView.setText(userInput.description);
    // The watchers are added after the initial setText calls, so loading the saved text does not
    // write it back into the report.
    titleView.addTextChangedListener(new FieldWatcher(true));
    descriptionView.addTextChangedListener(new FieldWatcher(false));
    refresh();
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.add(Menu.NONE, MENU_SEND, 0, R.string.send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != MENU_SEND) {
      return super.onOptionsItemSelected(item);
    }
    // The host gets a built snapshot and decides on the attachment warning and the actual
    // submission.
    ao.showAttachmentWarningDialog(currentInput());
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    ao.onFragmentPaused(currentInput());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putByteArray(KEY_USER_INPUT, currentInput().toByteArray());
  }

  /** Adds the screen recording or screenshots that the capture service finished to the report. */
  public final void aD(ScreenRecordCaptureFinishEvent event) {
    for (Object attachment : event.attachmentList) {
      an.registerAttachment((Attachment) attachment);
    }
    refresh();
  }

  /** Shows the report's attachments by file name. */
  public final void refresh() {
    // Before onCreateView, or when aD arrives with no view, there is nothing to show; onCreateView
    // calls refresh once the view exists.
    if (attachmentsView == null) {
      return;
    }
    List<String> names = new ArrayList<>();
    for (Object attachment : an.getAttachments()) {
      names.add(((Attachment) attachment).fileName);
    }
    attachmentsView.setText(TextUtils.join("\n", names));
  }

  /** The report as the form holds it now, with the registry's attachments. */
  public final IssueReport currentInput() {
    // The builder's attachment list is emptied first, so repeated calls do not add the registry's
    // attachments twice.
    editableInput().ccList = EmptyProtoList.INSTANCE;
    builder.addAllAttachments(an.getAttachments());
    return (IssueReport) builder.build();
  }

  private IssueReport editableInput() {
    // copyOnWrite runs only when the builder's instance is not mutable, so each field write lands
    // on a mutable instance.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    return (IssueReport) builder.instance;
  }

  /** Writes the title or the description into the report as the user types. */
  private final class FieldWatcher implements TextWatcher {
    /**
     * True for the title field, which writes actualText; false for the description.
     */
    private final boolean title;

    FieldWatcher(boolean title) {
      this.title = title;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
      if (title) {
        editableInput().actualText = s.toString();
      } else {
        editableInput().description = s.toString();
      }
    }
  }
}
