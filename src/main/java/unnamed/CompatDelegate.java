package unnamed;

/** A version-specific delegate for a compatibility helper. */
public interface CompatDelegate {
}
