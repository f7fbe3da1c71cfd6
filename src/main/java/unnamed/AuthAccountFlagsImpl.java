/*
 * Answers account flag reads from one FlagGroup bound to the auth account client. Each getter asks
 * the group for a flag by index, key and default, then reads its current value.
 */
package unnamed;

public final class AuthAccountFlagsImpl implements AuthAccountFlags {

    private static final FlagGroup flags;

    @Override
    public final TraceFileList getBackupPackageList() {
        // The default is an encoded string handed to ProtoParser(1), and the parsed result is cast
        // to TraceFileList.
        return (TraceFileList)flags
                .protoFlag(6, "45692330", new ProtoParser(1),
                        "Ch1jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmJhY2t1cAonY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5zZW1hbnRpY2xvY2F0aW9uCi5jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnNlbWFudGljbG9jYXRpb25oaXN0b3J5Chtjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmZpZG8KIWNvbS5nb29nbGUuYW5kcm9pZC5nbXMuZ2FtZXNfZnVsbAobY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5ob21lChpjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnBheQ")
                .get();
    }

    @Override
    public final boolean isAccountPolicyEnabled() {
        // Unboxing the Boolean throws NullPointerException if the flag ever yields null;
        // isAccountSyncEnabled behaves the same.
        return (Boolean) flags.booleanFlag(0, "45730562", false).get();
    }

    @Override
    public final boolean isAccountSyncEnabled() {
        return (Boolean) flags.booleanFlag(4, "45688935", false).get();
    }

    static {
        // Reading authAccountClient runs AuthAccountClientConfig's static initializer first, so
        // the client exists before the group is built.
        FlagGroup flagGroup = new FlagGroup(AuthAccountClientConfig.authAccountClient, 8);
        flags = flagGroup;
    }
}
