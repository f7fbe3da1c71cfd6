package unnamed;

import android.view.View;

/** Handles the events of a card's views; logs the interactions with them. */
public interface CardEvents {
    void logInteraction(Tracker tracker, View view);
}
