/*
 * A read-only view of three account flags: one proto-valued list and two booleans.
 */
package unnamed;

public interface AuthAccountFlags {
    TraceFileList getBackupPackageList();

    boolean isAccountPolicyEnabled();

    boolean isAccountSyncEnabled();
}
