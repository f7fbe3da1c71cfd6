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
    // Kinds 0 and 3 give the scoped binding and 1, 2 and 4 the plain one; any other kind resolves
    // the held object as a Provider2.
    switch (kind) {
      default: {
        return ProviderUtil.resolve((Provider2)shadowImplObjectLock);
      }
      case 4: {
        return ((ComponentHolder)shadowImplObjectLock).provideBinding();
      }
      case 3: {
        return ((ComponentHolder)shadowImplObjectLock).provideScopedBinding();
      }
      case 2: {
        return ((ComponentHolder)shadowImplObjectLock).provideBinding();
      }
      case 1: {
        return ((ComponentHolder)shadowImplObjectLock).provideBinding();
      }
      case 0: {
        return ((ComponentHolder)shadowImplObjectLock).provideScopedBinding();
      }
    }
  }
}
