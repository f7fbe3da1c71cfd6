/*
 * The two outcomes of checking a bug report file's Uri: readable or not.
 */
package unnamed;

/** Whether a bug report file can be read where its Uri points. */
public enum FileStatus {
    EXISTS,
    MISSING
}
