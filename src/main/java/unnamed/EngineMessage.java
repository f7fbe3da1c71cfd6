/*
 * Holds one public mutable int and nothing else; a new message starts with typeValue 0.
 */
package unnamed;

/** A message that the drawing engine sends its listeners; typeValue is the message's type number. */
public final class EngineMessage {
    public int typeValue;
}
