/*
 * Packs three objects and a kind number into one Runnable, and run picks a handler by kind. The
 * kinds hand scheduled tasks to a delegate executor, finish intent work, set page layout from two
 * futures, and deliver errors and headers to listeners and proto handlers. They also drive Cronet
 * upload, redirect and failure callbacks. The constructors differ only in which argument fills
 * which slot, so a kind must be built with the constructor whose layout matches the casts in its
 * case.
 */
package unnamed;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Trace;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

public final class DispatchRunnable3 implements Runnable {
	private final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	
	public DispatchRunnable3(final ScheduledExecutorWrapper first, final Runnable second, final SubscriptionHolder subscription, final int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = subscription;
	}
	
	@Override
	public final void run() {
		switch(this.kind) {
			// Kinds 0, 2 and 3 only hand the task to the wrapper's delegate executor, which wraps
			// it in TaskRunnable4 mode 4, 2 or 3; that mode decides how the result or failure
			// reaches the holder.
			case 0:
				((ScheduledExecutorWrapper) this.first).delegate.execute(new TaskRunnable4(this.second, this.third, 4, (byte[]) null));
				return;
			case 1: {
				Object request = ((RequestEntry) this.second).request;
				((RequestHandler) this.third).handle((HeartBeatStore) this.first, (PendingRequest) request);
				return;
			}
			case 2:
				((ScheduledExecutorWrapper) this.first).delegate.execute(new TaskRunnable4(this.second, this.third, 2, (byte[]) null));
				return;
			case 3:
				((ScheduledExecutorWrapper) this.first).delegate.execute(new TaskRunnable4(this.second, this.third, 3, (byte[]) null));
				return;
			case 4:
				try {
					((IntentHandler) this.second).handleIntent((Intent) this.first);
				} finally {
					((HeartBeatStore) this.third).setResult(null);
				}
				return;
			case 5: {
				PageLayoutController state = (PageLayoutController) this.second;
				try {
					// The first future yields four floats used as left, top, right and bottom; the
					// page list comes from the third future.
					float[] bounds = (float[]) ExecutorsCompat.getResult((Future) this.first);
					state.pageBounds = new RectF(bounds[0], bounds[1], bounds[2], bounds[3]);
					PageLocationList result = (PageLocationList) ExecutorsCompat.getResult((Future) this.third);
					state.pageLocations = result.pages;
				} catch (ExecutionException e) {
					// A failure in either lookup clears both fields, and updateFromLayout still
					// runs in finally.
					state.pageBounds = null;
					state.pageLocations = null;
				} finally {
					state.updateFromLayout();
				}
				return;
			}
			case 6: {
				List listeners = (List) this.second;
				ListenerRegistry registry = (ListenerRegistry) this.third;
				int size = listeners.size();
				int index = 0;
				while (index < size) {
					PendingListener listener = (PendingListener) listeners.get(index);
					// Each listener gets the error under its own lock. The registry is marked
					// under its lock, but drain runs only after that lock is released.
					synchronized (listener) {
						listener.deliverError((ErrorRecord) this.first);
						index++;
					}
				}
				synchronized (registry) {
					registry.markDelivered();
				}
				registry.drain();
				return;
			}
			case 7:
				((ProtoStreamHandler) this.second).channel.onHeaders((StreamHeaders) this.first, (ProtoCallback) this.third);
				return;
			case 8:
				((ProtoCallHandler) this.second).sink.onFailure((ErrorRecord) this.third, (ProtoCallback) this.first);
				return;
			case 9: {
				StartGuard guard = (StartGuard) this.first;
				// The check and the mark happen under one lock, so when two runs race only the
				// first posts the continuation.
				synchronized (guard.lock) {
					if (guard.done) {
						return;
					}
					guard.markDone();
				}
				((ScheduledCall) this.third).owner.callbackExecutor.execute(new CallbackContinuation(this, this.second, 16));
				return;
			}
			case 10: {
				String sectionName = "Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + (String) this.first
						+ " running callback";
				// opens a trace section that is closed below
				FileSpan.begin(sectionName);
				try {
					UrlRequestState request = ((CronetRequest) this.third).request;
					new CronetTask(request, (CronetCallback) this.second, 4).run();
				} catch (Throwable e) {
					// Ending the section on failure keeps begin and end paired. If endSection
					// itself fails, that error is attached as suppressed, so the callback's own
					// error is the one rethrown.
					try {
						Trace.endSection();
					} catch (Throwable suppressed) {
						e.addSuppressed(suppressed);
					}
					throw e;
				}
				Trace.endSection();
				return;
			}
			case 11: {
				UrlRequestState request = (UrlRequestState) this.second;
				// resolve the redirect location against the current URL
				request.pendingRedirectUrl = URI.create(request.currentUrl).resolve((String) this.first).toString();
				// For example, a relative location "c" resolved against a current path "/a/b"
				// gives "/a/c". The resolved form, not the raw location, is stored and appended to
				// the chain.
				request.urlChain.add(request.pendingRedirectUrl);
				request.transitionState(2, 3, new CronetTask(this.second, this.third, 2));
				return;
			}
			default: {
				CallbackInvoker invoker = (CallbackInvoker) this.second;
				try {
					// An Exception from the user callback is reported through onCallbackException
					// rather than escaping, so cleanup and the completion signal still run.
					invoker.callback.onFailed(invoker.request, (UrlResponseInfo) this.third, (CronetException) this.first);
				} catch (Exception e) {
					invoker.request.onCallbackException("onFailed", e);
				}
				invoker.cleanup();
				invoker.request.completion.signal();
				return;
			}
		}
	}
	
	/**
	 * The parameters fill second, then first, then third, so callers must pass objects in the
	 * order the kind's casts expect.
	 */
	public DispatchRunnable3(final Object second, final Object first, final Object third, final int kind) {
		this.kind = kind;
		this.second = second;
		this.first = first;
		this.third = third;
	}
	
	/**
	 * Fills second, third, then first; the byte array is ignored and only selects this overload.
	 */
	public DispatchRunnable3(final Object second, final Object third, final Object first, final int kind, final byte[] unused) {
		this.kind = kind;
		this.second = second;
		this.third = third;
		this.first = first;
	}
	
	public DispatchRunnable3(final ListenerRegistry third, final ArrayList second, final ErrorRecord first, final int kind) {
		this.kind = kind;
		this.third = third;
		this.second = second;
		this.first = first;
	}
	
	public DispatchRunnable3(final ProtoCallHandler handler, final ErrorRecord error, final ProtoCallback callback, final int kind) {
		this.kind = kind;
		this.third = error;
		this.first = callback;
		this.second = handler;
	}
	
	public DispatchRunnable3(final ProtoStreamHandler handler, final StreamHeaders headers, final ProtoCallback callback, final int kind) {
		this.kind = kind;
		this.first = headers;
		this.third = callback;
		this.second = handler;
	}
	
	public DispatchRunnable3(final ScheduledCall call, final StartGuard guard, final CallbackTarget target, final int kind) {
		this.kind = kind;
		this.first = guard;
		this.second = target;
		this.third = call;
	}
	
	public DispatchRunnable3(final CronetRequest third, final String first, final CronetCallback second, final int kind) {
		this.kind = kind;
		this.third = third;
		this.first = first;
		this.second = second;
	}
}
