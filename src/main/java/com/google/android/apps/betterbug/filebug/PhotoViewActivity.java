/*
 * Shows one photo full screen. The photo's URI comes from EXTRA_PHOTO_URI and its title from
 * EXTRA_PHOTO_NAME. onCreate turns off system-window fitting, lets content draw edge to edge,
 * hides two views, and builds six 300 ms alpha animators for the app bar and two other views. A
 * handler and four SwitchRunnable fields are kept alongside them. The photo is decoded in two
 * passes: a bounds-only pass chooses a power-of-two sample size that keeps the estimate at or
 * under 100 MiB, then a second pass decodes with it. The photo gets a click listener only when
 * talkback is off.
 */
package com.google.android.apps.betterbug.filebug;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.apps.betterbug.annotations.InjectAnnotations$IsTalkbackEnabled;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import unnamed.ErrorLogUtil;
import unnamed.InsetsPaddingListener;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.DeferredValueSupplier;
import unnamed.SwitchRunnable;
import unnamed.BugReportFileUtil;
import unnamed.LoadableCollector;
import unnamed.ClickDispatcher;
import unnamed.UriAccessMode;
import unnamed.UriValidator;
import unnamed.LogBuilder;
import unnamed.geb;
import unnamed.nj;
import unnamed.BugReportIntents3;

public class PhotoViewActivity extends BetterBugBaseActivity {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebug/PhotoViewActivity");
    public AppBarLayout appBar;
    public ObjectAnimator firstViewFadeIn;
    public ObjectAnimator firstViewFadeOut;
    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs it.
     */
    public final Handler handler = new Handler();
    /**
     * All four runnables wrap this activity and differ only by their selector number.
     */
    public final Runnable hideToolbarRunnable = new SwitchRunnable(this, 3);
    public final Runnable hideViewRunnable = new SwitchRunnable(this, 5);
    /**
     * Set true in onCreate once the app-bar insets listener is installed.
     */
    public boolean insetsApplied;
    @InjectAnnotations$IsTalkbackEnabled
    boolean talkbackEnabled;
    public ImageView photoView;
    BugReportFileUtil storageHelper;
    public ObjectAnimator secondViewFadeIn;
    public ObjectAnimator secondViewFadeOut;
    public final Runnable showToolbarRunnable = new SwitchRunnable(this, 4);
    public final Runnable showViewRunnable = new SwitchRunnable(this, 6);
    public ObjectAnimator toolbarFadeIn;
    public ObjectAnimator toolbarFadeOut;

    @Override
    public final int getLayoutResId() {
        return 2131558443;
    }

