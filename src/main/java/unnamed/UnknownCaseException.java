package unnamed;

/** Thrown where a switch meets a value that none of its cases handles. */
public final class UnknownCaseException extends RuntimeException {
}
