/*
 * A Callable that sends a vote or star change for one issue to the server. Only when that succeeds
 * does it mirror the change in a shared-preferences string set. Kind 0 builds a vote request and
 * updates the voted set. Kind 1 and any other kind build the same star message but update the
 * starred watchlist set or the starred known-issues set. Each kind returns true on success and
 * false when the server call fails, leaving the stored set untouched.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class IssueStarToggleTask implements Callable {
    private final int kind;
    public final UploadHelper owner;
    public final String issueId;
    public final boolean starred;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ProtoBuilder createBuilder = VoteIssueRequest.defaultInstance.createBuilder();
                // parseLong throws NumberFormatException for a non-numeric id before any request
                // is sent.
                long parseLong = Long.parseLong(this.issueId);
                // The builder's message is made mutable before each direct field write.
                if (!createBuilder.message.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                VoteIssueRequest voteRequest = (VoteIssueRequest) createBuilder.message;
                // Bit 1 marks issueId as set and bit 2 below marks vote, so both fields go into
                // the built request.
                voteRequest.bitField0 |= 1;
                voteRequest.issueId = parseLong;
                boolean z = this.starred;
                if (!createBuilder.message.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                VoteIssueRequest voteRequest2 = (VoteIssueRequest) createBuilder.message;
                voteRequest2.bitField0 |= 2;
                voteRequest2.vote = z;
                VoteIssueRequest voteRequest3 = (VoteIssueRequest) createBuilder.build();
                // voteIssue returns null when both attempts fail, and the preferences are then
                // left alone.
                if (this.owner.teresaUploader.voteIssue(voteRequest3) == null) {
                    return false;
                }
                Context context = this.owner.context;
                // The stored set is copied into a new HashSet before editing, because the set from
                // getStringSet must not be modified. A missing key starts from an empty set.
                Set hashSet = new HashSet(PrefsUtil.getSharedPreferences(context).getStringSet("KEY_VOTED_WATCHLIST_ISSUES", new HashSet()));
                boolean z2 = this.starred;
                String str = this.issueId;
                // Starring adds the id and unstarring removes it, so repeating the same call
                // leaves the set as it was.
                if (z2) {
                    hashSet.add(str);
                } else {
                    hashSet.remove(str);
                }
                // apply writes in the background, so call returns before the set reaches storage.
                PrefsUtil.getSharedPreferences(context).edit().putStringSet("KEY_VOTED_WATCHLIST_ISSUES", hashSet).apply();
                return true;
            case 1:
                ProtoBuilder createBuilder2 = CounterMetrics.DEFAULT_INSTANCE.createBuilder();
                long parseLong2 = Long.parseLong(this.issueId);
                if (!createBuilder2.message.isMutable()) {
                    createBuilder2.copyOnWrite();
                }
                CounterMetrics counterMetrics = (CounterMetrics) createBuilder2.message;
                // count is OR-ed with 1 here and with 2 below, as bitField0 is for the vote
                // request. totalBytes takes the issue id and complete takes the starred flag.
                counterMetrics.count = 1 | counterMetrics.count;
                counterMetrics.totalBytes = parseLong2;
                boolean z3 = this.starred;
                if (!createBuilder2.message.isMutable()) {
                    createBuilder2.copyOnWrite();
                }
                CounterMetrics counterMetrics2 = (CounterMetrics) createBuilder2.message;
                counterMetrics2.count |= 2;
                counterMetrics2.complete = z3;
                CounterMetrics counterMetrics3 = (CounterMetrics) createBuilder2.build();
                if (!this.owner.teresaUploader.updateStarIssueStatus(counterMetrics3)) {
                    return false;
                }
                Context context2 = this.owner.context;
                // Same copy-then-edit steps as kind 0, but on the starred watchlist set.
                Set hashSet2 = new HashSet(PrefsUtil.getSharedPreferences(context2).getStringSet("KEY_STARRED_WATCHLIST_ISSUES", new HashSet()));
                boolean z4 = this.starred;
                String str2 = this.issueId;
                if (z4) {
                    hashSet2.add(str2);
                } else {
                    hashSet2.remove(str2);
                }
                PrefsUtil.getSharedPreferences(context2).edit().putStringSet("KEY_STARRED_WATCHLIST_ISSUES", hashSet2).apply();
                return true;
            default:
                // Same message as kind 1; only the preferences key differs.
                ProtoBuilder createBuilder3 = CounterMetrics.DEFAULT_INSTANCE.createBuilder();
                long parseLong3 = Long.parseLong(this.issueId);
                if (!createBuilder3.message.isMutable()) {
                    createBuilder3.copyOnWrite();
                }
                CounterMetrics counterMetrics4 = (CounterMetrics) createBuilder3.message;
                counterMetrics4.count = 1 | counterMetrics4.count;
                counterMetrics4.totalBytes = parseLong3;
                boolean z5 = this.starred;
                if (!createBuilder3.message.isMutable()) {
                    createBuilder3.copyOnWrite();
                }
                CounterMetrics counterMetrics5 = (CounterMetrics) createBuilder3.message;
                counterMetrics5.count |= 2;
                counterMetrics5.complete = z5;
                CounterMetrics counterMetrics6 = (CounterMetrics) createBuilder3.build();
                if (!this.owner.teresaUploader.updateStarIssueStatus(counterMetrics6)) {
                    return false;
                }
                Context context3 = this.owner.context;
                Set hashSet3 = new HashSet(PrefsUtil.getSharedPreferences(context3).getStringSet("KEY_STARRED_KNOWN_ISSUES", new HashSet()));
                boolean z6 = this.starred;
                String str3 = this.issueId;
                if (z6) {
                    hashSet3.add(str3);
                } else {
                    hashSet3.remove(str3);
                }
                PrefsUtil.getSharedPreferences(context3).edit().putStringSet("KEY_STARRED_KNOWN_ISSUES", hashSet3).apply();
                return true;
        }
    }

    /**
     * kind selects which request is built and which preferences key is updated by call.
     */
    public IssueStarToggleTask(UploadHelper uploadHelper, String str, boolean z, int kind) {
        this.kind = kind;
        this.owner = uploadHelper;
        this.issueId = str;
        this.starred = z;
    }
}
