package unnamed;

public final class SwitchSupplier implements Provider2 {
  private final int kind;
  private final Object shadowImplObjectLock;

  public SwitchSupplier(final Object shadowImplObjectLock, final int kind) {
    this.kind = kind;
    this.shadowImplObjectLock = shadowImplObjectLock;
  }

  @Override
  public final Object get() {
    // Kinds 0 and 3 give the intent that opens the Play services settings and 1, 2 and 4 whether
    // Play services are there; any other kind resolves the held object as a Provider2.
    switch (kind) {
      default: {
        return ProviderUtil.resolve((Provider2)shadowImplObjectLock);
      }
      case 4: {
        return ((ComponentHolder)shadowImplObjectLock).getGcoreAvailability();
      }
      case 3: {
        return ((ComponentHolder)shadowImplObjectLock).getGcoreSettingsIntent();
      }
      case 2: {
        return ((ComponentHolder)shadowImplObjectLock).getGcoreAvailability();
      }
      case 1: {
        return ((ComponentHolder)shadowImplObjectLock).getGcoreAvailability();
      }
      case 0: {
        return ((ComponentHolder)shadowImplObjectLock).getGcoreSettingsIntent();
      }
    }
  }
}
