/*
 * Creates a new KnownIssuesAsyncLoader from provider values on every call.
 */
package unnamed;

import android.content.Context;

public final class KnownIssuesAsyncLoaderFactory implements ior<KnownIssuesAsyncLoader> {
  private final Provider2 contextProvider;
  private final Provider2 appContextProvider;
  private final Provider2 issueServiceProvider;

  public KnownIssuesAsyncLoaderFactory(
      Provider2 provider,
      Provider2 provider2,
      Provider2 provider4) {
    // Argument order is context, issue service, then the provider kept as appContextProvider,
    // which differs from the field order.
    this.contextProvider = provider;
    this.issueServiceProvider = provider2;
    this.appContextProvider = provider4;
  }

  @Override
  public final KnownIssuesAsyncLoader a() {
    Context context = (Context) this.contextProvider.get();
    IssueServiceClient issueServiceClient = (IssueServiceClient) this.issueServiceProvider.get();
    this.appContextProvider.get();
    return new KnownIssuesAsyncLoader(context, issueServiceClient);
  }
}
