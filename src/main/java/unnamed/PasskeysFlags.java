/*
 * Exposes a single boolean passkeys setting.
 */
package unnamed;

public interface PasskeysFlags {
    boolean isJsonForParcelablesEnabled();
}
