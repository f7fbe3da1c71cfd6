/*
 * Declares one method that hands out an AccountHelper.
 */
package unnamed;

public interface AccountHelperProvider {
    public AccountHelper provide();
}
