/*
 * An activity for drawing over an image. onCreate restores the drawing document from snapshot
 * files named in the saved-state bundle, or creates an empty one. It then picks the first mounted
 * external media folder for output and hands the engine controller, a brush controller and a
 * shared state object to the toolbar fragment. onSaveInstanceState writes the document snapshot to
 * a file and stores its name under the same bundle key that onCreate reads. onStart sets the
 * background color, attaches the document and starts loading the intent's image. Back presses open
 * a discard-confirmation dialog instead of leaving at once.
 */
package com.google.android.apps.betterbug.imagemarkup;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;

import com.google.research.ink.core.SEngineSupportFragment;
import com.google.research.ink.core.jni.NativeDocumentImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import unnamed.ActivityClickListener;
import unnamed.BetterBugBaseActivity;
import unnamed.BitmapDecodeFormat;
import unnamed.BitmapLoadCallback;
import unnamed.BottomSheetState;
import unnamed.BrushController;
import unnamed.ColorSetting;
import unnamed.ComponentHolder;
import unnamed.AlertDialogBuilder;
import unnamed.DialogClickListener3;
import unnamed.DocumentStateHelper;
import unnamed.ExportContext;
import unnamed.ImageLoader;
import unnamed.InkEngine;
import unnamed.LoadableCollector;
import unnamed.LogEventCode;
import unnamed.MarkupDocument;
import unnamed.MarkupFileUtility;
import unnamed.MetricsLogger;
import unnamed.MiscUtils;
import unnamed.OutputFileClickListener;
import unnamed.ProtoBuilder;
import unnamed.SwitchRunnable;
import unnamed.SwitchSupplier;

