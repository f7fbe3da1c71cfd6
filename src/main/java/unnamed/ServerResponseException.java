/*
 * Checked exception for a failed server reply. emptyResponse is true only for the no-argument form
 * with its fixed message.
 */
package unnamed;

public final class ServerResponseException extends Exception {
    public final boolean emptyResponse;
    public int errorCode;
    public int rawErrorCode;

    public ServerResponseException() {
        super("Server returned empty response.");
        this.emptyResponse = true;
    }

    /**
     * Stores the code unchanged but prints it minus one, so 5 gives "error code 4"; rawErrorCode
     * stays 0 here.
     */
    public ServerResponseException(int i) {
        super("Error response: error code " + (i - 1));
        this.emptyResponse = false;
        this.errorCode = i;
    }

    public ServerResponseException(int i, byte[] bArr) {
        super("Error response: error code " + (i - 1));
        this.emptyResponse = false;
        this.rawErrorCode = i;
    }

    public ServerResponseException(String str) {
        super(str);
        this.emptyResponse = false;
    }
}
