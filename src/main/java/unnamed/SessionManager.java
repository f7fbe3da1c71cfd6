/*
 * Groups an API client, a scheduler and two EventBuilders as final fields fixed at construction.
 * createCard builds nothing. It looks the card up by the item's key in a map the caller passes, so
 * the cards must already be stored there.
 */
package unnamed;

/**
 * One session with a service: its API client, the scheduler and the builders of its requests and
 * replies.
 */
public final class SessionManager {
    public final ApiClient client;
    public final Scheduler scheduler;
    public final EventBuilder parser;
    public final EventBuilder converter;

    public SessionManager(ApiClient client, Scheduler scheduler, EventBuilder parser, EventBuilder converter) {
        this.client = client;
        this.scheduler = scheduler;
        this.parser = parser;
        this.converter = converter;
    }

    /**
     * The card of the message, from the cards already made for the messages by key (null when it
     * has none yet). accountCard tells the account's own card from a row's card; both come from
     * the same cards.
     */
    public CardModel createCard(MessageItem item, boolean accountCard, java.util.Map cards, ViewDeps viewDeps) {
        // The unchecked cast throws ClassCastException if the map holds something other than a
        // CardModel under the key.
        return (CardModel) cards.get(item.key);
    }
}