public class MarkupActivity extends BetterBugBaseActivity {
    /**
     * Depth-first: each view is disabled before its children, so every descendant of a group ends
     * up disabled.
     */
    public static void disableRecursively(View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int l = group.getChildCount();
            for (int i = 0; i < l; i++) {
                disableRecursively(group.getChildAt(i));
            }
        }
    }

    /**
     * The single document this screen edits; it is created or restored in onCreate, attached in
     * onStart and snapshotted in onSaveInstanceState.
     */
    private MarkupDocument nativeDocument;
    public InkEngine markupController;
    private DocumentStateHelper documentStateHelper;
    public BottomSheetState toolbarListeners;
    public MarkupFileUtility outputStorage;
    public ExportContext exporter;
    ExecutorService executor;
    public MetricsLogger eventLogger8;

    @Override
    public final int getNavDrawerState() {
        return 4;
    }

    /**
     * Fills the base-class fields from the component. eventLogger8 and sessionState both come from
     * metricsLogger(), and executor and backgroundExecutor both come from backgroundExecutor();
     * executor is later passed to ExportContext.
     */
    @Override
    protected final void injectComponent(ComponentHolder component) {
        this.startupIntentSupplier = new SwitchSupplier(component, 0);
        this.promptEnabledSupplier = new SwitchSupplier(component, 2);
        this.startupTasksManager = component.startupTasksManager();
        this.surveyManager = component.surveyManager();
        this.signInManager = component.signInManager();
        this.stateHolder = new LoadableCollector();
        this.sessionState = component.metricsLogger();
        this.featureFlags = component.featureFlags();
        this.updateManager = component.updateManager();
        this.bugReportConfig = component.bugReportConfig();
        this.backgroundExecutor = component.backgroundExecutor();
        this.eventLogger = component.eventLogger();
        this.eventLogger8 = component.metricsLogger();
        this.executor = component.backgroundExecutor();
    }

    /**
     * The positive button is handled by DialogClickListener3 with code 11. The negative button has
     * no listener, so it only dismisses the dialog, as does cancelling.
     */
    public final void refreshNavState() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.setMessage(R.string.discard_changes_message);
        dialogBuilder.setPositiveButton(R.string.action_discard, new DialogClickListener3(this, 11));
        dialogBuilder.setNegativeButton(R.string.action_keep_editing, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    @Override
    public final int getLayoutResId() {
        return 2131558536;
    }

    public final void refreshUi() {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new SwitchRunnable(this, 13));
    }

    public final void finishWithError() {
        Toast.makeText(getApplicationContext(), 2131952442, Toast.LENGTH_LONG).show();
        // Result code 0 is RESULT_CANCELED, so the caller sees a cancelled markup.
        setResult(0);
        finish();
    }

    @Override
    public final void onBackPressed() {
        refreshNavState();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MiscUtils.setWindowInsetsListener((ViewGroup) findViewById(2131362166));
        findViewById(2131361968).setVisibility(View.GONE);
        this.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP);
        SEngineSupportFragment sEngineSupportFragment = (SEngineSupportFragment) this.fragmentManager().findFragmentById(2131362973);
        this.markupController = sEngineSupportFragment.a();
        this.documentStateHelper = new DocumentStateHelper(this);
        this.toolbarListeners = new BottomSheetState((byte[]) null);
        // A bundle is present only when the activity is recreated, and only then is a saved
        // snapshot looked for.
        if (bundle != null) {
            MarkupDocument[] retrieveDocuments;
            DocumentStateHelper documentStateHelper = this.documentStateHelper;
            String[] filenames = bundle.getStringArray("com.google.ink.nativedocument.filenames");
            // A missing filename key is logged and treated like no saved document, which leads to
            // an empty document below.
            if (filenames == null) {
                (DocumentStateHelper.logger.atWarning())
                          .withInjectedLogSite("com/google/research/ink/core/jni/NativeDocumentStateHelper", "retrieveDocuments", 209, "NativeDocumentStateHelper.java")
                        .logFormat("no filenames found in bundle at key %s", "com.google.ink.nativedocument.filenames");
                retrieveDocuments = null;
            } else {
                MarkupDocument[] documents;
                // StrictMode is loosened so this thread may read and write disk; the finally block
                // restores the previous policy even if loading throws.
                StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
                try {
                    StrictMode.allowThreadDiskWrites();
                    StrictMode.allowThreadDiskReads();
                    try {
                        documents = new MarkupDocument[filenames.length];
                        for (int i = 0; i < filenames.length; i++) {
                            String str = filenames[i];
                            File file = new File(documentStateHelper.getDocumentDirectory(), str);
                            (DocumentStateHelper.logger.atFine())
                                    .withInjectedLogSite("com/google/research/ink/core/jni/NativeDocumentStateHelper", "loadDocumentFromFile", 113, "NativeDocumentStateHelper.java")
                                    .logFormat("loading native document from %s", file.getAbsolutePath());
                            // The buffer is pre-sized to the file length, then filled in
                            // 32000-byte chunks until read() returns -1 at end of file.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());
                            InputStream fis = new FileInputStream(file);
                            MarkupDocument document;
                            try {
                                byte[] buffer = new byte[32000];
                                while (true) {
                                    int read = fis.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    baos.write(buffer, 0, read);
                                }
                                // The complete byte array is turned into an in-memory document.
                                document = new NativeDocumentImpl(NativeDocumentImpl.nativeCreateInMemoryDocumentFromSnapshot(baos.toByteArray()));
                            } catch (Throwable th) {
                                fis.close();
                                throw th;
                            }
                            fis.close();
                            documents[i] = document;
                            // Each snapshot file is deleted once loaded, so it is read only once.
                            file.delete();
                        }
                    } catch (IOException e) {
                        ((DocumentStateHelper.logger.atSevere())
                                  .withCause(e))
                                .withInjectedLogSite("com/google/research/ink/core/jni/NativeDocumentStateHelper", "retrieveDocuments", 226, "NativeDocumentStateHelper.java")
                                .log("while retrieving a document");
                        // One failed file discards every document loaded so far.
                        documents = null;
                    }
                    retrieveDocuments = documents;
                } finally {
                    StrictMode.setThreadPolicy(oldPolicy);
                }
            }
            // Only the first restored document is used; a null or empty result falls through to a
            // new empty document.
            if (retrieveDocuments == null || retrieveDocuments.length == 0) {
                this.nativeDocument = null;
            } else {
                this.nativeDocument = retrieveDocuments[0];
            }
        }
        if (this.nativeDocument == null) {
            // The empty document is created from a null snapshot.
            this.nativeDocument = new NativeDocumentImpl(NativeDocumentImpl.nativeCreateInMemoryDocumentFromSnapshot(null));
        }
        File[] externalMediaDirs = getExternalMediaDirs();
        File defaultOutputDirectory = null;
        // getExternalMediaDirs can return null entries for unavailable storage, so each entry is
        // null-checked and the first mounted one wins.
        for (File mediaDir : externalMediaDirs) {
            if (mediaDir != null && "mounted".equals(Environment.getExternalStorageState(mediaDir))) {
                defaultOutputDirectory = mediaDir;
                break;
            }
        }
        // With no usable folder, finish() is requested but onCreate continues, and outputStorage
        // and exporter stay null. The toolbar below is still wired.
        if (defaultOutputDirectory == null) {
            Toast.makeText(getApplicationContext(), 2131953705, Toast.LENGTH_LONG).show();
            this.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_FAILED_UNABLE_TO_FIND_OUTPUT_FOLDER);
            finish();
        } else {
            this.outputStorage = new MarkupFileUtility(defaultOutputDirectory);
            this.exporter = new ExportContext(this.executor, this.markupController, this);
        }
        // The toolbar's fields are assigned here, before its onActivityCreated reads
        // brushController. Assigning markupController before updatePenConstraints stops that
        // method from returning early.
        LiteToolbarFragment liteToolbarFragment = (LiteToolbarFragment) this.fragmentManager().findFragmentById(2131363184);
        BottomSheetState bottomSheetState = this.toolbarListeners;
        liteToolbarFragment.markupController = sEngineSupportFragment.a();
        liteToolbarFragment.brushController = new BrushController(sEngineSupportFragment);
        liteToolbarFragment.listeners = bottomSheetState;
        ((Set) liteToolbarFragment.listeners.items).add(liteToolbarFragment);
        // Views may not be measured yet, so the padding can come from a zero button height; the
        // fragment recomputes it in onResume.
        liteToolbarFragment.updatePenConstraints();
        findViewById(2131362933).setOnClickListener(new OutputFileClickListener(this));
        findViewById(2131362249).setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        DocumentStateHelper documentStateHelper = this.documentStateHelper;
        // Only one document is saved, under the name ending "page-000": %03d pads 0 to three
        // digits, and Locale.US keeps those digits ASCII.
        MarkupDocument[] nativeDocuments = {this.nativeDocument};
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.allowThreadDiskReads();
            StrictMode.allowThreadDiskWrites();
            try {
                Locale locale = Locale.US;
                String[] filenames = {String.format(locale, "com.google.ink.nativedocument.page-%03d", 0)};
                MarkupDocument document = nativeDocuments[0];
                String str = filenames[0];
                File file = new File(documentStateHelper.getDocumentDirectory(), str);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    (DocumentStateHelper.logger.atFine())
                            .withInjectedLogSite("com/google/research/ink/core/jni/NativeDocumentStateHelper", "saveDocumentToFile", 100, "NativeDocumentStateHelper.java")
                            .logFormat("saving native document to %s", file.getAbsolutePath());
                    fos.write(document.toSnapshot());
                    fos.close();
                    // The filename goes into the bundle only after a successful write. After an
                    // IOException the key is absent, and onCreate falls back to an empty document.
                    bundle.putStringArray("com.google.ink.nativedocument.filenames", filenames);
                } catch (Throwable th) {
                    if (fos != null) {
                        fos.close();
                    }
                    throw th;
                }
            } catch (IOException e) {
                ((DocumentStateHelper.logger.atSevere())
                        .withCause(e))
                        .withInjectedLogSite("com/google/research/ink/core/jni/NativeDocumentStateHelper", "saveDocuments", 171, "NativeDocumentStateHelper.java")
                        .log("while saving a document");
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        InkEngine inkEngine = this.markupController;
        // The background color comes from a color resource; presence bit 1 marks the color field
        // as set.
        int color = getResources().getColor(2131101686);
        ProtoBuilder colorBuilder = ColorSetting.DEFAULT_INSTANCE.newBuilder();
        if (!colorBuilder.message.isMutable()) {
            colorBuilder.copyOnWrite();
        }
        ColorSetting colorMessage = (ColorSetting) colorBuilder.message;
        colorMessage.presenceBits |= 1;
        colorMessage.color = color;
        inkEngine.setBackgroundColor((ColorSetting) colorBuilder.build());
        // The document is attached again on every start, including after a restore.
        this.markupController.setDocument(this.nativeDocument);
        // The intent's data URI is decoded as an ARGB_8888 bitmap at a requested 2048 x 2048 size,
        // and BitmapLoadCallback receives the result.
        Uri data = getIntent().getData();
        Context applicationContext = getApplicationContext();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        (ImageLoader.with(applicationContext).asBitmap()
                  .format(BitmapDecodeFormat.PREFER_ARGB_8888))
                .listener(new BitmapLoadCallback(this))
                .fromUri(data)
                .submit(2048, 2048);
    }
}
