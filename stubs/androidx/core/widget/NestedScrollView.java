package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the core library's NestedScrollView: Android's own ScrollView, which scrolls nested lists as well. */
public class NestedScrollView extends android.widget.ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
