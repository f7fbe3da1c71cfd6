package unnamed;

import android.os.Bundle;

/** Follows a host's lifecycle, step by step (see {@link jkr} for the levels). */
public interface ctp {
    /** Created, with the saved state under this follower's key, or null. */
    void d(Bundle savedState);

    /** Started. */
    void i();

    /** Resumed. */
    void h();

    /** The step after resumed. */
    void j();
}
