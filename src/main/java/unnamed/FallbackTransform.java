/*
 * The value passed to apply is ignored; kind alone picks the class, and each call makes a new
 * object.
 */
package unnamed;

/**
 * Makes the default object of an optional binding that is absent: kind 1 a component, kind 2 a
 * service.
 */
public final class FallbackTransform implements Transform {
    private final int kind;

    public FallbackTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return new ConfiguredComponent();
            case 2:
                return new ConfiguredService();
            default:
                // A kind other than 1 or 2 is caught only here, when apply is called, not in the
                // constructor.
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
