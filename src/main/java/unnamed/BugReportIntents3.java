/*
 * Static helpers for the bug-report service and the text and view layers it uses. They build
 * explicit intents for the bug-handling and deeplink services, each tagged with a KEY_TYPE code
 * (1, 2, 3, 4, 5 or 7), and read those extras back with the getters. mergeUserInputs copies
 * selected fields of one IssueReport protobuf over another through a builder, and the saved-input
 * pair serializes and parses a report under one extra key. The rest covers version and user
 * checks, window-insets listener tags, nested-scroll dispatch that falls back from the versioned
 * parent interfaces to plain ViewParent, and deletion of DeletableSpan text as a whole unit.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.opengl.EGLDisplay;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.inputmethod.InputConnection;

import androidx.opengl.EGLBindings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public class BugReportIntents3 {

  public BugReportIntents3() {}

  public static IssueReport mergeUserInputs(IssueReport sourceUserInput, IssueReport targetUserInput) {
    // The builder starts from the target and then merges the target into itself, so every target
    // field is kept unless a step below overwrites it from the source.
    ProtoBuilder commonUserInputBuilder = (ProtoBuilder) targetUserInput.dynamicMethod(5, null);
    commonUserInputBuilder.mergeFrom(targetUserInput);
    
    // The source's time zone name always replaces the target's, even when it is empty.
    String timezoneName = sourceUserInput.timezoneName;
    // Every write below is preceded by copyOnWrite() whenever the builder's instance reports it is
    // not mutable, so that the write lands in the builder's own instance.
    if (!commonUserInputBuilder.instance.isMutable()) {
      commonUserInputBuilder.copyOnWrite();
    }
    IssueReport mergedUserInput = (IssueReport) commonUserInputBuilder.instance;
    // getClass() on a null reference throws NullPointerException, so a null value stops the merge
    // before the field is written.
    timezoneName.getClass();
    mergedUserInput.timezoneName = timezoneName;
    
    // Source cc entries are appended through the builder after the target's own entries, which are
    // kept; an empty source list adds nothing.
    if (sourceUserInput.ccList.size() > 0) {
      Iterator iteratorForCCList = sourceUserInput.ccList.iterator();
      
      while (iteratorForCCList.hasNext()) {
        Attachment attachmentObj = (Attachment) iteratorForCCList.next();
        
        commonUserInputBuilder.addAttachment(attachmentObj);
      }
    }
    
    // An empty source token leaves the target's token in place.
    if (!sourceUserInput.token.isEmpty()) {
      String token = sourceUserInput.token;
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      IssueReport tokenTarget = (IssueReport) commonUserInputBuilder.instance;
      token.getClass();
      tokenTarget.token = token;
    }
    
    // A missing extraInfo counts as the default instance, so the emptiness test never sees null;
    // the field is copied only when its text is non-empty.
    TimestampedNote timestampedNote =
        sourceUserInput.extraInfo == null
            ? TimestampedNote.defaultInstance
            : sourceUserInput.extraInfo;
    if (!timestampedNote.text.isEmpty()) {
      TimestampedNote extraInfo = sourceUserInput.extraInfo;
      if (extraInfo == null) {
        extraInfo = TimestampedNote.defaultInstance;
      }
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      IssueReport extraInfoTarget = (IssueReport) commonUserInputBuilder.instance;
      extraInfo.getClass();
      extraInfoTarget.extraInfo = extraInfo;
      // The 0x100 bit in bitField0 is set together with extraInfo; writing the field without it
      // would leave the two out of step.
      extraInfoTarget.bitField0 |= 0x100;
    }
    
    // Carry the source's times over only when the target has none of its own.
    if (FeatureFlags.isAutoFillTimeForNewTriggeredBugReportCasesEnabled()
        && !sourceUserInput.reproducible
        && !sourceUserInput.happenedDate.isEmpty()
        && !sourceUserInput.verified
        && !sourceUserInput.osName.isEmpty()
        && !targetUserInput.reproducible
        && targetUserInput.happenedDate.isEmpty()
        && !targetUserInput.verified
        && targetUserInput.osName.isEmpty()) {
      (ServiceApi.logger.atLevel()).withLocation(
          "com/google/android/apps/betterbug/apis/ServiceApi$BugHandlingService", "getMergedUserInput", 703, "ServiceApi.java")
          .log("getMergedUserInput, re-assign happened time(%s %s) of source userInput(%s) to target userInput(%s)",
              sourceUserInput.happenedDate,
              sourceUserInput.osName,
              sourceUserInput.titleText,
              targetUserInput.titleText);
      // Example: source happenedDate "d1" and osName "os1", target has both empty, and neither
      // report is reproducible or verified; the result carries "d1" and "os1".
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      ((IssueReport) commonUserInputBuilder.instance).reproducible = false;
      
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      ((IssueReport) commonUserInputBuilder.instance).verified = false;
  
      // The local is named deviceName but holds the source's happenedDate, which is what gets
      // written.
      String deviceName = sourceUserInput.happenedDate;
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      IssueReport deviceNameTarget = (IssueReport) commonUserInputBuilder.instance;
      deviceName.getClass();
      deviceNameTarget.happenedDate = deviceName;
  
      String osName = sourceUserInput.osName;
      if (!commonUserInputBuilder.instance.isMutable()) {
        commonUserInputBuilder.copyOnWrite();
      }
      IssueReport osNameTarget = (IssueReport) commonUserInputBuilder.instance;
      osName.getClass();
      osNameTarget.osName = osName;
    }
    
    // build() yields the merged report; neither input is written to directly, since all writes go
    // to the builder's instance.
    return (IssueReport) commonUserInputBuilder.build();
  }
  
  /**
   * The getters below read extras written by the create methods further down under the same keys;
   * each returns null when its key is absent.
   */
  public static String getBugReportReference(Intent intent) {
    return intent.getStringExtra("KEY_BUG_REPORT_REFERENCE");
  }
  
  public static String getCrashReportFeedbackUrl(Intent intent) {
    return intent.getStringExtra("KEY_CRASH_REPORT_FEEDBACK_URL");
  }
  
  public static String getUserInputId(Intent intent) {
    return intent.getStringExtra("KEY_USER_INPUT_ID");
  }
  
  public static ArrayList<String> getPendingUserInputIdList(Intent intent) {
    return intent.getStringArrayListExtra("KEY_PENDING_USER_INPUT_ID_LIST");
  }
  
  /**
   * The status code is stored as its wire number (CodeUtil.aiAnalysisStatusNumber).
   */
  public static Intent createAiAnalysisStatusIntent(String userInputId, int statusCode) {
    // Type code 7 lets the service tell this request apart from the other KEY_TYPE values set in
    // this class.
    return createBugHandlingServiceIntent()
        .putExtra("KEY_USER_INPUT_ID", userInputId)
        .putExtra("KEY_TARGET_AI_ANALYSIS_STATUS_NUMBER", CodeUtil.aiAnalysisStatusNumber(statusCode))
        .putExtra("KEY_TYPE", 7);
  }

  public static int getCrossUserFlag(Context context) {
    // Returns 0 when INTERACT_ACROSS_USERS is not granted and the fixed non-zero constant when it
    // is.
    int crossUserFlag = (PermissionUtil.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS")
            != PackageManager.PERMISSION_GRANTED) ? 0 : 4194304;
    
    return crossUserFlag;
  }
  
  public static boolean isAtLeastP() {
    // Check if the device API level is at least P (API 28).
    boolean result = Build.VERSION.SDK_INT >= 28;
    return result;
  }
  
  public static boolean isAtLeastQ() {
    // Check if the device API level is at least Q (API 29).
    boolean result = Build.VERSION.SDK_INT >= 29;
    return result;
  }
  
  public static boolean isAtLeastR() {
    // Check if the device API level is at least R (API 30).
    boolean result = Build.VERSION.SDK_INT >= 30;
    return result;
  }
  
  public static boolean isAtLeastT() {
    // Check if the device API level is at least Tiramisu (API 33).
    boolean result = Build.VERSION.SDK_INT >= 33;
    return result;
  }
  
  public static boolean isAtLeastU() {
    // Check if the device API level is at least U (API 34).
    boolean result = Build.VERSION.SDK_INT >= 34;
    return result;
  }
  
  public static boolean isAtLeastV() {
    // Check if the device API level is at least V (API 35).
    boolean result = Build.VERSION.SDK_INT >= 35;
    return result;
  }
  
  public static boolean isDebugBuild() {
    // Get the build type from the Build class.
    String buildType = Build.TYPE;
    
    /** Boolean to check if the build is a debug version (userdebug or eng). */
    boolean isDebugBuild = buildType.contains("userdebug") || buildType.contains("eng");
    return isDebugBuild;
  }
  
  public static UserHandle getTargetUserHandle(Context context) {
    // The main-user lookup is used only on API 34+ with MANAGE_USERS; otherwise the choice rests
    // on the API level and on headless system user mode.
    if ((isAtLeastU())
        && (PermissionUtil.hasAllPermissions(context, "android.permission.MANAGE_USERS"))) {
      UserManager userManager = context.getSystemService(UserManager.class);
      UserHandle mainUser = userManager.getMainUser();
      // getMainUser() can return null, so the same headless-mode choice used on the fallback path
      // applies here too.
      if (mainUser != null) {
        return mainUser;
      } else {
        return UserManager.isHeadlessSystemUserMode() ? UserHandle.of(10) : UserHandle.SYSTEM;
      }
    }
    // Below the level ErrorLogUtil.isAtLeastS checks, the result is always UserHandle.SYSTEM,
    // whatever the user mode.
    return
        ErrorLogUtil.isAtLeastS()
            ? UserManager.isHeadlessSystemUserMode() ? UserHandle.of(10) : UserHandle.SYSTEM
             : UserHandle.SYSTEM;
  }
  
  public static UserHandle getFirstUserProfile(Context context) {
    UserManager userManager = context.getSystemService(UserManager.class);
    // Profiles are kept only when FilterPredicate accepts them; the first one kept is returned, in
    // getUserProfiles() order.
    Stream stream =
        userManager.getUserProfiles().stream()
            .filter(new FilterPredicate(userManager, 1));
    int sentinel = fze.d;
    List userProfileList = (List) stream.collect(CollectorUtil.TO_LIST);
    
    // No profile passes the filter, so the caller gets null rather than an exception.
    if (userProfileList.isEmpty()) {
      return null;
    }
    
    return (UserHandle) userProfileList.get(0);
  }
  
  public static IssueReport getSavedUserInput(Intent intent) {
    
    try {
      // A missing extra gives null; a present extra must parse as an IssueReport written by
      // putSavedUserInput under the same key.
      if (intent.hasExtra("KEY_SAVED_USER_INPUT")) {
        byte[] byteArrayObj = intent.getByteArrayExtra("KEY_SAVED_USER_INPUT");
        ExtensionRegistry extensionRegistryObj =
            ProtoExtensions.emptyRegistry();
        
        ProtoMessage protoMessageObj = 
            ProtoMessage.parseFrom(IssueReport.defaultInstance, byteArrayObj,
                0, byteArrayObj.length, extensionRegistryObj);
        
        // The parsed message is checked for initialization before the cast.
        ProtoMessage.checkInitialized(protoMessageObj);
        
        return (IssueReport) protoMessageObj;
      }
      
      return null;
    } catch (InvalidProtocolException e) {
      // A parse failure becomes an AssertionError, an unchecked error, so callers get no checked
      // exception and a corrupt extra ends the caller's flow.
      throw new AssertionError(e);
    }
  }
  
  public static void putSavedUserInput(Intent intent, IssueReport commonUserInput) {
    intent.putExtra("KEY_SAVED_USER_INPUT", commonUserInput.toByteArray());
  }
  
  public static void setShortcutWidgetEnabled(Context context, boolean enabled) {
    String str = "com.google.android.apps.betterbug.widgets.BugReportShortcutWidgetProvider";
    
    // The widget provider is switched through the same path as any other component.
    setComponentEnabled(context, str, enabled);
  }
  
  public static void setComponentEnabled(Context context, String componentName, boolean enabled) {
    PackageManager packageMgr = context.getPackageManager();
    ComponentName componentNameObj;
    
    // ComponentName(Context, String) takes the package from the context, so the class name is
    // resolved inside the caller's own package.
    componentNameObj = new ComponentName(context, componentName);
    
    // An explicit enabled or disabled state is written, never the manifest default.
    packageMgr.setComponentEnabledSetting(
        componentNameObj,
        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
  }
  
  public static void startActivityWithExtras(Activity activity, Intent intentObj, Intent extraIntent) {
    // Extras are copied only when the extra intent exists and carries a bundle; existing extras on
    // intentObj with the same keys are overwritten.
    if (extraIntent != null) {
      if (extraIntent.getExtras() != null) {
        intentObj.putExtras(extraIntent);
      }
    }
    
    // Both URI grant flags are added on every call, whether or not extras were copied.
    intentObj.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intentObj.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    
    activity.startActivity(intentObj);
  }
  
  public static boolean isFromSource(Intent intentObj, String targetSource) {
    String from = intentObj.getStringExtra("EXTRA_FROM_WHERE");
    // TextUtils.equals treats two nulls as equal, so a null targetSource matches an intent that
    // lacks EXTRA_FROM_WHERE.
    boolean result = TextUtils.equals(from, targetSource);
    return result;
  }

  /** The flags to bind a helper service with: it is created for the binding if not running. */
  public static int getServiceBindFlags() {
    return Context.BIND_AUTO_CREATE;
  }
  
  public static boolean hasOtherUserProfiles(Context context) {
    boolean hasOtherProfiles;
    UserManager userManager = context.getSystemService(UserManager.class);
    
    // Example: two profiles seen from a managed profile on API 30+ give false, while the same
    // count from the parent user gives true.
    int userProfileNum = userManager.getUserProfiles().size();
    if (isAtLeastR()) {
      hasOtherProfiles = (userProfileNum > 1) && (!userManager.isManagedProfile());
    } else {
      // Before API 30 only the system user can report other profiles.
      hasOtherProfiles = (userProfileNum > 1) && (userManager.isSystemUser());
    }
    return hasOtherProfiles;
  }
  
  public static int getIntentFlags() {
    // The value depends only on whether the API level is above 33.
    int intentFlags =
        Build.VERSION.SDK_INT > 33
            ? 513
            : 1;
  
    return intentFlags;
  }

  public static Intent createBugItemIntent(String bugId, String issueId, int bugType) {
    // No component is set, so the intent only carries the item's id, issue id and type for whoever
    // fills in the target.
    return new Intent()            
            .putExtra("EXTRA_BUG_ITEM_ID", bugId)
            .putExtra("EXTRA_BUG_ITEM_ISSUE_ID", issueId)
            .putExtra("EXTRA_BUG_ITEM_TYPE", bugType);
  }

  public static Intent createShowAllIssuesIntent(int totalBugNumber, int flag) {
    // The target is an explicit class name inside a fixed package, with the issue count and type
    // flag as extras.
    return new Intent()
          .setClassName("com.google.android.apps.betterbug", 
                        "com.google.android.apps.betterbug.bugsearch.ShowAllIssuesActivity")
          .putExtra("EXTRA_ISSUE_COUNT", totalBugNumber)
          .putExtra("EXTRA_SHOW_ISSUE_TYPE_FLAG", flag);
  }
  
  public static InsetsCompat applyInsetsToView(View view, InsetsCompat windowInsets, Rect paddingStore) {
    // When the wrapper has no platform insets, the padding rectangle is emptied and the insets
    // pass through unchanged.
    WindowInsets insets = windowInsets.toPlatformInsets();
    if (insets != null) {
      // computeSystemWindowInsets fills paddingStore with the part the view consumes and returns
      // the rest, which is wrapped again for this view.
      return InsetsCompat.fromPlatformInsets(
              view.computeSystemWindowInsets(insets, paddingStore), view);
    }
    paddingStore.setEmpty();
    return windowInsets;
  }

  public static Intent createShowAllIssuesFromShareIntent(int totalBugNumber, int flag) {
    // The same intent as createShowAllIssuesIntent, marked as opened from the share modal.
    return createShowAllIssuesIntent(totalBugNumber, flag)
            .putExtra("EXTRA_FROM_SHARE_MODAL", true);
  }
  
  private static boolean isInvalidSelection(int selectionStart, int selectionEnd) {
    // True when either end is missing (-1) or the range is non-empty, so callers go on only with a
    // collapsed cursor; for example 5 and 5 passes, while 5 and 7 does not.
    return
        (selectionStart == -1) ||
        (selectionEnd == -1) ||
        (selectionStart != selectionEnd);
  }
  
  static void dispatchTaggedInsets(WindowInsets insets, View view) {
    // The listener is read back from a view tag; when none is stored the call does nothing.
    View.OnApplyWindowInsetsListener listener =
        (View.OnApplyWindowInsetsListener) view.getTag(2131363126);
    if (listener != null) {
      listener.onApplyWindowInsets(view, insets);
    }
  }
  
  public static void setWindowInsetsListener(View view, InsetsListener listener) {
    
    InsetsListenerWrapper wrapper = null;
    if (listener != null) {
      wrapper = new InsetsListenerWrapper(view, listener);
    }
    
    // Below API 30 the wrapper is also kept in a tag; a null listener stores null there and clears
    // it.
    if (Build.VERSION.SDK_INT < 30) {
      view.setTag(2131363116, wrapper);
    }
    
    // When this other tag is set, the view's current listener is left as is and only the tag above
    // was updated.
    if (view.getTag(2131363114) != null) {
      return;
    }
    
    if (wrapper != null) {
      view.setOnApplyWindowInsetsListener(wrapper);
    } else {
      // With no new listener, the listener stored under the dispatch tag is reinstalled; when that
      // tag is empty this clears the view's listener.
      view.setOnApplyWindowInsetsListener(
          (View.OnApplyWindowInsetsListener) view.getTag(2131363126));
    }
    
  }
  
  public static void dispatchNestedPreScroll(
      ViewParent parent, View view, int deltaX, int deltaY, int[] consumed, int type) {
    // Parents implementing NestedParentV2 receive the type; plain ViewParents are called only for
    // type 0, and any other type is dropped.
    if (parent instanceof NestedParentV2) {
      ((NestedParentV2) parent).onNestedPreScroll(view, deltaX, deltaY, consumed, type);
    } else if (type == 0) {
      try {
        parent.onNestedPreScroll(view, deltaX, deltaY, consumed);
      } catch (AbstractMethodError e) {
        Log.e(
            "ViewParentCompat",
            ErrorLogUtil.surround(parent,
                "ViewParent ", " does not implement interface method onNestedPreScroll"),
            e);
      }
    }
  }
  
  public static void dispatchNestedScroll(
      ViewParent parent,
      View view,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type,
      int[] fallbackOffsetInWindow) {
    // NestedParentV3 parents receive the offset array and fill it themselves.
    if (parent instanceof NestedParentV3) {
      ((NestedParentV3) parent)
          .onNestedScroll(
              view,
              dxConsumed,
              dyConsumed,
              dxUnconsumed,
              dyUnconsumed,
              type,
              fallbackOffsetInWindow);
    } else {
      // Other parents get the unconsumed deltas added into slots 0 and 1 before dispatch, even
      // when type is non-zero and nothing is sent; for example {0,0} with unconsumed 5 and -3
      // becomes {5,-3}, so the array needs at least two slots.
      fallbackOffsetInWindow[0] += dxUnconsumed;
      fallbackOffsetInWindow[1] += dyUnconsumed;
      if (parent instanceof NestedParentV2) {
        ((NestedParentV2) parent)
            .onNestedScroll(
                view,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type);
      } else if (type == 0) {
        try {
          parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } catch (AbstractMethodError e) {
          Log.e(
              "ViewParentCompat",
              ErrorLogUtil.surround(parent,
                  "ViewParent ", " does not implement interface method onNestedScroll"),
              e);
        }
      }
    }
  }
  
  public static void dispatchNestedScrollAccepted(
      ViewParent parent, View child, View target, int axes, int type) {
    // Same rule as pre-scroll: the typed call goes to NestedParentV2, the untyped call only for
    // type 0.
    if (parent instanceof NestedParentV2) {
      ((NestedParentV2) parent).onNestedScrollAccepted(child, target, axes, type);
    } else if (type == 0) {
      try {
        parent.onNestedScrollAccepted(child, target, axes);
      } catch (AbstractMethodError e) {
        Log.e(
            "ViewParentCompat",
            ErrorLogUtil.surround(parent,
                "ViewParent ", " does not implement interface method onNestedScrollAccepted"),
            e);
      }
    }
  }
  
  public static void dispatchStopNestedScroll(ViewParent parent, View target, int type) {
    // The stop call follows the same routing, so a start sent for a given type should be matched
    // by a stop with that type.
    if (parent instanceof NestedParentV2) {
      ((NestedParentV2) parent).onStopNestedScroll(target, type);
    } else if (type == 0) {
      try {
        parent.onStopNestedScroll(target);
      } catch (AbstractMethodError e) {
        Log.e(
            "ViewParentCompat",
            ErrorLogUtil.surround(parent,
                "ViewParent ", " does not implement interface method onStopNestedScroll"),
            e);
      }
    }
  }
  
  public static boolean dispatchNestedFling(
      ViewParent parent, View target, float velocityX, float velocityY, boolean consumed) {
    // Fling dispatch has no type argument and goes straight to the plain ViewParent method.
    try {
      return parent.onNestedFling(target, velocityX, velocityY, consumed);
    } catch (AbstractMethodError e) {
      Log.e(
          "ViewParentCompat",
          ErrorLogUtil.surround(parent,
              "ViewParent ", " does not implement interface method onNestedFling"),
          e);
      // A parent without the method counts as not having consumed the fling.
      return false;
    }
  }
  
  public static boolean dispatchNestedPreFling(
      ViewParent parent, View target, float velocityX, float velocityY) {
    try {
      return parent.onNestedPreFling(target, velocityX, velocityY);
    } catch (AbstractMethodError e) {
      Log.e(
          "ViewParentCompat",
          ErrorLogUtil.surround(parent,
              "ViewParent ", " does not implement interface method onNestedPreFling"),
          e);
      return false;
    }
  }
  
  public static boolean dispatchStartNestedScroll(
      ViewParent parent, View child, View target, int axes, int type) {
    // For a plain parent and a non-zero type the scroll is refused with false, so no later nested
    // events are expected for it.
    if (parent instanceof NestedParentV2) {
      return ((NestedParentV2) parent).onStartNestedScroll(
          child, target, axes, type);
    } else if (type == 0) {
      try {
        return parent.onStartNestedScroll(
            child, target, axes);
      } catch (AbstractMethodError e) {
        Log.e(
            "ViewParentCompat",
            ErrorLogUtil.surround(parent,
                "ViewParent ", " does not implement interface method onStartNestedScroll"),
            e);
        return false;
      }
    } else {
      return false;
    }
  }
  
  public static boolean deleteSpanAtSelection(
      Editable editable, KeyEvent keyEvent, boolean isDeletingStart) {
    // Only a key press without modifiers, and only a collapsed cursor, can remove a span.
    if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      if (!isInvalidSelection(selectionStart, selectionEnd)) {
        DeletableSpan[] spans =
            editable.getSpans(
                    selectionStart, selectionEnd, DeletableSpan.class);
        
        if (spans != null && spans.length > 0) {
          for (int i = 0; i < spans.length; i++) {
            DeletableSpan span = spans[i];
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // A span matches when the cursor sits on its start (isDeletingStart) or on its end
            // (otherwise), or anywhere strictly inside it; for example a span over 4..9 with the
            // cursor at 9 and isDeletingStart false removes 4..9.
            if ((isDeletingStart ? spanStart == selectionStart : spanEnd == selectionStart)
                || (selectionStart > spanStart && selectionStart < spanEnd)) {
              // The whole text of the first matching span is removed and the loop stops, so later
              // overlapping spans are left for the next key press.
              editable.delete(spanStart, spanEnd);
              return true;
            }
          }
        }
      }
    }
    return false;
  }
  
  public static boolean deleteSurroundingTextWithSpans(
      InputConnection inputConnection,
      Editable editable,
      int beforeLength,
      int afterLength,
      boolean isCodePointDeletion) {
    // Null text or a negative length skips everything and returns false.
    if ((editable != null) && (beforeLength >= 0) && (afterLength >= 0)) {
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      
      if (isInvalidSelection(selectionStart, selectionEnd)) {
        return false;
      }
      
      int deletionStart;
      int deletionEnd;
      int remainingLength;
      char c;
      
      if (isCodePointDeletion) {
        // Walk back over whole code points; a broken surrogate pair aborts the deletion.
        deletionStart = -1;
        int maxBefore = Math.max(beforeLength, 0);
        int awaitingHigh = 0;
        int textLength = editable.length();
        if ((selectionStart >= 0)
            && (textLength >= selectionStart)
            && (maxBefore >= 0)) {
          remainingLength = maxBefore;
          // Example: in "a" + surrogate pair + "b" with the cursor at 3 and beforeLength 1, the
          // index meets the low surrogate at 2, waits for its high surrogate, meets it at 1, and
          // deletionStart becomes 1.
          while (true) {
            if (remainingLength == 0) {
              deletionStart = selectionStart;
              break;
            }
            // Reaching the text start while still awaiting a high surrogate leaves deletionStart
            // at -1.
            if (--selectionStart < 0) {
              if (awaitingHigh == 0) {
                deletionStart = 0;
              }
              break;
            }
            c = editable.charAt(selectionStart);
            if (awaitingHigh != 0) {
              if (Character.isHighSurrogate(c)) {
                remainingLength--;
                awaitingHigh = 0;
              } else {
                break;
              }
            } else {
              if (!Character.isSurrogate(c)) {
                remainingLength--;
              } else {
                if (Character.isHighSurrogate(c)) {
                  // A high surrogate met first has no low surrogate after it inside the walked
                  // range, so the walk stops and deletionStart stays -1.
                  break;
                } else {
                  awaitingHigh = 1;
                }
              }
            }
          }
        }
        
        // Walk forward over whole code points in the same way.
        int codePointEnd = -1;
        int maxAfter = Math.max(afterLength, 0);
        
        int endTextLength = editable.length();
        if ((selectionEnd >= 0)
            && (endTextLength >= selectionEnd)
            && (maxAfter >= 0)) {
          int remainingAfter = maxAfter;
          int awaitingLow = 0;
          while (true) {
            if (remainingAfter == 0) {
              codePointEnd = selectionEnd;
              break;
            }
            // Reaching the end with a high surrogate still awaiting its low half leaves
            // codePointEnd at -1.
            if (selectionEnd >= endTextLength) {
              if (awaitingLow == 0) {
                codePointEnd = selectionEnd;
              }
              break;
            }
            char c2 = editable.charAt(selectionEnd);
            if (awaitingLow != 0) {
              if (Character.isLowSurrogate(c2)) {
                selectionEnd++;
                remainingAfter--;
                awaitingLow = 0;
              } else {
                break;
              }
            } else {
              if (!Character.isSurrogate(c2)) {
                selectionEnd++;
                remainingAfter--;
              } else {
                if (Character.isLowSurrogate(c2)) {
                  // A low surrogate met first is unpaired, so the walk stops without a valid end.
                  break;
                }
                awaitingLow = 1;
                selectionEnd++;
              }
            }
          }
        }
        // A broken pair on either side cancels the whole deletion.
        if ((deletionStart == -1) || (codePointEnd == -1)) {
          return false;
        }
        
        selectionStart = deletionStart;
        deletionEnd = codePointEnd;
      } else {
        // Plain mode counts UTF-16 units and clamps to the text bounds; for example cursor 2 with
        // beforeLength 5 starts at 0.
        selectionStart = Math.max(selectionStart - beforeLength, 0);
        deletionEnd = Math.min(selectionEnd + afterLength, editable.length());
      }
      
      DeletableSpan[] spans = editable.getSpans(selectionStart, deletionEnd, DeletableSpan.class);
      
      // The range grows to take in every span it touches; for example range 5..7 with a span over
      // 3..6 deletes 3..7.
      int minStart = selectionStart;
      int maxEnd = deletionEnd;
      if (spans != null && spans.length > 0) {
        // 遍历 spans 更新 minStart 和 maxEnd
        for (int i = 0; i < spans.length; i++) {
          DeletableSpan span = spans[i];
          int spanStart = editable.getSpanStart(span);
          int spanEnd = editable.getSpanEnd(span);
          minStart = Math.min(spanStart, minStart);
          maxEnd = Math.max(spanEnd, maxEnd);
        }
        
        minStart = Math.max(minStart, 0);
        maxEnd = Math.min(maxEnd, editable.length());
        
        // The delete runs inside one batch edit on the connection.
        inputConnection.beginBatchEdit();
        editable.delete(minStart, maxEnd);
        inputConnection.endBatchEdit();
        
        // True only when a span was found; with no spans nothing is deleted and false is returned.
        return true;
      }
    }
    return false;
  }
  
  public static SyncFenceHandle createSyncFence(EGLDisplay display, int condition) {
    long nativeSync = EGLBindings.Companion.nCreateSyncKHR(display.getNativeHandle(), condition, null);
    // A zero native handle is treated as failure and yields null; any other value is wrapped.
    if (nativeSync == 0L) {
      return null;
    }
    return new SyncFenceHandle(nativeSync);
  }
  
  public static void setTaggedCallback(View view, final TaggedCallback callback) {
    // The callback is only stored in a view tag; nothing here registers it as a listener.
    view.setTag(2131363271, callback);
  }
  
  public static Intent createDeeplinkHandlerIntent() {
    
    // All three deeplink service intents start from this explicit component and differ only in
    // action and copied content.
    Intent intent2 = new Intent()
            .setClassName("com.google.android.apps.betterbug",
                "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService");
    return intent2;
  }
  
  /**
   * The cancel, deeplink and privacy-cancel intents differ in action; all three carry extras from
   * the given intent, and the deeplink intent also its data, ClipData and read grant.
   */
  public static Intent createCancelDeeplinkIntent(Intent intent) {
    Intent deeplinkIntent = createDeeplinkHandlerIntent();
    
    Intent cancelDeeplinkIntent =
            deeplinkIntent.setAction("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_CANCEL");

    IntentUtil.transferExtras(intent, cancelDeeplinkIntent);
    
    return cancelDeeplinkIntent;
  }
  
  public static Intent createDeeplinkIntent(Intent intent) {
    Intent intent3 = createDeeplinkHandlerIntent();
    
    Intent deeplinkIntent =
            intent3.setAction("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_DEEPLINK");
    
    IntentUtil.transferExtras(intent, deeplinkIntent);
    BugReportIntents2.copyIntentDataAndClip(intent, deeplinkIntent);
    // The read grant is added only when the copied intent has data.
    if (BugReportIntents2.hasData(deeplinkIntent)) {
      deeplinkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    
    return deeplinkIntent;
  }
  
  public static Intent createPrivacyNoticeCancelIntent(Intent intent) {
    Intent intent3 = createDeeplinkHandlerIntent();

    Intent cancelIntent =
            intent3.setAction("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_CANCEL");
    
    IntentUtil.transferExtras(intent, cancelIntent);
    
    return cancelIntent;
  }
  
  public static boolean isDeeplinkServiceEnabled(Context context) {
    String service = "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService";
    // The result is what isServiceRunning reports for the service class name.
    boolean enabled = ServiceApi.isServiceRunning(context, service);
    
    return enabled;
  }
  
  public static int getIntentType(Intent intent) {
    // -1 marks an intent with no type code, since the create methods set codes of 1 or more.
    int value = intent.getIntExtra("KEY_TYPE", -1);
    return value;
  }
  
  public static Intent createBugHandlingServiceIntent() {
    Intent intent2 = new Intent()
            .setClassName("com.google.android.apps.betterbug",
                "com.google.android.apps.betterbug.bugslist.BugHandlingService");
    return intent2;
  }
  
  /**
   * Type 2 carries a list of bug ids.
   */
  public static Intent createBugIdListIntent(ArrayList<String> bugIdList) {
    Intent bugIdListIntent = 
            createBugHandlingServiceIntent().putExtra("KEY_BUG_ID_LIST", bugIdList).putExtra("KEY_TYPE", 2); 
    
    return bugIdListIntent;
  }
  
  public static Intent createBugReportFailedIntent(ArrayList<String> pendingIdArrayList, String key2, int key3, String key4) {
    Intent intent2 = createBugHandlingServiceIntent();
    
    // key2 is stored as the report reference, key3 as the error code and key4 as the feedback URL,
    // under type 5.
    Intent failedIntent =
            intent2.putStringArrayListExtra("KEY_PENDING_USER_INPUT_ID_LIST", pendingIdArrayList)
            .putExtra("KEY_BUG_REPORT_REFERENCE", key2)
            .putExtra("KEY_BUG_REPORT_ERROR_CODE", key3)
            .putExtra("KEY_CRASH_REPORT_FEEDBACK_URL", key4)
            .putExtra("KEY_TYPE", 5);
    return failedIntent;
  }
  
  public static Intent createNamedBugReportIntent(String targetId, ArrayList<String> pendingIdArrayList, String key2, String key3, String key4) {
    Intent intent2 = createBugHandlingServiceIntent();
    
    // key3 is stored as the new report name and key4 as the feedback URL, with targetId as the
    // user input id, under type 4.
    Intent namedBugReportIntent =
            intent2.putExtra("KEY_USER_INPUT_ID", targetId)
            .putStringArrayListExtra("KEY_PENDING_USER_INPUT_ID_LIST", pendingIdArrayList)
            .putExtra("KEY_BUG_REPORT_REFERENCE", key2)
            .putExtra("KEY_CRASH_REPORT_FEEDBACK_URL", key4)
            .putExtra("KEY_NEW_BUG_REPORT_NAME", key3)
            .putExtra("KEY_TYPE", 4);
    return namedBugReportIntent;
  }
  
  public static Intent createMergeIntent(IssueReport sourceUserInput, IssueReport targetUserInput, int flag) {
    Intent intent2 = createBugHandlingServiceIntent();
    
    // Both reports travel as serialized protobuf bytes, together with the file flag, under type 3.
    Intent mergeIntent =
            intent2.putExtra("KEY_MERGE_SOURCE_BUG_PROTO", sourceUserInput.toByteArray())
            .putExtra("KEY_MERGE_TARGET_BUG_PROTO", targetUserInput.toByteArray())
            .putExtra("KEY_TYPE", 3)
            .putExtra("KEY_BUG_REPORT_WITH_FILE_FLAG", flag);
    return mergeIntent;
  }
  
  public static Intent createBugProtoIntent(IssueReport commonUserInput) {
    Intent intent2 = createBugHandlingServiceIntent();
    
    // The report travels as serialized bytes under type 1.
    Intent protoIntent =
            intent2.putExtra("KEY_BUG_PROTO", commonUserInput.toByteArray());
    
    protoIntent = protoIntent.putExtra("KEY_TYPE", 1);
    
    return protoIntent;
  }

  /**
   * The byte array is ignored.
   */
  public BugReportIntents3(byte[] bytes) {}

  public BugReportIntents3(byte[] bytes, byte[] moreBytes) {
    // Both arrays are ignored; this only delegates to the one-array constructor with null.
    this(null);
  }
}
