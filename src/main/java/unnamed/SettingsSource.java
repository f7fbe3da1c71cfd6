/*
 * An interface with a single accessor that gives the search screen's title as a TextValue.
 */
package unnamed;

/** The settings of a search screen, with the screen's title. */
public interface SettingsSource {
    TextValue title();
}
