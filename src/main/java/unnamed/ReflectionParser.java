/*
 * Only forwards the default instance to its superclass's constructor.
 */
package unnamed;

/** Same as {@link DefaultInstanceParser}. */
public final class ReflectionParser extends DefaultInstanceParser {
    public ReflectionParser(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
