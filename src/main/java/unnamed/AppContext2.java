package unnamed;

/**
 * An application-wide object that the component builds once and hands to the screens, loaders and
 * services that ask for it (search view model, file-bug helper, drop-box scanning). Those holders
 * only keep the reference; no instance member is called on it.
 */
public final class AppContext2 {
}
