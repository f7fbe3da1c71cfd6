/*
 * Keeps a single static ConstantValue, built from 2 when the class initializes.
 */
package unnamed;

final class ConstantHolder {
    static final ConstantValue defaultValue = new ConstantValue(2);
}
