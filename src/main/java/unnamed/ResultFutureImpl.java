package unnamed;

/**
 * The {@link ResultSource} that a completion source ({@code HeartBeatStore}) creates and then
 * completes through {@link #setResult}, {@link #setException} and {@link #trySetResult}.
 */
public final class ResultFutureImpl extends ResultSource {
}
