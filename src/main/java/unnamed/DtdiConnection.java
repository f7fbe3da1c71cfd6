/*
 * Pairs the untyped service delegate with the result launcher for the picker; both are fixed at
 * construction.
 */
package unnamed;

/**
 * A {@link DtdiClient}'s connection: the service delegate and the launcher of its participant
 * picker.
 */
public final class DtdiConnection {
    public final Object delegate;
    public final ResultLauncher pickerLauncher;

    public DtdiConnection(Object delegate, ResultLauncher pickerLauncher) {
        this.delegate = delegate;
        this.pickerLauncher = pickerLauncher;
    }
}
