/*
 * Adapts enums that expose their number as a() to IdentifiedByCode's getNumber.
 */
package unnamed;

/** Same as {@link IdentifiedByCode}, for enums that give their number as {@link #a()}. */
public interface hzx extends IdentifiedByCode {
    int a();

    @Override
    default int getNumber() {
        return a();
    }
}
