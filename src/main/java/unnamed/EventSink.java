/*
 * A single abstract method, so a lambda taking an account and a CardRequest implements it.
 */
package unnamed;

/** Logs card requests, against an account (or none). */
public interface EventSink {
    void log(Object account, CardRequest request);
}
