/*
 * Static helpers for the bug-reporting app. They build explicit intents for the detected-issue,
 * bug report starter and test starter services, and read their string extras back. They turn
 * IssueReport records into colored SpannableStringBuilder summaries and status lines, and merge
 * reports into parents with child reports in tagsList. deduplicateEvents does the merge in two
 * passes over a flat list: first it attaches events by id, then attachments by name, through
 * isMatchingId and isMatchingName, neither of which matches an empty string. Other helpers look up
 * stored user inputs through the application's DatabaseHelper, build UI collaborators from a
 * ComponentHolder, and schedule the one-shot and periodic upload jobs with JobScheduler.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.DropBoxManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Static helpers for service intents, bug detail lists and upload jobs. */
public final class ServiceApi2 {

  /** Creates the intent that starts DetectedIssueUpdatingIntentService. */
  public static Intent detectedIssueUpdatingIntent() {
    return new Intent()
        .setClassName(
            "com.google.android.apps.betterbug",
            "com.google.android.apps.betterbug.autodedup.DetectedIssueUpdatingIntentService");
  }

  /** Creates the intent for a detected issue entry id (type 1). */
  public static Intent detectedIssueIntent(String detectedId) {
    // KEY_TYPE tells the receiving service which form it got: 1 carries only the entry id, while
    // detectedIssueWithContentIntent sends 2 together with KEY_DETECTED_ISSUE.
    return detectedIssueUpdatingIntent()
        .putExtra("KEY_DETECTED_ISSUE_ENTRY_ID", detectedId)
        .putExtra("KEY_TYPE", 1);
  }

  /** Creates the intent carrying a detected issue entry id and the serialized issue (type 2). */
  public static Intent detectedIssueWithContentIntent(String detectedId, DeviceStateMessage detectedIssue) {
    return detectedIssueUpdatingIntent()
        .putExtra("KEY_DETECTED_ISSUE_ENTRY_ID", detectedId)
        .putExtra("KEY_TYPE", 2)
        .putExtra("KEY_DETECTED_ISSUE", detectedIssue.bW());
  }

  /** Get the detected issue entry id from the given intent. */
  public static String getDetectedIssueEntryId(Intent intent) {
    // Returns null when the intent has no KEY_DETECTED_ISSUE_ENTRY_ID extra; getBugReportName,
    // getUserInputId and getTestReference behave the same for their own keys.
    return intent.getStringExtra("KEY_DETECTED_ISSUE_ENTRY_ID");
  }

  /**
   * Returns an intent to start BugReportStarterService for retrieving a bugreport.
   *
   * @param userInputId id of the bug
   * @param bugReportName name of the bugreport
   * @param deferredConsentBugReportAbsolutePath absolute path of the required bug report.
   */
  public static Intent retrieveBugReportIntent(
      String userInputId, String bugReportName, String deferredConsentBugReportAbsolutePath) {
    // Shares the component and the KEY_USER_INPUT_ID and KEY_BUG_REPORT_NAME extras with
    // startBugReportIntent; the action string and the extra path are what set the two apart for
    // the service.
    return bugReportStarterIntent()
        .setAction(
            "com.google.android.apps.betterbug.filebug.BugReportStarterService.ACTION_RETRIEVE_BUG_REPORT")
        .putExtra("KEY_USER_INPUT_ID", userInputId)
        .putExtra("KEY_BUG_REPORT_NAME", bugReportName)
        .putExtra(
            "KEY_DEFERRED_CONSENT_BUG_REPORT_ABSOLUTE_PATH", deferredConsentBugReportAbsolutePath);
  }

  /**
   * Returns an intent to start BugReportStarterService for recording a bugreport.
   *
   * @param userInputId id of the bug
   * @param bugReportName name of the bugreport
   */
  public static Intent startBugReportIntent(String userInputId, String bugReportName) {
    return bugReportStarterIntent()
        .setAction(
            "com.google.android.apps.betterbug.filebug.BugReportStarterService.ACTION_START_BUG_REPORT")
        .putExtra("KEY_USER_INPUT_ID", userInputId)
        .putExtra("KEY_BUG_REPORT_NAME", bugReportName);
  }

  /** Get the bugreport name from the bug intent. */
  public static String getBugReportName(Intent intent) {
    return intent.getStringExtra("KEY_BUG_REPORT_NAME");
  }

  /** Get the user input id from the bug intent. */
  public static String getUserInputId(Intent intent) {
    return intent.getStringExtra("KEY_USER_INPUT_ID");
  }

  /**
   * Two reports count as duplicates when their issueUrl values are equal and non-empty. Failing
   * that, and only if BugDetailUtil.matchesChildEventNames(b) holds, they count when any child in
   * a's tagsList passes FilterPredicate(b, 16). The check is not symmetric, since a and b play
   * different roles.
   */
  private static boolean isDuplicateEvent(IssueReport a, IssueReport b) {
    // If matching event name.
    boolean isMatchingEventName = isMatchingName(a.issueUrl, b.issueUrl);
    if (isMatchingEventName) {
      return true;
    }

    if (!BugDetailUtil.matchesChildEventNames(b)) {
      // isMatchingEventName is already false here, so this returns false.
      return isMatchingEventName;
    }

    // Otherwise check the child events of a against b.
    return a.tagsList.stream()
        .anyMatch(new FilterPredicate(b, 16));
  }

