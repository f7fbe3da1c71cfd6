package android.support.v7.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import unnamed.ClickDispatcher;
import unnamed.TargetTextWatcher;
import unnamed.TextListener;

/**
 * Stand-in for the support library's SearchView: a row with a magnifier, the query field and its
 * search, go, voice and close buttons, collapsed to the search button while iconified. The
 * children carry the app's ids {@code search_mag_icon}, {@code search_src_text},
 * {@code search_button}, {@code search_go_btn}, {@code search_voice_btn} and
 * {@code search_close_btn}, looked up by name. Clicks go through the app's ClickDispatcher (kind
 * 3) and typing through its TargetTextWatcher (kind 1), which call back into the members below.
 * Voice search is not offered.
 */
public class SearchView extends LinearLayout {
    /** The query field. */
    public final EditText a;
    /** The search button, shown while iconified. */
    public final ImageView c;
    /** The go (submit) button. */
    public final ImageView d;
    /** The close button, which clears the query or collapses the view. */
    public final ImageView e;
    /** The voice search button. */
    public final ImageView i;
    /** Told of each change of the query text. */
    public TextListener k;
    /** Whether the view is collapsed to its search button. */
    public boolean m = true;
    /** The query text as the listener last saw it. */
    public String n;

    private final ImageView magnifier;
    private int maxWidth;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        magnifier = newButton("search_mag_icon", android.R.drawable.ic_menu_search);
        a = new EditText(context);
        a.setId(idOf("search_src_text"));
        a.setSingleLine(true);
        a.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(a, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        c = newButton("search_button", android.R.drawable.ic_menu_search);
        d = newButton("search_go_btn", android.R.drawable.ic_menu_send);
        i = newButton("search_voice_btn", android.R.drawable.ic_btn_speak_now);
        e = newButton("search_close_btn", android.R.drawable.ic_menu_close_clear_cancel);
        ClickDispatcher clicks = new ClickDispatcher(this, 3);
        for (View button : new View[] {a, c, d, e, i}) {
            button.setOnClickListener(clicks);
        }
        a.addTextChangedListener(new TargetTextWatcher(this, 1));
        updateViews();
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        // Where the app has no id of this name, the child gets no id, so lookups by that id find
        // nothing. The library always gives its children its own ids.
        return id != 0 ? id : View.NO_ID;
    }

    private ImageView newButton(String idName, int iconRes) {
        ImageView button = new ImageView(getContext());
        button.setId(idOf(idName));
        button.setImageResource(iconRes);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private boolean hasQuery() {
        return !TextUtils.isEmpty(a.getText());
    }

    /** Shows the children that fit the state: collapsed, empty or with a query. */
    private void updateViews() {
        c.setVisibility(m ? VISIBLE : GONE);
        magnifier.setVisibility(m ? GONE : VISIBLE);
        a.setVisibility(m ? GONE : VISIBLE);
        w();
        u();
        n();
    }

    /** Opens the view for typing, without a collapsed state to go back to on its own. */
    public void b() {
        // Nothing is remembered, unlike the library's setIconifiedByDefault(false): the close
        // button stays shown and collapses the view once the query is empty.
        k(false);
    }

    /** Collapses the view to its search button (true) or opens it for typing (false). */
    public void k(boolean iconified) {
        if (iconified) {
            a.setText("");
            a.clearFocus();
            hideKeyboard();
        }
        m = iconified;
        updateViews();
        if (!iconified) {
            a.requestFocus();
        }
    }

    /** The widest that the view may grow, in pixels. */
    public void l(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /** Sets the hint shown in the empty query field. */
    public void m(CharSequence hint) {
        a.setHint(hint);
    }

    public void setQueryHint(CharSequence hint) {
        m(hint);
    }

    /** A click on the query field: brings up the keyboard for it. */
    public void c() {
        a.requestFocus();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.showSoftInput(a, 0);
        }
    }

    /** The search button: opens the view for typing. */
    public void h() {
        k(false);
    }

    /** The close button: clears the query, or collapses the view where it is empty. */
    public void g() {
        if (hasQuery()) {
            a.setText("");
            a.requestFocus();
        } else {
            k(true);
        }
    }

    /** The go button: submits the query as the keyboard's search key does. */
    public void i() {
        if (hasQuery()) {
            a.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            a.clearFocus();
            hideKeyboard();
        }
    }

    /** Shows the go button while there is a query to submit. */
    public void w() {
        // The library shows its go button only once submit is enabled, which is off by default;
        // here any open view with a query shows it.
        d.setVisibility(!m && hasQuery() ? VISIBLE : GONE);
    }

    /** Lays the buttons out again after a change of the query. */
    public void x() {
        requestLayout();
    }

    /** Shows the close button while the view is open. */
    public void n() {
        e.setVisibility(m ? GONE : VISIBLE);
    }

    /** Shows the voice button where voice search is set up; this view has none, so it hides it. */
    public void u() {
        i.setVisibility(GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
