/*
 * Keeps the inputs for making the screen's cards (resources, view dependencies, selected id and
 * account source), fixed at construction; the three public card fields start null until assigned.
 */
package unnamed;

/**
 * Holds the cards around the list of a messages screen (header, footer and navigation), for the
 * message selected when the screen was made.
 */
public final class HeaderBuilder {
    final ResourceProvider resources;
    final ViewDeps viewDeps;
    final MessageId selectedId;
    final AccountSource accountSource;
    public CardModel headerCard;
    public CardModel footerCard;
    public CardModel navigationCard;

    public HeaderBuilder(ResourceProvider resources, ViewDeps viewDeps, MessageId selectedId, AccountSource accountSource) {
        this.resources = resources;
        this.viewDeps = viewDeps;
        this.selectedId = selectedId;
        this.accountSource = accountSource;
    }
}