  private static Intent bugReportStarterIntent() {
    return new Intent()
        .setClassName(
            "com.google.android.apps.betterbug",
            "com.google.android.apps.betterbug.filebug.BugReportStarterService");
  }

  /**
   * Reads up to 128 KiB of an entry's contents as a byte array.
   *
   * @throws IOException if any problem occurred reading from the stream.
   */
  public static byte[] readEntryBytes(DropBoxManager.Entry entry) throws IOException {
    // DropBoxManager.Entry.getInputStream returns null when the entry has no data, so such an
    // entry ends in an IOException rather than an empty array.
    InputStream is = entry.getInputStream();
    if (is == null) {
      throw new IOException("null InputStream");
    }
    try {
      byte[] buf = new byte[131072];
      int pos = 0;
      while (true) {
        // Each read fills from pos to the buffer's end; it is never asked for zero bytes, because
        // a full buffer returns first.
        int n = is.read(buf, pos, buf.length - pos);
        // The short-circuit keeps the end-of-stream value -1 out of pos, so pos only grows by real
        // byte counts.
        if (n < 0 || (pos += n) >= buf.length) {
          // Short input is trimmed: a 500-byte entry returns a 500-byte copy. An entry of 131072
          // bytes or more returns the whole buffer holding its first 131072 bytes, and the rest is
          // never read.
          return pos < buf.length ? Arrays.copyOf(buf, pos) : buf;
        }
      }
    } finally {
      // Runs both after the return and when read throws, so the stream is closed on either path.
      is.close();
    }
  }

  /**
   * Is 0 whenever ProfileFeatures.hasInternalFeature() is false, since collectVisibleEvents then
   * returns an empty list.
   */
  public static int countVisibleEvents(IssueReport bugDetail) {
    return collectVisibleEvents(bugDetail).size();
  }

  /**
   * With the internal feature off this is the full tagsList size, because getVisibleAttachments
   * then returns every child.
   */
  public static int countVisibleAttachments(IssueReport bugDetail) {
    return getVisibleAttachments(bugDetail).size();
  }

  public static int getIssueStatus(IssueReport bugDetail) {
    // Gives the same result as the final return, since anyMatch on an empty stream is false; it
    // only skips building the streams.
    if (bugDetail.tagsList.size() == 0) {
      return BugDetailUtil.getStatus(bugDetail);
    }

    // Order matters: a child passing SwitchPredicate(17) yields 2 even when another child also
    // passes SwitchPredicate(18).
    boolean hasDraft =
        bugDetail.tagsList.stream()
            .anyMatch(new SwitchPredicate(17));
    if (hasDraft) {
      return 2;
    }

    boolean hasBlocker =
        bugDetail.tagsList.stream()
            .anyMatch(new SwitchPredicate(18));
    if (hasBlocker) {
      // A child passing SwitchPredicate(18) gives 1 only while
      // FeatureFlags.isActionRequiredEnabled() is on, otherwise 0; with no such child the result
      // falls back to BugDetailUtil.getStatus.
      if (FeatureFlags.isActionRequiredEnabled()) {
        return 1;
      } else {
        return 0;
      }
    }

    return BugDetailUtil.getStatus(bugDetail);
  }

  public static SpannableStringBuilder buildSummarySpannable(
      Context context,
      IssueReport bugDetail,
      TimeToTextUtil timeToTextUtil) {
    // count is the number of ccList entries; it picks the plural string and later decides how much
    // of the line gets colored.
    int count = bugDetail.ccList.size();
    // Only whether this iab built from lengthList is empty is used; when it is not empty, its
    // fixed string wins over the count-based one.
    iab processIdIab = new iab(bugDetail.lengthList, IssueReport.listFactory);
    String oneLinerSummary;
    if (!processIdIab.isEmpty()) {
      oneLinerSummary = context.getString(2131951956);
    } else if (count > 0) {
      // getQuantityString receives count twice: once to pick the plural form and once as the
      // format argument, so 3 gives the plural form filled with 3.
      oneLinerSummary =
          context.getResources().getQuantityString(2131820544, count, count);
    } else {
      oneLinerSummary = context.getString(2131952908);
    }

    // Issue is a draft.
    if (BugDetailUtil.isDraft(bugDetail)) {
      String summary = context.getString(2131952657);
      // A standalone draft shows only the draft label, fully colored, and drops the one-liner.
      if (BugDetailUtil.isStandaloneDraft(bugDetail)) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(summary);
        spannable.setSpan(
            new ForegroundColorSpan(context.getColor(2131099803)),
            0,
            summary.length(),
            0);
        return spannable;
      }

      // The label and the one-liner are joined with the same format resource that
      // buildHighlightedSpannable uses.
      String concat = context.getString(2131952029, summary, oneLinerSummary);
      SpannableStringBuilder spannable = new SpannableStringBuilder(concat);

      // Draft issue with events
      if (count > 0) {
        // With cc entries the whole joined line is colored; with none, only its first
        // summary.length() characters are colored.
        spannable.setSpan(
            new ForegroundColorSpan(context.getColor(2131099803)),
            0,
            concat.length(),
            0);
      } else {
        // Draft issue with no events
        spannable.setSpan(
            new ForegroundColorSpan(context.getColor(2131099803)),
            0,
            summary.length(),
            0);
      }
      return spannable;
    }

