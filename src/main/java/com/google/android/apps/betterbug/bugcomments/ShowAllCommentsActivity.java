/*
 * Shows the comments of one bug issue, whose id arrives in the EXTRA_ISSUE_ID intent extra.
 * injectComponent fills the base-class dependencies and this class's executor, loader and helper
 * fields from the component holder. onCreate then finds the views, shows the progress state, and
 * hands the executor, loader and issue id to a LoaderViewModel. Its loadTask is then observed by
 * CommentsObserver instances bound to this activity. onClick handles three buttons: one toggles
 * the comment list, one copies the issue id, and one opens the existing-bug flow for the issue.
 */
package com.google.android.apps.betterbug.bugcomments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;

import unnamed.BetterBugBaseActivity;
import unnamed.BugReportIntents;
import unnamed.CaseUtil;
import unnamed.ComponentHolder;
import unnamed.ContextProvider;
import unnamed.ChtProvider;
import unnamed.CommentsObserver;
import unnamed.LoadableCollector;
import unnamed.Loader;
import unnamed.LoaderFactory;
import unnamed.LoaderViewModel;
import unnamed.LoggerFactory;
import unnamed.MiscUtils;
import unnamed.ObservableValue;
import unnamed.SignInManager;
import unnamed.StartupTasksManager;
import unnamed.SupplierFactory;
import unnamed.TimeToTextUtil;
import unnamed.ViewModelProvider;

public final class ShowAllCommentsActivity extends BetterBugBaseActivity implements View.OnClickListener {
   ExecutorService executorService;
   /**
    * Holds the LoaderFactory built in injectComponent; onCreate passes it to the view model as its
    * loader.
    */
   Loader backgroundExecutor2;
   public TimeToTextUtil commentAdapter;
   public SignInManager viewModelProvider;
   private String issueId;
   private TextView toggleText;
   public LinearLayout loadingLayout;
   public RelativeLayout contentLayout;
   /**
    * The view references are assigned in onCreate, so they are null until it has run.
    */
   public RecyclerView commentsList;
   public static final LoggerFactory LOGGER = LoggerFactory.forClassName("com/google/android/apps/betterbug/bugcomments/ShowAllCommentsActivity");

   // Upper-cases the first character and lower-cases the rest.
   public static final String capitalize(String text) {
      // A one-character string skips the split. An empty string is not special-cased, so
      // substring(0, 1) throws StringIndexOutOfBoundsException. For example, "hELLO" is split into
      // "h" and "ELLO" and joined as "H" + "ello".
      if (text.length() == 1) {
         return CaseUtil.toUpperCase(text);
      }
      String first = CaseUtil.toUpperCase(text.substring(0, 1));
      String rest = CaseUtil.toLowerCase(text.substring(1));
      return String.valueOf(first).concat(String.valueOf(rest));
   }

   @Override
   public final int getLayoutResId() {
      return 2131558447;
   }

   @Override
   public final int getNavDrawerState() {
      return 2;
   }

   @Override
   protected final void injectComponent(ComponentHolder componentHolder) {
      // getClass() throws NullPointerException when the holder is null, so a missing holder fails
      // here before any field is assigned.
      componentHolder.getClass();
      SupplierFactory intentSupplier = new SupplierFactory(componentHolder, 1);
      SupplierFactory promptSupplier = new SupplierFactory(componentHolder, 0);
      ContextProvider contextProvider = new ContextProvider(componentHolder, 1);
      ChtProvider chtProvider = new ChtProvider(componentHolder, 1);
      // The factory combines the context and cht providers and is stored as backgroundExecutor2,
      // which onCreate later gives to the view model.
      LoaderFactory loaderFactory = new LoaderFactory(contextProvider, chtProvider);
      this.startupIntentSupplier = intentSupplier;
      this.promptEnabledSupplier = promptSupplier;
      StartupTasksManager startupTasksManager = componentHolder.getStartupTasksManager();
      // Same null-check idiom: a null StartupTasksManager throws here before it is assigned.
      startupTasksManager.getClass();
      this.startupTasksManager = startupTasksManager;
      this.surveyManager = componentHolder.getSurveyManager();
      this.signInManager = componentHolder.getSignInManager();
      this.stateHolder = new LoadableCollector();
      this.sessionState = componentHolder.getSessionState();
      this.featureFlags = componentHolder.getFeatureFlags();
      this.updateManager = componentHolder.getUpdateManager();
      this.bugReportConfig = componentHolder.getBugReportConfig();
      this.eventLogger = componentHolder.getEventLogger();
      this.backgroundExecutor = componentHolder.getBackgroundExecutor();
      this.executorService = componentHolder.getExecutorService();
      this.backgroundExecutor2 = loaderFactory;
      Context context = componentHolder.getContext();
      componentHolder.initialize();
      this.commentAdapter = new TimeToTextUtil(context);
      // Uses the same getSignInManager getter as signInManager above, so both fields refer to what
      // that getter returns.
      this.viewModelProvider = componentHolder.getSignInManager();
   }

