/*
 * Exception carrying the update service's error code in errorCode; fpq(-9) has the message "Update
 * check failed with error -9".
 */
package unnamed;

/** An update check that failed, with the service's error code (-9: the API is not available). */
public final class fpq extends Exception {
    public final int errorCode;

    public fpq(int errorCode) {
        super("Update check failed with error " + errorCode);
        this.errorCode = errorCode;
    }
}
