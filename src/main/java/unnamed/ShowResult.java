/*
 * A mutable holder for one ShowRequestProto, which is null until assigned.
 */
package unnamed;

/** The outcome of one request to show a survey: the request as it was finished. */
public final class ShowResult {
    public ShowRequestProto request;
}
