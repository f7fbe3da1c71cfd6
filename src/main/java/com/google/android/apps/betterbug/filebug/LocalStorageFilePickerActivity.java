/*
 * Lists locally stored files for the user to pick from, accepts a picked result from another
 * activity, and drops entries when files are reported deleted. injectComponent fills the
 * base-class fields and this class's executor, loader factory, storage helper and event bus from
 * one ComponentHolder. onCreate relies on those fields: it registers with the event bus, builds a
 * three-option drop-down, and hands the executor and loader factory to a FilePickerViewModel whose
 * pickerLiveData it observes. onLocalStorageFileDeleted runs on the main thread and prunes the
 * adapter's sorted list. onDestroy unregisters from the bus.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewModelProvider;
import unnamed.LocalStorageFileDeletedEvent;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.ItemClickListener;
import unnamed.ProfileFeatures;
import unnamed.BugReportUiObserver;
import unnamed.DeferredValueSupplier;
import unnamed.LocalStorageFilePickerAdapter;
import unnamed.FilePickerViewModel;
import unnamed.BugReportFileUtil;
import unnamed.LocalStorageFileInfo;
import unnamed.LocalStorageFileInfoListAsyncLoaderFactory;
import unnamed.LoadableCollector;
import unnamed.MetricsLogger;
import unnamed.SortedItemList;
import unnamed.Logger;
import unnamed.LogBuilder;
import unnamed.geb;
import unnamed.DependencyProvider;
import unnamed.ChangeNotifier;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MiscUtils;

public final class LocalStorageFilePickerActivity extends BetterBugBaseActivity {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity");
    /**
     * Background executor from the holder; onCreate copies it into the view model's executor
     * field.
     */
    ExecutorService executorService;
    /**
     * Holds the LocalStorageFileInfoListAsyncLoaderFactory built in injectComponent; onCreate
     * passes it to the view model as fileRepository.
     */
    DependencyProvider fileLoader;
    public ProfileFeatures viewModelHolder;
    /**
     * Stays null until something assigns it, and the delete handler ignores events while it is
     * null.
     */
    public LocalStorageFilePickerAdapter adapter;
    public RelativeLayout contentLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, so delete events reach only an
     * activity between those two calls.
     */
    ChangeNotifier eventBus;
    public MetricsLogger preferences;
    public BugReportFileUtil storageHelper;
    /**
     * Shown when deletions leave the adapter empty; nothing in this class hides it again.
     */
    public TextView emptyView;

    @Override
    public final int getLayoutResId() {
        return 2131558442;
    }

    @Override
    public final int getNavDrawerState() {
        return 2;
    }

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        Objects.requireNonNull(componentHolder);
        // Suppliers built with selectors 12 and 13 become the base-class startup suppliers, and
        // those built with 10 and 11 are used only by the loader factory.
        DeferredValueSupplier deferredValueSupplier = new DeferredValueSupplier(componentHolder, 12);
        DeferredValueSupplier deferredValueSupplier2 = new DeferredValueSupplier(componentHolder, 13);
        DeferredValueSupplier deferredValueSupplier3 = new DeferredValueSupplier(componentHolder, 10);
        DeferredValueSupplier deferredValueSupplier4 = new DeferredValueSupplier(componentHolder, 11);
        LocalStorageFileInfoListAsyncLoaderFactory localStorageFileInfoListAsyncLoaderFactory = new LocalStorageFileInfoListAsyncLoaderFactory(deferredValueSupplier3, deferredValueSupplier4);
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
        // The same holder getters fill base-class fields and this class's own fields: the
        // background executor here, feature flags into viewModelHolder, and session state into
        // preferences.
        this.executorService = componentHolder.getBackgroundExecutor();
        this.storageHelper = componentHolder.getStorageHelper();
        this.fileLoader = localStorageFileInfoListAsyncLoaderFactory;
        this.viewModelHolder = componentHolder.getFeatureFlags();
        this.eventBus = componentHolder.getEventBus();
        this.preferences = componentHolder.getSessionState();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity", "onActivityResult", 159,
                "LocalStorageFilePickerActivity.java")).log("onActivityResult requestCode = %d, resultCode = %d", i, i2);
        Intent intent2;
        // Only an OK result (-1 is Activity.RESULT_OK) that carries data is looked at here; a
        // cancelled result or one with null data goes to the base class unchanged.
        if (i2 == -1 && intent != null) {
            switch (i) {
                // For request code 1, the returned intent is tagged with
                // EXTRA_RESULT_FROM_FILES_APP and returned as this activity's own OK result. The
                // activity then finishes without calling the base handler.
                case 1:
                    intent.putExtra("EXTRA_RESULT_FROM_FILES_APP", true);
                    setResult(-1, intent);
                    finish();
                    return;
                // Any other request code passes the same intent and OK code on to the base class.
                default:
                    intent2 = intent;
                    i2 = -1;
                    break;
            }
            super.onActivityResult(i, i2, intent2);
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MiscUtils.setWindowInsetsListener((ViewGroup) findViewById(2131362373));
        // This registration is what lets the bus deliver events to the @Subscribe method below.
        this.eventBus.register(this);
        setTitle(getString(2131953491));
        showProgress(true);
        this.contentLayout = (RelativeLayout) findViewById(2131362509);
        TextView textView = (TextView) findViewById(2131362507);
        this.emptyView = textView;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewById(2131361999);
        // These three strings are the only choices in the drop-down; a picked entry is handled by
        // ItemClickListener with selector 4.
        List list = Arrays.asList(new String[]{getString(2131951920), getString(2131951923), getString(2131951922)});
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        autoCompleteTextView.setFocusedByDefault(true);
        autoCompleteTextView.setAdapter(arrayAdapter);
        autoCompleteTextView.setOnItemClickListener(new ItemClickListener(this, autoCompleteTextView, 4));
        // The view model comes from a provider scoped to this activity, and both of its fields are
        // set before the observer is attached.
        FilePickerViewModel filePickerViewModel = new ViewModelProvider(this).get(FilePickerViewModel.class);
        ExecutorService executorService = this.executorService;
        DependencyProvider loaderFactory = this.fileLoader;
        filePickerViewModel.executor = executorService;
        filePickerViewModel.fileRepository = loaderFactory;
        // LiveData delivers updates to BugReportUiObserver (selector 5) only while this activity's
        // lifecycle is active.
        filePickerViewModel.pickerLiveData.observe(this, new BugReportUiObserver(this, 5));
    }

    @Override
    public final void onDestroy() {
        this.eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter and views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalStorageFileDeleted(LocalStorageFileDeletedEvent localStorageFileDeletedEvent) {
        if (this.adapter == null) {
            ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity",
                    "onLocalStorageFileDeleted", 147, "LocalStorageFilePickerActivity.java"))
                    .log("onLocalStorageFileDeleted, skip");
            return;
        }
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerActivity",
                "onLocalStorageFileDeleted", 150, "LocalStorageFilePickerActivity.java")).log("onLocalStorageFileDeleted");
        LocalStorageFilePickerAdapter filePickerAdapter = this.adapter;
        List paths = localStorageFileDeletedEvent.paths;
        Logger adapterLogger = LocalStorageFilePickerAdapter.logger;
        ((LogBuilder) ((LogBuilder) adapterLogger.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerAdapter", "remove", 66,
                "LocalStorageFilePickerAdapter.java")).log("removedLocalStorageFilePathList");
        boolean removedAny = false;
        // Each deleted path removes at most one entry. For example, paths [a, a] against entries a
        // and b remove the single a, and the second a matches nothing.
        for (int index = 0; index < paths.size(); index++) {
            String path = (String) paths.get(index);
            boolean removed = false;
            SortedItemList items = filePickerAdapter.sortedList;
            // Drop the first entry whose path matches the deleted file.
            for (int position = 0; position < items.size(); position++) {
                if (((LocalStorageFileInfo) items.get(position)).path.equals(path)) {
                    // The loop breaks right after removeAt, so it never goes on with positions
                    // that have shifted.
                    items.removeAt(position);
                    removed = true;
                    break;
                }
            }
            removedAny |= removed;
        }
        // The adapter is notified once for the whole event, and only when at least one entry was
        // removed.
        if (removedAny) {
            ((LogBuilder) ((LogBuilder) adapterLogger.atInfo())
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerAdapter", "remove", 74,
                    "LocalStorageFilePickerAdapter.java")).log("removedLocalStorageFilePathList, notifyDataSetChanged");
            filePickerAdapter.notifyDataSetChanged();
        }
        // This check runs on every handled event, even when nothing was removed, so an already
        // empty list also shows the empty view.
        if (this.adapter.getItemCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
