/*
 * Turns a stored IssueReport into server requests and sends them. uploadUserInput is the entry
 * point: getBugParameters builds the ClientSettings message (title, component, hotlists, severity,
 * attachments, identities), and uploadBug sends it through teresaUploader and returns the bug ID.
 * When MiscUtils.useScottyUpload() is true, attachments are streamed one by one before the bug is
 * created, and the record in userInputStore is re-read to confirm each one was uploaded. Once the
 * bug exists, its ID is saved in buildName, so an input carrying that ID skips bug creation and
 * goes straight to the attachment-list request. Failures surface as exceptions; callers pass the
 * exception and retry count to extractFailureStringFromException for a message and metrics, and to
 * handleExceptionResult, which never allows another try once retriedTimes reaches 4.
 */
package unnamed;

import android.accounts.Account;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.apps.betterbug.util.AttachmentUtil;
import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.stream.Stream;

/**
 * Encapsulates the upload logic for both new bugs and new attachments.
 */
public final class UploadHelper {
  public static final geb logger = geb.k("com/google/android/apps/betterbug/upload/serverutil/UploadHelper");
  public final Context context;
  /**
   * Client for the issue-info, telemetry, UploadBug and attachment-list requests; uploadBug also
   * sets its channel field when it takes the API-key path.
   */
  public final IssueServiceClient teresaUploader;
  /**
   * Supplies the sign-in check, the account name and ID used as reporter and assignee, and the
   * auth token for streamed attachments.
   */
  public final SignInManager signedInAccount;
  private final AccountHelper accounts;
  /**
   * Resolves and reads attachment content, looks up file sizes and local bug report files, and
   * recognises zip bug report names.
   */
  private final BugReportFileUtil attachmentStore;
  /**
   * Its isBugReport test decides whether a streamed attachment's name gets the cross-device UUID
   * suffix, and it sets the isBugReport flag in the upload metadata.
   */
  private final BugReportChecker crossDeviceChecker;
  /**
   * Its flag chooses between fixed component IDs and the component ID parsed from stepsText in
   * getBugParameters.
   */
  private final ServerEndpointManager featureFlags;
  /**
   * Handed to each attachment upload callback.
   */
  private final UploadNotifier uploadNotifier;
  /**
   * Source of the identity entries copied into the bug report's identities list.
   */
  private final HardwareIdUtil labelProvider;
  public final gnx executor;
  /**
   * Opens attachment input streams and supplies the upload URL for streamed attachments.
   */
  private final AttachmentUploadContext attachmentUploader;
  /**
   * Receives metric events for failures, hotlist tagging, attachment repairs and upload outcomes.
   */
  private final MetricsLogger clearcutLogger;
  /**
   * Holds the persisted IssueReport records. uploadUserInput writes the bug ID and repaired
   * attachments back, then re-reads them to check progress.
   */
  private final DatabaseHelper userInputStore;
  /**
   * Maps attachments to URIs and checks whether their files exist.
   */
  private final AttachmentUtil attachmentUtil;
  public final NotificationHelper issueCache;
  /**
   * Only its phone-state permission check is used here, to decide whether the cellular network
   * type may be read.
   */
  private final CustomBuild telephonyHelper;
  /**
   * Queried for the ramdump row that can reword a dump-related title.
   */
  private final DumpUtil dumpUtil;

  /**
   * logClearcutFailure logs the codes in this set only on the first try. Every other code is
   * logged as a retry value on each try except the fourth, where it is logged as a plain event.
   * The list is passed as six leading codes followed by an array of the rest.
   */
  private static final gab retriableFailureDetails = gab.r(
    LogEventCode.FAILURE_DETAILS_GENERAL_SERVER_ERROR,
    LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UNSPECIFIED,
    LogEventCode.FAILURE_DETAILS_SERVER_ERROR_RESOURCE_EXHAUSTED,
    LogEventCode.FAILURE_DETAILS_SERVER_ERROR_INTERNAL,
    LogEventCode.FAILURE_DETAILS_SERVER_ERROR_PERMISSION_DENIED,
    LogEventCode.FAILURE_DETAILS_SERVER_ERROR_INVALID_ARGUMENT,
    new LogEventCode[] {
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_DEADLINE_EXCEEDED,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UNAVAILABLE,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ISSUE_NOT_FOUND,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ATTACHMENT_PARTIAL_FAILURE,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UPLOAD_ATTACHMENT_UNSPECIFIED,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ARCHIVED_COMPONENT,
      LogEventCode.FAILURE_DETAILS_SERVER_ERROR_REQUIRE_GREG,
      LogEventCode.FAILURE_DETAILS_STORE_CONNECTED_DEVICES_INFO,
      LogEventCode.FAILURE_DETAILS_ATTACHMENT_SIZE_EXCEPTION,
      LogEventCode.FAILURE_DETAILS_ATTACHMENT_NOT_FOUND_EXCEPTION,
      LogEventCode.FAILURE_DETAILS_INVALID_COMPONENT_ID,
      LogEventCode.READ_ATTACHMENT_OUT_OF_MEMORY
    });

  /**
   * Stores the injected collaborators and does no other work, so the helper is ready as soon as it
   * is built.
   */
  public UploadHelper(
      @ApplicationContext Context context,
      IssueServiceClient teresaUploader,
      SignInManager signedInAccount,
      AccountHelper accounts,
      BugReportFileUtil attachmentStore,
      BugReportChecker crossDeviceChecker,
      ServerEndpointManager featureFlags,
      UploadNotifier uploadNotifier,
      HardwareIdUtil labelProvider,
      gnx executor,
      AttachmentUploadContext attachmentUploader,
      MetricsLogger clearcutLogger,
      DatabaseHelper userInputStore,
      AttachmentUtil attachmentUtil,
      NotificationHelper issueCache,
      CustomBuild telephonyHelper,
      DumpUtil dumpUtil) {
    this.context = context;
    this.teresaUploader = teresaUploader;
    this.signedInAccount = signedInAccount;
    this.accounts = accounts;
    this.attachmentStore = attachmentStore;
    this.crossDeviceChecker = crossDeviceChecker;
    this.featureFlags = featureFlags;
    this.uploadNotifier = uploadNotifier;
    this.labelProvider = labelProvider;
    this.executor = executor;
    this.attachmentUploader = attachmentUploader;
    this.clearcutLogger = clearcutLogger;
    this.userInputStore = userInputStore;
    this.attachmentUtil = attachmentUtil;
    this.issueCache = issueCache;
    this.telephonyHelper = telephonyHelper;
    this.dumpUtil = dumpUtil;
  }

  /**
   * Adds one hotlist ID, given as text, to bugReport. A null or empty idString is ignored. Text
   * that is not a long, such as "12a", is logged with description and dropped, so one bad
   * configured ID does not abort the upload. Example: "42" adds 42L. description appears only in
   * the log lines.
   */
  public static final void addHotlist(hzp bugReport, String description, String idString) {
    if (TextUtils.isEmpty(idString)) {
      return;
    }

    try {
      bugReport.addHotlistId(Long.parseLong(idString));
    } catch (NumberFormatException e) {
      logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotListToBug", 2312, "UploadHelper.java").C("error parsing hotlist: %s (%s)", description, idString);
      return;
    }
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotListToBug", 2315, "UploadHelper.java").C("adding hotlist: %s (%s)", description, idString);
  }

