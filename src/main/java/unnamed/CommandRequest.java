/*
 * Requires only toByteArray from the messages it stands for.
 */
package unnamed;

/** A message, as the code that only hands messages on sees it (see {@link ProtoMessage}). */
public interface CommandRequest {
    byte[] toByteArray();
}
