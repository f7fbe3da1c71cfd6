/*
 * Runs issue RPCs against a service channel with an auth token attached as call credentials. It
 * retries once with a freshly requested token when the first attempt fails with UNAUTHENTICATED.
 * The sync, vote and star calls go through executeWithAuthRetry. That method stores a channel in
 * the shared field, applies the given function to the credentialed stub and shuts the channel down
 * afterwards. A failed call gives null, which callers pass on as a null response or false.
 * sendWithApiKey attaches an API-key header instead of a token.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

public final class IssueServiceClient {
    public RpcChannel channel;
    private final ServerEndpointManager authManager;
    private final SignInManager accountInfo;
    public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader");

    public IssueServiceClient(ServerEndpointManager serverEndpointManager, SignInManager signInManager) {
        this.authManager = serverEndpointManager;
        this.accountInfo = signInManager;
    }

    /**
     * With requestNewToken false the current token is used as is. With true, a new token is
     * requested, the outcome and timing are recorded with the tracker, the default account is
     * picked again, and the token is read afterwards.
     */
    private final TeresaStub executeWithToken(RpcChannel channel, boolean requestNewToken) throws IOException, InterruptedException, ExecutionException, AuthException {
        TeresaStub newStub = TeresaProtos.newStub(channel);
        String validatedToken;
        if (requestNewToken) {
            SignInManager signInManager = this.accountInfo;
            String authToken = signInManager.getAuthToken();
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            BugTracker instance = BugTracker.getInstance(signInManager.context);
            try {
                Context context = signInManager.context;
                // The token request blocks, so it must not run on the main thread.
                ClickListenerBase.checkNotOnMainThread("Calling this from your main thread can lead to deadlock");
                AuthTokenHelper.setTimeout(context, 8400000);
                Bundle bundle = new Bundle();
                AuthTokenHelper.addExtras(context, bundle);
                AuthTokenHelper.requestToken(context, AuthTokenHelper.requestMethod, new TokenRequest(authToken, bundle));
            } catch (Exception e) {
                // A failed request is recorded with its start and end times, then rethrown so
                // executeWithAuthRetry can log it and give null.
                instance.recordEvent(1707, 13, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime);
                throw e;
            }
            instance.recordEvent(1707, 0, currentTimeMillis, System.currentTimeMillis(), elapsedRealtime);
            ResultSource.await(signInManager.pickDefaultAccount());
            validatedToken = signInManager.getAuthToken();
        } else {
            validatedToken = this.accountInfo.getAuthToken();
        }
        // The chosen token is wrapped in an already-completed future and attached to the new stub
        // as call credentials.
        return (TeresaStub) newStub.withCallCredentials(new CallCredentialsImpl(TokenFutures.immediate(new TokenHolder(validatedToken))));
    }

    public final AttachmentList3 syncIssuesStatus(ItemList2 request) {
        return (AttachmentList3) executeWithAuthRetry(new DelegatingFunction(request, 7), "syncIssuesStatus");
    }

    public final TeresaStub sendWithApiKey(RpcChannel channel) {
        RequestMetadata metadata = new RequestMetadata();
        metadata.put(new HeaderKey("x-goog-api-key", RequestMetadata.ASCII_MARSHALLER), this.authManager.getTeresaGrpcServiceApiKey());
        return (TeresaStub) TeresaProtos.newStub(channel).attach(new MetadataInterceptor(metadata));
    }

    public final VoteIssueResponse voteIssue(VoteIssueRequest voteRequest) {
        return (VoteIssueResponse) executeWithAuthRetry(new DelegatingFunction(voteRequest, 11), "voteIssue");
    }

    public final RpcChannel getChannel() {
        RpcChannel channel = this.channel;
        // A new channel is built when none exists or the stored one is shut down or terminated. It
        // is returned without being stored; executeWithAuthRetry stores it.
        if (channel == null || channel.isShutdown() || this.channel.isTerminated()) {
            return ChannelBuilder.forTarget(this.authManager.getTeresaGrpcServiceAddress()).build();
        }
        return this.channel;
    }

    public final Object executeWithAuthRetry(Function function, String str) {
        // Storing the channel in the field lets the finally block shut down the same channel used
        // for both attempts.
        RpcChannel channel = this.channel = getChannel();
        Object result;
        try {
            result = function.apply(executeWithToken(channel, false));
        } catch (RuntimeException | AuthException | IOException | ExecutionException | InterruptedException e) {
            logger.atSevere().withCause(e).withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "executeWithAuthRetry", 270, "TeresaUploader.java").log("%s failed:", str);
            // Only an AuthFailure whose status code equals UNAUTHENTICATED triggers the single
            // retry. Any other failure, or a failed retry, gives null.
            if (e instanceof AuthFailure) {
                RpcStatus status = ((AuthFailure) e).status;
                logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "needRefreshToken", 325, "TeresaUploader.java").log("Status: %s", status);
                if (status.code.equals(RpcStatus.UNAUTHENTICATED.code)) {
                    logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "executeWithAuthRetry", 272, "TeresaUploader.java").log("Try one more time with refreshed token.");
                    try {
                        // Returning here still runs the finally block, so the channel is also shut
                        // down after a successful retry.
                        return function.apply(executeWithToken(this.channel, true));
                    } catch (RuntimeException | AuthException | IOException | ExecutionException | InterruptedException e2) {
                        logger.atSevere().withCause(e2).withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "executeWithAuthRetry", 280, "TeresaUploader.java").log("%s failed again:", str);
                    }
                }
            }
            result = null;
        } finally {
            // Because the channel is shut down here, the next call finds it shut down and
            // getChannel builds a fresh one.
            this.channel.shutdown();
        }
        return result;
    }

    public final boolean updateStarIssueStatus(CounterMetrics counterMetrics) {
        // A null result from the retry wrapper means both attempts failed, so this returns false.
        return executeWithAuthRetry(new DelegatingFunction(counterMetrics, 8), "updateStarIssueStatus") != null;
    }
}
