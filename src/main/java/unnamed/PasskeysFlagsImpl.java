/*
 * Reads one boolean, defaulting to false, from a FlagGroup bound to the passkeys client. The
 * client's class initializes first, when the static block reads it.
 */
package unnamed;

public final class PasskeysFlagsImpl implements PasskeysFlags {

    private static final FlagGroup flags;

    @Override
    public final boolean isJsonForParcelablesEnabled() {
        return (Boolean)
                flags.booleanFlag(11, "Passkeys__json_for_parcelables", false)
                        .get();
    }

    static {
        FlagGroup flagGroup = new FlagGroup(PasskeysConfig.fidoClient, 21);

        flags = flagGroup;
    }
}