    // Issue is a draft attached to another issue.
    if (BugDetailUtil.isAttachedDraft(bugDetail)) {
      SpannableStringBuilder spannable = new SpannableStringBuilder(oneLinerSummary);
      spannable.setSpan(
          new ForegroundColorSpan(context.getColor(2131099803)),
          0,
          oneLinerSummary.length(),
          0);
      return spannable;
    }

    String time = UserInputUtil.getStatusMessage(context, timeToTextUtil, bugDetail);
    // Every other report puts the status message before the one-liner, and colors the one-liner
    // only when count is above zero.
    return buildHighlightedSpannable(context, time, oneLinerSummary, count);
  }

  // Joins the leading text with the summary and highlights the summary when there are events.
  public static SpannableStringBuilder buildHighlightedSpannable(
      Context context, String leadingText, String summary, int eventCount) {

    String concatLine = context.getString(2131952029, leadingText, summary);
    SpannableStringBuilder spannable = new SpannableStringBuilder(concatLine);

    // With no events the joined line comes back uncolored.
    if (eventCount == 0) {
      return spannable;
    }

    // The span starts at the first place summary occurs in the formatted line and covers its
    // length.
    int start = concatLine.indexOf(summary);
    spannable.setSpan(
        new ForegroundColorSpan(context.getColor(2131099803)),
        start,
        start + summary.length(),
        0);
    return spannable;
  }

  /**
   * Finds where bugDetail belongs among the adapters' items. An issue item keyed by its titleText
   * lends its children to bugDetail. Otherwise a linked or attach-existing draft is inserted into
   * its parent, found by actualText or else by issueUrl, and that parent is returned instead. Any
   * other report comes back unchanged.
   */
  public static IssueReport mergeWithBugEvents(
      IssueReport bugDetail, ArrayList<BugsListBaseAdapter> adapters) {
    // Look for an issue item keyed by this bug detail's id.
    IssueReport matchedIssue = null;
    // Stops at the first adapter whose item keyed by titleText is an issue item with a non-null
    // issue; within an adapter only the first key match is looked at.
    for (BugsListBaseAdapter adapter : adapters) {
      BugsListItem item = null;
      for (int i = 0; i < adapter.items.f; ++i) {
        if (adapter.items.b(i).key.equals(bugDetail.titleText)) {
          item = adapter.items.b(i);
          break;
        }
      }

      if (item == null
          || !item.isIssueType()) {
        continue;
      }

      matchedIssue = item.issue;
      if (matchedIssue != null) {
        break;
      }
    }

    if (matchedIssue != null) {
      // Replace the children of this bug detail with those of the matched issue.
      hzp builder = (hzp) bugDetail.a(5, null);
      // bugDetail's earlier children are dropped rather than merged with the matched issue's;
      // matchedIssue itself is only read.
      builder.r(bugDetail);
      if (!builder.b.I()) {
        builder.o();
      }
      ((IssueReport) builder.b).tagsList = ibg.a;
      builder.addAllTags(matchedIssue.tagsList);
      return (IssueReport) builder.l();
    }

    // Only drafts attached to existing issues are merged further.
    if (!BugDetailUtil.isLinkedDraft(bugDetail)) {
      IssueType draftType = IssueType.forNumber(bugDetail.issueType);
      if ((draftType == null ? IssueType.UNRECOGNIZED : draftType) != IssueType.ATTACH_EXISTING) {
        return bugDetail;
      }
    }

    // Search for the issue by target id.
    IssueReport issue = null;
    for (BugsListBaseAdapter adapter : adapters) {
      // findBugById is asked with actualText in adapter order, and the first hit wins.
      issue = adapter.findBugById(bugDetail.actualText);
      if (issue != null) {
        break;
      }
    }

    if (issue == null) {
      // Search for an issue, or an issue with a child, matching the event name.
      String eventName = bugDetail.issueUrl;
      for (BugsListBaseAdapter adapter : adapters) {
        es items = adapter.items;
        for (int i = 0; i < items.f; i++) {
          BugsListItem item = (BugsListItem) items.b(i);
          if (!item.isIssueType()) {
            continue;
          }
          // An issue item qualifies when its own issueUrl equals eventName, both non-empty, or
          // when any of its children passes FilterPredicate(eventName, 18); the first such item
          // across all adapters is taken.
          if (isMatchingName(item.issue.issueUrl, eventName)
              || item.issue.tagsList.stream()
                  .filter(new FilterPredicate(eventName, 18))
                  .findAny()
                  .isPresent()) {
            issue = item.issue;
            break;
          }
        }
        if (issue != null) {
          break;
        }
      }
    }

    // From here the method returns the parent issue, not bugDetail, with bugDetail placed among
    // the parent's children.
    if (issue != null) {
      List<IssueReport> ccList = issue.tagsList;

      hzp builder = (hzp) issue.a(5, null);
      builder.r(issue);

      // Replace an existing child with the same id.
      for (int i = 0; i < ccList.size(); i++) {
        // Children are matched by titleText; only the first equal one is replaced, in place, so
        // its position in tagsList is kept.
        if (!ccList.get(i).titleText.equals(bugDetail.titleText)) {
          continue;
        }
        builder.setTag(i, bugDetail);
        return (IssueReport) builder.l();
      }

      // Otherwise add this bug detail as a child of the issue.
      builder.addTag(bugDetail);
      bugDetail = (IssueReport) builder.l();
    }

    // Reached either with the input unchanged when no parent was found, or after bugDetail was
    // reassigned to the parent holding the new child.
    return bugDetail;
  }

  /** Returns the attach-existing target id for attach-existing drafts, otherwise the build name. */
  public static String getEventIdentifier(IssueReport event) {
    // An unknown issueType number counts as UNRECOGNIZED, so that event gets buildName like any
    // non-attach-existing event.
    IssueType draftType = IssueType.forNumber(event.issueType);
    if ((draftType == null ? IssueType.UNRECOGNIZED : draftType) == IssueType.ATTACH_EXISTING) {
      return event.actualText;
    }

    return event.buildName;
  }

  /**
   * Turns a flat list into parents with children in two passes. The event pass attaches children
   * whose getEventIdentifier matches a parent's. The attachment pass runs on that output and
   * attaches children for which isDuplicateEvent holds. Each pass drops candidates already covered
   * by a parent, makes those with an empty key parents, and keeps one representative per group as
   * a parent.
   */
  public static List<IssueReport> deduplicateEvents(List<IssueReport> rawEvents) {
    List<IssueReport> events = new ArrayList();

    // Strip child events from every copy.
    for (IssueReport eventCh : rawEvents) {
      // Every input is rebuilt with tagsList reset to ibg.a, so children present in rawEvents are
      // discarded and regrouped from scratch.
      hzp builder = (hzp) eventCh.a(5, null);
      builder.r(eventCh);
      if (!builder.b.I()) {
        builder.o();
      }

      ((IssueReport) builder.b).tagsList = ibg.a;
      events.add((IssueReport) builder.l());
    }

    // Remove duplicated events on the same issue, keeping one per id.
    List<IssueReport> filteredEvents =
        (fze) events.stream()
            .filter(new SwitchPredicate(19))
            .collect(fxi.a);
    // Parents are collected through FactorySupplier(0), because later steps add further parents to
    // this list.
    List<IssueReport> nonFilteredEvents =
        (List<IssueReport>) events.stream()
            .filter(new SwitchPredicate(20))
            .collect(Collectors.toCollection(new FactorySupplier(0)));

    List<IssueReport> uniqueEvents = new ArrayList<>();
    for (IssueReport event : filteredEvents) {
      boolean isDuped = false;
      for (IssueReport events2 : nonFilteredEvents) {
        // isMatchingId rejects empty strings, so a candidate with empty actualText is never
        // dropped here. For example, a parent with buildName "b7" drops a candidate whose
        // actualText is "b7".
        if (isMatchingId(events2.buildName, event.actualText)) {
          isDuped = true;
          break;
        }
      }
      if (!isDuped) {
        uniqueEvents.add(event);
      }
    }
    List<IssueReport> uniquePre = new ArrayList<>();
    for (IssueReport event : uniqueEvents) {
      // A survivor with empty actualText is not grouped; it becomes a parent itself.
      if (!event.actualText.isEmpty()) {
        uniquePre.add(event);
      } else {
        nonFilteredEvents.add(event);
      }
    }

    Map<String, List<IssueReport>> eventIdMap =
        (Map<String, List<IssueReport>>)
            uniquePre.stream()
                .collect(Collectors.groupingBy(new SelectorFunction(7)));

    // groupingBy never yields an empty group, so min always finds a value and orElse(null) is not
    // reached. The map gives no order guarantee, so the order in which these parents are added is
    // not fixed.
    for (Map.Entry<String, List<IssueReport>> set : eventIdMap.entrySet()) {
      nonFilteredEvents.add(
          (IssueReport)
              set.getValue().stream()
                  .min(Comparator.comparing(new SelectorFunction(4)))
                  .orElse(null));
    }

    List<IssueReport> issuesWithEventsMerged = new ArrayList();
    // Attach children events to the parent if matching id.
    for (IssueReport event : nonFilteredEvents) {
      hzp eventBuilder = (hzp) event.a(5, null);
      eventBuilder.r(event);

      // Children are drawn from all of filteredEvents, including the ones dropped above. A parent
      // never gets itself, because an equal titleText is skipped.
      for (IssueReport otherEvent : filteredEvents) {
        // Avoid attaching itself as child.
        if (event.titleText.equals(otherEvent.titleText)) {
          continue;
        }

        // Attach if valid id.
        if (isMatchingId(getEventIdentifier(event), getEventIdentifier(otherEvent))) {
          eventBuilder.addTag(otherEvent);
        }
      }
      IssueReport dedupedEvent = (IssueReport) eventBuilder.l();
      issuesWithEventsMerged.add(dedupedEvent);
    }

    // The attachment pass repeats the same steps on issuesWithEventsMerged, whose parents already
    // carry the children attached in the event pass.
    List<IssueReport> filteredAttachments =
        (fze) issuesWithEventsMerged.stream()
            .filter(new SwitchPredicate(13))
            .collect(fxi.a);
    List<IssueReport> nonFilteredAttachments =
        (List<IssueReport>) issuesWithEventsMerged.stream()
            .filter(new SwitchPredicate(16))
            .collect(Collectors.toCollection(new FactorySupplier(0)));

    List<IssueReport> interimAttachments = new ArrayList<>();
    for (IssueReport event : filteredAttachments) {
      boolean isDuped = false;
      for (IssueReport events2 : nonFilteredAttachments) {
        // The parent is passed first, so its existing children are what isDuplicateEvent searches
        // when judging the candidate.
        if (isDuplicateEvent(events2, event)) {
          isDuped = true;
          break;
        }
      }
      if (!isDuped) {
        interimAttachments.add(event);
      }
    }

    List<IssueReport> preProcessUniqueAttachments = new ArrayList<>();
    for (IssueReport event : interimAttachments) {
      // A survivor with empty issueUrl is not grouped; it becomes a parent itself.
      if (!event.issueUrl.isEmpty()) {
        preProcessUniqueAttachments.add(event);
      } else {
        nonFilteredAttachments.add(event);
      }
    }

    Map<String, List<IssueReport>> attachmentTitleMap =
        (Map<String, List<IssueReport>>)
            preProcessUniqueAttachments.stream()
                .collect(Collectors.groupingBy(new SelectorFunction(5)));

    for (Map.Entry<String, List<IssueReport>> set : attachmentTitleMap.entrySet()) {
      nonFilteredAttachments.add(
          (IssueReport)
              set.getValue().stream()
                  .min(Comparator.comparing(new SelectorFunction(6)))
                  .orElse(null));
    }

    List<IssueReport> issuesWithAttachmentsMerged = new ArrayList<>();
    // Attach children attachments to the parent if matching name.
    for (IssueReport attachment : nonFilteredAttachments) {
      hzp eventBuilder = (hzp) attachment.a(5, null);
      eventBuilder.r(attachment);

      for (IssueReport otherEvent : filteredAttachments) {
        // Avoid attaching itself as child.
        if (attachment.titleText.equals(otherEvent.titleText)) {
          continue;
        }

        // Attach if valid name and not attached yet.
        if (isDuplicateEvent(attachment, otherEvent)
            && !Collections.unmodifiableList(((IssueReport) eventBuilder.b).tagsList)
            .contains(otherEvent)) {
          eventBuilder.addTag(otherEvent);
        }
      }
      IssueReport dedupedEvent = (IssueReport) eventBuilder.l();
      issuesWithAttachmentsMerged.add(dedupedEvent);
    }
    return issuesWithAttachmentsMerged;
  }

  /**
   * Returns an empty list when the internal feature is off. Otherwise bugDetail itself comes first
   * when eventVisible is set, then come the children passing SwitchPredicate(15), each handed to
   * SwitchConsumer(events, 15) along with the same list.
   */
  public static List<IssueReport> collectVisibleEvents(IssueReport bugDetail) {
    List<IssueReport> events = new ArrayList<>();
    if (!ProfileFeatures.hasInternalFeature()) {
      return events;
    }
    if (bugDetail.eventVisible) {
      events.add(bugDetail);
    }
    bugDetail.tagsList.stream()
        .filter(new SwitchPredicate(15))
        .forEach(new SwitchConsumer(events, 15));
    return events;
  }

  public static List<IssueReport> getVisibleAttachments(IssueReport bugDetail) {
    if (!ProfileFeatures.hasInternalFeature()) {
      // With the internal feature off, this returns bugDetail.tagsList itself, so callers get
      // every child, unfiltered.
      return bugDetail.tagsList;
    }

    return (List) bugDetail.tagsList.stream()
        .filter(new SwitchPredicate(14))
        .collect(Collectors.toCollection(new FactorySupplier(0)));
  }

  /**
   * Only items with an issue can be stale. lastSeen is the newest of sortTimestamp and the
   * children's start times, in seconds, and it is scaled to milliseconds before the age check.
   */
  public static boolean isStale(BugsListItem item, long nowMillis) {
    if (item.issue != null) {
      long lastSeen = item.sortTimestamp.seconds;
      for (int i = 0; i < item.issue.tagsList.size(); i++) {
        ibt startTime = item.issue.tagsList.get(i).startTime;
        if (startTime == null) {
          // A child without a start time uses the seconds of ibt.a instead.
          startTime = ibt.a;
        }
        long eventTimestamp = startTime.seconds;

        if (eventTimestamp > lastSeen) {
          lastSeen = eventTimestamp;
        }
      }
      // lastSeen is in seconds.
      long diff = nowMillis - lastSeen * 1000L;
      long staleMillis = AppVersionProvider.INSTANCE.get().getMyReportedIssuesMaxAgeMilliseconds();
      if (diff > staleMillis) {
        return true;
      }
    }
    return false;
  }

  public static boolean isMatchingId(String id1, String id2) {
    // Null and empty strings never match, not even each other, so isMatchingId("", "") is false;
    // isMatchingName applies the same rule to names.
    if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
      return false;
    }
    return id1.equals(id2);
  }

  public static boolean isMatchingName(String name1, String name2) {
    if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
      return false;
    }
    return name1.equals(name2);
  }

  /** Returns the status string for the bug */
  public static SpannableStringBuilder buildStatusSpannable(
      Context context, IssueReport bugDetail) {
    String status;

    // A status number outside the enum maps to UNRECOGNIZED instead of null.
    IssueStatus issueStatusEnum = IssueStatus.forNumber(bugDetail.status);
    if (issueStatusEnum == null) {
      issueStatusEnum = IssueStatus.UNRECOGNIZED;
    }

    // Cases go by ordinal, so they depend on IssueStatus's declaration order. Ordinals with no
    // case, such as 6 to 8, give an empty string, and ordinals 3 and 9 share one string.
    switch (issueStatusEnum.ordinal()) {
      case 0:
        // Escalation is checked before throttling, so a report that is both gets the escalated
        // string.
        if (BugDetailUtil.isEscalated(bugDetail)) {
          status = context.getString(2131953338);
        } else if (BugDetailUtil.isThrottled(bugDetail)) {
          status = context.getString(2131953357);
        } else {
          status = context.getString(2131953344);
        }
        break;
      case 1:
        // Ordinals 1 and 10 format buildName into their strings.
        status = context.getString(2131953342, bugDetail.buildName);
        break;
      case 2:
        status = context.getString(2131953356);
        break;
      case 3:
        // fall through
      case 9:
        status = context.getString(2131953352);
        break;
      case 4:
        status = context.getString(2131953351);
        break;
      case 5:
        status = context.getString(2131953355);
        break;
      case 10:
        status = context.getString(2131953350, bugDetail.buildName);
        break;
      case 11:
        status = context.getString(2131953346);
        break;
      case 12:
        status = context.getString(2131953353);
        break;
      case 13:
        status = context.getString(2131953340);
        break;
      default:
        status = "";
        break;
    }
    SpannableStringBuilder spannableString = new SpannableStringBuilder(status);
    // The escalation color covers the whole status for every ordinal; with an empty status the
    // span has length 0.
    if (BugDetailUtil.isEscalated(bugDetail)) {
      spannableString.setSpan(
          new ForegroundColorSpan(context.getColor(2131099729)),
          0,
          status.length(),
          0);
    }
    return spannableString;
  }

  /** Whether the report carries a transient state of this device, which a backed-up copy drops. */
  public static boolean shouldReset(IssueReport userInput) {
    return userInput.transientCode != 0;
  }

  public static boolean isPendingSubmission(IssueReport bugDetail) {
    int statusCode = CodeUtil.frequencyValue(bugDetail.reportSource);
    // Only a report whose frequencyValue is 5 and whose status is DRAFT is excluded early. Any
    // other report is pending unless its status is COMPLETED, and an unknown status number counts
    // as pending.
    if (statusCode != 0 && statusCode == 5) {
      // A draft with this origin is not pending submission.
      IssueStatus issueStatusEnum = IssueStatus.forNumber(bugDetail.status);
      if (issueStatusEnum == null) {
        issueStatusEnum = IssueStatus.UNRECOGNIZED;
      }
      if (issueStatusEnum.equals(IssueStatus.DRAFT)) {
        return false;
      }
    }

    IssueStatus issueStatus = IssueStatus.forNumber(bugDetail.status);
    if (issueStatus == null) {
      issueStatus = IssueStatus.UNRECOGNIZED;
    }
    return !issueStatus.equals(IssueStatus.COMPLETED);
  }

  public static Object getTimestamp(Object event) {
    // The argument must be an IssueReport, or the cast throws ClassCastException; a missing start
    // time falls back to ibt.a, and the seconds come back boxed.
    ibt startTime = ((IssueReport) event).startTime;
    if (startTime == null) {
      startTime = ibt.a;
    }
    return startTime.seconds;
  }

  public static final DetectedIssueUtil createDetectedIssueUtil(ComponentHolder componentHolder) {
    Context context = componentHolder.context();
    componentHolder.getAppContext2();
    DatabaseHelper databaseHelper = componentHolder.databaseHelper();
    AppInfoUtil appInfoUtil = componentHolder.appInfoUtil();
    UploadHelper uploadHelper = componentHolder.uploadHelper();
    BugTracker bugTracker = componentHolder.bugTracker();
    MetricsLogger provider = componentHolder.metricsLogger();
    BugreportComponentRegistry registry = componentHolder.bugreportComponentRegistry();
    ProfileFeatures profileFeatures = componentHolder.profileFeatures();
    return new DetectedIssueUtil(
        context, databaseHelper, appInfoUtil, uploadHelper, bugTracker, provider, registry,
        profileFeatures);
  }

  /**
   * Makes a new TimeToTextUtil on each call, so each of the two factories below gets its own.
   */
  public static final TimeToTextUtil createContextHelper(ComponentHolder componentHolder) {
    Context context = componentHolder.context();
    componentHolder.getAppContext2();
    return new TimeToTextUtil(context);
  }

  public static final AlwaysEnabledBugsList createAlwaysEnabledBugsList(
          ComponentHolder componentHolder,
          iow heartBeatStore) {

    // Both factories pass the same ten collaborators in the same order; only the class that gets
    // built differs.
    return new AlwaysEnabledBugsList(
            componentHolder.hostActivity(),
            createContextHelper(componentHolder),
            componentHolder.metricsLogger(),
            componentHolder.profileFeatures(),
            componentHolder.getTestManager(),
            componentHolder.fileBugUtil(),
            componentHolder.bugReportProgressManager(),
            componentHolder.testProgressManager(),
            (HeartBeatStore) heartBeatStore.a(),
            componentHolder.getCrossDeviceIssueUtil());
  }

  public static final DefaultBugReportController createReadOnlyBugDetailsAdapter(
          ComponentHolder componentHolder,
          iow heartBeatStore) {

    return new DefaultBugReportController(
            componentHolder.hostActivity(),
            createContextHelper(componentHolder),
            componentHolder.metricsLogger(),
            componentHolder.profileFeatures(),
            componentHolder.getTestManager(),
            componentHolder.fileBugUtil(),
            componentHolder.bugReportProgressManager(),
            componentHolder.testProgressManager(),
            (HeartBeatStore) heartBeatStore.a(),
            componentHolder.getCrossDeviceIssueUtil());
  }

  /**
   * The stored user input that waits for the bug report of a cross-device issue from the companion
   * app of the named device, if there is one.
   */
  public static java.util.Optional fetchCompanionBugReport(
      Context context, String crossDeviceIssueUuid, String companionAppDeviceName) {
    // The application context must implement HasComponent with an AppComponent component, or the
    // casts throw ClassCastException. The loop walks every stored user input and returns the first
    // one that matches.
    DatabaseHelper databaseHelper =
        ((AppComponent) ((com.google.android.apps.common.inject.HasComponent) context.getApplicationContext()).getComponent())
            .getDatabaseHelper();
    for (IssueReport userInput :
        BugHandlingUtil.getUserInputs(databaseHelper.queryAllUserInput())) {
      if (userInput.companionAppReport
          && userInput.crossDeviceIssueUuid.equals(crossDeviceIssueUuid)
          && userInput.deviceName.equals(companionAppDeviceName)) {
        return java.util.Optional.of(userInput);
      }
    }
    return java.util.Optional.empty();
  }

  /**
   * The stored user input of a cross-device issue's Chromebook report, found by the issue's uuid
   * and the link code that the Chromebook was given, if there is one.
   */
  public static java.util.Optional fetchCompanionDeviceInfo(
      Context context, String crossDeviceIssueUuid, String linkCode) {
    // Same lookup as fetchCompanionBugReport, but it matches chromebookReport entries by linkCode
    // instead of device name.
    DatabaseHelper databaseHelper =
        ((AppComponent) ((com.google.android.apps.common.inject.HasComponent) context.getApplicationContext()).getComponent())
            .getDatabaseHelper();
    for (IssueReport userInput :
        BugHandlingUtil.getUserInputs(databaseHelper.queryAllUserInput())) {
      if (userInput.chromebookReport
          && userInput.crossDeviceIssueUuid.equals(crossDeviceIssueUuid)
          && userInput.linkCode.equals(linkCode)) {
        return java.util.Optional.of(userInput);
      }
    }
    return java.util.Optional.empty();
  }

  public static Intent cancelNetworkTestIntent() {
    // No extras are added; the action alone selects the operation in TestStarterService.
    return new Intent()
            .setClassName(
                    "com.google.android.apps.betterbug",
                    "com.google.android.apps.betterbug.filebug.TestStarterService")
            .setAction(
                    "com.google.android.apps.betterbug.filebug.TestStarterService.ACTION_CANCEL_NETWORK_TEST");
  }

  public static String getTestReference(Intent intent) {
    return intent.getStringExtra("KEY_TEST_REFERENCE");
  }

  public static void scheduleOneShotUpload(Context context) {
    int dedupHash = 21;
    // Job id 21 keeps the one-shot job apart from the periodic job with id 20, although both run
    // the same uploader service. Persisted jobs survive a reboot, which requires the
    // RECEIVE_BOOT_COMPLETED permission.
    JobInfo jobInfo =
            new JobInfo.Builder(
                    dedupHash,
                    new ComponentName(
                            context, "com.google.android.apps.betterbug.upload.QueueUploaderJobService"))
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setRequiresCharging(ServiceApi.isUploadOnlyWhileCharging(context))
                    .build();

    JobInfo previousJobInfo =
            context.getSystemService(JobScheduler.class)
                    .getPendingJob(dedupHash);
    boolean shouldOverwrite = false;

    // Check job attribute to see if job overwrite is necessary.
    if (previousJobInfo == null
            || previousJobInfo.isRequireCharging() != ServiceApi.isUploadOnlyWhileCharging(context)) {
      ((gdz) ((gdz) ServiceApi.logger.d())
              .i(
                      "com/google/android/apps/betterbug/apis/ServiceApi$QueueUploaderJobService",
                      "scheduleOneShotUploadQueuedUserInput",
                      385,
                      "ServiceApi.java"))
              .r("Job info changed, force schedule job: %s", dedupHash);
      shouldOverwrite = true;
    }
    // Overwrite is forced when no job 21 is pending, or when its charging requirement differs from
    // the current setting; otherwise false is passed to ServiceApi.scheduleJob.
    ServiceApi.scheduleJob(context, jobInfo, shouldOverwrite);
  }

  public static void schedulePeriodicUpload(Context context) {

    int dedupHash = 20;

    // setPeriodic with a single argument also sets the flex to that value, so comparing
    // getFlexMillis() with uploadPeriodMillis() below detects a changed period. Failed runs back
    // off exponentially, starting from 30 s.
    JobInfo jobInfo =
            new JobInfo.Builder(
                    dedupHash,
                    new ComponentName(
                            context, "com.google.android.apps.betterbug.upload.QueueUploaderJobService"))
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setPeriodic(AppVersionProvider.uploadPeriodMillis())
                    .setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                    .setRequiresCharging(ServiceApi.isUploadOnlyWhileCharging(context))
                    .build();

    JobInfo previousJobInfo =
            context.getSystemService(JobScheduler.class)
                    .getPendingJob(dedupHash);
    boolean shouldOverwrite = false;

    // Check job attribute to see if job overwrite is necessary.
    if (previousJobInfo == null
            || previousJobInfo.getFlexMillis() != AppVersionProvider.uploadPeriodMillis()
            || previousJobInfo.isRequireCharging() != ServiceApi.isUploadOnlyWhileCharging(context)) {
      ((gdz) ((gdz) ServiceApi.logger.d())
              .i(
                      "com/google/android/apps/betterbug/apis/ServiceApi$QueueUploaderJobService",
                      "scheduleUploadQueuedUserInput",
                      363,
                      "ServiceApi.java"))
              .r("Job info changed, force schedule job: %s", dedupHash);
      shouldOverwrite = true;
    }
    // Overwrite is forced when no job 20 is pending, its period changed, or its charging
    // requirement differs from the current setting.
    ServiceApi.scheduleJob(context, jobInfo, shouldOverwrite);
  }

  public static boolean isUploadJobScheduled(Context context) {
    // Delegates to ServiceApi.isServiceRunning with the uploader service's class name.
    return ServiceApi.isServiceRunning(
        context, "com.google.android.apps.betterbug.upload.QueueUploaderJobService");
  }

  /** The row summary: the time text and the attachment text (which states the count). */
  public static String getSummaryText(Context context, String timeText, String attachmentText, int attachmentCount) {
    return context.getString(R.string.bug_summary_time_and_count, timeText, attachmentText);
  }

  /** Who made an addition: its reporter's name, else the reporter's email. */
  public static String getAuthorText(Context context, IssueReport addition) {
    // An empty reporterName falls back to reporterEmail; when both are empty, the string is
    // formatted with an empty name.
    String name = addition.reporterName.isEmpty() ? addition.reporterEmail : addition.reporterName;
    return context.getString(R.string.created_by, name);
  }

  /** When an addition was made, as elapsed time, or nothing when it has no start time. */
  public static String getDateText(Context context, IssueReport addition, TimeToTextUtil clock) {
    // A null startTime yields an empty string rather than an elapsed time.
    return addition.startTime == null ? "" : clock.getElapsedText(addition.startTime.seconds);
  }
}
