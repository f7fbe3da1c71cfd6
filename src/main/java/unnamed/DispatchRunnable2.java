/*
 * A Runnable carrying one int selector and three Object slots; run() casts the slots to whatever
 * the selected case needs and performs one action, such as storing analysis results, writing a
 * PNG, acknowledging a cloud message, replaying lifecycle calls, caching a drawable, animating a
 * popover or delivering a result to a consumer. The constructor overloads differ only in which
 * argument lands in target, source and extra, so a caller must choose the overload whose order
 * matches the case it selects. Cases 18 and 19 post a new instance built with the byte[] overload,
 * which re-enters run() through the default path or case 16.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;
import com.google.android.apps.betterbug.upload.SemanticAnalysisService;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.learning.internal.training.InAppJobService;
import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;
import com.google.android.libraries.onegoogle.popovercontainer.ExpandableDialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

// Runs one of several deferred actions; branch selects which one and how the three values are used.
public final class DispatchRunnable2 implements Runnable {
	/**
	 * Fixed at construction; any value outside 0 to 19 falls through to the default case.
	 */
	private final int branch;
	/**
	 * Meaning depends on branch; each case casts it to a different type, so a wrong pairing fails
	 * with ClassCastException inside run().
	 */
	public final Object target;
	public final Object source;
	public final Object extra;

	/**
	 * Typed overload whose slot order fits case 6: the request goes to target, the bitmap to
	 * source and the cache key to extra.
	 */
	public DispatchRunnable2(ImageRequest target, Bitmap source, String extra, int branch) {
		this.branch = branch;
		this.target = target;
		this.source = source;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (branch) {
			case 0: {
				Group nodes = (Group) ((SemanticAnalysisService) source).issueServiceClient.executeWithAuthRetry(new DelegatingFunction(extra, 6), "proposeBugForSemanticAnalysis");
				Object cache = target;
				// setResult is called on both paths, with null here and with the issues list
				// otherwise, so the store receives a result even when the call fails.
				if (nodes == null) {
					((HeartBeatStore) cache).setResult(null);
					(SemanticAnalysisService.LOGGER.atSevere())
							.i("com/google/android/apps/betterbug/upload/SemanticAnalysisService", "doSemanticAnalysis", 227,
									"SemanticAnalysisService.java")
											.q("Failed to do semantic analysis");
				} else {
					// Only the issues list of the returned group is passed on; the rest of the
					// group is dropped.
					ProtoList2 nodeList = nodes.issues;
					((HeartBeatStore) cache).setResult(nodeList);
				}
				break;
			}
			case 1: {
				Bitmap bitmap = (Bitmap) source;
				ExportContext exportContext = (ExportContext) target;
				File imageFile = (File) extra;
	
				// try-with-resources closes the stream whether compress succeeds or an IOException
				// is thrown.
				try (FileOutputStream out = new FileOutputStream(imageFile)) {
					// PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this
					// format.
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				} catch (IOException e) {
					ErrorLogUtil.logWithCause(
							ExportContext.logger.e(), "Error while writing image file.", "com/google/android/apps/betterbug/imagemarkup/BitmapExporter",
							"finishWithBitmap", 'I', "BitmapExporter.java", e);
					exportContext.activity.refreshUi();
					// Breaking here skips both the success log and the UI-thread follow-up, so a
					// failed write only logs and refreshes the activity.
					break;
				}
	
				(ExportContext.logger.d())
				        .i("com/google/android/apps/betterbug/imagemarkup/BitmapExporter",
				                "finishWithBitmap", 77, "BitmapExporter.java")
				        .t("Image saved to %s", imageFile.getAbsolutePath());
	
				MarkupActivity activity = exportContext.activity;
				// The follow-up is posted with runOnUiThread because this runnable may execute off
				// the main thread; it carries the activity and the written file.
				activity.runOnUiThread(
				        new TaskRunnable3((Object) activity, imageFile, 5, (byte[]) null));
				break;
			}
			
			case 2: {
				CloudMessage cloudMessage = (CloudMessage) target;
				ResultSource resultSource;
				// TextUtils.isEmpty is true for both null and an empty id; then no bundle is built
				// and a result source for null is used, so the callback below is still attached on
				// both paths.
				if (TextUtils.isEmpty(cloudMessage.b())) {
					resultSource = ResultSource.forResult(null);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("google.message_id", cloudMessage.b());
					
					Object obj2 = cloudMessage.a();
					// The product id is added only when present; the Integer is unboxed by putInt.
					if (obj2 != null) {
						Integer intVal = (Integer) obj2;
						bundle.putInt("google.product_id", intVal);
					}
					
					bundle.putBoolean("supports_message_handled", true);
					resultSource = faj.c((Context) source).a(2, bundle);
				}
				
				// Runnable::run as the executor runs the callback directly on whichever thread
				// completes the result source.
				resultSource.n(Runnable::run, new ResultCallback(extra, 7));
			
				break;
			}
			
			case 3: {
				jkr lifecycleState = (jkr) target;
				// The checks are cumulative: b of 3 calls d, then i, then h, but not j; b of 0 or
				// below calls none of them.
				if (lifecycleState.b > 0) {
					Bundle bundle = null;
					// The bundle is looked up under the key in extra only when c is non-null;
					// otherwise d receives null.
					Object obj2 = lifecycleState.c;
					if (obj2 != null) {
						bundle = ((Bundle) obj2).getBundle((String) extra);
					}
					((ctp) source).d(bundle);
				}

				if (lifecycleState.b >= 2) {
					((ctp) source).i();
				}

				if (lifecycleState.b >= 3) {
					((ctp) source).h();
				}
					
				if (lifecycleState.b >= 4) {
					((ctp) source).j();
				}
				
				break;
			}

			case 4: {
				// Slots are passed in a different order than they are named: extra is the service,
				// target the context and source the job parameters.
				InAppJobService.$r8$lambda$wGTbZvGEx_6IMYqXNyFkbKAd_QQ((InAppJobService) extra, (Context) target, (JobParameters) source);
				break;
			}
			
			case 5: {
				Object accountParticleDisc = source;
				((AccountParticleDisc) accountParticleDisc).i.a(extra, (ImageView) target);
				break;
			}
			
			case 6: {
				Bitmap bitmap = (Bitmap) source;
				ImageRequest request = (ImageRequest) target;
				// The drawable wraps whatever request.a returns for the bitmap, not source itself,
				// and that same drawable object is cached and then handed to the request.
				BitmapDrawable drawable = new BitmapDrawable(request.a(bitmap));
				ImageCache.a.put(extra, drawable);
				ImageCache.b.remove(extra);
				request.e(drawable, true);
				break;
			}
			
			case 7: {
				// extra is cast here and again to aq below, so the object in extra must satisfy
				// both types.
				HostHolder hostHolder = (HostHolder) extra;
				UsageRecorder recorder = hostHolder.au().a().a();
				View globalButtonIcon = (View) source;
				Context globalButtonIconCtx = globalButtonIcon.getContext();
				UsageCounts usageCounts = hostHolder.au().a().b().getValue();
					
				AppStateDataInterface appStateDataInterface = hostHolder.ap;
				if (appStateDataInterface == null) {
					juk.b("appStateDataInterface");
					appStateDataInterface = null;
				}
				recorder.c(globalButtonIconCtx, usageCounts, appStateDataInterface.k);

				// The usage value is read again after recorder.c has run, and the increment is
				// skipped when that value is null.
				UsageCounts usageCounts2 = hostHolder.au().a().b().getValue();
				if (usageCounts2 != null) {
					usageCounts2.h++;
				}
				FrameLayout workspaceViewWrapper = (FrameLayout) target;
				aq fragment = (aq) extra;
				// Two blocks are launched on the same scope from fragment.M(), the view block
				// first and the host block after it.
				juk.J(wx.f(fragment.M()), null, 0, new ViewLaunchBlock(hostHolder, workspaceViewWrapper, globalButtonIcon, null, 6, null), 3);
				
				AppStateDataInterface appStateDataInterface2 = hostHolder.ap;
				if (appStateDataInterface2 == null) {
					juk.b("appStateDataInterface");
					appStateDataInterface2 = null;
				}
				AppStateValue infoPanelIcon = appStateDataInterface2.h;
				
				juk.J(wx.f(fragment.M()), null, 0, new HostLaunchBlock(hostHolder, null, 18, null), 3);
					
				break;
			}
			
			case 8: {
				ThreadChecker.checkMainThread();
				CustomActionCard customActionCard = (CustomActionCard) extra;
				ObservableValue observableValue = (ObservableValue) customActionCard.state.visibility;
				LifecycleOwner lifecycleOwner = (LifecycleOwner) source;
				LoadableListener loadableListener = (LoadableListener) target;
				observableValue.g(lifecycleOwner, loadableListener);
				break;
			}
					
			case 9: {
				// The observer wraps extra with selector 9 and is bound to the card image value
				// for the lifecycle owner held in source.
				BugReportUiObserver bugReportUiObserver = new BugReportUiObserver(extra, 9);
				Object disposable = target;
				((Card) disposable).image.g((LifecycleOwner) source, bugReportUiObserver);
				
				break;
			}
			
			case 10: {
				UsageCounts info = (UsageCounts) target;
				String bugTrackerId = info.a;
				// A null tracker id is logged as the text "Unknown" rather than passed on as null.
				String safeBugTrackerId = bugTrackerId == null ? "Unknown" : bugTrackerId;
				BugTracker bugTracker = (BugTracker)extra;
				UsageSession session = (UsageSession) source;
				UsageLoggerHolder loggers = (UsageLoggerHolder) ((jpz) bugTracker.b).get();
				
				// Each value is capped at 3, so info.b of 7 is logged as 3 while 2 stays 2;
				// Math.min caps only from above, so a negative value passes through unchanged.
				int first = Math.min(info.b, 3);
				int second = Math.min(info.c, 3);
				int third = Math.min(info.d, 3);
				int fourth = Math.min(info.e, 3);
				int fifth = Math.min(info.f, 3);
				int sixth = Math.min(info.g, 3);
				int seventh = Math.min(info.h, 3);
				
				UsageLogger usageData = loggers.k.get();
				usageData.b(safeBugTrackerId, first, second, third, fourth, fifth, sixth, seventh, session.c);
				
				break;
			}
			
			case 11: {
				BugTracker presenter = (BugTracker) source;
				Object view = target;
				UsageLoggerHolder manager = (UsageLoggerHolder) ((jpz) presenter.b).get();
				manager.h.get().b(view, extra);
				break;
			}
			
			case 12: {
				View root = (View) target;
				
				Object homeTab = extra;
				View closeButton = root.findViewById(R.id.popover_card_close_button);
				// The close button's click action is built over extra, which is cast below to both
				// PopoverDialog and DialogHost, so it must be both.
				closeButton.setOnClickListener(new ClickAction(homeTab, 6));
				
                final View impressionView = root.findViewById(R.id.account_management_disc);
                
				PopoverDialog popover = (PopoverDialog) homeTab;
				ExpandableDialogView dialog = popover.dialogView;
				
				ImpressionLogger logger = new ImpressionLogger(dialog, ImpressionLogger.a, impressionView);
                
                // The logger is stored on the popover before b() is called on it, so the field
                // holds the same instance that was started.
                popover.ak = logger;
                popover.ak.b();
				
                // The entry animation runs only when source is null; otherwise the dialog keeps
                // its current alpha and scale.
                if (source == null) {
					ExpandableDialogView dialogView = popover.dialogView;
					// Alpha is set to 0 before the fade is created so the first frame is not drawn
					// fully opaque.
					dialogView.setAlpha(0f);
					
					// The fade lasts 83 ms while the scale from 0.8 to 1 lasts 200 ms, so the
					// dialog is fully opaque well before it reaches full size.
					ObjectAnimator dialogFade = ObjectAnimator.ofFloat(dialogView, PopoverDialog.ai, 0.0f, 1.0f);
					dialogFade.setDuration(83);
					dialogFade.setInterpolator(new LinearInterpolator());
					
					ObjectAnimator dialogScale = ObjectAnimator.ofPropertyValuesHolder(
							dialogView,
							PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
							PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f));
					dialogScale.setDuration(200);
					dialogScale.setInterpolator(new aen());
					
					dialogView.getViewTreeObserver().addOnPreDrawListener(new PreDrawAction(dialogView, 2));
					
					DialogHost dialogFragment = (DialogHost) homeTab;
					Dialog dialog2 = dialogFragment.getDialog();
					// The background tint is animated only when both the dialog and its window
					// exist; a missing one skips the tint but still runs the fade and scale.
					if (dialog2 != null) {
						if (dialog2.getWindow() != null) {
							int nudgeDimColor = ((DialogHost) homeTab).requireContext().getColor(2131101020);
							// ArgbEvaluator blends each ARGB channel separately between the two
							// integers, and the 200 ms duration matches the scale animation.
							ObjectAnimator bgAnimator =
							ObjectAnimator.ofObject(
									dialogFragment.getDialog().getWindow().getDecorView(),
									PopoverDialog.aj,
									new ArgbEvaluator(),
									new Integer[] {Integer.valueOf(tm.c(nudgeDimColor, 0)), Integer.valueOf(nudgeDimColor)});
							bgAnimator.setInterpolator(new LinearInterpolator());
							bgAnimator.setDuration(200);
							bgAnimator.start();
						}
					}
					
					// Fade and scale are started together, after the background animator, so the
					// three animations begin in the same frame.
					dialogFade.start();
					dialogScale.start();
				}
                break;
			}
			
			case 13: {
				Object o1 = source;
				Object o2 = target;
				Object executor = extra;
		         // The callable pairs source and target with selector 9 and is run on the executor
		         // held in extra.
		         FutureRunner.b(new DispatchCallable(o1, o2, 9, null), (Executor)executor);
		         break;
			}
			
			case 14: {
					Object o1 = source;
					Object o2 = extra;
					Object o3 = target;
					((NetworkCaller) o3).j((SurveyStartupRequest) o2, (StartupCallback) o1);
					
					break;
				}
			
			case 15: {
					ShowResult showResult = (ShowResult) target;
					iiq iiq = (iiq) extra;
					((ResultHandler) source).f(iiq, showResult);
					
					break;
				}
			
			case 16: {
				ResultConsumer consumer = (ResultConsumer) source;
				Object t = ((KeyedValue)target).b;
				// Success delivery: the consumer gets the keyed value's b together with extra,
				// unlike the default case, which passes extra as a Throwable.
				consumer.b(t, extra);
				break;
			}
			
			case 17: {
				CallbackRegistry observer = (CallbackRegistry) source;
				// With c null nothing runs; with c.Z() true the action is not run, e is set
				// instead, and the method returns at once.
				if (observer.c != null) {
					if (!observer.c.Z()) {
						// extra runs only when c.u is false and target was really removed from b;
						// a second instance with the same target finds it already gone, so the
						// action runs at most once per registration.
						if (!observer.c.u && observer.b.remove(target)) {
							Runnable runnable = (Runnable) extra;
							runnable.run();
						}
						break;
					} else {
						observer.e = true;
						return;
					}
				}
				break;
			}
			
			case 18: {
				KeyedValue dispatch = (KeyedValue)target;
				int key = dispatch.key;
				CallbackRegistry observer = (CallbackRegistry) source;
				// The consumer is looked up by the dispatch's key, then a new instance with
				// selector 20 is posted; 20 is not a listed case, so it reaches the default path,
				// and extra must therefore be a Throwable.
				ResultConsumer consumer = (ResultConsumer) pf.a(observer.a, key);
				
				Object extra = this.extra;
				observer.a(new DispatchRunnable2(consumer, dispatch, extra, 20, (byte[]) null));
				
				break;
			}
			
			case 19: {
				KeyedValue dispatch = (KeyedValue)target;
				int key = dispatch.key;
				
				CallbackRegistry observer = (CallbackRegistry) source;
				ResultConsumer consumer = (ResultConsumer) pf.a(observer.a, key);
				
				Object extra = this.extra;
				
				// Same lookup as case 18, but selector 16 posts the success delivery instead of
				// the failure one.
				observer.a(new DispatchRunnable2(consumer, dispatch, extra, 16, (byte[]) null));
				
                break;
			}
			
			default: {
				// Reached by selector 20 from case 18 and by any other unlisted value; extra is
				// cast to Throwable.
				ResultConsumer consumer = (ResultConsumer) source;
				Object t = ((KeyedValue)target).b;
				consumer.a(t, (Throwable)extra);
				break;
			}
		}
	}

	/**
	 * Slot order is target, extra, source; the parameter names do not describe where each value
	 * ends up.
	 */
	public DispatchRunnable2(Object cache, Object bitmap, Object obj2, int workId) {
		branch = workId;
		target = cache;
		extra = bitmap;
		source = obj2;
	}

	/**
	 * The short[] argument is never read and only selects this overload, whose order is source,
	 * extra, target.
	 */
	public DispatchRunnable2(Object packageResource, Object cdv, Object imageView, int i, short[] args2) {
		branch = i;
		source = packageResource;
		extra = cdv;
		target = imageView;
		
	}

	/**
	 * Order fits case 3: lifecycle state to target, receiver to source, bundle key to extra.
	 */
	public DispatchRunnable2(jkr jkr, ctp displayFreResultReceiverForwarder, String str, int i) {
		branch = i;
		source = displayFreResultReceiverForwarder;
		extra = str;
		target = jkr;
		
	}

						  
	/**
	 * The int[] overload stores extra, source, target in that order; the array is not read.
	 */
	public DispatchRunnable2(Object o1, Object o2, Object o3, int i, int[] args2) {
		branch = i;
		extra = o1;
		source = o2;
		target = o3;
		
	}
	

	/**
	 * The char[] overload stores extra, target, source in that order; the array is not read.
	 */
	public DispatchRunnable2(Object o1, Object o2, Object o3, int i, char[] args2) {
		branch = i;
		extra = o1;
		target = o2;
		source = o3;
		
	}

	/**
	 * The byte[] overload stores source, target, extra; cases 18 and 19 use it to build their
	 * follow-up instances.
	 */
	public DispatchRunnable2(Object o1, Object o2, Object o3, int i, byte[] args2) {
		branch = i;
		source = o1;
		target = o2;
		extra = o3;
		
	}
}
