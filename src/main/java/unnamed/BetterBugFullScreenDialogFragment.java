/*
 * Builds a full-screen dialog from an inflated layout. It shows an optional toolbar title, a
 * message, and up to ten buttons recorded earlier by addButton. The public fields and the button
 * slots are read only inside onCreateDialog, so callers must fill them before the dialog is
 * created. A button with empty text still uses up a slot, so slot indexes always follow the order
 * of addButton calls.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class BetterBugFullScreenDialogFragment extends InjectableFragment {
   public static final LoggerFactory logger = LoggerFactory.k("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment");
   /**
    * Zero means the toolbar is left untouched: no title and no click handler.
    */
   public int toolbarTitleResId;
   public String message;
   /**
    * When set, this takes priority over message, and its link spans become tappable.
    */
   public SpannableString styledMessage;
   private View rootView;
   /**
    * Counts every accepted addButton call, including ones rejected for empty text, up to the cap
    * of ten.
    */
   private int buttonCount;
   /**
    * This array and buttonListeners are parallel arrays indexed by slot, with a fixed capacity of
    * ten.
    */
   public final String[] buttonTexts = new String[10];
   public final View.OnClickListener[] buttonListeners = new View.OnClickListener[10];

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Inflated with no parent, because the view becomes the dialog content through the builder
      // below.
      this.rootView = LayoutInflater.from(this.getContext()).inflate(2131558501, null);
      MiscUtils.applyTopInsets(this.rootView.findViewById(2131362367));
      MiscUtils.setWindowInsetsListener((ViewGroup)this.rootView.findViewById(2131362365));
      if (this.toolbarTitleResId != 0) {
         Toolbar toolbar = (Toolbar)this.rootView.findViewById(2131362240);
         toolbar.B();
         // Installs a click handler built from this fragment, then the title resource.
         toolbar.q(new ClickDispatcher(this, 14, null));
         toolbar.t(this.toolbarTitleResId);
      }

      FrameLayout container = (FrameLayout)this.rootView.findViewById(2131362239);
      // The content layout goes into the frame first, because the message view and the button
      // container are looked up after this step.
      container.addView(LayoutInflater.from(this.getContext()).inflate(2131558494, null));
      TextView messageView = (TextView)this.rootView.findViewById(2131362366);
      if (this.styledMessage != null) {
         // Without LinkMovementMethod, the spans in styledMessage would render but would not
         // respond to taps.
         messageView.setMovementMethod(LinkMovementMethod.getInstance());
         messageView.setText(this.styledMessage);
      } else if (!TextUtils.isEmpty(this.message)) {
         messageView.setText(this.message);
      }

      // After the increment, next is one-based. For slot 0 the log and the tag use 1, which
      // matches addButton's own numbering.
      int next = 0;

      while (next < this.buttonCount) {
         int index = next++;
         String[] texts = this.buttonTexts;
         // Slots left empty by a rejected addButton are skipped, so no blank button appears. The
         // numbering of later buttons still counts the gap.
         if (!TextUtils.isEmpty(texts[index])) {
            (logger.d())
                  .i("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment", "onCreateDialog", 100, "BetterBugFullScreenDialogFragment.java")
               .r("Set text view %d", next);
            LinearLayout buttonContainer = (LinearLayout)container.findViewById(2131362364);
            // Inflated with attachToRoot false so the button view can be added explicitly below.
            // The container only supplies layout params.
            View buttonView = LayoutInflater.from(this.getContext()).inflate(2131558537, buttonContainer, false);
            MaterialButton button = (MaterialButton)buttonView.findViewById(2131362084);
            button.setText(texts[index]);
            // The listener gets the slot index rather than the listener itself, so the click is
            // resolved against this fragment's slot.
            button.setOnClickListener(new ButtonClickListener(this, index));
            // The tag is a formatted string carrying the one-based position. For example, the
            // second slot is tagged with the resource string formatted with 2.
            button.setTag(this.getString(2131952075, new Object[]{next}));
            buttonContainer.addView(buttonView);
         }
      }

      // The builder wraps the whole rootView under the given theme resource.
      AlertDialogBuilder builder = new AlertDialogBuilder(this.getHostActivity(), 2132017655);
      builder.l(this.rootView);
      return builder.b();
   }

   @Override
   protected final void injectComponent(ComponentHolder holder) {
      // Only a null check on holder: it throws NullPointerException if holder is null, and nothing
      // else is injected.
      holder.getClass();
   }

   /**
    * Slots fill in call order. Empty text logs a message and leaves the slot null, but the count
    * still advances. For example, calling addButton("", a) and then addButton("OK", b) gives count
    * 2, with slot 0 null and slot 1 showing "OK". Once ten calls have been accepted, further calls
    * only log a failure.
    */
   public final void addButton(String text, View.OnClickListener listener) {
      int count = this.buttonCount;
      if (count < 10) {
         if (TextUtils.isEmpty(text)) {
            (logger.d())
                  .i("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment", "setButton", 47, "BetterBugFullScreenDialogFragment.java")
               .r("Invalid string Id for button %d", count + 1);
         } else {
            this.buttonTexts[count] = text;
            this.buttonListeners[count] = listener;
         }

         this.buttonCount++;
         (logger.d())
               .i("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment", "addButton", 134, "BetterBugFullScreenDialogFragment.java")
            .r("Add button %d", this.buttonCount);
      } else {
         (logger.f())
               .i("com/google/android/apps/betterbug/filebug/BetterBugFullScreenDialogFragment", "addButton", 136, "BetterBugFullScreenDialogFragment.java")
            .r("Add button fail. Button count=%d", this.buttonCount);
      }
   }
}
