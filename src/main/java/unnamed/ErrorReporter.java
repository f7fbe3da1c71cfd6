/*
 * A single abstract method, so a lambda taking an ErrorRecord can serve as a reporter.
 */
package unnamed;

/** Receives the failures of a call. */
public interface ErrorReporter {
    void report(ErrorRecord record);
}
