/*
 * Tries at class load to create a transition support object by reflection and ignores any failure;
 * transitionSupportState is set to 0 before the attempt.
 */
package unnamed;

public final class TransitionSupportLoader {
    public static final int transitionSupportState;

    static {
        transitionSupportState = 0;
        try {
            Class<?> implClass = Class.forName("androidx.transition.FragmentTransitionSupport");
            bv impl = (bv) implClass.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
        }
    }
}