    @Override
    public final int getNavDrawerState() {
        return 2;
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        Objects.requireNonNull(componentHolder);
        DeferredValueSupplier deferredValueSupplier = new DeferredValueSupplier(componentHolder, 14);
        DeferredValueSupplier deferredValueSupplier2 = new DeferredValueSupplier(componentHolder, 15);
        this.startupIntentSupplier = deferredValueSupplier;
        this.promptEnabledSupplier = deferredValueSupplier2;
        this.startupTasksManager = Objects.requireNonNull(componentHolder.getStartupTasksManager());
        this.surveyManager = componentHolder.getSurveyManager();
        this.signInManager = componentHolder.getSignInManager();
        this.stateHolder = new LoadableCollector();
        this.sessionState = componentHolder.getSessionState();
        this.featureFlags = componentHolder.getFeatureFlags();
        this.updateManager = componentHolder.getUpdateManager();
        this.bugReportConfig = componentHolder.getBugReportConfig();
        this.backgroundExecutor = componentHolder.getBackgroundExecutor();
        this.eventLogger = componentHolder.getEventLogger();
        this.talkbackEnabled = componentHolder.isTalkbackEnabled();
        this.storageHelper = componentHolder.getStorageHelper();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((CoordinatorLayout) findViewById(2131362168)).setFitsSystemWindows(false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(2131362166);
        coordinatorLayout.setFitsSystemWindows(false);
        ViewGroup.LayoutParams layoutParams = coordinatorLayout.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so this layout takes the parent's full
        // height.
        layoutParams.height = -1;
        coordinatorLayout.setLayoutParams(layoutParams);
        findViewById(2131363045).setVisibility(View.GONE);
        findViewById(2131361968).setVisibility(View.GONE);
        final View firstView = findViewById(2131363043);
        firstView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(2));
        final View secondView = findViewById(2131362578);
        secondView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(3));
        // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
        if (BugReportIntents3.isAtLeastP()) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(2131361967);
        this.appBar = appBarLayout;
        ((Toolbar) appBarLayout.findViewById(2131363182)).setBackgroundColor(getColor(2131100723));
        // All six animators are built once here with the same 300 ms duration, each a single alpha
        // fade from 0 to 1 or from 1 to 0.
        this.toolbarFadeIn = ObjectAnimator.ofFloat(this.appBar, "alpha", 0.0f, 1.0f).setDuration(300);
        this.toolbarFadeOut = ObjectAnimator.ofFloat(this.appBar, "alpha", 1.0f, 0.0f).setDuration(300);
        this.firstViewFadeIn = ObjectAnimator.ofFloat(firstView, "alpha", 0.0f, 1.0f).setDuration(300);
        this.firstViewFadeOut = ObjectAnimator.ofFloat(firstView, "alpha", 1.0f, 0.0f).setDuration(300);
        this.secondViewFadeIn = ObjectAnimator.ofFloat(secondView, "alpha", 0.0f, 1.0f).setDuration(300);
        this.secondViewFadeOut = ObjectAnimator.ofFloat(secondView, "alpha", 1.0f, 0.0f).setDuration(300);
        // setDecorFitsSystemWindows needs API 30; older releases set system UI visibility flags
        // instead.
        if (BugReportIntents3.isAtLeastR()) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(1792);
        }
        this.appBar.setOnApplyWindowInsetsListener(new InsetsPaddingListener(4));
        this.insetsApplied = true;
        this.photoView = (ImageView) findViewById(2131362369);
        Intent intent = getIntent();
        Uri uri = Uri.parse(intent.getStringExtra("EXTRA_PHOTO_URI"));
        if (uri != null) {
            ImageView imageView = this.photoView;
            Bitmap bitmap = null;
            int i = 1;
            boolean sampleSizeKnown;
            // URIs under the app's own authority open in APP_AUTHORITY mode, and all others in
            // DEFAULT. Try-with-resources closes the stream even when decoding throws.
            try (InputStream openInputStream = UriValidator.openInputStream(this, uri, this.storageHelper.isAppAuthority(uri) ? UriAccessMode.APP_AUTHORITY : UriAccessMode.DEFAULT)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeStream reads only the header into outWidth and
                // outHeight and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(openInputStream, null, options);
                ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity", "decodeBitmapFromUri",
                        277, "PhotoViewActivity.java"))
                        .log("Uri: %s, w/h = %s/%s", uri, options.outWidth, options.outHeight);
                // Double the sample size until the decoded bitmap stays within 100 MiB.
                long j = ((long) options.outWidth) * ((long) options.outHeight) * 4;
                while (j > 104857600) {
                    // The sample size doubles (1, 2, 4, ...), so it is always a power of two, the
                    // form inSampleSize uses.
                    i += i;
                    j = ((long) (options.outWidth / i)) * ((long) (options.outHeight / i)) * 4;
                }
                ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity", "decodeBitmapFromUri",
                        283, "PhotoViewActivity.java")).log("sampleSize = %s", i);
                // This is reached only if the bounds pass and the stream close both finished
                // without an IOException. Otherwise the second decode is skipped and bitmap stays
                // null.
                sampleSizeKnown = true;
            } catch (IOException e2) {
                ErrorLogUtil.logError(LOGGER.atSevere(), "error getting projected sampleSize",
                        "com/google/android/apps/betterbug/filebug/PhotoViewActivity", "decodeBitmapFromUri",
                        '\u011d', "PhotoViewActivity.java", e2);
                sampleSizeKnown = false;
            }
            if (sampleSizeKnown) {
                // The first stream was read and closed, so the second pass opens the URI again
                // with the same access mode.
                try (InputStream openInputStream2 = UriValidator.openInputStream(this, uri, this.storageHelper.isAppAuthority(uri) ? UriAccessMode.APP_AUTHORITY : UriAccessMode.DEFAULT)) {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // A sample size of i shrinks each dimension by about i, so i = 2 decodes a
                    // quarter of the pixels.
                    options2.inSampleSize = i;
                    bitmap = BitmapFactory.decodeStream(openInputStream2, null, options2);
                    ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity",
                            "decodeBitmapFromUri", 297, "PhotoViewActivity.java"))
                            .log("Uri: %s, sampleSize = %s, decoded w/h = %s/%s", uri, i, options2.outWidth,
                            options2.outHeight);
                } catch (IOException e) {
                    ((LogBuilder) ((LogBuilder) ((LogBuilder) LOGGER.atSevere()).withCause(e))
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/PhotoViewActivity", "decodeBitmapFromUri",
                            302, "PhotoViewActivity.java")).log("error getting bitmap from Uri: %s", uri);
                    bitmap = null;
                }
            }
            // bitmap is null if either pass failed or the decoder returned nothing, and a null
            // bitmap leaves the view with no image.
            imageView.setImageBitmap(bitmap);
            setTitleText(intent.getStringExtra("EXTRA_PHOTO_NAME"));
            if (!this.talkbackEnabled) {
                // The listener is ClickDispatcher with selector 19. It is not attached when
                // talkback is on.
                this.photoView.setOnClickListener(new ClickDispatcher(this, 19, null));
            }
        }
    }

    @Override
    public final Pair getSavedPair() {
        // Both bars stay see-through with light icons over the dark photo background.
        return Pair.create(new nj(android.graphics.Color.TRANSPARENT, false), new nj(android.graphics.Color.TRANSPARENT, false));
    }
}
