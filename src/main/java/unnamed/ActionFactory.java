/*
 * Creates a new action object on every get() call, choosing its class by the kind fixed at
 * construction.
 */
package unnamed;

public final class ActionFactory implements ObjectSupplier {

    /* Selects which object get() creates */
    private final int kind;

    public ActionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new DefaultAction();

            case 1:
                return new TransformUpdater();

            // Any kind other than 0 or 1, negatives included, yields FallbackAction.
            default:
                return new FallbackAction();
        }
    }
}