  /**
   * Shared by fetchIssueInfo, fetchIssueInfoAndComments and fetchIssueTitle. It returns empty when
   * no account is signed in or the account name is empty. It builds a request with the issue ID
   * and account e-mail, and asks for comments and details only when returnComments is true. The
   * response counts as success only with issue-info status 2; a null response or any other status
   * is logged and yields empty.
   */
  private final Optional requestIssueInfo(String bugId, boolean returnComments) {
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueInfoAndComments", 1991, "UploadHelper.java").t("Request to fetch issue info and comments for issue %s", bugId);
    if (!signedInAccount.isSignedIn()) {
      logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueInfoAndComments", 1993, "UploadHelper.java").q("Caller should enforce valid signed in state for fetching issue info and comments");
      return Optional.empty();
    }

    String user = this.signedInAccount.getAccountName();
    if (TextUtils.isEmpty(user)) {
      logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueInfoAndComments", 1999, "UploadHelper.java").q("No signed in email for fetching issue info and comments");
      return Optional.empty();
    }

    hzp request = FileDescriptorInfo.defaultInstance.t();
    // Not guarded: once signed in, a bugId that is not a decimal long, such as "abc", throws
    // NumberFormatException to the caller instead of returning empty.
    long issueId = Long.parseLong(bugId);
    if (!request.b.I()) {
      request.o();
    }
    FileDescriptorInfo requestInfo = (FileDescriptorInfo) request.b;
    // Each field write is paired with its presence bit in bitField0: 1 for issueId, 2 for email,
    // and 4 and 8 for the two include flags.
    requestInfo.bitField0 |= 1;
    requestInfo.issueId = issueId;
    // getClass() on a null name would throw NullPointerException before the field is set; the
    // empty check above already rules that case out.
    user.getClass();
    requestInfo.bitField0 |= 2;
    requestInfo.email = user;
    if (returnComments) {
      requestInfo.bitField0 |= 4;
      requestInfo.includeComments = true;
      requestInfo.bitField0 |= 8;
      requestInfo.includeDetails = true;
    }

    IssueServiceClient client = this.teresaUploader;
    FileDescriptorInfo builtRequest = (FileDescriptorInfo) request.l();
    IssueServiceClient.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "fetchIssueInfoAndComments", 200, "TeresaUploader.java").s("fetchIssueInfoAndComments, issue number = %d", builtRequest.issueId);
    // The request is wrapped in a DelegatingFunction built with the argument 3 and run through
    // executeWithAuthRetry. A null result is handled like a failure below.
    IssueInfoResponse result = (IssueInfoResponse) client.executeWithAuthRetry(new DelegatingFunction(builtRequest, 3), "fetchIssueInfoAndComments");
    if (result != null) {
      IssueServiceClient.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "fetchIssueInfoAndComments", 205, "TeresaUploader.java").s("fetchIssueInfoAndComments, got response, issue number = %d", builtRequest.issueId);
    }
    if (result != null) {
      int status = TeresaProtos.issueInfoStatus(result.status);
      // The first test is implied by the second, so this is a plain status == 2 check.
      if (status != 0 && status == 2) {
        Event issueInfo = result.issueInfo;
        // A success without issueInfo still yields a present Optional holding
        // Event.defaultInstance, so callers can tell success from failure by presence alone.
        return Optional.of(issueInfo == null ? Event.defaultInstance : issueInfo);
      }
    }

    logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueInfoAndComments", 2017, "UploadHelper.java").q("Failed to fetch issue info and comments");
    return Optional.empty();
  }

  /**
   * Only the tablet hardware keyboard category gets an ID. The form's "Keyboard model" answer is
   * compared with two string resources, each tied to one fixed hotlist ID; any other model, or any
   * other category, gives empty. getBugTitle uses the presence of an ID to skip its keyboard-model
   * title tag, and addHotlistsByUserInputFields adds the ID.
   */
  private final Optional getKeyboardHotlistId(IssueReport userInput) {
    String category = userInput.androidCategory;
    if (!IssueCatalog.matchesCategoryName(category, context.getResources(),
          IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_HW_KEYBOARD)) {
      return Optional.empty();
    }

    AttachmentMessage form = userInput.primaryAttachment;
    // A null form is replaced by the default instance, so the label lookup gets an empty form
    // instead of null.
    String model = MiscUtils.lookupLabel(form == null ? AttachmentMessage.defaultInstance : form, "Keyboard model");
    if (TextUtils.equals(context.getResources().getString(2131952005), model)) {
      return Optional.of(5995754L);
    }

    if (TextUtils.equals(context.getResources().getString(2131952006), model)) {
      return Optional.of(5999046L);
    }

    return Optional.empty();
  }

  /**
   * Builds the bug title, tagging it with extra user provided information for some user input
   * types.
   */
  private final String getBugTitle(IssueReport userInput, IssueType userInputType) {
    // Title selection works by type. APP_ISSUE with a language gets a language prefix:
    // languageName "fr" and text "Crash" give "[fr] Crash". ANDROID_ISSUE builds a tagged title
    // from form fields, then lets at most one special case replace it, tried in this order:
    // Bluetooth brand/model, keyboard model, dump main-issue reference. CROSS_DEVICE_ISSUE with
    // history gets a device tag. Any other type, or APP_ISSUE with an empty language, keeps
    // actualText.
    String title = userInput.actualText;
    if (userInputType == IssueType.APP_ISSUE
        && !userInput.languageName.isEmpty()) {
      title = String.format("[%s] %s", userInput.languageName, title);
      return title;
    } else if (userInputType == IssueType.ANDROID_ISSUE) {
      // FieldValueCollector fills these three from the form fields accepted by
      // SwitchablePredicate(7); the title is assembled from them below.
      List primaryExceptionNameList = new ArrayList<>();
      List nameExceptionList = new ArrayList<>();
      StringBuilder detailsExceptionInfo = new StringBuilder();

      AttachmentMessage form = userInput.primaryAttachment;
      (form == null ? AttachmentMessage.defaultInstance : form).fields.stream()
        .filter(new SwitchablePredicate(7))
        .forEach(new FieldValueCollector(primaryExceptionNameList, nameExceptionList, detailsExceptionInfo, 0));

      StringBuilder tagSb = new StringBuilder();
      // StringBuilder.append on a List writes its toString form, brackets included. Example: a
      // primary list ["A"], no details, a name list ["B"] and text "Fails" give "[A]Fails[B]".
      // With details "D" instead, actualText is left out and the result is "[A]D[B]".
      if (!primaryExceptionNameList.isEmpty()) {
          tagSb.append(primaryExceptionNameList);
      }
      if (detailsExceptionInfo.length() > 0) {
          tagSb.append(detailsExceptionInfo);
      } else {
          tagSb.append(userInput.actualText);
      }
      if (!nameExceptionList.isEmpty()) {
          tagSb.append(nameExceptionList);
      }
      title = tagSb.toString();

      // The special cases below work on a copy carrying the tagged title.
      hzp titledBuilder = (hzp) userInput.a(5, null);
      titledBuilder.r(userInput);
      if (!titledBuilder.b.I()) {
        titledBuilder.o();
      }
      ((IssueReport) titledBuilder.b).actualText = title;
      IssueReport titledInput = (IssueReport) titledBuilder.l();

      // Bluetooth special case
      String brand = "";
      // Brand and model come from the form answers. Both set give "[brand_model] title", a brand
      // alone gives "[brand] title", and an empty brand leaves brand empty so the next case is
      // tried. The title here is already the tagged one, so brand "B1" and model "M1" give
      // "[B1_M1] [A]Fails[B]".
      if (IssueCatalog.matchesCategoryName(
              titledInput.androidCategory, context.getResources(), IssueCategory.ANDROID_ISSUE_CATEGORY_BLUETOOTH)) {
        AttachmentMessage brandForm = titledInput.primaryAttachment;
        brand = MiscUtils.lookupLabel(
            brandForm == null ? AttachmentMessage.defaultInstance : brandForm, "What is the brand of the Bluetooth device?");
        AttachmentMessage modelForm = titledInput.primaryAttachment;
        String model = MiscUtils.lookupLabel(
            modelForm == null ? AttachmentMessage.defaultInstance : modelForm, "What is the model of the Bluetooth device?");
        logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "maybeGetBluetoothBrandModelTaggedBugTitle", 2162, "UploadHelper.java").C("maybeGetBluetoothBrandModelTaggedBugTitle, brand=%s, model=%s", brand, model);
        if (!TextUtils.isEmpty(brand)) {
          if (!TextUtils.isEmpty(model)) {
            brand = String.format("[%s_%s] %s", brand, model, titledInput.actualText);
          } else {
            brand = String.format("[%s] %s", brand, titledInput.actualText);
          }
        } else {
          brand = "";
        }
      }
      if (!TextUtils.isEmpty(brand)) {
        title = brand;
      } else {
        // BT keyboard special case
        String btKeyboardModel = "";
        if (IssueCatalog.matchesCategoryName(
                titledInput.androidCategory, context.getResources(), IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_HW_KEYBOARD)) {
          // A keyboard whose model already maps to a hotlist ID gets no title tag. Any other
          // non-empty model gives "[BT Keyboard][model] title".
          if (!getKeyboardHotlistId(titledInput).isPresent()) {
            AttachmentMessage keyboardForm = titledInput.primaryAttachment;
            btKeyboardModel = MiscUtils.lookupLabel(
                keyboardForm == null ? AttachmentMessage.defaultInstance : keyboardForm, "Keyboard model");
            logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "maybeGetBtKeyboardModelTaggedBugTitle", 2186, "UploadHelper.java").t("maybeGetBtKeyboardTaggedBugTitle, model=%s", btKeyboardModel);
            if (!TextUtils.isEmpty(btKeyboardModel)) {
              btKeyboardModel = String.format("[BT Keyboard][%s] %s", btKeyboardModel, titledInput.actualText);
            } else {
              btKeyboardModel = "";
            }
          }
        }
        if (!TextUtils.isEmpty(btKeyboardModel)) {
          title = btKeyboardModel;
        } else {
          // Dump special case: a dump that needs no upload refers to its main issue in the title.
          String dumpTitle = "";
          RamdumpV2Data dumpData;
          if (titledInput == null) {
            DumpUtil.LOGGER.f().i("com/google/android/apps/betterbug/util/DumpUtil", "getRamdumpV2DataByUserInput", 193, "DumpUtil.java").q("An issue report is null.");
            dumpData = null;
          } else {
            // The dump UUID is the named group dumpUuid of the first match in additionalMessage.
            // With no match, the report is treated as not dump-related and no dump title is built.
            Matcher uuidMatcher = DumpUtil.RAMDUMP_UUID_PATTERN.matcher(titledInput.additionalMessage);
            if (!uuidMatcher.find()) {
              DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "getRamdumpV2DataByUserInput", 200, "DumpUtil.java").t("This issue report is not related to a dump. (%s)", titledInput.additionalMessage);
              dumpData = null;
            } else {
              String dumpUuid = uuidMatcher.group("dumpUuid");
              DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "getRamdumpV2DataByUserInput", 206, "DumpUtil.java").t("Found a dump UUID in an additional message. (%s)", dumpUuid);
              dumpData = null;
              // The ramdump row is read only if the cursor has a first row. Every string column
              // must be non-null, or a NullPointerException leaves getBugTitle and so
              // getBugParameters. The cursor is closed in finally whether or not reading succeeds.
              Cursor cursor = dumpUtil.dumpInfo.queryRamdumpListV2(dumpUuid);
              if (cursor != null) {
                try {
                  if (cursor.moveToFirst() && cursor.getCount() != 0) {
                    int id = CursorUtils.getInt(cursor, Column.ID_COLUMN);
                    String uuid = CursorUtils.getString(cursor, RamdumpV2Columns.uuid);
                    if (uuid == null) {
                      throw new NullPointerException("Null uuid");
                    }
                    int result = CursorUtils.getInt(cursor, RamdumpV2Columns.smartAnalysisStatus);
                    String smartAnalysisDataUri = CursorUtils.getString(cursor, RamdumpV2Columns.smartAnalysisDataUri);
                    if (smartAnalysisDataUri == null) {
                      throw new NullPointerException("Null smartAnalysisDataUri");
                    }
                    String smartAnalysisError = CursorUtils.getString(cursor, RamdumpV2Columns.smartAnalysisError);
                    if (smartAnalysisError == null) {
                      throw new NullPointerException("Null smartAnalysisError");
                    }
                    long smartAnalysisTime = CursorUtils.getLong(cursor, RamdumpV2Columns.smartAnalysisTimestamp);
                    String smartDupBugId = CursorUtils.getString(cursor, RamdumpV2Columns.smartDupBugId);
                    if (smartDupBugId == null) {
                      throw new NullPointerException("Null smartDupBugId");
                    }
                    String smartDupSignature = CursorUtils.getString(cursor, RamdumpV2Columns.smartDupSignature);
                    if (smartDupSignature == null) {
                      throw new NullPointerException("Null smartDupSignature");
                    }
                    String localDedupSignature = CursorUtils.getString(cursor, RamdumpV2Columns.localDedupSignature);
                    if (localDedupSignature == null) {
                      throw new NullPointerException("Null localDedupSignature");
                    }
                    boolean isDuplicate = CursorUtils.getInt(cursor, RamdumpV2Columns.isSmartAnalysisSynced) != 0;
                    int ramdumpState = CursorUtils.getInt(cursor, RamdumpV2Columns.ramdumpStatus);
                    long ramdumpTime = CursorUtils.getLong(cursor, RamdumpV2Columns.ramdumpCreatedTimestamp);
                    String ramdumpSignature = CursorUtils.getString(cursor, RamdumpV2Columns.signature);
                    if (ramdumpSignature == null) {
                      throw new NullPointerException("Null ramdumpSignature");
                    }
                    String ramdumpBuildFingerprint = CursorUtils.getString(cursor, RamdumpV2Columns.ramdumpBuildFingerprint);
                    if (ramdumpBuildFingerprint == null) {
                      throw new NullPointerException("Null ramdumpBuildFingerprint");
                    }
                    String ramdumpProcessError = CursorUtils.getString(cursor, RamdumpV2Columns.ramdumpProcessError);
                    if (ramdumpProcessError == null) {
                      throw new NullPointerException("Null ramdumpProcessError");
                    }
                    String compressedRamdumpUri = CursorUtils.getString(cursor, RamdumpV2Columns.compressedRamdumpUri);
                    if (compressedRamdumpUri == null) {
                      throw new NullPointerException("Null compressedRamdumpUri");
                    }
                    long compressedRamdumpSize = CursorUtils.getLong(cursor, RamdumpV2Columns.compressedRamdumpSize);
                    long ramdumpSize = CursorUtils.getLong(cursor, RamdumpV2Columns.uploadedRamdumpSize);
                    int uploadState = CursorUtils.getInt(cursor, RamdumpV2Columns.ramdumpType);
                    String subsystemName = CursorUtils.getString(cursor, RamdumpV2Columns.subsystemName);
                    if (subsystemName == null) {
                      throw new NullPointerException("Null subsystemName");
                    }
                    int subsystemState = CursorUtils.getInt(cursor, RamdumpV2Columns.bugFilingStatus);
                    String bugreportFilename = CursorUtils.getString(cursor, RamdumpV2Columns.bugreportFilename);
                    if (bugreportFilename == null) {
                      throw new NullPointerException("Null bugreportFilename");
                    }
                    String userInputId = CursorUtils.getString(cursor, RamdumpV2Columns.ramdumpBugId);
                    if (userInputId == null) {
                      throw new NullPointerException("Null userInputId");
                    }
                    boolean isUploaded = CursorUtils.getInt(cursor, RamdumpV2Columns.hasUploadConsent) != 0;
                    boolean isDeleted = CursorUtils.getInt(cursor, RamdumpV2Columns.isDumpGenerationSkipped) != 0;
                    dumpData = new RamdumpV2Data(id, uuid, result, smartAnalysisDataUri, smartAnalysisError,
                        smartAnalysisTime, smartDupBugId, smartDupSignature, localDedupSignature, isDuplicate,
                        ramdumpState, ramdumpTime, ramdumpSignature, ramdumpBuildFingerprint, ramdumpProcessError,
                        compressedRamdumpUri, compressedRamdumpSize, ramdumpSize, uploadState, subsystemName,
                        subsystemState, bugreportFilename, userInputId, isUploaded, isDeleted);
                  }
                } finally {
                  cursor.close();
                }
              }
              // A UUID without a stored row is only logged; the title stays as built.
              if (dumpData == null) {
                DumpUtil.LOGGER.f().i("com/google/android/apps/betterbug/util/DumpUtil", "getRamdumpV2DataByUserInput", 210, "DumpUtil.java").t("Cannot find a dump! (%s)", dumpUuid);
              }
            }
          }

          if (dumpData != null) {
            int result = dumpData.smartAnalysisStatus;
            String dumpUuid = dumpData.uuid;
            // Only a dump whose smartAnalysisStatus is 10 gets a reworded title; the log text
            // calls the other case "not RESULT_NO_NEED".
            if (result != 10) {
              DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "formatIssueTitleForNoNeedUploadDump", 221, "DumpUtil.java").t("Needn't format an issue title for a not RESULT_NO_NEED dump. (%s)", dumpUuid);
            } else {
              // An unknown status number becomes UNRECOGNIZED and fails the check below, so only
              // DRAFT, QUEUED and IN_TRANSIT reports may get the reworded title.
              IssueStatus status = IssueStatus.forNumber(titledInput.status);
              if (status == null) {
                status = IssueStatus.UNRECOGNIZED;
              }
              if (!status.equals(IssueStatus.DRAFT)
                  && !status.equals(IssueStatus.QUEUED)
                  && !status.equals(IssueStatus.IN_TRANSIT)) {
                DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "formatIssueTitleForNoNeedUploadDump", 228, "DumpUtil.java").A("Disallow to format a title in the current issue report's status. (user_input_id=%s, user_input_status=%d)", titledInput.titleText, titledInput.status);
              } else {
                DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "formatIssueTitleForNoNeedUploadDump", 235, "DumpUtil.java").t("Prepare to format an issue title for an unnecessary dump upload. (%s)", dumpUuid);
                String originalTitle = titledInput.actualText;
                Matcher mainIssueMatcher = DumpUtil.DUPLICATED_ISSUE_PATTERN.matcher(originalTitle);
                String mainIssueId = dumpData.smartDupBugId;
                // If the title already references a main issue, only that ID is swapped. The
                // ${begin} and ${end} references in the replacement put the pattern's named groups
                // back around the new smartDupBugId. Otherwise a formatted prefix string holding
                // the ID, plus a space, is put before the title.
                if (mainIssueMatcher.find()) {
                  DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "formatIssueTitleForNoNeedUploadDump", 243, "DumpUtil.java").C("Only update the main issue ID in an issue title. (old_main_issue_id=%s, new_main_issue_id=%s)", mainIssueMatcher.group("mainIssueId"), mainIssueId);
                  dumpTitle = mainIssueMatcher.replaceFirst(Utils.surround(mainIssueId, "${begin}", "${end}"));
                } else {
                  DumpUtil.LOGGER.d().i("com/google/android/apps/betterbug/util/DumpUtil", "formatIssueTitleForNoNeedUploadDump", 256, "DumpUtil.java").q("Formatting an issue title for an unnecessary dump upload.");
                  dumpTitle = context.getString(2131952910, mainIssueId) + " " + originalTitle;
                }
              }
            }
          }
          // An empty dumpTitle means no dump case applied, so the tagged title is kept.
          if (!TextUtils.isEmpty(dumpTitle)) {
            title = dumpTitle;
          }
        }
      }
    } else if (userInputType == IssueType.CROSS_DEVICE_ISSUE
        && userInput.historyList.size() > 0) {
      // Example: a history list that Utils.toTagName turns into "T", with text "Lag", gives
      // "[Device-T] Lag".
      String tagName = Utils.toTagName(userInput.historyList);
      title = String.format("[Device-%s] %s", tagName, userInput.actualText);
    }

    return title;
  }

  /**
   * Checks the attachments of the user input. Any attachment that is not uploaded yet makes this
   * method throw; otherwise it returns normally.
   *
   * @throws UploadException2 if the attachment file exists but was not uploaded
   * @throws UploadMessageException if the attachment file does not exist
   */
  private final void checkAttachmentsValid(IssueReport userInput) throws UploadException2, UploadMessageException {
    // Returns normally only when every attachment has upload state 4; an empty list passes. The
    // first other attachment stops the scan: a file that does not exist throws
    // UploadMessageException, an existing one throws UploadException2, and both carry the file
    // name.
    for (Attachment attachment : (Iterable<Attachment>) userInput.ccList) {
      int uploadState = Utils.knownEnumValue(attachment.uploadState);
      // Equivalent to uploadState == 4; such attachments are skipped.
      if (uploadState != 0 && uploadState == 4) {
        continue;
      }
      if (!attachmentUtil.fileExists(attachment)) {
        throw new UploadMessageException(attachment.fileName);
      }
      throw new UploadException2(attachment.fileName);
    }
  }

  /**
   * Example with the retriable SERVER_ERROR_INTERNAL over tries 1 to 4: one plain event is logged
   * at try 1 and the rest are skipped. With the non-retriable NETWORK_IO_ERROR, tries 1, 2 and 3
   * each log event value 36 with the code's number, and try 4 logs the plain event. A try above 4
   * logs value 36 again.
   */
  private final void logClearcutFailure(LogEventCode errorCode, long retriedTimes) {
    boolean isRetriableFailureDetails = retriableFailureDetails.contains(errorCode);
    // Retriable server errors are only logged on the first try.
    if (isRetriableFailureDetails && retriedTimes != 1) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "logClearcutFailure", 1480, "UploadHelper.java").B("Skip log clearcut %s at %d retried time(s) when uploading failed", errorCode.name(), retriedTimes);
      return;
    }

    // Other errors log a retry event until the last try.
    if (!isRetriableFailureDetails && retriedTimes != 4) {
      clearcutLogger.logEventValue(36, errorCode.getNumber());
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "logClearcutFailure", 1489, "UploadHelper.java").F("Log clearcut (%s, %s) at %d retried time(s) when uploading failed", "UPLOAD_RETRIABLE_FAILURE_FAIL_AND_RETRY", errorCode.name(), retriedTimes);
      return;
    }

    clearcutLogger.logEvent(errorCode);
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "logClearcutFailure", 1495, "UploadHelper.java").B("Log clearcut %s at %d retried time(s) when uploading failed", errorCode.name(), retriedTimes);
  }

  /**
   * Example: ANDROID_ISSUE and bug 123 give a section named "BugReportUploaded-ANDROID_ISSUE-123".
   */
  private static final void traceBugReportUploaded(IssueType userInputType, long bugId) {
    // An empty trace section marks the uploaded bug in the trace.
    Trace.beginSection("BugReportUploaded-" + userInputType.name() + "-" + bugId);
    Trace.endSection();
  }

  /**
   * Does nothing unless enableSymptomHotlistTagging is on; the title-pattern and cross-device
   * steps below sit behind the same flag. The first catalog issue type accepted by IssueFilter for
   * the report's category is handed to SymptomApplier, together with the symptom looked up from
   * symptomId.
   */
  private final void addHotlistsFromSymptoms(IssueReport userInput, hzp bugReport) {
    if (!FeatureFlags.INSTANCE.get().enableSymptomHotlistTagging()) {
      return;
    }

    List issues = IssueCatalog.getIssueTypes();
    String bugHash = userInput.androidCategory;
    SymptomNameId symptom = SymptomNameId.fromId(userInput.symptomId);

    // findFirst means only the first accepted catalog entry applies its symptom, even if several
    // entries would pass the filter.
    Stream stream = issues.stream();
    stream.filter(new IssueFilter(this, bugHash, 0))
      .findFirst()
      .ifPresent(new SymptomApplier(this, (ProtoBuilder) bugReport, bugHash, symptom));

    {
      ExperimentalFeatureFlagsHolder holder = ExperimentalFeatureFlagsHolder.INSTANCE;
      // When the pattern and ID lists differ in size, no title pattern is applied at all.
      TraceFileList stackTraces = holder.getConfig().titlePatterns();
      TraceFileList hotlistIds = holder.getConfig().titlePatternHotlistIds();
      String bugTitle = userInput.actualText;

      // Patterns and hotlist ids are configured as pairs of the same index.
      if (stackTraces.values.size() == hotlistIds.values.size()) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stackTraces.values.size(); ++i) {
          String stackTrace = stackTraces.values.get(i);
          RegexPattern pattern = RegexPattern.compile(stackTrace, stackTrace);
          RegexMatcher m = new RegexMatcher(pattern, bugTitle);
          // A match adds the hotlist at the same index through addHotlist, so a non-numeric ID is
          // logged and skipped.
          if (m.find()) {
            addHotlist(bugReport, bugTitle, hotlistIds.values.get(i));
          }

          // Cut the matched group out of the title before trying the next pattern.
          while (m.groupCount == 1 && m.find()) {
            // The while loop calls find again on the same matcher, so it continues after the first
            // match. Each further hit of a one-group pattern removes group 1 from bugTitle: with
            // group 1 spanning "x" in "axb", the title becomes "ab". The matcher is then rebuilt
            // on the shorter text, and later patterns see the shortened title.
            sb.append(bugTitle, 0, m.start(1));
            sb.append(bugTitle, m.end(1), bugTitle.length());
            bugTitle = sb.toString();
            sb.setLength(0);
            m = new RegexMatcher(pattern, bugTitle);
          }
        }
      }
    }

    IssueType userInputType = IssueType.forNumber(userInput.issueType);
    if (userInputType == null) {
      userInputType = IssueType.UNRECOGNIZED;
    }

    // Every configured ID passes through addHotlist, so a non-numeric value is logged and skipped
    // without stopping the loop.
    if (userInputType.equals(IssueType.CROSS_DEVICE_ISSUE) && userInput.betoSymptomCount > 0) {
      TraceFileList hotlistIds = CrossDeviceIssueFlags.INSTANCE.getSettings().getBetoSymptomIssueHotlistIds();
      for (int i = 0; i < hotlistIds.values.size(); ++i) {
        addHotlist(
          bugReport, "connected device issue with BeTo symptoms", hotlistIds.values.get(i));
      }
    }
  }

  /**
   * Adds fixed or configured hotlists chosen by category and form answers: two category matches
   * with configured IDs, Bluetooth brand and model, keyboard model, charging and usage answers for
   * one category, and a non en-US device locale for another. Form checks compare exact strings, so
   * an answer worded differently adds nothing. The triage rules at the end run only behind their
   * flag; returning early there keeps everything added before.
   */
  private final void addHotlistsByUserInputFields(IssueReport userInput, hzp bugReport) {
    String primaryCategory = context.getString(2131951802);
    if (TextUtils.equals(userInput.androidCategory, primaryCategory)) {
      long hotlistId = HotlistControl.INSTANCE.getConfig().getStylusIssueCategoryHotlistId();
      bugReport.addHotlistId(hotlistId);
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsByUserInputFields", 2355, "UploadHelper.java").B("adding hotlist: %s (%s)", primaryCategory, hotlistId);
    }

    String category = context.getString(2131951795);
    if (TextUtils.equals(userInput.androidCategory, category)) {
      long hotlistId = HotlistControl.INSTANCE.getConfig().getBtKeyboardIssueCategoryHotlistId();
      bugReport.addHotlistId(hotlistId);
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsByUserInputFields", 2366, "UploadHelper.java").B("adding hotlist: %s (%s)", category, hotlistId);
    }

    if (IssueCatalog.matchesCategoryName(
        userInput.androidCategory, context.getResources(), IssueCategory.ANDROID_ISSUE_CATEGORY_BLUETOOTH)) {
      AttachmentMessage brandForm = userInput.primaryAttachment;
      String brand = MiscUtils.lookupLabel(
          brandForm == null ? AttachmentMessage.defaultInstance : brandForm, "What is the brand of the Bluetooth device?");
      AttachmentMessage modelForm = userInput.primaryAttachment;
      String model = MiscUtils.lookupLabel(
          modelForm == null ? AttachmentMessage.defaultInstance : modelForm, "What is the model of the Bluetooth device?");
      // Only one fixed brand string is checked. Each known model label maps to one hotlist ID, and
      // any other model adds none.
      if (TextUtils.equals(brand, "ExampleCorp")) {
        switch (model) {
          case "Pixel Watch 2 (EOS)":
            bugReport.addHotlistId(5564805L);
            break;
          case "Pixel Buds Pro (Allegro)":
            bugReport.addHotlistId(5561050L);
            break;
          case "Pixel Buds Pro 2 (Largo)":
            bugReport.addHotlistId(5561051L);
            break;
          case "Pixel Watch (Rohan)":
            bugReport.addHotlistId(5565182L);
            break;
          case "Pixel Buds A-Series (Stretto)":
            bugReport.addHotlistId(5561733L);
            break;
          case "Pixel Buds_Gen 1 (Apollo)":
            bugReport.addHotlistId(5561366L);
            break;
          case "Pixel Buds_Gen 2 (Presto)":
            bugReport.addHotlistId(5561049L);
            break;
          default:
            break;
        }
      }
    }

    // A present keyboard ID is passed to a ConsumerSwitch built on bugReport.
    getKeyboardHotlistId(userInput)
      .ifPresent(new ConsumerSwitch(bugReport, 6));

    if (TextUtils.equals(userInput.androidCategory, context.getString(2131951806))) {
      AttachmentMessage form = userInput.primaryAttachment;
      // The ID is added once per matching field, so each field whose title and answer match
      // contributes one addHotlistId call.
      for (DedicatedFieldDefinition field : (Iterable<DedicatedFieldDefinition>) (form == null ? AttachmentMessage.defaultInstance : form).fields) {
        if (TextUtils.equals(field.title, "Was the device being charged?")) {
          switch (field.content) {
            case "Wireless":
              bugReport.addHotlistId(4469874L);
              break;
            case "Wired (device was idle)":
            case "Wired (device was in use)":
              bugReport.addHotlistId(4469875L);
              break;
            default:
              break;
          }
        }

        if (TextUtils.equals(field.title, "How was the device being used?")) {
          switch (field.content) {
            case "Navigating while driving":
              bugReport.addHotlistId(4162439L);
              break;
            case "Setting up/restoring":
              bugReport.addHotlistId(4708276L);
              break;
            case "Just idle":
              bugReport.addHotlistId(4757378L);
              break;
            case "Video call":
              bugReport.addHotlistId(4469835L);
              break;
            case "Streaming music":
            case "Light browsing (Chrome/FB/Gmail...)":
              bugReport.addHotlistId(4708444L);
              break;
            case "Streaming video":
              bugReport.addHotlistId(4488066L);
              break;
            case "Hotspot tethering":
              bugReport.addHotlistId(4469917L);
              break;
            case "Playing a game":
              bugReport.addHotlistId(4757362L);
              break;
            case "Camera":
              bugReport.addHotlistId(4469836L);
              break;
            default:
              break;
          }
        }
      }
    }

    if (TextUtils.equals(userInput.androidCategory, context.getString(2131951788))) {
      AttachmentMessage form = userInput.primaryAttachment;
      for (DedicatedFieldDefinition field : (Iterable<DedicatedFieldDefinition>) (form == null ? AttachmentMessage.defaultInstance : form).fields) {
        if (TextUtils.equals(field.title, "Device locale")
            && !field.content.startsWith("en-US")) {
          // Any locale not starting with "en-US", for example "de-DE", adds the locale hotlist.
          bugReport.addHotlistId(2097874L);
        }
      }
    }

    if (!FeatureFlags.INSTANCE.get().isAndroidPixelTriageHotlistTaggingEnabled()) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsForAndroidPixelTriage", 2495, "UploadHelper.java").q("not enableAndroidPixelTriageHotlistTagging");
      return;
    }
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsForAndroidPixelTriage", 2499, "UploadHelper.java").q("enableAndroidPixelTriageHotlistTagging");

    HotlistControl hotlistControl = HotlistControl.INSTANCE;
    // Each configured rule must pass IssueFilter(userInput, bugReport, 2) and is mapped by
    // SwitchFunction(9). Duplicates are then dropped by distinct, and what remains must pass
    // PredicateSwitch(bugReport, 4) before collection.
    Stream stream = hotlistControl.getConfig().getHotlistRules().items.stream()
      .filter(new IssueFilter(userInput, bugReport, 2))
      .map(new SwitchFunction(9))
      .distinct()
      .filter(new PredicateSwitch(bugReport, 4));
    List hotlistIds = (fze) stream.collect(fxi.a);
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsForAndroidPixelTriage", 2529, "UploadHelper.java").t("tagging hotlistIds: %s", hotlistIds);
    // Every collected ID is added and also logged as event value 46, one event per ID.
    bugReport.addAllHotlistIds(hotlistIds);
    int size = hotlistIds.size();
    for (int i = 0; i < size; i++) {
      long item = (Long) hotlistIds.get(i);
      clearcutLogger.logEventValue(46, item);
    }

    long hotlistId = hotlistControl.getConfig().getAndroidImpactsMobileHotlistId();
    // A configured ID of zero counts as unset and is skipped.
    if (hotlistId != 0L) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsForAndroidPixelTriage", 2537, "UploadHelper.java").s("tagging hotlistId: %s", hotlistId);
      bugReport.addHotlistId(hotlistId);
      clearcutLogger.logEventValue(46, hotlistId);
    }
  }

  /**
   * Behind its own config flag. Each of the three checks adds at most one hotlist, because findAny
   * stops at the first accepted element: one check runs over labelList and two over ccList, each
   * with a different predicate.
   */
  private static final void addHotlistsForIssueCompleteness(IssueReport userInput, hzp bugReport) {
    if (!HotlistControl.INSTANCE.getConfig().isEnableIssueCompletenessHotlists()) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "addHotlistsForIssueCompleteness", 2320, "UploadHelper.java").q("Adding issue completeness hotlists is not enabled!");
      return;
    }

    userInput.labelList.stream()
      .filter(new SwitchablePredicate(8))
      .findAny()
      .ifPresent(new ConsumerSwitch(bugReport, 7));

    userInput.ccList.stream()
      .filter(new SwitchablePredicate(9))
      .findAny()
      .ifPresent(new ConsumerSwitch(bugReport, 8));

    userInput.ccList.stream()
      .filter(new SwitchablePredicate(10))
      .findAny()
      .ifPresent(new ConsumerSwitch(bugReport, 9));
  }

  private static final void mayAddHotlistsForLargeScreenApp(IssueReport userInput, hzp bugReport) {
    LargeScreenControl control = LargeScreenControl.CONFIG_PROVIDER;
    if (!control.getConfig().isEnableLargeScreenHotlist()) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayAddHotlistsForLargeScreenApp", 2545, "UploadHelper.java").q("Large screen hotlist feature is not enabled!");
      return;
    }

    // For each app in tagList, the first configured entry accepted by PredicateSwitch(packageName)
    // is passed to a FieldValueCollector, together with the hotlist ID list, the package name and
    // bugReport. A package with no entry adds nothing.
    iad hotlistForApps = control.getConfig().getLargeScreenAppList().items;
    iac hotlists = control.getConfig().getLargeScreenAppHotlistIds().values;
    Iterator iterator = userInput.tagList.iterator();
    while (iterator.hasNext()) {
      String packageName = ((AppInfo) iterator.next()).packageName;
      hotlistForApps.stream()
        .filter(new PredicateSwitch(packageName, 10))
        .findFirst()
        .ifPresent(new FieldValueCollector(hotlists, packageName, (ProtoBuilder) bugReport, 2));
    }
  }

  /**
   * Builds the BugParameters for one upload: the ClientSettings message, the total inline
   * attachment size and the bug type. Each call rebuilds everything from scratch. uploadBug calls
   * it once, and the streaming path in uploadUserInput calls it again for the size, for each
   * attachment's metadata and for the attachment-list request. Checked exceptions such as
   * BugReportException and TaggedException pass out unchanged through rethrow$.
   */
  final BugParameters getBugParameters(IssueReport userInput, String flags) {
    try {
      long expireTime;
      // Bit 1 of bitField0 marks startTime as present. Example: startTime.seconds 1700 gives an
      // expireTimeMillis of 1700000. When the bit is not set, the gap is logged and the value is
      // 0.
      if ((userInput.bitField0 & 1) != 0) {
        ibt startTime = userInput.startTime;
        expireTime = TimeUnit.SECONDS.toMillis((startTime == null ? ibt.a : startTime).seconds);
      } else {
        logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters", 541, "UploadHelper.java").q("UserInput instance missed required field CreationTime.");
        expireTime = 0L;
      }

      // Later rules override earlier ones. The start is Build.DEVICE; two specific product names
      // use Build.PRODUCT; a device where DeviceProperties.isBoePanelDevice() is true uses "G10";
      // and a special-eligible report uses its own deviceName passed through fhi.t.
      String cyborgDevice = Build.DEVICE;
      if (Build.PRODUCT.equals("sunfish_tuscany") || Build.PRODUCT.equals("cheetah_ultrasonic")) {
        cyborgDevice = Build.PRODUCT;
      }

      if (true == DeviceProperties.isBoePanelDevice()) {
        cyborgDevice = "G10";
      }

      if (UserInputUtil.isSpecialEligible(userInput)) {
        cyborgDevice = fhi.t(userInput.deviceName);
      }

      hzp clientInfo = ClientSettings.defaultInstance.t();
      if (!clientInfo.b.I()) {
        clientInfo.o();
      }
      ClientSettings settings = (ClientSettings) clientInfo.b;
      settings.bitField0 |= 0x8000;
      settings.expireTimeMillis = expireTime;

      hzp deviceInfo = DeviceInfo.defaultInstance.t();
      if (!deviceInfo.b.I()) {
        deviceInfo.o();
      }
      DeviceInfo device = (DeviceInfo) deviceInfo.b;
      // These getClass() calls, like the ones below, throw NullPointerException for a null value
      // before the field is written.
      cyborgDevice.getClass();
      device.bitField0 |= 1;
      device.device = cyborgDevice;
      String buildTags = Build.TAGS;
      buildTags.getClass();
      device.bitField0 |= 2;
      device.buildTags = buildTags;
      String buildId = Build.ID;
      buildId.getClass();
      device.bitField0 |= 4;
      device.buildId = buildId;
      DeviceInfo builtDevice = (DeviceInfo) deviceInfo.l();

      if (!clientInfo.b.I()) {
        clientInfo.o();
      }
      settings = (ClientSettings) clientInfo.b;
      builtDevice.getClass();
      settings.deviceInfo = builtDevice;
      settings.bitField0 |= 0x20000;

      // Retail demo reports carry no reporter e-mail or ID.
      if (!userInput.retailDemo) {
        String reporterEmail = ewk.aE(signedInAccount.getAccountName());
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        settings.bitField0 |= 0x40;
        settings.reporterEmail = reporterEmail;

        String reporterId = ewk.aE(signedInAccount.getAccountId());
        settings.bitField0 |= 0x4000;
        settings.reporterId = reporterId;
      }

      IssueType userInputType = IssueType.forNumber(userInput.issueType);
      boolean attachExisting = (userInputType == null ? IssueType.UNRECOGNIZED : userInputType).equals(IssueType.ATTACH_EXISTING);
      // Component 37123 stays for ATTACH_EXISTING and manual reports. Otherwise, with the
      // featureFlags flag on, the ID is 310478, or 325535 when the signed-in account name is
      // non-null and outside the checked domain. With the flag off, stepsText must hold the ID,
      // and a non-numeric value throws BugReportException, which extractFailureStringFromException
      // reports as an invalid component.
      long componentId = 37123L;
      if (!attachExisting && !UserInputUtil.isManualReport(userInput)) {
        if (featureFlags.forwardBugsToGoogle()) {
          String emailAddress = signedInAccount.getAccountName();
          componentId = 310478L;
          if (emailAddress != null && !fhi.t(emailAddress).endsWith("@examplecorp.example")) {
            componentId = 325535L;
          }
        } else {
          try {
            componentId = Long.parseLong(userInput.stepsText);
          } catch (NumberFormatException nfe) {
            ErrorLogUtil.logWithCause(logger.e(), "Fail to parse production component Id from string to long.",
                "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters",
                '\u0247', "UploadHelper.java", nfe);
            throw new BugReportException(nfe);
          }
        }
      }

      IssueType userInputTypeByCategory;
      // A regionName equal to the feature-request string resource forces FEATURE_REQUEST. This
      // type, not the stored one, drives the switch and becomes BugParameters.bugType, which
      // uploadBug uses to pick the returned ID.
      if (TextUtils.equals(userInput.regionName, context.getString(2131951843))) {
        userInputTypeByCategory = IssueType.FEATURE_REQUEST;
      } else {
        userInputTypeByCategory = IssueType.forNumber(userInput.issueType);
        if (userInputTypeByCategory == null) {
          userInputTypeByCategory = IssueType.UNRECOGNIZED;
        }
      }

      // Ordinals 0, 3, 4 and 5 file a new issue of kind 1 with a built title and hotlists. Ordinal
      // 1 targets an existing issue whose ID is in actualText. Ordinal 2 files a new issue of kind
      // 2 with the raw text. Ordinal 6 throws, and any other ordinal adds nothing here.
      switch (userInputTypeByCategory.ordinal()) {
        case 0:
        case 3:
        case 4:
        case 5:
          {
            String title = getBugTitle(userInput, userInputTypeByCategory);
            // useTitleTemplate wraps the title in a format string resource and also makes the
            // signed-in account the assignee below.
            if (userInput.useTitleTemplate) {
              title = String.format(context.getString(2131951862), title);
            }
            if (userInput.includeSystemInfo) {
              LoggerFactory profileLogger = ProfileFeatures.logger;
            }
            if (!clientInfo.b.I()) {
              clientInfo.o();
            }
            settings = (ClientSettings) clientInfo.b;
            settings.bitField0 |= 1;
            settings.newIssue = true;
            settings.issueKind = 1;
            settings.bitField0 |= 8;
            title.getClass();
            settings.bitField0 |= 0x100;
            settings.title = title;
            ClientSettings.clearOptionalFields(settings);
            settings.bitField0 |= 0x20;
            settings.severity = -1;
            settings.bitField0 |= 4;
            settings.componentId = componentId;
            settings.bitField0 |= 0x200;
            settings.path = flags;
            settings.bitField0 |= 0x2000;
            settings.compressed = userInput.compressed;

            // All four helpers add to the same clientInfo builder, and each is gated by its own
            // flags or category checks.
            addHotlistsFromSymptoms(userInput, clientInfo);
            addHotlistsForIssueCompleteness(userInput, clientInfo);
            addHotlistsByUserInputFields(userInput, clientInfo);
            mayAddHotlistsForLargeScreenApp(userInput, clientInfo);

            // When DeviceProperties.isHuskyOrShiba() is true, the SoC revision indexes the
            // configured list. Revision 1 with three IDs adds the second ID; a negative or
            // too-large revision adds none.
            if (DeviceProperties.isHuskyOrShiba()) {
              int socRev = DeviceProperties.getSocRevision();
              List hotlistIds = HotlistControl.INSTANCE.getConfig().getSocRevisionHotlistIds().values;
              if (socRev >= 0 && socRev < hotlistIds.size()) {
                logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayAddSocRevHotlist", 2585, "UploadHelper.java").t("adding SoC Rev hotlist: %d", hotlistIds.get(socRev));
                clientInfo.addHotlistId((Long) hotlistIds.get(socRev));
              }
            }

            if (RebootControl.CONFIG_PROVIDER.getConfig().isEnableCollectUserRebootBugReport()) {
              int rebootType = CodeUtil.frequencyValue(userInput.rebootType);
              // Only reboot type 4 adds the user reboot hotlist.
              if (rebootType != 0 && rebootType == 4) {
                logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayAddHotlistForUserRebootIssue", 2594, "UploadHelper.java").s("adding user reboot issue hotlist: %d", HotlistControl.getUserRebootIssueHotlistId());
                clientInfo.addHotlistId(HotlistControl.getUserRebootIssueHotlistId());
              }
            }

            // A null or non-numeric user component setting leaves 0, and the exception is ignored.
            // The assignee is then set only when the template is used or the component ID equals
            // that setting, for example componentId 37123 with setting "37123".
            long buganizerUserComponentId = 0L;
            try {
              buganizerUserComponentId =
                  Long.parseLong(AutoDetectingSettingsAccess.INSTANCE.get().userComponentId());
            } catch (NumberFormatException nfe) {
            }

            if (!userInput.useTitleTemplate
                && componentId != buganizerUserComponentId) {
              break;
            }

            String assignee = ewk.aE(signedInAccount.getAccountName());
            if (!clientInfo.b.I()) {
              clientInfo.o();
            }
            settings = (ClientSettings) clientInfo.b;
            settings.bitField0 |= 0x80;
            settings.assignee = assignee;
            break;
          }
        case 1:
          {
            long bugId;
            try {
              // Example: " 12345 " is trimmed and parsed to 12345. Text that is not a number
              // throws TaggedException carrying the trimmed text, which
              // extractFailureStringFromException puts into its message.
              bugId = Long.parseLong(userInput.actualText.trim());
            } catch (NumberFormatException nfe) {
              ErrorLogUtil.logWithCause(logger.e(), "Fail to parse string to long. ",
                  "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters",
                  '\u0283', "UploadHelper.java", nfe);
              throw new TaggedException(userInput.actualText.trim(), nfe);
            }
            if (!clientInfo.b.I()) {
              clientInfo.o();
            }
            settings = (ClientSettings) clientInfo.b;
            settings.bitField0 |= 1;
            settings.newIssue = false;
            settings.issueKind = 1;
            settings.bitField0 |= 8;
            settings.bitField0 |= 2;
            settings.issueId = bugId;
            settings.bitField0 |= 0x200;
            settings.path = flags;
            settings.bitField0 |= 0x2000;
            settings.compressed = userInput.compressed;

            // With the flag on, any severity except 2 puts the user-experience hotlist in
            // managedHotlistIds. Severities 7 and 8 then add it as a hotlist, and every other
            // value lists it under removedHotlistIds. Example: severity 5 marks it as both managed
            // and removed.
            if (FeatureFlags.isTagUserExperienceImpactEnabled()) {
              switch (CodeUtil.severityValue(userInput.severity)) {
                case 2:
                  {
                    break;
                  }
                default:
                  {
                    long componentIdForUXTag = HotlistControl.getUserExperienceImpactHotlistId();
                    if (!clientInfo.b.I()) {
                      clientInfo.o();
                    }
                    ClientSettings managedSettings = (ClientSettings) clientInfo.b;
                    iac managedHotlistIds = managedSettings.managedHotlistIds;
                    if (!managedHotlistIds.c()) {
                      managedSettings.managedHotlistIds = hzv.x(managedHotlistIds);
                    }
                    managedSettings.managedHotlistIds.f(componentIdForUXTag);
                    switch (CodeUtil.severityValue(userInput.severity)) {
                      case 7:
                      case 8:
                        {
                          clearcutLogger.logEvent(LogEventCode.ADD_USER_EXPERIENCE_IMPACT_HOTLIST);
                          clientInfo.addHotlistId(HotlistControl.getUserExperienceImpactHotlistId());
                          break;
                        }
                      default:
                        {
                          clearcutLogger.logEvent(LogEventCode.REMOVE_USER_EXPERIENCE_IMPACT_HOTLIST);
                          long removedHotlistId = HotlistControl.getUserExperienceImpactHotlistId();
                          if (!clientInfo.b.I()) {
                            clientInfo.o();
                          }
                          ClientSettings removedSettings = (ClientSettings) clientInfo.b;
                          iac removedHotlistIds = removedSettings.removedHotlistIds;
                          if (!removedHotlistIds.c()) {
                            removedSettings.removedHotlistIds = hzv.x(removedHotlistIds);
                          }
                          removedSettings.removedHotlistIds.f(removedHotlistId);
                          break;
                        }
                    }
                  }
              }
            }

            // Tracing is set only when both the feature flag and the report ask for it.
            if (FeatureFlags.INSTANCE.get().enableTracingFlag()
                && userInput.tracing) {
              if (!clientInfo.b.I()) {
                clientInfo.o();
              }
              settings = (ClientSettings) clientInfo.b;
              settings.bitField0 |= 0x800;
              settings.tracing = true;
            }
            break;
          }
        case 2:
          {
            // Unlike the new-issue case above, this kind 2 issue uses actualText unchanged, runs
            // no hotlist helpers and does not set compressed.
            if (!clientInfo.b.I()) {
              clientInfo.o();
            }
            settings = (ClientSettings) clientInfo.b;
            settings.bitField0 |= 1;
            settings.newIssue = true;
            settings.issueKind = 2;
            settings.bitField0 |= 8;
            String title = userInput.actualText;
            title.getClass();
            settings.bitField0 |= 0x100;
            settings.title = title;
            ClientSettings.clearOptionalFields(settings);
            settings.bitField0 |= 0x20;
            settings.severity = -1;
            settings.bitField0 |= 4;
            settings.componentId = componentId;
            settings.bitField0 |= 0x200;
            settings.path = flags;
            break;
          }
        case 6:
          {
            // Thrown as is; the outer catch passes it on unchanged.
            IssueType unknownType = IssueType.forNumber(userInput.issueType);
            throw new IllegalArgumentException("Unknown user input type: "
                + (unknownType == null ? IssueType.UNRECOGNIZED : unknownType).getNumber());
          }
        default:
          break;
      }

      // Tracked issues take the override component after the switch, replacing whatever was chosen
      // above. A non-numeric override throws NumberFormatException.
      if (UserInputUtil.isTrackedIssue(userInput)) {
        logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters", 682, "UploadHelper.java").C("Override component id %s with %s",
            userInput.stepsText, ComponentOverrideHolder.getComponentId());
        long overrideComponentId = Long.parseLong(ComponentOverrideHolder.getComponentId());
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        settings.bitField0 |= 4;
        settings.componentId = overrideComponentId;
      }

      settings = (ClientSettings) clientInfo.b;
      // An empty title on a new issue is only logged and counted; the upload continues.
      if (settings.newIssue && settings.title.isEmpty()) {
        logger.e().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters", 691, "UploadHelper.java").q("Got empty title when filing new issue");
        clearcutLogger.logEvent(LogEventCode.BUGREPORT_DEBUG_EMPTY_ISSUE_TITLE);
      }

      List attachments = userInput.ccList;
      long attachmentSize;
      // Inline mode: when useScottyUpload() is false, every attachment is read fully into memory
      // and added to the message, and attachmentSize sums the byte counts. In streamed mode the
      // size stays 0 and no bytes are sent from here.
      if (!MiscUtils.useScottyUpload()) {
        attachmentSize = 0L;
        for (Attachment eachAttachment : (List<Attachment>) attachments) {
          // The zip check ignores case, so "Report.ZIP" counts; the result is passed to
          // readStreamBytes.
          boolean zipping = eachAttachment.fileName.toLowerCase(Locale.US).endsWith(".zip");
          try {
            byte[] fileData;
            // canResolveUri decides the source. A resolvable uri is read through attachmentStore's
            // content resolver even when filePath is set; otherwise filePath is read, and an empty
            // path throws UploadException2.
            if (attachmentStore.canResolveUri(attachmentUtil.getUri(eachAttachment))) {
              Uri uri = attachmentUtil.getUri(eachAttachment);
              Context storeContext = attachmentStore.context;
              try (InputStream stream = new ParcelFileDescriptor.AutoCloseInputStream(storeContext.getContentResolver()
                  .openFileDescriptor(uri, "r"))) {
                fileData = BugReportFileUtil.readStreamBytes(stream, zipping);
              }
            } else {
              if (eachAttachment.filePath.isEmpty()) {
                logger.e().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters", 707, "UploadHelper.java").t("Skipped %s due to no local staging file.", eachAttachment.uri);
                throw new UploadException2(eachAttachment.fileName);
              }
              File file = new File(eachAttachment.filePath);
              try (FileInputStream stream = new FileInputStream(file)) {
                fileData = BugReportFileUtil.readStreamBytes(stream, zipping);
              }
            }
            hyt blob = hyt.u(fileData);
            hzp att = AttachmentData.defaultInstance.t();
            String fileName = eachAttachment.fileName;
            if (!att.b.I()) {
              att.o();
            }
            AttachmentData attachmentData = (AttachmentData) att.b;
            fileName.getClass();
            attachmentData.bitField0 |= 1;
            attachmentData.fileName = fileName;
            attachmentData.bitField0 |= 2;
            attachmentData.data = blob;
            clientInfo.addAttachmentData((AttachmentData) att.l());
            attachmentSize += (long) blob.d();
          } catch (OutOfMemoryError oom) {
            // Running out of memory on a large file is counted and rethrown as
            // UploadCauseException naming the file. I/O failures become UploadException2 with the
            // cause.
            clearcutLogger.logEvent(LogEventCode.READ_ATTACHMENT_OUT_OF_MEMORY);
            throw new UploadCauseException(eachAttachment.fileName, oom);
          } catch (IOException ioe) {
            logger.e().h(ioe)
                .i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBugParameters", 722, "UploadHelper.java")
                .t("Failed %s due to I/O error.", eachAttachment.fileName);
            throw new UploadException2(eachAttachment.fileName, ioe);
          }
        }
      } else {
        attachmentSize = 0L;
      }

      // The file-name list is added in both modes, so the message lists every attachment name even
      // when the bytes are streamed separately.
      for (Attachment eachAttachment : (List<Attachment>) attachments) {
        hzp att = AttachmentData.defaultInstance.t();
        String fileName = eachAttachment.fileName;
        if (!att.b.I()) {
          att.o();
        }
        AttachmentData attachmentInfo = (AttachmentData) att.b;
        fileName.getClass();
        attachmentInfo.bitField0 |= 1;
        attachmentInfo.fileName = fileName;
        AttachmentData builtInfo = (AttachmentData) att.l();
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        builtInfo.getClass();
        iad attachmentInfos = settings.attachmentInfos;
        if (!attachmentInfos.c()) {
          settings.attachmentInfos = hzv.y(attachmentInfos);
        }
        settings.attachmentInfos.add(builtInfo);
      }

      // Configured identities are copied first. Then each account from accounts.getAccounts() is
      // appended, in that order, as a ScreenMetrics entry of type 5 carrying the account name.
      List identities = labelProvider.getIdentities();
      if (!identities.isEmpty()) {
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        settings.ensureIdentitiesIsMutable();
        hyb.e(identities, settings.identities);
      }

      for (Account account : accounts.getAccounts()) {
        hzp screenMetrics = ScreenMetrics.defaultInstance.t();
        if (!screenMetrics.b.I()) {
          screenMetrics.o();
        }
        ScreenMetrics metrics = (ScreenMetrics) screenMetrics.b;
        metrics.type = 5;
        metrics.bitField0 |= 1;
        String name = account.name;
        name.getClass();
        metrics.bitField0 |= 2;
        metrics.accountName = name;
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        ScreenMetrics builtMetrics = (ScreenMetrics) screenMetrics.l();
        builtMetrics.getClass();
        settings.ensureIdentitiesIsMutable();
        settings.identities.add(builtMetrics);
      }

      if (!clientInfo.b.I()) {
        clientInfo.o();
      }
      ClientSettings.clearOptionalFields((ClientSettings) clientInfo.b);

      // Frequency mapping: 0 counts as 1. 3 and 4 give 4, 5 gives 3, and 6 gives 2. 2 and 7 give
      // -1 silently, and any other value, including 1, is logged as unknown and gives -1.
      int uploadFrequency = CodeUtil.frequencyValue(userInput.frequency);
      if (uploadFrequency == 0) {
        uploadFrequency = 1;
      }
      int mappedUploadFrequency;
      if (uploadFrequency != 7 && uploadFrequency != 2) {
        if (uploadFrequency == 3 || uploadFrequency == 4) {
          mappedUploadFrequency = 4;
        } else if (uploadFrequency == 5) {
          mappedUploadFrequency = 3;
        } else if (uploadFrequency == 6) {
          mappedUploadFrequency = 2;
        } else {
          UserInputUtil.logger.e().i("com/google/android/apps/betterbug/util/UserInputs", "getSeverityFromUserInput", 234, "UserInputs.java").r("Unknown frequency %d", ErrorLogUtil.encodeState(uploadFrequency));
          mappedUploadFrequency = -1;
        }
      } else {
        mappedUploadFrequency = -1;
      }

      // Severity mapping: 0 counts as 1. 3 and 4 give 4, 5 gives 3, 6 gives 2, 7 gives 1, and 8
      // gives 0. 2 gives -1 silently, and any other value, including 1, is logged as unknown and
      // gives -1.
      int severity = CodeUtil.severityValue(userInput.severity);
      if (severity == 0) {
        severity = 1;
      }
      int mappedBugSeverityLevel;
      if (severity != 2) {
        if (severity == 3 || severity == 4) {
          mappedBugSeverityLevel = 4;
        } else if (severity == 5) {
          mappedBugSeverityLevel = 3;
        } else if (severity == 6) {
          mappedBugSeverityLevel = 2;
        } else if (severity == 7) {
          mappedBugSeverityLevel = 1;
        } else if (severity == 8) {
          mappedBugSeverityLevel = 0;
        } else {
          UserInputUtil.logger.e().i("com/google/android/apps/betterbug/util/UserInputs", "getSeverityFromUserInput", 254, "UserInputs.java").r("Unknown severity %d", CodeUtil.severityNumber(severity));
          mappedBugSeverityLevel = -1;
        }
      } else {
        mappedBugSeverityLevel = -1;
      }

      // The more severe of both values wins; an unknown value (-1) defers to the other one.
      int finalSeverity = mappedUploadFrequency;
      // Examples: frequency 5 (mapped to 3) and severity 7 (mapped to 1) give 1. Frequency 2
      // (mapped to -1) and severity 6 (mapped to 2) give 2. When both map to -1, the result is -1.
      if (mappedUploadFrequency == -1
          || mappedBugSeverityLevel != -1) {
        if (mappedUploadFrequency != -1) {
          finalSeverity = Math.min(mappedUploadFrequency, mappedBugSeverityLevel);
        } else {
          finalSeverity = mappedBugSeverityLevel;
        }
      }
      if (!clientInfo.b.I()) {
        clientInfo.o();
      }
      settings = (ClientSettings) clientInfo.b;
      settings.bitField0 |= 0x20;
      settings.severity = finalSeverity;

      // A non-empty assigneeName replaces any assignee set in the switch.
      if (!userInput.assigneeName.isEmpty()) {
        String assignee = userInput.assigneeName;
        assignee.getClass();
        settings.bitField0 |= 0x80;
        settings.assignee = assignee;
      }

      settings.bitField0 |= 0x400;
      settings.debug = userInput.debug;
      // Debug reports store a retry count one below UserInputUtil.toRetryPolicy of fixedVersionId,
      // with a value of 0 treated as 1.
      if (userInput.debug) {
        int feedbackKey = Utils.knownEnumValue(userInput.fixedVersionId);
        int retryPolicy = UserInputUtil.toRetryPolicy(feedbackKey == 0 ? 1 : feedbackKey);
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        settings.retryCount = retryPolicy - 1;
        settings.bitField0 |= 0x400000;
      }

      // The report's own hotlist IDs are added after all computed ones.
      clientInfo.addAllHotlistIds(userInput.enumList);

      // Cross-device path: a non-empty uuidMatchedIssue wins and is stored as the description.
      // Otherwise the UUID is stored, with mode 4 on the initiating device and 5 on others. Either
      // way, verbose records whether this device initiated, and the cross-device hotlist is added.
      if (userInput.crossDeviceReport
          && (!userInput.crossDeviceIssueUuid.isEmpty()
              || !userInput.uuidMatchedIssue.isEmpty())) {
        if (!userInput.uuidMatchedIssue.isEmpty()) {
          String uuidMatchedIssue = userInput.uuidMatchedIssue;
          if (!clientInfo.b.I()) {
            clientInfo.o();
          }
          settings = (ClientSettings) clientInfo.b;
          uuidMatchedIssue.getClass();
          settings.bitField0 |= 0x100000;
          settings.description = uuidMatchedIssue;
        } else if (!userInput.crossDeviceIssueUuid.isEmpty()) {
          String uuid = userInput.crossDeviceIssueUuid;
          if (!clientInfo.b.I()) {
            clientInfo.o();
          }
          settings = (ClientSettings) clientInfo.b;
          uuid.getClass();
          settings.bitField0 |= 0x40000;
          settings.uuid = uuid;

          if (userInput.initiatingDevice) {
            settings.mode = 4;
            settings.bitField0 |= 0x80000;
          } else {
            settings.mode = 5;
            settings.bitField0 |= 0x80000;
          }
        }
        boolean initiator = userInput.initiatingDevice;
        if (!clientInfo.b.I()) {
          clientInfo.o();
        }
        settings = (ClientSettings) clientInfo.b;
        settings.bitField0 |= 0x200000;
        settings.verbose = initiator;
        clientInfo.addHotlistId(HotlistControl.INSTANCE.getConfig().getCrossDeviceIssueHotlistId());
      } else {
        // Other reports set a UUID only when reportSource is 4 to 7 and the UUID is non-empty,
        // giving modes 2 to 5 in order. Example: source 6 with UUID "u1" stores "u1" with mode 4.
        // Anything else sets neither field.
        int uuidSource = CodeUtil.frequencyValue(userInput.reportSource);
        int mode = 0;
        if (uuidSource != 0 && uuidSource == 4 && !userInput.crossDeviceIssueUuid.isEmpty()) {
          mode = 2;
        } else if (uuidSource != 0 && uuidSource == 5 && !userInput.crossDeviceIssueUuid.isEmpty()) {
          mode = 3;
        } else if (uuidSource != 0 && uuidSource == 6 && !userInput.crossDeviceIssueUuid.isEmpty()) {
          mode = 4;
        } else if (uuidSource != 0 && uuidSource == 7 && !userInput.crossDeviceIssueUuid.isEmpty()) {
          mode = 5;
        }
        if (mode != 0) {
          String uuid = userInput.crossDeviceIssueUuid;
          if (!clientInfo.b.I()) {
            clientInfo.o();
          }
          settings = (ClientSettings) clientInfo.b;
          uuid.getClass();
          settings.bitField0 |= 0x40000;
          settings.uuid = uuid;
          settings.mode = mode;
          settings.bitField0 |= 0x80000;
        }
      }

      BugParametersBuilder builder = new BugParametersBuilder();
      ClientSettings bugReport = (ClientSettings) clientInfo.l();
      // Neither a null message nor a null type can reach the builder; each is rejected with
      // NullPointerException.
      if (bugReport == null) {
        throw new NullPointerException("Null bugreport");
      }
      builder.bugReport = bugReport;
      builder.attachmentSize = attachmentSize;
      // attachmentSizeState is set to 1 on every result.
      builder.attachmentSizeState = 1;
      if (userInputTypeByCategory == null) {
        throw new NullPointerException("Null bugType");
      }
      builder.bugType = userInputTypeByCategory;
      return builder.build();
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, leaves unchanged through rethrow$, so callers can still
      // test its type.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Fetches telemetry.
   *
   * @param params request parameters
   * @return the server's telemetry response
   */
  public final Metric getTelemetryData(TelemetryRequest params) {
    // There is no null check: whatever executeWithAuthRetry returns is cast and returned.
    DelegatingFunction call = new DelegatingFunction(params, 12);
    return (Metric) teresaUploader.executeWithAuthRetry(call, "getTelemetryData");
  }

  /**
   * Fetches an issue record from server.
   *
   * @param issueId ID of the issue to be viewed.
   * @return the issue info in an {@link Optional} on success. Otherwise, an
   *     {@link Optional#empty}.
   */
  public final Optional fetchIssueInfo(String issueId) {
    return requestIssueInfo(issueId, /* returnComments= */ false);
  }

  /** The issue info with the issue's comments, for the comments screen; empty on failure. */
  public final Optional fetchIssueInfoAndComments(String issueId) {
    return requestIssueInfo(issueId, /* returnComments= */ true);
  }

  /** A worker helper method to help extract the failure message. */
  public final String extractFailureStringFromException(Exception existingException, long retriedTimes) {
    // Maps a failed attempt to a user message and logs its metric through logClearcutFailure.
    // Types are tested in order and the first match wins, so a RuntimeException subclass not
    // listed before the RuntimeException branch gets the generic runtime message. TaggedException,
    // EmptyMessageException and BlankMessageException return a message without any metric.
    logger.f().h(existingException).i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "extractFailureStringFromException", 1213, "UploadHelper.java").s("extractFailureStringFromException with %d retriedTimes:", retriedTimes);

    if (existingException instanceof ServerResponseException) {
      ServerResponseException serverResponseException = (ServerResponseException) existingException;
      // An empty server response is reported as no response. It skips the code mapping and the
      // general server-error event.
      if (serverResponseException.emptyResponse) {
        String failedString = context.getString(2131952485);
        logClearcutFailure(LogEventCode.FAILURE_DETAILS_NO_RESPONSE_FROM_SERVER, retriedTimes);
        return failedString;
      }

      int statusCode = serverResponseException.errorCode;
      String failedString;
      // A non-zero errorCode is decremented before the switch: 1 maps to UNSPECIFIED, and 5 to
      // ISSUE_NOT_FOUND. Values 11 and 13, anything above 15, and negative values reach default
      // and throw IllegalArgumentException, so the general server-error event is not logged for
      // them.
      if (statusCode != 0) {
        switch (--statusCode) {
          case 0:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UNSPECIFIED, retriedTimes);
            failedString = context.getString(2131952498);
            break;
          case 1:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_DEADLINE_EXCEEDED, retriedTimes);
            failedString = context.getString(2131952489);
            break;
          case 2:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_INTERNAL, retriedTimes);
            failedString = context.getString(2131952498);
            break;
          case 3:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_INVALID_ARGUMENT, retriedTimes);
            failedString = context.getString(2131952491);
            break;
          case 4:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ISSUE_NOT_FOUND, retriedTimes);
            failedString = context.getString(2131952492);
            break;
          case 5:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_PERMISSION_DENIED, retriedTimes);
            failedString = context.getString(2131952493);
            break;
          case 6:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_RESOURCE_EXHAUSTED, retriedTimes);
            failedString = context.getString(2131952498);
            break;
          case 7:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UNAVAILABLE, retriedTimes);
            failedString = context.getString(2131952497);
            break;
          case 8:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ARCHIVED_COMPONENT, retriedTimes);
            failedString = context.getString(2131952487);
            break;
          case 9:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_REQUIRE_GREG, retriedTimes);
            failedString = context.getString(2131952494);
            break;
          case 11:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_STORE_CONNECTED_DEVICES_INFO, retriedTimes);
            failedString = context.getString(2131952495);
            break;
          case 13:
            logClearcutFailure(LogEventCode.STORE_UUID_MATCHED_ADDITION_FAILURE, retriedTimes);
            failedString = context.getString(2131952496);
            break;
          case 14:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_HOTLIST_CAPACITY_EXCEEDED, retriedTimes);
            failedString = context.getString(2131952490);
            break;
          default:
            throw new IllegalArgumentException(Utils.appendNumber(statusCode, "unknown error code "));
        }
      } else {
        // With errorCode 0 the raw attachment code decides: 1 is an unspecified attachment error,
        // any other non-zero value is a partial failure, and 0 throws.
        int uploadStatus = serverResponseException.rawErrorCode;
        if (uploadStatus == 0) {
          throw new IllegalArgumentException("unknown exception", serverResponseException);
        }

        switch (uploadStatus - 1) {
          case 0:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UPLOAD_ATTACHMENT_UNSPECIFIED, retriedTimes);
            failedString = context.getString(2131952498);
            break;
          default:
            logClearcutFailure(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_ATTACHMENT_PARTIAL_FAILURE, retriedTimes);
            failedString = context.getString(2131952488);
        }
      }
      // Every mapped server error logs two metrics: its specific code first, then the general
      // server-error code.
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_GENERAL_SERVER_ERROR, retriedTimes);

      return failedString;
    } else if (existingException instanceof UploadRejectedException) {
      UploadRejectedException illegalAttachmentSizeException =
          (UploadRejectedException) existingException;
      // The size message shows the rejected file's name and size taken from the exception.
      String failedString =
          context.getString(
              2131952475,
              illegalAttachmentSizeException.fileUri,
              Long.valueOf(illegalAttachmentSizeException.fileSize));
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_ATTACHMENT_SIZE_EXCEPTION, retriedTimes);
      return failedString;
    } else if (existingException instanceof UploadMessageException) {
      UploadMessageException uploadMsgException = (UploadMessageException) existingException;
      String failedString =
          context.getString(2131952474, uploadMsgException.message);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_ATTACHMENT_NOT_FOUND_EXCEPTION, retriedTimes);
      return failedString;
    } else if (existingException instanceof BugReportException) {
      String failedString = context.getString(2131952483);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_INVALID_COMPONENT_ID, retriedTimes);
      return failedString;
    } else if (existingException instanceof TaggedException) {
      TaggedException taggedException = (TaggedException) existingException;
      // The tag is the trimmed issue text that failed to parse in getBugParameters.
      String failedString = context.getString(2131952482, taggedException.tag);
      return failedString;
    } else if (existingException instanceof EmptyMessageException) {
      return context.getString(2131953160);
    } else if (existingException instanceof BlankMessageException) {
      return context.getString(2131953362);
    } else if (existingException instanceof SocketTimeoutException
        || existingException instanceof IOException) {
      // SocketTimeoutException is a subclass of IOException.
      String failedString = context.getString(2131952484);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_NETWORK_IO_ERROR, retriedTimes);
      return failedString;
    } else if (existingException instanceof RuntimeException) {
      // Any other RuntimeException, such as a NumberFormatException from an unparsable bug or
      // component ID, gets the generic runtime message.
      String failedString = context.getString(2131952486);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_RUNTIME_ERROR, retriedTimes);
      return failedString;
    } else if (existingException instanceof UploadCauseException) {
      UploadCauseException uploadCauseException = (UploadCauseException) existingException;
      String failedString =
          context.getString(2131952476, uploadCauseException.message);
      logClearcutFailure(LogEventCode.READ_ATTACHMENT_OUT_OF_MEMORY, retriedTimes);
      return failedString;
    } else if (existingException instanceof UploadException2) {
      // UploadException2 comes from unreadable inline attachments and from attachments not marked
      // uploaded.
      UploadException2 uploadException = (UploadException2) existingException;
      String failedString =
          context.getString(2131952471, uploadException.message);
      if (attachmentStore.isZipBugReportName(uploadException.message)) {
        LoggerFactory profileLogger = ProfileFeatures.logger;
      }
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_ATTACHMENT_EXCEPTION, retriedTimes);
      return failedString;
    } else if (existingException instanceof ComponentLoadException) {
      String failedString = context.getString(2131952481);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_COMPONENTS_UNAVAILABLE, retriedTimes);
      return failedString;
    } else if (existingException instanceof UploadIncompleteException) {
      String failedString = context.getString(2131952480);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_ILLEGAL_ACTION, retriedTimes);
      return failedString;
    } else if (existingException instanceof IllegalAccessException) {
      String failedString = context.getString(2131952479);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_ILLEGAL_ACCESS, retriedTimes);
      return failedString;
    } else if (existingException instanceof SignInTokenException) {
      String failedString = context.getString(2131952477);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_AUTHENTICATION_EXCEPTION, retriedTimes);
      return failedString;
    } else if (retriedTimes >= 4) {
      String failedString = context.getString(2131952478);
      logClearcutFailure(LogEventCode.FAILURE_DETAILS_RETRY_LIMIT_EXCEEDED, retriedTimes);
      return failedString;
    } else {
      String failedString = context.getString(2131952499);
      clearcutLogger.logEvent(LogEventCode.FAILURE_DETAILS_UNKNOWN_ERROR);
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "extractFailureStringFromException", 1335, "UploadHelper.java").s("Log clearcut FAILURE_DETAILS_UNKNOWN_ERROR at %d retried time(s) when uploading failed", retriedTimes);

      return failedString;
    }
  }

  /**
   * Fetches the issue title and returns it.
   *
   * @return the issue title if successful; otherwise, returns {@code null}. Vulnerability issues
   *     return "VULNERABILITY ISSUE" instead of their title.
   */
  public final String fetchIssueTitle(String issueId) {
    // Requests comments and details, and returns null on failure. Issues whose header type name is
    // VULNERABILITY get a fixed text, with a type number of 0 read as 2. Any other issue returns
    // the header's buildId field.
    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueTitle", 1853, "UploadHelper.java").t("Request to get issue title for issue %s", issueId);
    Optional event = requestIssueInfo(issueId, /* returnComments= */ true);
    if (event.isEmpty()) {
      return null;
    }

    MetricsSnapshot header = ((Event) event.get()).header;
    int issueTypeNumber = EnumUtil.fromNumber((header == null ? MetricsSnapshot.defaultInstance : header).retries);
    if (EnumUtil.nameOf(issueTypeNumber == 0 ? 2 : issueTypeNumber).equals("VULNERABILITY")) {
      return "VULNERABILITY ISSUE";
    }

    MetricsSnapshot titleHeader = ((Event) event.get()).header;
    return (titleHeader == null ? MetricsSnapshot.defaultInstance : titleHeader).buildId;
  }

  final boolean updateUserInputInDatabase(IssueReport newCillaUserInput) {
    // A failed write is logged and reported as false. When saving the bug ID, uploadUserInput
    // ignores this result and relies on a later re-read instead.
    if (!userInputStore.updateOrInsertUserInput(newCillaUserInput)) {
      logger.e().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "updateUserInputInDatabase", 2074, "UploadHelper.java").q("Failed to update user input in database");
      return false;
    }
    return true;
  }

  /** Finds a user input in a database by a user input ID. */
  public final ProtoBuilder getUserInputBuilderById(String titleId) {
    // A record that is not found yields a builder of IssueReport.defaultInstance, whose empty
    // titleText lets uploadUserInput detect the miss.
    hzv oldCopy = BugHandlingUtil.getUserInput(userInputStore.queryUserInput(titleId));
    if (oldCopy != null) {
      ProtoBuilder builder = (ProtoBuilder) oldCopy.a(5, null);
      builder.r(oldCopy);
      return builder;
    }
    logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getUserInputBuilderById", 2088, "UploadHelper.java").q("Failed to find target user input in database");
    return IssueReport.defaultInstance.t();
  }

  /**
   * Uploads bug data.
   *
   * @param userInput user flow data
   * @return bug ID
   */
  final String uploadBug(IssueReport userInput, String path, hzp logInfo) {
    // Sends one UploadBug request and returns the bug ID. Along the way it stores the network
    // type, a report summary, the inline attachment size and the call duration in logInfo. A null,
    // unsuccessful or special-status response becomes an exception. Retail demo reports skip the
    // sign-in requirement and use the API-key path.
    try {
      if (!userInput.retailDemo
          && !signedInAccount.isSignedIn()) {
        throw new SignInTokenException("Caller should enforce valid signed in state.");
      }

      // Maps the active connection to the logged network type.
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
      int networkLevel;
      if (connectivityManager.getActiveNetworkInfo() != null) {
        int type = connectivityManager.getActiveNetworkInfo().getType();
        // ConnectivityManager types: Wi-Fi (1) gives 4, WiMAX (6) gives 5, Bluetooth (7) keeps 6,
        // Ethernet (9) gives 3, and any other non-mobile type gives 2. Mobile (0) is refined by
        // the telephony network type when phone-state permission is granted. No active network
        // gives 2.
        if (type != 0) {
          if (type == 1) {
            networkLevel = 4;
          } else {
            networkLevel = 6;
            if (type == 6) {
              networkLevel = 5;
            } else if (type != 7) {
              if (type == 9) {
                networkLevel = 3;
              } else {
                networkLevel = 2;
              }
            }
          }
        } else {
          TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
          if (telephonyHelper.hasPhoneStatePermission()) {
            // TelephonyManager types: GPRS, EDGE, CDMA, 1xRTT and iDEN give 8. UMTS, the EVDO
            // variants, HSDPA, HSUPA, HSPA and eHRPD give 9. LTE (13) and HSPA+ (15) give 10, and
            // all others give 2.
            switch (telephonyManager.getNetworkType()) {
              case 1:
              case 2:
              case 4:
              case 7:
              case 11:
                networkLevel = 8;
                break;
              case 3:
              case 5:
              case 6:
              case 8:
              case 9:
              case 10:
              case 12:
              case 14:
                networkLevel = 9;
                break;
              case 13:
              case 15:
                networkLevel = 10;
                break;
              default:
                networkLevel = 2;
                break;
            }
          } else {
            networkLevel = 2;
          }
        }
      } else {
        networkLevel = 2;
      }
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      SessionStateMessage stats = (SessionStateMessage) logInfo.b;
      // count stores the level minus 2. Wi-Fi stores 4 - 2 = 2, while no network or an unknown
      // type stores 0.
      stats.count = networkLevel - 2;

      IssueFilterSettings config = UserInputUtil.buildSummary(userInput);
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      stats = (SessionStateMessage) logInfo.b;
      config.getClass();
      stats.config = config;
      stats.presenceBits |= 1;
      // A request that carries the APC bug report hotlist but has no attachments is counted before
      // the upload.
      if (userInput.enumList.contains(HotlistControl.getApcBugreportHotlistId())
          && userInput.ccList.size() == 0) {
        clearcutLogger.logEvent(LogEventCode.BUGREPORT_REQUEST_FROM_APC_MISS_ATTACHMENT);
      }

      // In inline mode this reads every attachment into memory. The size goes into the stats'
      // startTime field unless attachments are being streamed, in which case uploadUserInput has
      // already recorded it.
      BugParameters bugParameters = getBugParameters(userInput, path);
      if (userInput.ccList.size() == 0
          || !MiscUtils.useScottyUpload()) {
        long attachmentSize = bugParameters.attachmentSize;
        if (!logInfo.b.I()) {
          logInfo.o();
        }
        ((SessionStateMessage) logInfo.b).startTime = attachmentSize;
      }

      // elapsedRealtime times the call, and the wall-clock time in milliseconds becomes the
      // request's reportId.
      long reportCreatedTime = SystemClock.elapsedRealtime();
      long millisecondFromEpoch = System.currentTimeMillis();
      if (userInput.retailDemo) {
        // Retail demo uploads announce their start to the demo app package with a broadcast before
        // the request is sent.
        Intent intent = new Intent("com.google.android.apps.betterbug.intent.UPLOAD_START")
            .setPackage(RetailDemoUtils.getRetailDemoPackage(context))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RetailDemoUtils.logger.d().i("com/google/android/apps/betterbug/features/RetailDemoUtils", "sendBroadcastToRetailDemoAppUploadStart", 56, "RetailDemoUtils.java").q("Broadcast upload start.");
        context.sendBroadcast(intent);
      }

      DeviceIdentifier identifier = DeviceIdentifier.defaultInstance;
      IssueType issueType = IssueType.forNumber(userInput.issueType);
      if (issueType == null) {
        issueType = IssueType.UNRECOGNIZED;
      }
      // Only ATTACH_EXISTING with attach mode 9 and non-empty text equal to subReport.first gets a
      // DeviceIdentifier, using subReport's second as label and third as key. All other reports
      // send the default instance.
      if (issueType == IssueType.ATTACH_EXISTING) {
        int attachMode = CodeUtil.attachModeValue(userInput.attachMode);
        if (attachMode != 0 && attachMode == 9 && !userInput.actualText.isEmpty()) {
          LinkedReport linkedReport = userInput.subReport;
          if (userInput.actualText.equals((linkedReport == null ? LinkedReport.defaultInstance : linkedReport).first)) {
            hzp deviceIdentifier = identifier.t();
            if (!deviceIdentifier.b.I()) {
              deviceIdentifier.o();
            }
            DeviceIdentifier.markPresent((DeviceIdentifier) deviceIdentifier.b);
            LinkedReport labelReport = userInput.subReport;
            String label = (labelReport == null ? LinkedReport.defaultInstance : labelReport).second;
            if (!deviceIdentifier.b.I()) {
              deviceIdentifier.o();
            }
            DeviceIdentifier identifierMessage = (DeviceIdentifier) deviceIdentifier.b;
            label.getClass();
            identifierMessage.bitField0 |= 2;
            identifierMessage.label = label;
            LinkedReport keyReport = userInput.subReport;
            String key = (keyReport == null ? LinkedReport.defaultInstance : keyReport).third;
            key.getClass();
            identifierMessage.bitField0 |= 4;
            identifierMessage.key = key;
            identifier = (DeviceIdentifier) deviceIdentifier.l();
          }
        }
      }

      IssueServiceClient client = teresaUploader;
      hzp uploadBugRequest = UploadBugRequest.DEFAULT_INSTANCE.t();
      if (!uploadBugRequest.b.I()) {
        uploadBugRequest.o();
      }
      UploadBugRequest requestMessage = (UploadBugRequest) uploadBugRequest.b;
      requestMessage.bitField0 |= 4;
      requestMessage.reportId = millisecondFromEpoch;
      ClientSettings bugReport = bugParameters.bugReport;
      bugReport.getClass();
      requestMessage.clientInfo = bugReport;
      requestMessage.bitField0 |= 1;
      requestMessage.bitField0 |= 2;
      requestMessage.packageName = "com.google.android.apps.betterbug";
      requestMessage.bitField0 |= 8;
      requestMessage.retailDemo = userInput.retailDemo;
      // includeScreenshot comes from the app-wide setting, while includeSystemInfo and anonymous
      // come from the report.
      boolean includeScreenshot = AppVersionProvider.INSTANCE.get().includeScreenshot();
      if (!uploadBugRequest.b.I()) {
        uploadBugRequest.o();
      }
      requestMessage = (UploadBugRequest) uploadBugRequest.b;
      requestMessage.bitField0 |= 0x10;
      requestMessage.includeScreenshot = includeScreenshot;
      requestMessage.bitField0 |= 0x20;
      requestMessage.includeSystemInfo = userInput.includeSystemInfo;
      requestMessage.bitField0 |= 0x40;
      requestMessage.anonymous = userInput.anonymous;
      identifier.getClass();
      requestMessage.bugDetails = identifier;
      requestMessage.bitField0 |= 0x80;

      UploadBugRequest request = (UploadBugRequest) uploadBugRequest.l();
      UploadBugResponse response;
      // The account-authorized path is used when the app setting enables it and the report is not
      // retail demo. Otherwise the request goes over a fresh API-key channel, which is shut down
      // in finally. A RuntimeException on that path is logged and leaves response null, which
      // throws the empty-response ServerResponseException below.
      if (AppVersionProvider.INSTANCE.get().getUseEucOnUploadbug() && !request.retailDemo) {
        IssueServiceClient.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "upload", 83, "TeresaUploader.java").q("Use Euc on UploadBug");
        response = (UploadBugResponse) client.executeWithAuthRetry(new DelegatingFunction(request, 5), "UploadBug");
      } else {
        IssueServiceClient.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "upload", 86, "TeresaUploader.java").q("Use api key on UploadBug");
        client.channel = client.getChannel();
        response = null;
        try {
          response = client.sendWithApiKey(client.channel).uploadBug(request);
        } catch (RuntimeException e) {
          IssueServiceClient.logger.f().h(e).i("com/google/android/apps/betterbug/upload/serverutil/TeresaUploader", "upload", 91, "TeresaUploader.java").q("UploadBug failed: ");
        } finally {
          client.channel.shutdown();
        }
      }

      // The duration is stored before the response checks, so failed calls record it too.
      long elapsedTime = SystemClock.elapsedRealtime() - reportCreatedTime;
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).endTime = elapsedTime;
      if (response == null) {
        throw new ServerResponseException();
      }

      // The status is carried in retryAfterSeconds. Status 11 throws EmptyMessageException and
      // status 13 throws BlankMessageException; handleExceptionResult ends retries for both.
      int statusCode = response.retryAfterSeconds;
      int number = TeresaProtos.uploadStatus(statusCode);
      if (number != 0 && number == 11) {
        throw new EmptyMessageException();
      }

      number = TeresaProtos.uploadStatus(statusCode);
      if (number != 0 && number == 13) {
        throw new BlankMessageException();
      }

      IssueType bugType = bugParameters.bugType;
      // Bug type ordinals 0 and 2 to 5 return the server's new bug ID. An unsuccessful response
      // throws ServerResponseException with its status, and a status of 0 becomes 1, which
      // extractFailureStringFromException maps to the unspecified server error.
      switch (bugType.ordinal()) {
        case 0:
        case 2:
        case 3:
        case 4:
        case 5:
          {
            if (!response.success) {
              number = TeresaProtos.uploadStatus(response.retryAfterSeconds);
              throw new ServerResponseException(number != 0 ? number : 1);
            }

            // A trace section marks the upload before the ID is returned.
            traceBugReportUploaded(bugType, response.bugId);
            return String.valueOf(response.bugId);
          }
        case 1:
          {
            // For ordinal 1 too a response without success fails. The returned ID is the issue ID
            // from the input text, not response.bugId.
            if (!response.success) {
              number = TeresaProtos.uploadStatus(response.retryAfterSeconds);
              throw new ServerResponseException(number != 0 ? number : 1);
            }

            traceBugReportUploaded(bugType, response.bugId);
            return userInput.actualText;
          }
        default:
          {
            // An unexpected type throws the checked IllegalAccessException. rethrow$ passes it
            // out, and extractFailureStringFromException maps it to the illegal-access message.
            IssueType unknownType = IssueType.forNumber(userInput.issueType);
            throw new IllegalAccessException("Unknown type: "
                + (unknownType == null ? IssueType.UNRECOGNIZED : unknownType).getNumber());
          }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Uploads the user input to Teresa.
   *
   * @param userInput the user created issue to be uploaded
   * @param path the optional string path parameter
   * @param logInfo the upload statistics to be logged later
   * @return the bug ID for the uploaded issue or comment
   */
  public final String uploadUserInput(IssueReport userInput, String path, hzp logInfo) {
    // Entry point for one upload attempt; without streamed upload it is just uploadBug. With
    // streamed upload, an empty buildName means no bug exists yet: attachments are streamed first,
    // the stored report is re-read, every attachment must be marked uploaded, and only then is the
    // bug created. Whenever attachments exist, the bug ID is saved to buildName before the
    // attachment-list request.
    try {
      IssueReport currentInput = userInput;
      // Automatically detected issues are counted on each attempt.
      if (UserInputUtil.isAutomatic(userInput)) {
        clearcutLogger.logEvent(LogEventCode.UPLOAD_AUTO_DETECTED_ISSUE);
      }

      if (MiscUtils.useScottyUpload()) {
        String oldBugId = userInput.buildName;
        if (oldBugId.isEmpty()) {
          // Without attachments nothing is streamed, and the bug is created directly from the
          // caller's report.
          if (userInput.ccList.size() > 0) {
            // Sign-in and a non-null token are needed only when there are attachments to stream.
            // AuthException and IOException are wrapped in SignInTokenException so the
            // failure carries that type.
            if (!signedInAccount.isSignedIn()) {
              throw new SignInTokenException("Caller should enforce valid signed in state.");
            }

            String authToken;
            try {
              authToken = signedInAccount.getAuthToken();
              if (authToken == null) {
                throw new SignInTokenException("Get null auth token.");
              }
            } catch (AuthException | IOException e) {
              throw new SignInTokenException(e);
            }

            // In this mode getBugParameters reads no attachment bytes, so the recorded size is 0.
            long attachmentSize = getBugParameters(userInput, path).attachmentSize;
            if (!logInfo.b.I()) {
              logInfo.o();
            }
            ((SessionStateMessage) logInfo.b).startTime = attachmentSize;

            // The index ties each attachment to its slot in the stored record for the repair
            // update, and to the progress callback's position out of size.
            int size = userInput.ccList.size();
            for (int index = 0; index < size; ++index) {
              Attachment attachment = userInput.ccList.get(index);
              int uploadState = Utils.knownEnumValue(attachment.uploadState);
              // Attachments that are already uploaded are skipped.
              if (uploadState != 0
                  && uploadState == 4) {
                continue;
              }
              String originalUriString = attachmentUtil.getUriString(attachment);
              boolean isInternalAttachment = attachmentStore.isAppAuthority(attachmentUtil.getUri(attachment));
              logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "uploadAttachmentToScotty", 905, "UploadHelper.java").I("uploadAttachmentToScotty, fileName: %s, fileSize: %d, internal sourced file path: %s, original uri: %s, isInternalAttachment: %s, userInputId: %s", attachment.fileName, attachment.fileSize, attachment.filePath, originalUriString, isInternalAttachment, userInput.titleText);

              Attachment uploadAttachment;
              // Repair step: an internal attachment with size 0 and no file path is rebuilt from
              // its uri. Each step can fail: empty uri, empty file name, size 0, empty local path,
              // or a failed database update. Each failure logs two metrics and falls back to the
              // unchanged attachment, which the size check below then rejects.
              if (FeatureFlags.isRemedyAttachmentForUploadingFailureEnabled()) {
                String userInputId = userInput.titleText;
                Optional remedyAttachment;
                if (!FeatureFlags.isRemedyAttachmentForUploadingFailureEnabled()) {
                  remedyAttachment = Optional.empty();
                } else if (isInternalAttachment
                    && (attachment.fileSize == 0L && attachment.filePath.isEmpty())) {
                  // An internal attachment without size and path is restored from its original uri.
                  if (attachment.uri.isEmpty()) {
                    logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 975, "UploadHelper.java").q("Failed to remedy attachment due to empty original uri!");
                    clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL);
                    clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL_EMPTY_ORIGINAL_URI);
                    remedyAttachment = Optional.empty();
                  } else if (!attachment.fileName.isEmpty()) {
                    Uri uri = Uri.parse(attachment.uri);
                    long fileSize = attachmentStore.getFileSize(uri);
                    if (fileSize == 0L) {
                      logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 991, "UploadHelper.java").q("Failed to remedy attachment due to invalid file size 0.");
                      clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL);
                      clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL_EMPTY_FILE_SIZE);
                      remedyAttachment = Optional.empty();
                    } else {
                      File file = attachmentStore.getBugReportFile(attachment.fileName);
                      if (!file.getAbsolutePath().isEmpty()) {
                        hzp attachmentBuilder = (hzp) attachment.a(5, null);
                        attachmentBuilder.r(attachment);
                        if (!attachmentBuilder.b.I()) {
                          attachmentBuilder.o();
                        }
                        ((Attachment) attachmentBuilder.b).fileSize = fileSize;
                        String absolutePath = file.getAbsolutePath();
                        if (!attachmentBuilder.b.I()) {
                          attachmentBuilder.o();
                        }
                        Attachment remediedMessage = (Attachment) attachmentBuilder.b;
                        absolutePath.getClass();
                        remediedMessage.filePath = absolutePath;
                        Attachment remedied = (Attachment) attachmentBuilder.l();
                        // The repaired copy replaces the stored attachment only if that slot still
                        // exists and holds the same uri, so a record changed in between is not
                        // overwritten.
                        hzp storedInput = getUserInputBuilderById(userInputId);
                        boolean updated = false;
                        if (index < ((IssueReport) storedInput.b).ccList.size()
                            && storedInput.getAttachment(index).uri.equals(remedied.uri)) {
                          storedInput.setAttachment(index, remedied);
                          if (updateUserInputInDatabase((IssueReport) storedInput.l())) {
                            logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 1018, "UploadHelper.java").F("Remedy attachment with (file size:%d, file path:%s) by uri:%s.", fileSize, file.getAbsolutePath(), uri);
                            clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_SUCCESS);
                            updated = true;
                          }
                        }
                        if (updated) {
                          remedyAttachment = Optional.of(remedied);
                        } else {
                          logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 1012, "UploadHelper.java").q("Failed to update remedy attachment in database!");
                          clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL);
                          clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL_TO_UPDATE_DATABASE);
                          remedyAttachment = Optional.empty();
                        }
                      } else {
                        logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 998, "UploadHelper.java").t("Failed to remedy attachment due to invalid file path: %s.", file.getAbsolutePath());
                        clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL);
                        clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL_EMPTY_FILE_PATH);
                        remedyAttachment = Optional.empty();
                      }
                    }
                  } else {
                    logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "mayRemedyAttachment", 981, "UploadHelper.java").q("Failed to remedy attachment due to empty file name!");
                    clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL);
                    clearcutLogger.logEvent(LogEventCode.REMEDY_ATTACHMENT_FAIL_EMPTY_FILE_NAME);
                    remedyAttachment = Optional.empty();
                  }
                } else {
                  remedyAttachment = Optional.empty();
                }
                uploadAttachment = remedyAttachment.isPresent() ? (Attachment) remedyAttachment.get() : attachment;
              } else {
                uploadAttachment = attachment;
              }

              AttachmentUploadContext uploader = attachmentUploader;
              // The cross-device UUID is added to the name only when
              // ProfileFeatures.hasInternalFeature() is true, the report is cross-device with a
              // UUID, and the attachment is a bug report.
              String attachmentFileName;
              // getAttachmentFileNameWithUuidIfNeeded
              if (!ProfileFeatures.hasInternalFeature()
                  || !userInput.crossDeviceReport
                  || userInput.crossDeviceIssueUuid.isEmpty()
                  || !crossDeviceChecker.isBugReport(uploadAttachment)) {
                logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getAttachmentFileNameWithUuidIfNeeded", 1046, "UploadHelper.java").q("getAttachmentFileNameWithUuidIfNeeded, no cross-device issue's report");
                attachmentFileName = uploadAttachment.fileName;
              }
              else {
                String oldFileName = uploadAttachment.fileName;
                // The UUID goes before the last dot: with UUID "u1", "bugreport.zip" becomes
                // "bugreport_u1.zip", "a.b.zip" becomes "a.b_u1.zip", and "log" becomes "log_u1".
                int lastIndex = oldFileName.lastIndexOf('.');
                if (lastIndex != -1) {
                  attachmentFileName = String.format(
                      "%s_%s%s",
                      oldFileName.substring(0, lastIndex),
                      userInput.crossDeviceIssueUuid,
                      oldFileName.substring(lastIndex));
                } else {
                  attachmentFileName =
                      String.format("%s_%s", oldFileName, userInput.crossDeviceIssueUuid);
                }
                logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getAttachmentFileNameWithUuidIfNeeded", 1066, "UploadHelper.java").C("getAttachmentFileNameWithUuidIfNeeded, original attachment fileName: %s, new attachment fileName: %s", oldFileName, attachmentFileName);
              }

              if (attachmentFileName == null) {
                throw new NullPointerException("Null attachmentFileName");
              }
              if (originalUriString == null) {
                throw new NullPointerException("Null attachmentOriginalUri");
              }
              // The declared size comes from the attachment record, possibly repaired above, not
              // from the content itself.
              long fileSize = uploadAttachment.fileSize;
              String contentType = uploadAttachment.mimeType;
              if (contentType == null) {
                throw new NullPointerException("Null contentType");
              }
              boolean isBugReport = crossDeviceChecker.isBugReport(uploadAttachment);
              // The metadata of each streamed attachment carries a freshly built copy of the bug
              // report message.
              ClientSettings bugReport = getBugParameters(userInput, path).bugReport;
              if (bugReport == null) {
                throw new NullPointerException("Null bugreport");
              }
              TeresaAttachmentUploadCallback callback =
                  new TeresaAttachmentUploadCallback(
                      this,
                      uploadNotifier,
                      context.getSystemService(NotificationManager.class),
                      clearcutLogger,
                      userInput.titleText,
                      userInput,
                      uploadAttachment,
                      index,
                      size);
              // The request bundles everything for one streamed file, and its callback reports
              // progress and failures for this index.
              AttachmentUploadRequest request =
                  new AttachmentUploadRequest(attachmentFileName, originalUriString, fileSize, contentType,
                      callback, bugReport, isBugReport, isInternalAttachment, authToken);

              long uploadSize = request.attachmentSize;
              // Sizes of 0 or less, or above maxAttachmentSizeBytes(), throw
              // UploadRejectedException with the name and size before the file is opened. The
              // exception ends the whole attempt, and extractFailureStringFromException turns it
              // into the size message.
              if (uploadSize <= 0L) {
                String requestFileName = request.attachmentFileName;
                long requestSize = request.attachmentSize;
                throw new UploadRejectedException("Must upload data of size greater than 0 for file: "
                    .concat(String.valueOf(requestFileName)), requestFileName, requestSize);
              }
              if (uploadSize > ExperimentalFeatureFlagsHolder.maxAttachmentSizeBytes()) {
                String requestFileName = request.attachmentFileName;
                long requestSize = request.attachmentSize;
                throw new UploadRejectedException("The file size exceeds upload limitation: ".concat(String.valueOf(requestFileName)),
                    requestFileName, requestSize);
              }
              String token = request.userToken;
              AttachmentSource source = request.isInternalAttachment ? AttachmentSource.INTERNAL : AttachmentSource.EXTERNAL;
              // Both streams are closed when the block ends. The source is opened as INTERNAL or
              // EXTERNAL depending on whether the uri belongs to the app's own authority.
              try (InputStream stream = uploader.upload.openInputStream(Uri.parse(request.attachmentOriginalUri), source);
                  UploadDataStream content = new UploadDataStream(stream, uploadSize)) {
                hzp metadataBuilder = AttachmentMetadata.defaultInstance.t();
                ClientSettings metadataBugReport = request.bugreport;
                if (!metadataBuilder.b.I()) {
                  metadataBuilder.o();
                }
                AttachmentMetadata metadata = (AttachmentMetadata) metadataBuilder.b;
                metadataBugReport.getClass();
                metadata.bugReport = metadataBugReport;
                metadata.bitField0 |= 0x10;
                String metadataFileName = request.attachmentFileName;
                metadataFileName.getClass();
                metadata.bitField0 |= 1;
                metadata.fileName = metadataFileName;
                metadata.bitField0 |= 4;
                metadata.isBugReport = request.isBugreport;
                metadata.bitField0 |= 2;
                metadata.size = uploadSize;
                String metadataContentType = request.contentType;
                metadataContentType.getClass();
                metadata.bitField0 |= 8;
                metadata.contentType = metadataContentType;
                AttachmentMetadata metadataMessage = (AttachmentMetadata) metadataBuilder.l();
                // The metadata message travels base64-encoded, without line breaks, alongside the
                // content.
                String encodedMetadata = Base64.encodeToString(metadataMessage.toByteArray(), Base64.NO_WRAP);
                String uploadUrl = uploader.upload.endpoint.getUploadUrl();
                UploadHeaders headers = new UploadHeaders();
                // The bearer token is the one fetched before the loop; the two upload header
                // values give the declared size and content type.
                headers.add("Authorization", "Bearer ".concat(String.valueOf(token)));
                headers.add("X-Goog-Upload-Header-Content-Length", String.valueOf(uploadSize));
                headers.add("X-Goog-Upload-Header-Content-Type", metadataContentType);
                TransferOptions options = new TransferOptions(new UploadConfig((byte[]) null));
                boolean validMethod = "POST".equalsIgnoreCase("put") || "POST".equalsIgnoreCase("post");
                ewk.an(validMethod);
                UploadTransfer transfer;
                // ResumableTransfer is chosen only for a negative length other than -1; all other
                // lengths use SingleShotTransfer.
                if (content.length() != -1L && content.length() < 0L) {
                  transfer = new ResumableTransfer(uploadUrl, headers, content, encodedMetadata, options);
                } else {
                  transfer = new SingleShotTransfer(uploadUrl, headers, content, encodedMetadata);
                }
                transfer.setProgressListener(new AttachmentProgressListener(request.callback, uploadSize), 100, 100);
                TeresaAttachmentUploadCallback.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaAttachmentUploadCallback", "onTransferInitialized", 68, "TeresaAttachmentUploadCallback.java").q("Attachment transmission initialized.");
                // future.get() blocks until the transfer ends. Transfer, interrupt and read
                // failures go to the callback's onFailure instead of being thrown, so the loop
                // moves on to the next attachment; whether to continue is decided afterwards from
                // the stored record.
                ListenableFuture<TransferResult> future = transfer.start();
                try {
                  Object httpResponse = future.get().response;
                  if (httpResponse == null) {
                    AttachmentUploadContext.logger.d().i("com/google/android/apps/betterbug/upload/attachment/AttachmentUploadImpl", "upload", 119, "AttachmentUploadImpl.java").q("Got empty http response.");
                  } else {
                    AttachmentUploadContext.logger.d().i("com/google/android/apps/betterbug/upload/attachment/AttachmentUploadImpl", "upload", 121, "AttachmentUploadImpl.java").t("Got HttpResponse debugging information: %s", ((UploadResponse) httpResponse).debugInfo());
                  }
                } catch (ExecutionException | InterruptedException e) {
                  request.callback.onFailure(new UploadExecutionException(e));
                }
              } catch (FileNotFoundException e) {
                request.callback.onFailure(new AttachmentReadException(e));
              } catch (IOException e) {
                request.callback.onFailure(new AttachmentReadException(e, null));
              }
            }
            // Re-reading the stored record picks up changes saved since the report was passed in.
            // A record that cannot be found has an empty titleText and stops the upload with
            // IllegalArgumentException.
            currentInput = (IssueReport) getUserInputBuilderById(userInput.titleText).l();

            if (currentInput.titleText.isEmpty()) {
              throw new IllegalArgumentException("Unknown user input: ".concat(String.valueOf(userInput.titleText)));
            }
            // Any attachment not marked uploaded stops the upload here, before a bug is created.
            checkAttachmentsValid(currentInput);
          }

          // The bug is created from the re-read record, not the caller's copy.
          oldBugId = uploadBug(currentInput, path, logInfo);
        }

        // The returned ID is saved to buildName before the attachment-list request. The write
        // result is not checked here, but the re-read below throws UploadIncompleteException when
        // no ID was stored.
        if (currentInput.ccList.size() != 0) {
          hzp inputBuilder = (hzp) currentInput.a(5, null);
          inputBuilder.r(currentInput);
          if (!inputBuilder.b.I()) {
            inputBuilder.o();
          }
          IssueReport inputMessage = (IssueReport) inputBuilder.b;
          oldBugId.getClass();
          inputMessage.buildName = oldBugId;
          IssueReport currentUserInput = (IssueReport) inputBuilder.l();
          updateUserInputInDatabase(currentUserInput);

          // Upload the attachment list to the bug created on the server.
          if (!signedInAccount.isSignedIn()) {
            throw new SignInTokenException("Caller should enforce valid signed in state.");
          }
          hzp storedInput = getUserInputBuilderById(currentUserInput.titleText);
          if (((IssueReport) storedInput.b).buildName.isEmpty()) {
            throw new UploadIncompleteException();
          }
          logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "assertUploadBugToServerCompleted", 2052, "UploadHelper.java").t("target bug id:%s", ((IssueReport) storedInput.b).buildName);
          // Checked again on the record that carries the bug ID, so the attachment-list request is
          // sent only when every attachment is marked uploaded.
          checkAttachmentsValid(currentUserInput);
          BugParameters bugParameters = getBugParameters(currentUserInput, path);
          long startTime = SystemClock.elapsedRealtime();
          hzp attachmentRequest = UploadAttachmentRequest.defaultInstance.t();
          ClientSettings bugReport = bugParameters.bugReport;
          if (!attachmentRequest.b.I()) {
            attachmentRequest.o();
          }
          UploadAttachmentRequest attachmentRequestMessage = (UploadAttachmentRequest) attachmentRequest.b;
          bugReport.getClass();
          attachmentRequestMessage.bugReport = bugReport;
          attachmentRequestMessage.bitField0 |= 1;
          // buildName must hold a decimal bug ID; anything else throws NumberFormatException.
          long bugId = Long.parseLong(currentUserInput.buildName);
          attachmentRequestMessage.bitField0 |= 2;
          attachmentRequestMessage.bugId = bugId;
          UploadAttachmentRequest uploadRequest = (UploadAttachmentRequest) attachmentRequest.l();
          UploadAttachmentResponse uploadResponse = (UploadAttachmentResponse) teresaUploader.executeWithAuthRetry(new DelegatingFunction(uploadRequest, 9), "uploadBugAttachment");
          // The metrics compare the server's uploadedCount with the attachment count: a null
          // response or fewer uploaded counts as a failure, and equal or more counts as success.
          // Only the success flag below decides whether an exception is thrown.
          if (uploadResponse == null) {
            clearcutLogger.logEvent(LogEventCode.UPLOAD_BUG_ATTACHMENT_FAIL);
            logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "uploadAttachmentToServer", 1113, "UploadHelper.java").r("Failed to upload attachment due to null response: attachment count = %d", currentUserInput.ccList.size());
          } else if (currentUserInput.ccList.size() > uploadResponse.uploadedCount) {
            clearcutLogger.logEvent(LogEventCode.UPLOAD_BUG_ATTACHMENT_FAIL);
            logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "uploadAttachmentToServer", 1118, "UploadHelper.java").v("Failed to upload attachment: attachment count = %d, uploaded attachment count = %d", currentUserInput.ccList.size(), uploadResponse.uploadedCount);
          } else {
            clearcutLogger.logEvent(LogEventCode.UPLOAD_BUG_ATTACHMENT_SUCCESS);
            logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "uploadAttachmentToServer", 1123, "UploadHelper.java").v("Succeeded to upload attachment: attachment count = %d, uploaded attachment count = %d", currentUserInput.ccList.size(), uploadResponse.uploadedCount);
          }
          // endTime is overwritten with this request's duration, replacing the UploadBug duration
          // stored by uploadBug.
          long elapsedTime = SystemClock.elapsedRealtime() - startTime;
          if (!logInfo.b.I()) {
            logInfo.o();
          }
          ((SessionStateMessage) logInfo.b).endTime = elapsedTime;
          // A null response throws the empty-response ServerResponseException. Without success, a
          // response with bit 4 set throws with its attachment status (a status of 0 passed as 1);
          // one without that bit throws with the server's message.
          if (uploadResponse == null) {
            throw new ServerResponseException();
          }
          if (!uploadResponse.success) {
            if ((uploadResponse.bitField0 & 4) != 0) {
              int status = TeresaProtos.attachmentStatus(uploadResponse.status);
              throw new ServerResponseException(status == 0 ? 1 : status, null);
            }
            throw new ServerResponseException("Server returned response:".concat(String.valueOf(uploadResponse.message)));
          }
        }

        // The result is either the stored bug ID from an earlier attempt or the one just created.
        return oldBugId;
      } else {
        return uploadBug(userInput, path, logInfo);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Counts a new issue, then counts once each which kinds of attachment it carries. The kinds are
   * a zip bug report, a system trace named trace-*.perfetto-trace, a file whose name equals
   * bugreportFileName, and one equal to the extraInfo text. Names are compared in lower case, so
   * "Trace-1.perfetto-trace" counts as a system trace.
   */
  public final void logAttachmentReportType(hzp newBugRequestBuilder) {
    clearcutLogger.logEvent(LogEventCode.UPLOAD_NEW_ISSUE_CREATED);

    String bugTitle = ((IssueReport) newBugRequestBuilder.b).bugreportFileName.toLowerCase(Locale.US);
    TimestampedNote als = ((IssueReport) newBugRequestBuilder.b).extraInfo;
    String bugDescription = (als == null ? TimestampedNote.defaultInstance : als).text.toLowerCase(Locale.US);

    boolean canAttachBugReport = false;
    boolean canAttachSysTraceTraceLog = false;
    boolean canAttachTraceFileInBugreport = false;
    boolean canAttachWinScopeTrace = false;

    for (Attachment att :
        Collections.unmodifiableList(((IssueReport) newBugRequestBuilder.b).ccList)) {
      canAttachBugReport |= attachmentStore.isZipBugReportName(att.fileName);

      String lowerCase = att.fileName.toLowerCase(Locale.US);
      if (lowerCase.startsWith("trace-") && lowerCase.endsWith(".perfetto-trace")) {
        canAttachSysTraceTraceLog = true;
      }

      if (!TextUtils.isEmpty(bugTitle) && lowerCase.equals(bugTitle)) {
        canAttachTraceFileInBugreport = true;
      }

      if (!TextUtils.isEmpty(bugDescription) && lowerCase.equals(bugDescription)) {
        canAttachWinScopeTrace = true;
      }
    }

    if (canAttachBugReport) {
      clearcutLogger.logEvent(LogEventCode.UPLOAD_NEW_ISSUE_WITH_BUGREPORT_ATTACHED);
    }

    if (canAttachSysTraceTraceLog) {
      clearcutLogger.logEvent(LogEventCode.UPLOAD_NEW_ISSUE_WITH_TRACE_LOG_FROM_SYSTEM_TRACING);
    }

    if (canAttachTraceFileInBugreport) {
      clearcutLogger.logEvent(LogEventCode.UPLOAD_NEW_ISSUE_WITH_BUGREPORT_WHICH_HAS_TRACE);
    }

    if (canAttachWinScopeTrace) {
      clearcutLogger.logEvent(LogEventCode.UPLOAD_NEW_ISSUE_WITH_BUGREPORT_WHICH_HAS_WINSCOPE_TRACE);
    }

    logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "logAttachmentReportType", 2131, "UploadHelper.java").t("Bugreport with trace file name=%s", ((IssueReport) newBugRequestBuilder.b).bugreportFileName);
  }

  /**
   * Marks the attempt as failed in logInfo and returns whether another try is allowed. Server
   * errors with a response, size and not-found attachment failures, invalid component or issue
   * IDs, the two special statuses and memory failures return false at once. Every other exception,
   * including a server exception with an empty response, is logged when its type is known and
   * allowed again while retriedTimes is below 4. Example: an IOException returns true at try 3 and
   * false at try 4.
   */
  public final boolean handleExceptionResult(Exception e, long retriedTimes, hzp logInfo) {
    if (!logInfo.b.I()) {
      logInfo.o();
    }
    ((SessionStateMessage) logInfo.b).enabled = false;
    if (e instanceof ServerResponseException && !((ServerResponseException) e).emptyResponse) {
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).code = ErrorLogUtil.encodeState(5);
      ErrorLogUtil.logWithCause(logger.e(), "Unexpected Server Response.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u0483', "UploadHelper.java", e);
      return false;
    }
    if (e instanceof UploadRejectedException) {
      ErrorLogUtil.logWithCause(logger.e(), "Invalid attachment size.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u0486', "UploadHelper.java", e);
      return false;
    }
    if (e instanceof UploadMessageException) {
      ErrorLogUtil.logWithCause(logger.e(), "Unable to find attachment.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u0489', "UploadHelper.java", e);
      return false;
    }
    if (e instanceof BugReportException) {
      ErrorLogUtil.logWithCause(logger.e(), "Invalid component id for default component.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u048c', "UploadHelper.java", e);
      return false;
    }
    if (e instanceof TaggedException) {
      ErrorLogUtil.logWithCause(logger.e(), "Invalid issue ID.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u048f', "UploadHelper.java", e);
      return false;
    }
    if (e instanceof EmptyMessageException) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult", 1170, "UploadHelper.java").q("Reminding action from initiating device exception");
      return false;
    }
    if (e instanceof BlankMessageException) {
      logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult", 1173, "UploadHelper.java").q("Store uuid matched addition successfully");
      return false;
    }
    if (e instanceof UploadCauseException) {
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).code = ErrorLogUtil.encodeState(7);
      ErrorLogUtil.logWithCause(logger.e(), "Attachment size too large to read into memory.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u0499', "UploadHelper.java", e);
      return false;
    }
    // SocketTimeoutException is tested before IOException only to get its own log line; both store
    // the same code.
    if (e instanceof SocketTimeoutException) {
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).code = ErrorLogUtil.encodeState(3);
      ErrorLogUtil.logWithCause(logger.e(), "Bad network connection when uploading bugreport.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u04a0', "UploadHelper.java", e);
    } else if (e instanceof IOException) {
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).code = ErrorLogUtil.encodeState(3);
      ErrorLogUtil.logWithCause(logger.e(), "I/O failure when uploading bugreport.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u04a3', "UploadHelper.java", e);
    } else if (e instanceof RuntimeException) {
      if (!logInfo.b.I()) {
        logInfo.o();
      }
      ((SessionStateMessage) logInfo.b).code = ErrorLogUtil.encodeState(6);
      ErrorLogUtil.logWithCause(logger.e(), "RuntimeException.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u04a7', "UploadHelper.java", e);
    } else if (e instanceof UploadException2) {
      ErrorLogUtil.logWithCause(logger.e(), "Failure when uploading attachment.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u04a9', "UploadHelper.java", e);
    } else if (e instanceof ComponentLoadException) {
      ErrorLogUtil.logWithCause(logger.e(), "Cannot load components.",
          "com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "handleExceptionResult",
          '\u04ab', "UploadHelper.java", e);
    }
    return retriedTimes < 4;
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at runtime. T is inferred as
    // RuntimeException at call sites, which lets checked exceptions through without a throws
    // clause. Callers write throw rethrow$(...) so the compiler sees that the statement ends
    // there.
    throw (T) thrown;
  }
}
