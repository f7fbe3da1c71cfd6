/*
 * Searchable bug list adapter that keeps its own unfiltered copy of every item in bugs and exposes
 * a BugSearchFilter through getFilter. The overrides addOrUpdateItem, updateStatus and removeItem
 * apply each change to bugs first and then call the base-class version, so later searches see the
 * same data the list shows. filterBugs reads bugs, builds one search text per item from its
 * fields, and keeps the items that contain all query tokens. The filter then turns that result
 * into the adapter's displayed items. Headers are never shown.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class BugSearchAdapter extends BugsListBaseAdapter implements Filterable {
    /**
     * Master list that searches run over; the displayed items can be a filtered subset. The
     * overrides below keep it in step with the base adapter.
     */
    public final List bugs;
    /**
     * Created once in the constructor, so getFilter returns this same instance every time.
     */
    public final Filter filter;
    public BugSearchAdapter(AppContext activity, TimeToTextUtil timeToTextUtil, MetricsLogger metricsLogger, ProfileFeatures profileFeatures, TestManager analytics2, FileBugUtil bugStore, BugReportProgressManager configStore, TestProgressManager connectivity, HeartBeatStore cache, CrossDeviceIssueUtil accounts) {
        super(activity, timeToTextUtil, metricsLogger, profileFeatures, analytics2, bugStore, configStore, connectivity, cache, accounts);
        this.bugs = new ArrayList();
        this.filter = new BugSearchFilter(this);
    }

    /**
     * A bug matches only if every whitespace-separated query token occurs as a substring of the
     * normalized text built from its fields. Example: "camera crash" matches a title "crash in
     * camera app" but not a title with only "camera". Both sides pass through CaseUtil.toLowerCase, so matching
     * follows that normalization.
     */
    public final List filterBugs(String str) {
        String normalize = CaseUtil.toLowerCase(str.trim());
        // The query is split into tokens once and the tokens are reused for every bug below.
        Iterable splitToList = hjg.g("\\s+").b(normalize);
        ArrayList arrayList = new ArrayList();
        // Each bug's searchable texts are collected into arrayList2; a non-issue item contributes
        // only its title and key.
        for (BugsListItem bugsListItem : (List<BugsListItem>) this.bugs) {
            boolean matches = true;
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(getItemTitle(bugsListItem));
            arrayList2.add(bugsListItem.getKey());
            if (bugsListItem.isIssueType()) {
                IssueReport issueReport = bugsListItem.issue;
                IssueType forNumber = IssueType.forNumber(issueReport.issueType);
                // An unknown type number becomes UNRECOGNIZED, which matches none of the type
                // checks below, so such an issue contributes only the status, upload, model, cc
                // and tag texts.
                if (forNumber == null) {
                    forNumber = IssueType.UNRECOGNIZED;
                }
                IssueType issueType = IssueType.FILE_NEW_BUG;
                // Body text is indexed for both FILE_NEW_BUG and FEATURE_REQUEST issues and
                // skipped for every other type.
                if (forNumber == issueType) {
                    arrayList2.add(issueReport.bodyText);
                } else {
                    IssueType forNumber2 = IssueType.forNumber(issueReport.issueType);
                    if (forNumber2 == null) {
                        forNumber2 = IssueType.UNRECOGNIZED;
                    }
                    if (forNumber2 == IssueType.FEATURE_REQUEST) {
                        arrayList2.add(issueReport.bodyText);
                    }
                }
                IssueType forNumber3 = IssueType.forNumber(issueReport.issueType);
                if (forNumber3 == null) {
                    forNumber3 = IssueType.UNRECOGNIZED;
                }
                // FILE_NEW_BUG issues add the most metadata: people, product, date, OS, severity,
                // frequency, labels, and language or region.
                if (forNumber3 == issueType) {
                    arrayList2.add(issueReport.reporterName);
                    arrayList2.add(issueReport.assigneeName);
                    arrayList2.add(issueReport.productName);
                    arrayList2.add(issueReport.happenedDate);
                    arrayList2.add(issueReport.osName);
                    int numberForReporterSeverity = CodeUtil.severityValue(issueReport.severity);
                    // A severity of 0 is read as 1, and a severity of 2 adds an empty string. For
                    // example, a stored 0 adds the text for 1, while 2 adds no searchable words.
                    if (numberForReporterSeverity == 0) {
                        numberForReporterSeverity = 1;
                    }
                    arrayList2.add(numberForReporterSeverity == 2 ? "" : UserInputUtil.getSeverityText(this.context, numberForReporterSeverity));
                    int numberForReporterReproFrequency = CodeUtil.frequencyValue(issueReport.frequency);
                    // Frequency follows the same rule: 0 becomes 1, and 2 adds an empty string.
                    if (numberForReporterReproFrequency == 0) {
                        numberForReporterReproFrequency = 1;
                    }
                    arrayList2.add(numberForReporterReproFrequency == 2 ? "" : UserInputUtil.getReproFrequencyText(this.context, numberForReporterReproFrequency));
                    arrayList2.addAll(issueReport.labelList);
                    // When languageName is empty, the alternate text is indexed in place of
                    // language and region.
                    if (issueReport.languageName.isEmpty()) {
                        arrayList2.add(issueReport.alternateText);
                    } else {
                        arrayList2.add(issueReport.languageName);
                        arrayList2.add(issueReport.regionName);
                    }
                }
                IssueType forNumber4 = IssueType.forNumber(issueReport.issueType);
                if (forNumber4 == null) {
                    forNumber4 = IssueType.UNRECOGNIZED;
                }
                // FEATURE_REQUEST issues add modelName, and ATTACH_EXISTING issues add localeName.
                if (forNumber4 == IssueType.FEATURE_REQUEST) {
                    arrayList2.add(issueReport.modelName);
                }
                IssueType forNumber5 = IssueType.forNumber(issueReport.issueType);
                if (forNumber5 == null) {
                    forNumber5 = IssueType.UNRECOGNIZED;
                }
                if (forNumber5 == IssueType.ATTACH_EXISTING) {
                    arrayList2.add(issueReport.localeName);
                }
                IssueStatus forNumber6 = IssueStatus.forNumber(issueReport.status);
                if (forNumber6 == null) {
                    forNumber6 = IssueStatus.UNRECOGNIZED;
                }
                // A DUPLICATED status makes the note and resolution texts searchable.
                if (forNumber6 == IssueStatus.DUPLICATED) {
                    arrayList2.add(issueReport.noteText);
                    arrayList2.add(issueReport.resolutionText);
                }
                IssueStatus forNumber7 = IssueStatus.forNumber(issueReport.status);
                if (forNumber7 == null) {
                    forNumber7 = IssueStatus.UNRECOGNIZED;
                }
                // sourceText is indexed only for FAILED or PENDING_SCOTTY status.
                if (forNumber7 == IssueStatus.FAILED) {
                    arrayList2.add(issueReport.sourceText);
                } else {
                    IssueStatus forNumber8 = IssueStatus.forNumber(issueReport.status);
                    if (forNumber8 == null) {
                        forNumber8 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber8 == IssueStatus.PENDING_SCOTTY) {
                        arrayList2.add(issueReport.sourceText);
                    }
                }
                // timezoneName and uploadInfo are searchable only while
                // UserInputUtil.isPendingUpload holds for the report.
                if (UserInputUtil.isPendingUpload(issueReport)) {
                    arrayList2.add(issueReport.timezoneName);
                    arrayList2.add(issueReport.uploadInfo);
                }
                // With the internal feature on and showReportedModel set, the model is indexed,
                // falling back to this device's Build.MODEL when the report's model is empty.
                if (ProfileFeatures.hasInternalFeature() && issueReport.showReportedModel) {
                    arrayList2.add(issueReport.modelName.isEmpty() ? Build.MODEL : issueReport.modelName);
                }
                // Every cc entry contributes its attachment file name.
                Iterator it = issueReport.ccList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((Attachment) it.next()).fileName);
                }
                // Each nested report in tagsList adds its locale, its sourceText under the same
                // FAILED or PENDING_SCOTTY rule, and its cc file names, so a search can reach a
                // bug through any of its tags.
                Iterator it2 = issueReport.tagsList.iterator();
                while (it2.hasNext()) {
                    IssueReport issueReport2 = (IssueReport) it2.next();
                    arrayList2.add(issueReport2.localeName);
                    IssueStatus forNumber9 = IssueStatus.forNumber(issueReport2.status);
                    if (forNumber9 == null) {
                        forNumber9 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber9 == IssueStatus.FAILED) {
                        arrayList2.add(issueReport2.sourceText);
                    } else {
                        IssueStatus forNumber10 = IssueStatus.forNumber(issueReport2.status);
                        if (forNumber10 == null) {
                            forNumber10 = IssueStatus.UNRECOGNIZED;
                        }
                        if (forNumber10 == IssueStatus.PENDING_SCOTTY) {
                            arrayList2.add(issueReport2.sourceText);
                        }
                    }
                    if (ProfileFeatures.hasInternalFeature() && issueReport2.showReportedModel) {
                        arrayList2.add(issueReport.modelName.isEmpty() ? Build.MODEL : issueReport.modelName);
                    }
                    Iterator it3 = issueReport2.ccList.iterator();
                    while (it3.hasNext()) {
                        arrayList2.add(((Attachment) it3.next()).fileName);
                    }
                }
            }
            // Fields are joined with single spaces so neighbouring texts don't run together. For
            // example, title "ab" and key "cd" become "ab cd", which does not contain the token
            // "bc".
            String normalize2 = CaseUtil.toLowerCase(TextUtils.join(" ", arrayList2).trim());
            Iterator it4 = splitToList.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                // The first missing token rejects the bug. If the query yields no tokens, the loop
                // ends at once and the bug matches.
                if (!normalize2.contains((String) it4.next())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                arrayList.add(bugsListItem);
            }
        }
        return arrayList;
    }

    /**
     * Items are identified by key: the first entry with an equal key is replaced in place and
     * keeps its position; otherwise the item is appended at the end. Either way the base adapter
     * then receives the same call.
     */
    @Override
    public final void addOrUpdateItem(BugsListItem bugsListItem) {
        boolean found = false;
        BugsListItem bugsListItem2 = bugsListItem;
        int i = 0;
        while (true) {
            List list = this.bugs;
            if (i >= list.size()) {
                break;
            } else if (bugsListItem2.key.equals(((BugsListItem) list.get(i)).key)) {
                list.set(i, bugsListItem2);
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (!found) {
            this.bugs.add(bugsListItem2);
        }
        super.addOrUpdateItem(bugsListItem2);
    }

    @Override
    public final boolean shouldShowHeader() {
        return false;
    }

    /**
     * Each string in list is matched against issue titles, not keys. Every top-level issue with
     * that title gets the new status. For any other issue, only its first tag with that title is
     * updated, and the parent item is rebuilt around it. Non-issue items are skipped.
     */
    @Override
    public final void updateStatus(List list, IssueStatus issueStatus) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            int i = 0;
            while (true) {
                List list2 = this.bugs;
                if (i >= list2.size()) {
                    break;
                }
                if (((BugsListItem) list2.get(i)).isIssueType()) {
                    IssueReport issueReport = ((BugsListItem) list2.get(i)).issue;
                    if (issueReport.titleText.equals(str)) {
                        // The report is rebuilt instead of assigned: a builder from a(5, null),
                        // filled from the current report via r, takes the new status number, and l
                        // yields the report that a fresh item wraps in the same slot.
                        hzp builderForType = (hzp) issueReport.a(5, null);
                        builderForType.r(issueReport);
                        if (!builderForType.b.I()) {
                            builderForType.o();
                        }
                        ((IssueReport) builderForType.b).status = issueStatus.getNumber();
                        list2.set(i, BugsListItem.ofIssue((IssueReport) builderForType.l()));
                    } else {
                        hzp builderForType2 = (hzp) issueReport.a(5, null);
                        builderForType2.r(issueReport);
                        int i2 = 0;
                        while (true) {
                            if (i2 >= issueReport.tagsList.size()) {
                                break;
                            }
                            IssueReport issueReport2 = issueReport.tagsList.get(i2);
                            if (issueReport2.titleText.equals(str)) {
                                hzp builderForType3 = (hzp) issueReport2.a(5, null);
                                builderForType3.r(issueReport2);
                                if (!builderForType3.b.I()) {
                                    builderForType3.o();
                                }
                                ((IssueReport) builderForType3.b).status = issueStatus.getNumber();
                                // The updated tag goes back into the parent's builder at the same
                                // index, and the rebuilt parent then replaces the item. break
                                // stops after the first matching tag.
                                builderForType2.setTag(i2, (IssueReport) builderForType3.l());
                                list2.set(i, BugsListItem.ofIssue((IssueReport) builderForType2.l()));
                                break;
                            }
                            i2++;
                        }
                    }
                }
                i++;
            }
        }
        super.updateStatus(list, issueStatus);
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.filter;
    }

    /**
     * Removes by title. The first top-level issue with that title is dropped from bugs. Otherwise,
     * in the first item that has a tag with that title, the tags are rebuilt from those passing
     * FilterPredicate(str, 8). On every path, super.removeItem runs exactly once.
     */
    @Override
    public final void removeItem(String str) {
        int i2 = 0;
        while (true) {
            List list = this.bugs;
            if (i2 >= list.size()) {
                break;
            }
            if (((BugsListItem) list.get(i2)).isIssueType()) {
                if (((BugsListItem) list.get(i2)).issue.titleText.equals(str)) {
                    // Breaking right after the removal avoids reading the list at a shifted index.
                    list.remove(i2);
                    break;
                }
                IssueReport issueReport = ((BugsListItem) list.get(i2)).issue;
                for (int i = 0; i < issueReport.tagsList.size(); i++) {
                    if (issueReport.tagsList.get(i).titleText.equals(str)) {
                        hzp issueBuilder = (hzp) issueReport.a(5, null);
                        issueBuilder.r(issueReport);
                        if (!issueBuilder.b.I()) {
                            issueBuilder.o();
                        }
                        IssueReport issueReport2 = (IssueReport) issueBuilder.b;
                        // tagsList is reset to ibg.a before addAllTags refills it from a filtered
                        // stream of the original report's tags.
                        issueReport2.tagsList = ibg.a;
                        issueBuilder.addAllTags((Iterable) issueReport.tagsList.stream().filter(new FilterPredicate(str, 8)).collect(Collectors.toList()));
                        list.set(i2, BugsListItem.ofIssue((IssueReport) issueBuilder.l()));
                        super.removeItem(str);
                        return;
                    }
                }
            }
            i2++;
        }
        super.removeItem(str);
    }
}
