/*
 * Mutable holder of an update check's fields; availableVersionCode is boxed and may be null, while
 * the two status codes are plain ints.
 */
package unnamed;

/**
 * The app store's answer to an update check for one package: the version it offers, whether an
 * update is available (1 not available, 2 available, 3 an update the developer started is in
 * progress) and the state of any install.
 */
public final class UpdateInfo {
    public String packageName;
    public Integer availableVersionCode;
    public int updateAvailability;
    public int installStatus;
}
