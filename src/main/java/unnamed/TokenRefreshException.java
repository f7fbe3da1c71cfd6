package unnamed;

/** Thrown when an auth token could not be refreshed; the refresher then tries again later. */
public class TokenRefreshException extends Exception {
}
