/*
 * Single-method parser from a flag's raw bytes to its typed value.
 */
package unnamed;

/** Turns a flag's stored bytes into its typed value. */
public interface FlagValueParser {
    Object parse(byte[] bytes);
}
