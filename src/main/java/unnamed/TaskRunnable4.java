/*
 * A multi-purpose Runnable whose run picks an action by mode number and reads its payload and
 * target by that mode. The modes complete subscription holders, run tasks at a set thread
 * priority, release throttle permits, and fetch and decode an image from a URL. Others fan events
 * out to ink listeners, log export failures and free a native engine. The rest forward errors,
 * values and updates to proto stream, call and subscriber handlers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;

import com.google.research.ink.core.jni.EngineState;
import com.google.research.ink.core.jni.NativeEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable4 implements Runnable {
	private final int arity;
	public final Object payload;
	public final Object target;
	
	public TaskRunnable4(final Object target, final Object payload, final int arity) {
		this.arity = arity;
		this.target = target;
		this.payload = payload;
	}
	
	@Override
	public final void run() {
		
		switch (this.arity) {
			case 0: {
				int sequence = ScheduledExecutorWrapper.sequence;
				try {
					// The callable's return value, or the Exception it throws, completes the
					// holder, so nothing escapes to the executor.
					Object result = ((Callable) payload).call();
					((SubscriptionHolder) target).set(result);
				}
				catch (Exception e) {
					((SubscriptionHolder) target).setException(e);
				}
				return;
			}
			
			case 1: {
				PriorityTask task = (PriorityTask) this.target;
				// The task's priority and any StrictMode policy are applied to the current thread
				// before the payload runs, and are not reset afterwards.
				android.os.Process.setThreadPriority(task.priority);
				StrictMode.ThreadPolicy previousThreadPolicy = task.policy;
				
				if (previousThreadPolicy != null) {
					StrictMode.setThreadPolicy(previousThreadPolicy);
				}
				
				((Runnable) payload).run();
				return;
			}
			
			case 2: {
				int sequence = ScheduledExecutorWrapper.sequence;
				try {
					((Runnable) payload).run();
				}
				catch (Exception e) {
					((SubscriptionHolder) target).setException(e);
				}
				return;
			}
			
			case 3: {
				int sequence = ScheduledExecutorWrapper.sequence;
				try {
					((Runnable) payload).run();
				}
				catch (Exception e) {
					((SubscriptionHolder) target).setException(e);
					throw e;
				}
				return;
			}
			
			case 4: {
				int sequence = ScheduledExecutorWrapper.sequence;
				try {
					((Runnable) payload).run();
					((SubscriptionHolder) target).set(null);
				}
				catch (Exception e) {
					((SubscriptionHolder) target).setException(e);
				}
				return;
			}
			
			case 5:
				try {
					((Runnable) payload).run();
				}
				finally {
					((ThrottledExecutor) target).permits.release();
					((ThrottledExecutor) target).drainQueue();
				}
				return;
			
			case 6:
				try {
					URL url = ((UrlSource) this.payload).url;
					URLConnection urlConnection = url.openConnection();
					// getContentLength returns -1 when the length is unknown, so this only rejects
					// a declared oversize; the length actually read is checked again below.
					if (urlConnection.getContentLength() > 1048576) {
						throw new IOException("Content-Length exceeds max size of 1048576");
					}
					byte[] bytes;
					readAll: {
						try (InputStream inputStream = urlConnection.getInputStream()) {
							InputStream stream = new LimitedInputStream(inputStream);
							// reads into growing buffers and joins them once the stream ends
							Queue buffers = new ArrayDeque<>(20);
							int highestOneBit = Integer.highestOneBit(0);
							// highestOneBit(0) is 0, so the first buffer is max(128, 0) = 128
							// bytes. Later buffers grow fourfold below 4096 and twofold after:
							// 128, 512, 2048, 8192, 16384.
							int bufferSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
							int totalRead = 0;
							while (totalRead < 2147483639) {
								int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
								byte[] buffer = new byte[chunkSize];
								buffers.add(buffer);
								int offset = 0;
								while (offset < chunkSize) {
									// A read may return fewer bytes than asked, so the inner loop
									// keeps filling the same buffer until it is full or the stream
									// ends.
									int read = stream.read(buffer, offset, chunkSize - offset);
									if (read == -1) {
										// The buffers are joined with the count of bytes actually
										// read, which may be less than their combined capacity.
										bytes = ByteStreamUtil.combineBuffers(buffers, totalRead);
										break readAll;
									}
									offset += read;
									totalRead += read;
								}
								long nextSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
								if (nextSize > 2147483647L) {
									bufferSize = Integer.MAX_VALUE;
								} else {
									if (nextSize < -2147483648L) {
										bufferSize = Integer.MIN_VALUE;
										continue;
									}
									bufferSize = (int) nextSize;
								}
							}
							// Reaching the cap with data still waiting means the input cannot fit
							// in one array, and this is reported as OutOfMemoryError rather than
							// IOException.
							if (stream.read() != -1) {
								throw new OutOfMemoryError("input is too large to fit in a byte array");
							}
							bytes = ByteStreamUtil.combineBuffers(buffers, 2147483639);
						}
					}
					int length = bytes.length;
					// Checks the size limit again on the bytes actually read, because a missing
					// Content-Length passes the first check.
					if (length > 1048576) {
						throw new IOException("Image exceeds max size of 1048576");
					}
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length);
					// decodeByteArray returns null for data it cannot decode, and that becomes an
					// IOException naming the URL.
					if (bitmap == null) {
						throw new IOException("Failed to decode image: ".concat(url.toString()));
					}
					((HeartBeatStore) this.target).setResult(bitmap);
				} catch (Exception e) {
					((HeartBeatStore) this.target).setException(e);
				}
				return;
			
			case 7: {
				// In mode 7 the target is the broadcaster and the payload is the Throwable; modes
				// 8 to 10 swap the roles and keep the broadcaster in payload.
				Iterator iterator = ((ListenerBroadcaster) target).listeners.iterator();
				while (iterator.hasNext()) {
					((InkListener) iterator.next()).onError((Throwable) payload);
				}
				break;
			}
			
			case 8: {
				Iterator iterator = ((ListenerBroadcaster) payload).listeners.iterator();
				while (iterator.hasNext()) {
					((InkListener) iterator.next()).onChange((TouchMessage) target);
				}
				break;
			}
			
			case 9: {
				Iterator iterator = ((ListenerBroadcaster) payload).listeners.iterator();
				while (iterator.hasNext()) {
					((InkListener) iterator.next()).onUpdate((EngineMessage) target);
				}
				break;
			}
			
			case 10: {
				Iterator iterator = ((ListenerBroadcaster) payload).listeners.iterator();
				while (iterator.hasNext()) {
					((InkListener) iterator.next()).onData((EngineState) target);
				}
				break;
			}
			
			case 11: {
				LogStatement log = (LogStatement) ((LogStatement) ExportContext.logger.atSevere())
						.at("com/google/android/apps/betterbug/imagemarkup/BitmapExporter$1", "onFailure", 56,
								"BitmapExporter.java");
				Object error = payload;
				// A null error is logged as "unknown", and the activity is finished with an error
				// either way.
				log.log("Image export error: %s", error == null ? "unknown" : error);
				((ExportContext) ((BitmapHolder) this.target).exporter.owner).activity.finishWithError();
				return;
			}
				
			case 12: {
				InkEngine engine = ((ExportContext) ((SurveyDispatcher) this.target).owner).engine;
				// The native engine is freed only when the engine is ready and holds a handle with
				// a nonzero pointer. Zeroing the pointer and clearing the handle make a repeated
				// run skip the free.
				if (engine.isReady()) {
					NativeEngineHandle handle = engine.nativeEngine;
					if (handle != null) {
						NativeEngine nativeEngine = (NativeEngine) handle;
						if (nativeEngine.nativeEnginePtr != 0L) {
							((LogStatement) ((LogStatement) NativeEngine.logger.atFine())
									.at("com/google/research/ink/core/jni/NativeEngine", "freeNativeEngine", 95,
											"NativeEngine.java")).log("freeing native engine");
							NativeEngine.nativeFreeEngine(nativeEngine.nativeEnginePtr);
							nativeEngine.nativeEnginePtr = 0L;
						}
						engine.nativeEngine = null;
					}
				}

				((CountDownLatch) this.payload).countDown();
				return;
			}
			
			case 13:
				((ErrorReporter) payload).report((ErrorRecord) target);
				return;
				
			case 14:
				((ErrorReporter) payload).report((ErrorRecord) target);
				return;
				
			case 15: {
				final ErrorRecord record = (ErrorRecord) target;
				Throwable cause = record.cause;
				String message = record.message;
				((ProtoStreamHandler) this.payload).channel.onError(message, cause);
				return;
			}
			
			case 16:
				((ProtoStreamHandler) this.target).channel.onNext(payload);
				return;
				
			case 17:
				((ProtoCallHandler) payload).sink.onCallback((ProtoCallback) target);
				return;
				
			case 18:
				((ProtoCallHandler) target).sink.onValue(payload);
				return;
				
			case 19:
				((ProtoSubscriber) payload).bus.dispatchStatus((StatusUpdate) target);
				return;
				
			default:
				((ProtoSubscriber) payload).bus.dispatchData((DataUpdate) target);
				return;
		}
	}
	
	/**
	 * Fills payload, then target. The char[] overload has this same order, and the short[]
	 * overload has the three-argument order.
	 */
	public TaskRunnable4(final Object payload, final Object target, final int arity, final byte[] array) {
		this.arity = arity;
		this.payload = payload;
		this.target = target;
	}
	
	public TaskRunnable4(final Object second, final Object third, final int arity, final char[] c) {
		this.arity = arity;
		this.target = third;
		this.payload = second;
	}
	
	public TaskRunnable4(final Object second, final Object third, final int arity, final short[] c) {
		this.arity = arity;
		this.payload = third;
		this.target = second;
	}
	
}
