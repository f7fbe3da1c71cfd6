package unnamed;

/** No auth token could be had for the signed-in account. */
public final class TokenFetchException extends Exception {
}
