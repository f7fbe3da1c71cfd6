/*
 * A single-method source of a double-valued setting.
 */
package unnamed;

public interface DoubleFlag {
    double getValue();
}