   @Override
   protected final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // A missing extra leaves issueId null, and that null is still used for the title, the
      // clipboard and the view model.
      this.issueId = this.getIntent().getStringExtra("EXTRA_ISSUE_ID");
      // The title string resource is formatted with the issue id as its argument.
      this.setTitle(this.getString(2131953500, this.issueId));
      this.contentLayout = (RelativeLayout)this.findViewById(2131362991);
      this.loadingLayout = (LinearLayout)this.findViewById(2131362779);
      this.commentsList = (RecyclerView)this.findViewById(2131362780);
      this.toggleText = (TextView)this.findViewById(2131362781);
      // These three views all route to onClick, which tells them apart by view id.
      this.findViewById(2131362783).setOnClickListener(this);
      this.findViewById(2131361853).setOnClickListener(this);
      this.findViewById(2131361865).setOnClickListener(this);
      MiscUtils.setWindowInsetsListener((ViewGroup)this.findViewById(2131362373));
      // The screen enters its loading state before the view model is configured and observed.
      this.showProgress(true);
      ViewModelProvider viewModelProvider = new ViewModelProvider(this);
      LoaderViewModel loaderViewModel = viewModelProvider.get(LoaderViewModel.class);
      ExecutorService executorService = this.executorService;
      Loader loader = this.backgroundExecutor2;
      String issueId = this.issueId;
      // The executor, loader and issue id are written into the view model before its loadTask is
      // observed.
      loaderViewModel.executor = executorService;
      loaderViewModel.loader = loader;
      loaderViewModel.componentId = issueId;
      ObservableValue loadTask = loaderViewModel.loadTask;
      // Two CommentsObserver instances are registered on the same loadTask. One is added through
      // observe with this activity as owner, the other through the base class's
      // observeWithTracking.
      loadTask.observe(this, new CommentsObserver(this));
      this.observeWithTracking(loadTask, new CommentsObserver(this));
   }

   public final void refreshNavState() {
      // Visibility 0 is View.VISIBLE. While the list is shown the label uses the first string,
      // otherwise the second, so after a toggle the label matches the new state.
      this.toggleText.setText(this.commentsList.getVisibility() == 0 ? 2131952608 : 2131953301);
   }

   @Override
   public final void onClick(View view) {
      int visibility = 0;
      int id = view.getId();
      if (id == 2131362783) {
         // The current visibility is read before it is changed. VISIBLE (0) becomes GONE (8), and
         // any other value becomes VISIBLE, so an INVISIBLE list also turns visible.
         visibility = this.commentsList.getVisibility();
         this.commentsList.setVisibility(visibility == 0 ? 8 : 0);
         // The announcement is picked from the visibility read before the change, so a list that
         // was visible and is now hidden gets the first string.
         this.commentsList.announceForAccessibility(visibility == 0 ? this.getString(2131952291) : this.getString(2131952283));
         // refreshNavState runs after setVisibility, so it reads the new state.
         this.refreshNavState();
      } else if (view.getId() == 2131361865) {
         ClipboardManager clipboardManager = this.getSystemService(ClipboardManager.class);
         String copiedId = this.issueId;
         // The issue id serves as both the clip label and the copied text.
         ClipData clipData = ClipData.newPlainText(copiedId, copiedId);
         clipboardManager.setPrimaryClip(clipData);
         // Duration 1 is Toast.LENGTH_LONG; the message string is formatted with the issue id.
         Toast.makeText(
               this.getApplicationContext(), this.getString(2131952194, this.issueId), 1
            )
            .show();
      } else if (view.getId() == 2131361853) {
         // Opens the existing-bug flow for this issue id, using the intent built by
         // BugReportIntents.
         this.startActivity(BugReportIntents.createExistingBugIntent(this.issueId));
      }
   }


}
