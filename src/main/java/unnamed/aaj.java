package unnamed;

import android.view.View;

/** Hears of a navigation drawer: closed, opened, slid to an offset, and its state changed. */
public interface aaj {
    /** The drawer closed. */
    void a(View drawer);

    /** The drawer opened. */
    void b(View drawer);

    /** The drawer slid to the offset, 0 closed to 1 open. */
    void d(float slideOffset);

    /** The drawer's motion state changed. */
    void e();
}
