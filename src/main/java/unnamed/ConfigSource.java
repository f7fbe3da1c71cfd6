/*
 * Carries one immutable int tag; the constructor stores any kind unchecked, including values
 * outside the listed ones.
 */
package unnamed;

/**
 * Which client library's flag configuration a set of options is for; kind names the library
 * (14 account auth, 15 metrics logging, 16 consent verification, 17 passkeys, 18 device sync).
 */
public final class ConfigSource {
    public final int kind;

    public ConfigSource(int kind) {
        this.kind = kind;
    }
}
