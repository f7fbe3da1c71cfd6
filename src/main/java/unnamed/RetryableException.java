package unnamed;

/** A failure that is worth trying again later; an upload job that meets it stays scheduled. */
public class RetryableException extends Exception {
}
