/*
 * Callback with one method that receives a started activity's result after parsing, typed as
 * Object.
 */
package unnamed;

/** Receives what an activity started for a result gave back, as its contract parsed it. */
public interface nn {
    void a(Object result);
}
