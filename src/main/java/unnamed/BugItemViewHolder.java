/*
 * Binds one row of a bugs list and routes its clicks. The constructor caches the row's child
 * views, gives each of four nested RecyclerViews a LinearLayoutManager and its own
 * AdditionsListAdapter, and registers the holder as click listener for the row header and the
 * action buttons. The adapter sets item and then calls refreshViewForUserReportedIssueItem for
 * rows backed by an IssueReport or bindVoteItem for rows backed by a Record; both are chains of
 * visibility and text changes in which later steps overwrite earlier ones. onClick dispatches on
 * the clicked view's id and the item's kind to start activities, services, dialogs and metrics.
 * expandItem and the header branch of onClick share the adapter's selectedPosition and
 * currentHolder, so expanding one row hides the row expanded before it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.NotificationReceiver;

import java.util.Iterator;
import java.util.List;

/**
 * Holds bug items.
 */
public final class BugItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * View type constant, assigned 0 in the static block below. Because it is a blank final set
     * there rather than at its declaration, it is not a compile-time constant and cannot be used
     * as a switch case label.
     */
    public static final int VIEW_TYPE_BUG;
    /**
     * Data for the row. Nothing in this class assigns it, so the adapter must set it before any
     * bind method or click runs; refresh, setActionVisibility, updateCommentAction,
     * updateTakeCompanionAppAction and onClick all read it, and item.issue or item.issueData is
     * dereferenced without a null check.
     */
    public BugsListItem item;
    /**
     * Owning adapter, the source of the context, clock, event logger, stores, listeners and the
     * shared expand-selection state that this holder both reads and writes.
     */
    public final BugsListBaseAdapter adapter;
    public final boolean expandable;
    /**
     * When true, refresh hides the status icon it has just chosen and shows iconAlt in its place,
     * through setIconVisible(!collapsible).
     */
    public final boolean collapsible;
    /**
     * Expandable body of the row: expandItem fades it in, the header click fades it out, and
     * expanding a different row sets it GONE at once without animation.
     */
    public final View container;
    public final ImageView icon;
    private final View iconAlt;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final TextView countView;
    public final ImageView avatarView;
    /**
     * Shown in the avatar's place; setAvatarVisible keeps exactly one of avatarView and this view
     * visible.
     */
    private final View avatarPlaceholder;
    public final TextView typeLabel;
    public final TextView actionLabel;
    public final TextView voteView;
    public final TextView subscribeView;
    public final TextView copyIdView;
    private final TextView addInfoView;
    public final TextView resendView;
    public final TextView markReadView;
    public final TextView detailsView;
    public final TextView reviewView;
    public final LinearLayout companionLayout;
    private final TextView companionTitleView;
    private final TextView companionSubtitleView;
    private final TextView companionTimeView;
    /**
     * Collapsed preview of additions. Its click opens the single visible addition or expands the
     * row when there are several, expandItem hides it, and showCommentsLayout shows it again for
     * rows that are not known issues.
     */
    public final LinearLayout expandLayout;
    private final TextView firstCommentView;
    public final TextView firstAuthorView;
    public final TextView firstAddAction;
    private final TextView firstDateView;
    /**
     * Resend button for additions. Refresh shows it only when some addition is FAILED,
     * QUEUED_SCOTTY or PENDING_SCOTTY, and its click resends every addition in one of those
     * statuses.
     */
    private final TextView resendAction;
    public final LinearLayout recyclerLayout;
    /**
     * The first and second nested lists receive the owning adapter as their fourth constructor
     * argument; the fourth and fifth lists receive null there.
     */
    public final AdditionsListAdapter firstCommentList;
    public final LinearLayout secondLayout;
    public final AdditionsListAdapter secondCommentList;
    public final LinearLayout thirdLayout;
    private final TextView takeReportAgainAlt;
    private final TextView viewAllAlt;
    private final TextView viewAllCommentsText;
    private final TextView takeReportAgain;
    private final TextView viewAllComments;
    private final TextView addCommentText;
    public final LinearLayout fourthLayout;
    /**
     * expandItem shows fourthLayout only when ServiceApi2.countVisibleEvents is positive and
     * fifthLayout only when countVisibleAttachments is positive, so these lists appear only on
     * expanded issue rows.
     */
    public final AdditionsListAdapter fourthCommentList;
    public final LinearLayout fifthLayout;
    public final AdditionsListAdapter fifthCommentList;
    /**
     * Hint line under the status. Refresh fills it with issue.statusMessage only in the ordinal 10
     * and 11 branches, and updateHintVisibility hides it for internal-feature cross-device issues
     * whatever the caller asks.
     */
    public final TextView descriptionView;
    public final TextView linkView;
    /**
     * Set for holders whose icon takes no clicks: the adapter keeps their comment actions hidden.
     */
    public final boolean readOnly;
    /**
     * Tracker chips and extra lines of the row, which the adapter shows or hides per item kind.
     */
    public final View statusChip;
    public final View priorityChip;
    public final View severityChip;
    public final View componentChip;
    public final View hotlistChip;
    public final View assigneeChip;
    public final View labelsView;
    public final View progressIndicator;
    public final View statusDetailView;
    public final View timestampView;
    public final View footerView;
    public final View eligibleLayout;

    static {
        VIEW_TYPE_BUG = 0;
    }

    /**
     * Takes every view from the inflated row, so each id looked up here must exist in the layout;
     * findViewById returns null for a missing id, and the listener registrations at the end would
     * then throw NullPointerException. setupNoInnerClick is stored as readOnly and also keeps the
     * icon from receiving clicks.
     */
    public BugItemViewHolder(BugsListBaseAdapter bugsListBaseAdapter, View view, boolean expandable, boolean collapsible, boolean setupNoInnerClick) {
        super(view);
        this.adapter = bugsListBaseAdapter;
        this.expandable = expandable;
        this.collapsible = collapsible;
        this.container = view.findViewById(2131362048);
        this.icon = (ImageView) view.findViewById(2131362408);
        this.iconAlt = view.findViewById(2131362409);
        this.titleView = (TextView) view.findViewById(2131362073);
        this.statusView = (TextView) view.findViewById(2131362066);
        this.subtitleView = (TextView) view.findViewById(2131362076);
        this.summaryView = (TextView) view.findViewById(2131362072);
        this.countView = (TextView) view.findViewById(2131362054);
        this.avatarView = (ImageView) view.findViewById(2131362046);
        this.avatarPlaceholder = view.findViewById(2131362047);
        this.typeLabel = (TextView) view.findViewById(2131362042);
        this.actionLabel = (TextView) view.findViewById(2131361869);
        this.voteView = (TextView) view.findViewById(2131361854);
        this.subscribeView = (TextView) view.findViewById(2131361885);
        this.copyIdView = (TextView) view.findViewById(2131361865);
        this.addInfoView = (TextView) view.findViewById(2131361891);
        this.resendView = (TextView) view.findViewById(2131361881);
        this.markReadView = (TextView) view.findViewById(2131361871);
        this.detailsView = (TextView) view.findViewById(2131361866);
        this.reviewView = (TextView) view.findViewById(2131361883);
        this.companionLayout = (LinearLayout) view.findViewById(2131362103);
        this.companionTitleView = (TextView) view.findViewById(2131362106);
        this.companionSubtitleView = (TextView) view.findViewById(2131362104);
        this.companionTimeView = (TextView) view.findViewById(2131362105);
        this.expandLayout = (LinearLayout) view.findViewById(2131362034);
        this.firstCommentView = (TextView) view.findViewById(2131362036);
        this.firstAuthorView = (TextView) view.findViewById(2131362039);
        this.firstAddAction = (TextView) view.findViewById(2131362041);
        this.firstDateView = (TextView) view.findViewById(2131362040);
        this.resendAction = (TextView) view.findViewById(2131362035);
        this.recyclerLayout = (LinearLayout) view.findViewById(2131363249);
        RecyclerView firstRecycler = (RecyclerView) view.findViewById(2131363250);
        // A RecyclerView lays out no children without a layout manager, so each nested list gets
        // one before its adapter is attached.
        firstRecycler.setLayoutManager(new LinearLayoutManager());
        // Each nested adapter shares the parent adapter's context, clock and event logger, so its
        // time text and metrics come from the same sources as the row's own.
        this.firstCommentList = new AdditionsListAdapter(bugsListBaseAdapter.context, bugsListBaseAdapter.clock, bugsListBaseAdapter.eventLogger, bugsListBaseAdapter);
        firstRecycler.setAdapter(this.firstCommentList);
        this.secondLayout = (LinearLayout) view.findViewById(2131363251);
        RecyclerView secondRecycler = (RecyclerView) view.findViewById(2131363252);
        secondRecycler.setLayoutManager(new LinearLayoutManager());
        this.secondCommentList = new AdditionsListAdapter(bugsListBaseAdapter.context, bugsListBaseAdapter.clock, bugsListBaseAdapter.eventLogger, bugsListBaseAdapter);
        secondRecycler.setAdapter(this.secondCommentList);
        this.thirdLayout = (LinearLayout) view.findViewById(2131363253);
        this.takeReportAgainAlt = (TextView) view.findViewById(2131363247);
        this.viewAllAlt = (TextView) view.findViewById(2131363248);
        this.viewAllCommentsText = (TextView) view.findViewById(2131363246);
        this.takeReportAgain = (TextView) view.findViewById(2131361886);
        this.viewAllComments = (TextView) view.findViewById(2131361888);
        this.addCommentText = (TextView) view.findViewById(2131361853);
        this.fourthLayout = (LinearLayout) view.findViewById(2131362516);
        RecyclerView fourthRecycler = (RecyclerView) view.findViewById(2131362517);
        fourthRecycler.setLayoutManager(new LinearLayoutManager());
        this.fourthCommentList = new AdditionsListAdapter(bugsListBaseAdapter.context, bugsListBaseAdapter.clock, bugsListBaseAdapter.eventLogger, null);
        fourthRecycler.setAdapter(this.fourthCommentList);
        this.fifthLayout = (LinearLayout) view.findViewById(2131362514);
        RecyclerView fifthRecycler = (RecyclerView) view.findViewById(2131362515);
        fifthRecycler.setLayoutManager(new LinearLayoutManager());
        this.fifthCommentList = new AdditionsListAdapter(bugsListBaseAdapter.context, bugsListBaseAdapter.clock, bugsListBaseAdapter.eventLogger, null);
        fifthRecycler.setAdapter(this.fifthCommentList);
        this.descriptionView = (TextView) view.findViewById(2131362328);
        this.linkView = (TextView) view.findViewById(2131362010);
        this.readOnly = setupNoInnerClick;
        this.statusChip = view.findViewById(R.id.status_chip);
        this.priorityChip = view.findViewById(R.id.priority_chip);
        this.severityChip = view.findViewById(R.id.severity_chip);
        this.componentChip = view.findViewById(R.id.component_chip);
        this.hotlistChip = view.findViewById(R.id.hotlist_chip);
        this.assigneeChip = view.findViewById(R.id.assignee_chip);
        this.labelsView = view.findViewById(R.id.labels_view);
        this.progressIndicator = view.findViewById(R.id.progress_indicator);
        this.statusDetailView = view.findViewById(R.id.status_detail_view);
        this.timestampView = view.findViewById(R.id.timestamp_view);
        this.footerView = view.findViewById(R.id.footer_view);
        this.eligibleLayout = view.findViewById(R.id.eligible_layout);
        // The header view's id is the first id onClick tests: clicking it toggles expansion of the
        // row instead of running an action.
        view.findViewById(2131362049).setOnClickListener(this);
        // Without this registration the icon's star toggle in the known-issue branch of onClick
        // can never fire for this holder.
        if (!setupNoInnerClick) {
            this.icon.setOnClickListener(this);
        }

        // One onClick serves every view registered below, so a new button needs both a
        // registration here and an id branch in onClick; a registered view whose id no branch
        // matches is silently ignored.
        this.expandLayout.setOnClickListener(this);
        this.resendAction.setOnClickListener(this);
        this.actionLabel.setOnClickListener(this);
        this.takeReportAgain.setOnClickListener(this);
        this.takeReportAgainAlt.setOnClickListener(this);
        this.viewAllComments.setOnClickListener(this);
        this.viewAllAlt.setOnClickListener(this);
        this.addCommentText.setOnClickListener(this);
        this.viewAllCommentsText.setOnClickListener(this);
        this.voteView.setOnClickListener(this);
        this.subscribeView.setOnClickListener(this);
        this.copyIdView.setOnClickListener(this);
        this.addInfoView.setOnClickListener(this);
        this.resendView.setOnClickListener(this);
        this.markReadView.setOnClickListener(this);
        this.detailsView.setOnClickListener(this);
        this.reviewView.setOnClickListener(this);
    }

    /**
     * Vote button label: ok true picks one string, false the other. bindVoteItem uses the result
     * both as the visible text and as the spoken content description.
     */
    private final String getCheckedLabel(boolean ok) {
        int stringResId = true != ok ? 2131951660 : 2131951676;
        return adapter.context.getString(stringResId);
    }

    /**
     * Subscribe button label chosen by done in the same way as the vote label; bindVoteItem pairs
     * it with a matching icon swap.
     */
    private final String getAltLabel(boolean done) {
        int stringResId = true != done ? 2131951690 : 2131951678;
        return adapter.context.getString(stringResId);
    }

    /**
     * Sets the details button's text and spoken description as a pair. Only a DRAFT that
     * UserInputUtil.isEditableDraft rejects gets the alternate pair; editable drafts and every
     * other status, including unknown numbers mapped to UNRECOGNIZED, share the default pair.
     */
    private final void updateDraftState(IssueReport bug) {
        // A status number that forNumber does not map comes back null; here and throughout the
        // class null is replaced by UNRECOGNIZED before any comparison or ordinal call, so those
        // never throw NullPointerException.
        IssueStatus status = IssueStatus.forNumber(bug.status);
        if ((status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.DRAFT) {
            if (UserInputUtil.isEditableDraft(bug)) {
                detailsView.setText(2131951677);
                detailsView.setContentDescription(adapter.context.getString(2131952240));
                return;
            }
            detailsView.setText(2131951664);
            detailsView.setContentDescription(adapter.context.getString(2131952235));
            return;
        }
        detailsView.setText(2131951677);
        detailsView.setContentDescription(adapter.context.getString(2131952240));
    }

    /**
     * Recolors every compound drawable of the view with the status color for isActive. SRC_IN
     * keeps each drawable's alpha shape and replaces its colors. Both the relative and the
     * absolute drawable arrays are walked so the tint lands whichever setter installed the
     * drawables; empty sides come back null and are skipped. It must run after the drawables are
     * set, since it only touches the ones present.
     */
    private final void tintCompoundDrawables(TextView view, boolean isActive) {
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(this.getStatusColor(isActive), PorterDuff.Mode.SRC_IN));
            }
        }

        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(this.getStatusColor(isActive), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * statusView stays visible except for internal-feature cross-device issues that are not yet
     * COMPLETED. Example: an internal-feature cross-device issue in DRAFT gives completed false
     * and GONE; the same issue once COMPLETED, or any issue without the internal feature, stays
     * VISIBLE.
     */
    private final void updateCompletedVisibility(IssueReport bug) {
        boolean completed;
        if (ProfileFeatures.hasInternalFeature() && bug.crossDevice) {
            IssueStatus status = IssueStatus.forNumber(bug.status);
            completed = (status == null ? IssueStatus.UNRECOGNIZED : status).equals(IssueStatus.COMPLETED);
        } else {
            completed = true;
        }

        this.statusView.setVisibility(true != completed ? View.GONE : View.VISIBLE);
    }

    /**
     * Internal-feature cross-device issues always hide the hint; every other issue gets the
     * caller's choice, so passing VISIBLE does not by itself guarantee the hint shows.
     */
    private final void updateHintVisibility(IssueReport bug, int defaultVisibility) {
        int visibility = ProfileFeatures.hasInternalFeature() && bug.crossDevice ? View.GONE : defaultVisibility;
        this.descriptionView.setVisibility(visibility);
    }

    /**
     * Chooses the status icon, its spoken description and usually its tint. The upload flow
     * derived from fixedVersionId takes precedence: flow 3 and flow 6 each get a fixed icon, and
     * only other flows reach the per-status switch. Refresh calls it with the bug or with one of
     * its additions, and it reads only its argument's fields.
     */
    private final void updateStatusIcon(IssueReport bug) {
        int uploadState = bug.fixedVersionId;
        int state = CodeUtil.reportFlow(uploadState);
        if (state == 0 || state != 3) {
            int otherState = CodeUtil.reportFlow(uploadState);
            if (otherState == 0 || otherState != 6) {
                IssueStatus status = IssueStatus.forNumber(bug.status);
                // Cases are enum ordinals, so they depend on IssueStatus declaration order;
                // reordering that enum would rebind every ordinal switch in this class at once,
                // including those in refresh and onClick.
                switch ((status == null ? IssueStatus.UNRECOGNIZED : status).ordinal()) {
                    case 0:
                        this.icon.setImageResource(2131231105);
                        this.icon.setContentDescription(adapter.context.getString(2131952266));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 1:
                        // Completed bugs that pass isCompletedAndEligible get the same icon,
                        // description and fixed color as upload flow 6, instead of the
                        // theme-resolved status color used by the other branches.
                        if (UserInputUtil.isCompletedAndEligible(bug)) {
                            this.icon.setImageResource(2131231096);
                            AppContext context = adapter.context;
                            this.icon.setContentDescription(context.getString(2131952259));
                            this.icon.setColorFilter(context.getColor(2131099728));
                            return;
                        }
                        this.icon.setImageResource(2131231182);
                        this.icon.setContentDescription(adapter.context.getString(2131952263));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 2:
                        this.icon.setImageResource(2131231115);
                        this.icon.setContentDescription(adapter.context.getString(2131952280));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    // Ordinals 3 and 9 share one icon and one description.
                    case 3:
                    case 9:
                        this.icon.setContentDescription(adapter.context.getString(2131952273));
                        this.icon.setImageResource(2131231155);
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 4:
                        this.icon.setImageResource(2131231115);
                        this.icon.setContentDescription(adapter.context.getString(2131952272));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 5:
                        this.icon.setImageResource(2131231115);
                        this.icon.setContentDescription(adapter.context.getString(2131952276));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 6:
                        this.icon.setImageResource(2131231178);
                        this.icon.setColorFilter(getStatusColor(true));
                        this.icon.setContentDescription(adapter.context.getString(2131952269));
                        return;
                    case 7:
                        this.icon.setImageResource(2131231176);
                        this.icon.setContentDescription(adapter.context.getString(2131952262));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 8:
                        this.icon.setImageResource(2131231192);
                        this.icon.setContentDescription(adapter.context.getString(2131952267));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 10: {
                        this.icon.setImageResource(2131231115);
                        AppContext context = adapter.context;
                        this.icon.setContentDescription(context.getString(2131952271));
                        this.icon.setColorFilter(context.getColor(2131099728));
                        return;
                    }
                    case 11: {
                        this.icon.setImageResource(2131231115);
                        AppContext context = adapter.context;
                        this.icon.setContentDescription(context.getString(2131952268));
                        this.icon.setColorFilter(context.getColor(2131099728));
                        return;
                    }
                    case 12:
                        this.icon.setImageResource(2131231151);
                        this.icon.setContentDescription(adapter.context.getString(2131952275));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 13:
                        this.icon.setImageResource(2131231152);
                        this.icon.setContentDescription(adapter.context.getString(2131952261));
                        this.icon.setColorFilter(getStatusColor(true));
                        return;
                    case 14:
                    // Ordinals 14 and 15 only log a warning with the status name and return, so
                    // the icon keeps whatever image and description it had before this call.
                    case 15: {
                        gdz api = (gdz) ((gdz) BugsListBaseAdapter.logger.f())
                                .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                                "updateStatusIcon", 2211, "BugsListBaseAdapter.java");
                        IssueStatus current = IssueStatus.forNumber(bug.status);
                        api.t("Should not show AI_ANALYSIS_PENDING or HUMAN_REVIEW_PENDING : %s",
                                (current == null ? IssueStatus.UNRECOGNIZED : current).name());
                        return;
                    }
                    // Ordinal 16 throws IllegalArgumentException carrying the raw status number,
                    // which aborts the rest of the bind that called this method.
                    case 16: {
                        IssueStatus current = IssueStatus.forNumber(bug.status);
                        throw new IllegalArgumentException("Unrecognized item status: "
                                + (current == null ? IssueStatus.UNRECOGNIZED : current).getNumber());
                    }
                    default:
                        return;
                }
            }
            // Upload flow 6 lands here: the same icon, description and fixed color as a completed
            // eligible bug, whatever the status.
            this.icon.setImageResource(2131231096);
            AppContext context = adapter.context;
            this.icon.setContentDescription(context.getString(2131952259));
            this.icon.setColorFilter(context.getColor(2131099728));
            return;
        }
        // Upload flow 3 lands here with its own icon and description, whatever the status.
        this.icon.setImageResource(2131230907);
        this.icon.setContentDescription(adapter.context.getString(2131952260));
    }

    /**
     * Text of the main action button: ATTACH_EXISTING issues get their own text and description
     * pair; every other type, UNRECOGNIZED included, gets the default pair.
     */
    private final void updateTypeLabel(IssueReport bug) {
        IssueType type = IssueType.forNumber(bug.issueType);
        if ((type == null ? IssueType.UNRECOGNIZED : type) == IssueType.ATTACH_EXISTING) {
            this.actionLabel.setText(2131951698);
            this.actionLabel.setContentDescription(adapter.context.getString(2131952247));
            return;
        }
        this.actionLabel.setText(2131951695);
        this.actionLabel.setContentDescription(adapter.context.getString(2131952244));
    }

    /**
     * Shows the view with actualText formatted into a string only when the issue is both not
     * local-only and submittable, and hides it otherwise. Refresh uses it for the subtitle and
     * bindCommentPreview for the first addition's action label.
     */
    private final void updateLabel(TextView tView, IssueReport bug) {
        if (!UserInputUtil.isLocalOnly(bug) && UserInputUtil.isSubmittable(bug)) {
            AppContext context = this.adapter.context;
            tView.setText(context.getString(2131953681, bug.actualText));
            tView.setContentDescription(context.getString(2131953681, bug.actualText));
            tView.setVisibility(View.VISIBLE);
            return;
        }
        tView.setVisibility(View.GONE);
    }

    /**
     * Resolves the color for the active or inactive state. The theme attribute wins whenever the
     * current theme defines it; only when resolveAttribute fails is the fixed color resource
     * returned. Example: isActive true reads attribute 2130968782 and falls back to color
     * 2131099694; isActive false uses the other attribute and color.
     */
    public final int getStatusColor(boolean isActive) {
        int defaultColor = isActive ? adapter.context.getColor(2131099694)
                : adapter.context.getColor(2131099695);
        TypedValue value = new TypedValue();
        int themeAttr = true != isActive ? 2130968783 : 2130968782;
        if (adapter.context.getTheme().resolveAttribute(themeAttr, value, true)) {
            return value.data;
        }
        return defaultColor;
    }

    /**
     * Expands this row. Any holder already recorded as current has its container hidden at once
     * and its avatar reset; then this row's sections are prepared, its container fades in, its
     * avatar switches variant, and the adapter records this holder and the value of b() as the
     * selection. Example: with row A expanded, expanding B sets A's container GONE and makes B
     * current. If this holder is already current it is hidden first and then faded back in.
     */
    final void expandItem() {
        BugsListBaseAdapter adapter = this.adapter;
        BugItemViewHolder current = adapter.currentHolder;
        if (current != null) {
            current.container.setVisibility(View.GONE);
            HeartBeatStore.applyIconVariantA(adapter.context, adapter.currentHolder.avatarView);
        }

        // Only rows backed by an IssueReport get the per-issue sections below; other rows go
        // straight to the shared steps.
        if (this.item.isIssueType()) {
            IssueReport bug = this.item.issue;
            IssueStatus status = IssueStatus.forNumber(bug.status);
            // Duplicated bugs show the companion block and replace the summary with a string built
            // from noteText.
            if ((status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.DUPLICATED) {
                this.companionLayout.setVisibility(View.VISIBLE);
                this.summaryView.setText(adapter.context.getString(2131953472, bug.noteText));
            }

            // The count line appears only when the issue has two or more tags; with zero or one it
            // is hidden, though its text is set either way.
            this.countView.setVisibility(bug.tagsList.size() > 1 ? View.VISIBLE : View.GONE);
            this.countView.setText(adapter.context.getString(2131952674));
            // The collapsed preview is hidden while expanded; showCommentsLayout is what shows it
            // again.
            this.expandLayout.setVisibility(View.GONE);
            this.fifthLayout.setVisibility(ServiceApi2.countVisibleAttachments(bug) > 0 ? View.VISIBLE : View.GONE);
            this.fourthLayout.setVisibility(ServiceApi2.countVisibleEvents(bug) <= 0 ? View.GONE : View.VISIBLE);
        }

        this.thirdLayout.setVisibility(View.GONE);
        // fadeIn is handed an ItemExpandListener for this holder; the selection fields below are
        // written right away, without waiting for the animation.
        adapter.flagHelper.fadeIn(this.container, new ItemExpandListener(this));
        HeartBeatStore.applyIconVariantB(adapter.context, this.avatarView);
        adapter.selectedPosition = b();
        adapter.currentHolder = this;
    }

    /**
     * Full bind for an IssueReport row. Steps run in a fixed order and later ones overwrite
     * earlier ones: status icon, subtitle, per-status buttons and status text, the upload-flow
     * override, companion and comment actions, main action visibility, type label, title, addition
     * scan, summary, and last the AI-analysis override, which rewrites the status text already
     * set. Moving a step changes which setting wins.
     */
    public final void refreshViewForUserReportedIssueItem() {
        IssueReport bug = this.item.issue;
        // Internal-feature cross-device issues always get one fixed icon, ignoring status and
        // additions.
        if (ProfileFeatures.hasInternalFeature() && bug.crossDevice) {
            this.icon.setImageResource(2131231117);
            this.icon.setColorFilter(getStatusColor(true));
            this.icon.setContentDescription(this.adapter.context.getString(2131952264));
        } else if (bug.tagsList.size() != 0 && UserInputUtil.supportsAdditions(bug)) {
            // An addition that is still in progress decides the icon.
            IssueReport activeAddition = null;
            Iterator iterator = bug.tagsList.iterator();
            while (iterator.hasNext()) {
                IssueReport addition = (IssueReport) iterator.next();
                if (UserInputUtil.isActive(addition)) {
                    activeAddition = addition;
                    break;
                }
            }
            // Icon priority: the first active addition's status drives the icon; otherwise an
            // eligible completed bug uses its own status icon; otherwise a COMPLETED bug gets a
            // type-specific icon; anything else uses its own status. Example: a FIXED bug whose
            // second addition is active shows that addition's icon rather than the FIXED one.
            if (activeAddition != null) {
                updateStatusIcon(activeAddition);
            } else if (UserInputUtil.isCompletedAndEligible(bug)) {
                updateStatusIcon(bug);
            } else {
                IssueStatus status = IssueStatus.forNumber(bug.status);
                if ((status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.COMPLETED) {
                    IssueType type = IssueType.forNumber(bug.issueType);
                    // ATTACH_EXISTING completed bugs get a different image, but both images share
                    // the same tint and description.
                    if ((type == null ? IssueType.UNRECOGNIZED : type) == IssueType.ATTACH_EXISTING) {
                        this.icon.setImageResource(2131231191);
                    } else {
                        this.icon.setImageResource(2131231172);
                    }
                    this.icon.setColorFilter(getStatusColor(true));
                    this.icon.setContentDescription(this.adapter.context.getString(2131952270));
                } else {
                    updateStatusIcon(bug);
                }
            }
        } else {
            updateStatusIcon(bug);
        }

        // Collapsible rows hide the status icon just chosen above and show iconAlt in its place.
        setIconVisible(!collapsible);
        IssueReport issue = this.item.issue;
        updateLabel(this.subtitleView, issue);
        BugsListBaseAdapter adapter = this.adapter;
        AppContext context = adapter.context;
        TimeToTextUtil clock = adapter.clock;
        // timeText is reused later in the duplicate status line and in the summary. It gets a
        // debug log only when it equals one fixed string resource, and it is used unchanged either
        // way.
        String timeText = UserInputUtil.getStatusMessage(context, clock, issue);
        if (timeText.equals(context.getString(2131952420))) {
            gdz api = (gdz) ((gdz) BugsListBaseAdapter.logger.d())
                    .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                    "refreshViewForUserReportedIssueItem", 1502, "BugsListBaseAdapter.java");
            ibt completionTime = issue.completionTime;
            api.B("The bug %s was filed more than a year ago, userInput.getCompletionTime.getSeconds = %d", issue.buildName,
                    (completionTime == null ? ibt.a : completionTime).seconds);
        }

        TextView statusView = this.statusView;
        // Reset before the switch because the upload-flow 6 branch recolors the status text; a
        // recycled row would otherwise keep that color. addInfoView is likewise hidden here, and
        // only the ordinal 8 branch shows it again.
        statusView.setTextColor(context.getColor(2131099703));
        addInfoView.setVisibility(View.GONE);
        IssueStatus issueStatus = IssueStatus.forNumber(issue.status);
        // Per-status layout of the action row. Most branches set the whole button set so nothing
        // from an earlier bind of a recycled row shows through; ordinals 14 and 15 only log, and
        // the unknown ordinal throws.
        switch ((issueStatus == null ? IssueStatus.UNRECOGNIZED : issueStatus).ordinal()) {
            case 0:
                // Ordinal 0: editable drafts get the default action text with one drawable, other
                // drafts a different text, description and drawable.
                if (UserInputUtil.isEditableDraft(issue)) {
                    actionLabel.setText(2131951695);
                    actionLabel.setContentDescription(context.getString(2131952244));
                    setDrawableStart(actionLabel, 2131231154);
                } else {
                    actionLabel.setText(2131951669);
                    actionLabel.setContentDescription(context.getString(2131952238));
                    setDrawableStart(actionLabel, 2131231129);
                }
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953344);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 1:
                updateTypeLabel(issue);
                DebugDataAccess.isEnabled(context);
                ((gdz) ((gdz) BugsListBaseAdapter.logger.d())
                        .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                        "updateAutoSubmittedIssueInstruction", 1984, "BugsListBaseAdapter.java"))
                        .q("Do not show instruction because the debugging data access feature is not enabled");
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                // The copy-ID button appears only when the issue has an ID, and the status line
                // below uses the same test to choose between a string with buildName and one
                // without.
                copyIdView.setVisibility(true != UserInputUtil.hasNoIssueId(issue) ? View.VISIBLE : View.GONE);
                resendView.setVisibility(View.GONE);
                updateDraftState(issue);
                // readState 1 swaps the details button for the mark-read button; any other value
                // shows details and hides mark-read.
                if (UserInputUtil.readState(issue) == 1) {
                    markReadView.setVisibility(View.VISIBLE);
                    detailsView.setVisibility(View.GONE);
                } else {
                    markReadView.setVisibility(View.GONE);
                    detailsView.setVisibility(View.VISIBLE);
                }
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                if (UserInputUtil.hasNoIssueId(issue)) {
                    statusView.setText(context.getString(2131953343));
                } else {
                    statusView.setText(context.getString(2131953342, issue.buildName));
                }
                // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip this status
                // line on this branch.
                statusView.setImportantForAccessibility(2);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 2:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.GONE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953356);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 3:
                actionLabel.setText(2131951668);
                setDrawableStart(actionLabel, 2131231129);
                actionLabel.setContentDescription(context.getString(2131952237));
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953352);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 4:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953351);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 5:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953355);
                summaryView.setVisibility(View.VISIBLE);
                break;
            // Ordinals 6 and 7 share one layout with the copy-ID button and a status line built
            // from buildName.
            case 6:
            case 7:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(context.getString(2131953342, issue.buildName));
                summaryView.setVisibility(View.VISIBLE);
                break;
            // Ordinal 8 fills the companion block with the duplicate's title, noteText and date,
            // and its status line combines buildName with timeText. A null duplicateTime is
            // replaced before its seconds are read, so the date line still renders.
            case 8: {
                actionLabel.setText(2131951697);
                actionLabel.setContentDescription(context.getString(2131952246));
                addInfoView.setVisibility(View.VISIBLE);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(context.getString(2131953345, issue.buildName, timeText));
                summaryView.setVisibility(View.VISIBLE);
                companionTitleView.setText(issue.duplicateTitle);
                companionSubtitleView.setText(context.getString(2131953339, issue.noteText));
                ibt duplicateTime = issue.duplicateTime;
                companionTimeView.setText(context.getString(2131952524,
                        TimeToTextUtil.getDateText((duplicateTime == null ? ibt.a : duplicateTime).seconds)));
                break;
            }
            case 9:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                // Ordinals 9, 10 and 11 are the only branches that show the resend view, and
                // onClick accepts a resend only for FAILED, PENDING_SCOTTY and QUEUED_SCOTTY bugs.
                resendView.setVisibility(View.VISIBLE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953352);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 10:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                // Ordinals 10 and 11 pass VISIBLE and fill the hint with statusMessage;
                // internal-feature cross-device issues still keep it hidden.
                updateHintVisibility(issue, View.VISIBLE);
                descriptionView.setText(issue.statusMessage);
                updateCompletedVisibility(issue);
                statusView.setText(context.getString(2131953350, issue.buildName));
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 11:
                actionLabel.setText(2131951668);
                setDrawableStart(actionLabel, 2131231129);
                actionLabel.setContentDescription(context.getString(2131952237));
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.VISIBLE);
                descriptionView.setText(issue.statusMessage);
                updateCompletedVisibility(issue);
                statusView.setText(2131953346);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 12:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953353);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 13:
                updateTypeLabel(issue);
                setDrawableStart(actionLabel, 2131231154);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                linkView.setVisibility(View.GONE);
                updateDraftState(issue);
                detailsView.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                updateHintVisibility(issue, View.GONE);
                updateCompletedVisibility(issue);
                statusView.setText(2131953340);
                summaryView.setVisibility(View.VISIBLE);
                break;
            case 14:
            case 15: {
                gdz api = (gdz) ((gdz) BugsListBaseAdapter.logger.d())
                        .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                        "refreshViewForUserReportedIssueItem", 1781, "BugsListBaseAdapter.java");
                IssueStatus current = IssueStatus.forNumber(issue.status);
                api.t("No need to update here: %s", (current == null ? IssueStatus.UNRECOGNIZED : current).name());
                break;
            }
            // An unknown status aborts the whole bind with the status number in the exception
            // message.
            case 16: {
                IssueStatus current = IssueStatus.forNumber(issue.status);
                throw new IllegalArgumentException("Unrecognized item status: "
                        + (current == null ? IssueStatus.UNRECOGNIZED : current).getNumber());
            }
            default:
                break;
        }

        // Upload-flow override, applied after the status switch so it wins over it: flow 3 and
        // flow 6 replace the buttons and the status text whatever the status is. Flow 6 also shows
        // the review button and a status line with minutes counted from scheduledTime, in a fixed
        // color.
        int uploadState = issue.fixedVersionId;
        if (CodeUtil.reportFlow(uploadState) == 3) {
            updateTypeLabel(issue);
            setDrawableStart(actionLabel, 2131231154);
            voteView.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
            copyIdView.setVisibility(View.GONE);
            resendView.setVisibility(View.GONE);
            markReadView.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            updateDraftState(issue);
            detailsView.setVisibility(View.VISIBLE);
            reviewView.setVisibility(View.GONE);
            updateHintVisibility(issue, View.GONE);
            updateCompletedVisibility(issue);
            statusView.setText(2131953335);
            summaryView.setVisibility(View.VISIBLE);
        } else if (CodeUtil.reportFlow(uploadState) == 6) {
            updateTypeLabel(issue);
            setDrawableStart(actionLabel, 2131231154);
            voteView.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
            copyIdView.setVisibility(View.GONE);
            resendView.setVisibility(View.GONE);
            markReadView.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            updateDraftState(issue);
            detailsView.setVisibility(View.VISIBLE);
            reviewView.setVisibility(View.VISIBLE);
            updateHintVisibility(issue, View.GONE);
            updateCompletedVisibility(issue);
            ibt scheduledTime = issue.scheduledTime;
            // The second argument converts the notification expiration from milliseconds to whole
            // minutes, for example 1,800,000 ms gives 30. A null scheduledTime is replaced before
            // its seconds are read.
            statusView.setText(context.getString(2131953349,
                    Integer.valueOf(TimeToTextUtil.getMinutesFromNow((scheduledTime == null ? ibt.a : scheduledTime).seconds,
                            (int) (AutoDetectingControlAccess.getAiSemanticAnalysisNotificationExpirationMillis() / 60000L)))));
            statusView.setTextColor(context.getColor(2131099729));
            summaryView.setVisibility(View.VISIBLE);
        }

        // The companion-app action is permitted here and may still be hidden by its own flags; the
        // comments action needs a non-empty report link.
        updateTakeCompanionAppAction(true);
        updateCommentAction(!TextUtils.isEmpty(UserInputUtil.getReportLink(issue)));
        TextView actionView = this.actionLabel;
        int kind;
        int actionVisibility;
        // The main action hides in two cases. A report with a cross-device UUID, a reportSource
        // whose frequencyValue is 5 and actualText exactly "Modem backup logs" hides it. Otherwise
        // cross-device issues keep it only as drafts that isEditableDraft rejects. Example: a
        // cross-device COMPLETED issue gets GONE; the same status on a non-cross-device issue gets
        // VISIBLE.
        if (issue.crossDeviceIssueUuid.isEmpty() || (kind = CodeUtil.frequencyValue(issue.reportSource)) == 0 || kind != 5
                || !issue.actualText.equals("Modem backup logs")) {
            if (UserInputUtil.isCrossDevice(issue)) {
                IssueStatus current = IssueStatus.forNumber(issue.status);
                if ((current == null ? IssueStatus.UNRECOGNIZED : current) != IssueStatus.DRAFT
                        || UserInputUtil.isEditableDraft(issue)) {
                    actionVisibility = View.GONE;
                } else {
                    actionVisibility = View.VISIBLE;
                }
            } else {
                actionVisibility = View.VISIBLE;
            }
        } else {
            actionVisibility = View.GONE;
        }
        actionView.setVisibility(actionVisibility);

        // Type-label rules by IssueType ordinal: 1 hides it; 0 and 2 to 5 show it only when the
        // repository matches typeLabelFeature and the issue is not DUPLICATED, and set typeName
        // whether shown or not; any other ordinal throws.
        IssueType issueType = IssueType.forNumber(issue.issueType);
        switch ((issueType == null ? IssueType.UNRECOGNIZED : issueType).ordinal()) {
            case 1:
                typeLabel.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            case 5: {
                int labelVisibility;
                if (adapter.repository.matchesGroup(ProfileFeatures.typeLabelFeature)) {
                    IssueStatus current = IssueStatus.forNumber(issue.status);
                    if ((current == null ? IssueStatus.UNRECOGNIZED : current) != IssueStatus.DUPLICATED) {
                        labelVisibility = View.VISIBLE;
                    } else {
                        labelVisibility = View.GONE;
                    }
                } else {
                    labelVisibility = View.GONE;
                }
                typeLabel.setVisibility(labelVisibility);
                typeLabel.setText(issue.typeName);
                break;
            }
            default: {
                IssueType current = IssueType.forNumber(issue.issueType);
                throw new IllegalArgumentException("Unrecognized type: "
                        + (current == null ? IssueType.UNRECOGNIZED : current).getNumber());
            }
        }

        // Local-only issues hide the type label afterwards, whatever the switch above decided.
        if (UserInputUtil.isLocalOnly(issue)) {
            typeLabel.setVisibility(View.GONE);
        }

        // The title comes from the adapter rather than from a field of the issue, so it follows
        // the adapter's naming rules.
        this.titleView.setText(adapter.getItemTitle(item));
        boolean hasActiveAddition = false;
        boolean hasResendableAddition = false;
        // Addition scan. Each active addition hides the comment actions. The first addition in
        // FAILED, QUEUED_SCOTTY or PENDING_SCOTTY shows resendAction and ends the loop, so
        // additions after it are not checked for activity. Example: tags [FAILED, active] leave
        // the actions to the fallback below, since the active one is never reached.
        if (issue.tagsList.size() > 0 && UserInputUtil.supportsAdditions(issue)) {
            Iterator iterator = issue.tagsList.iterator();
            while (iterator.hasNext()) {
                IssueReport addition = (IssueReport) iterator.next();
                if (UserInputUtil.isActive(addition)) {
                    setActionVisibility(false);
                    hasActiveAddition = true;
                }
                int additionStatus = addition.status;
                IssueStatus failed = IssueStatus.forNumber(additionStatus);
                if (failed == null) {
                    failed = IssueStatus.UNRECOGNIZED;
                }
                if (failed != IssueStatus.FAILED) {
                    IssueStatus queued = IssueStatus.forNumber(additionStatus);
                    if (queued == null) {
                        queued = IssueStatus.UNRECOGNIZED;
                    }
                    if (queued != IssueStatus.QUEUED_SCOTTY) {
                        IssueStatus pending = IssueStatus.forNumber(additionStatus);
                        if (pending == null) {
                            pending = IssueStatus.UNRECOGNIZED;
                        }
                        if (pending != IssueStatus.PENDING_SCOTTY) {
                            continue;
                        }
                    }
                }
                resendAction.setVisibility(View.VISIBLE);
                hasResendableAddition = true;
                break;
            }
        }

        // With no active addition seen, the comment actions show only when the issue supports
        // additions and already has a non-empty buildName.
        if (!hasActiveAddition) {
            if (UserInputUtil.supportsAdditions(issue) && !issue.buildName.isEmpty()) {
                setActionVisibility(true);
            } else {
                setActionVisibility(false);
            }
        }

        // Hidden explicitly because a recycled row may still show the resend button from an
        // earlier bind.
        if (!hasResendableAddition) {
            resendAction.setVisibility(View.GONE);
        }

        // attachmentText: a fixed string when the list built from lengthList is non-empty, else a
        // plural string for the ccList size, else a zero string. attachmentCount remains the
        // ccList size and is passed on below even in the first case.
        int attachmentCount = issue.ccList.size();
        String attachmentText = !new iab(issue.lengthList, IssueReport.listFactory).isEmpty()
                ? context.getString(2131951956)
                : attachmentCount > 0
                        ? context.getResources().getQuantityString(2131820544, attachmentCount, Integer.valueOf(attachmentCount))
                        : context.getString(2131952908);
        // Summary choice: an eligible completed bug shows a fixed string colored across its full
        // length; DUPLICATED shows a string with noteText; FIXED or CLOSED show timeText alone;
        // any other status shows time plus device count for internal-feature cross-device issues,
        // else ServiceApi2's summary.
        if (UserInputUtil.isCompletedAndEligible(issue)) {
            Spannable spannable = new SpannableString(context.getString(2131951683));
            spannable.setSpan(new ForegroundColorSpan(context.getColor(2131099729)), 0, spannable.length(), 0);
            summaryView.setText(spannable);
        } else {
            int currentStatus = issue.status;
            IssueStatus duplicated = IssueStatus.forNumber(currentStatus);
            if ((duplicated == null ? IssueStatus.UNRECOGNIZED : duplicated) == IssueStatus.DUPLICATED) {
                summaryView.setText(context.getString(2131953471, issue.noteText));
            } else {
                IssueStatus fixed = IssueStatus.forNumber(currentStatus);
                IssueStatus closed = IssueStatus.forNumber(currentStatus);
                if ((fixed == null ? IssueStatus.UNRECOGNIZED : fixed) != IssueStatus.FIXED
                        && (closed == null ? IssueStatus.UNRECOGNIZED : closed) != IssueStatus.CLOSED) {
                    if (ProfileFeatures.hasInternalFeature() && issue.crossDevice) {
                        // Device count is the history entries plus one for this device; two
                        // history entries give 3, and 3 also selects the plural form.
                        int deviceCount = issue.historyList.size() + 1;
                        String quantityString = context.getResources()
                                .getQuantityString(2131820545, deviceCount, Integer.valueOf(deviceCount));
                        summaryView.setText(context.getString(2131952029, timeText, quantityString));
                    } else {
                        summaryView.setText(ServiceApi2.getSummaryText(context, timeText, attachmentText, attachmentCount));
                    }
                } else {
                    summaryView.setText(timeText);
                }
            }
        }

        // AI-analysis override, last so it wins over everything above. It hides every action
        // except copy ID (when the issue has an ID) and details, shows the main action only when
        // an analysis result exists, and reduces the summary to timeText alone.
        if (AutoDetectingControlAccess.getEnableDeduplicationAiSemanticAnalysis()) {
            IssueReport current = this.item.issue;
            if (current != null && UserInputUtil.isAiAnalysisIssue(current)) {
                this.icon.setImageResource(2131231198);
                this.icon.setColorFilter(getStatusColor(true));
                this.icon.setContentDescription(context.getString(2131952258));
                if (UserInputUtil.hasAiAnalysisResult(current)) {
                    actionView.setVisibility(View.VISIBLE);
                } else {
                    actionView.setVisibility(View.GONE);
                }
                updateTakeCompanionAppAction(false);
                updateCommentAction(false);
                setActionVisibility(false);
                addInfoView.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                markReadView.setVisibility(View.GONE);
                resendAction.setVisibility(View.GONE);
                voteView.setVisibility(View.GONE);
                subscribeView.setVisibility(View.GONE);
                copyIdView.setVisibility(true != UserInputUtil.hasNoIssueId(current) ? View.VISIBLE : View.GONE);
                detailsView.setVisibility(View.VISIBLE);
                // Wraps the status text already set above into an HTML template; mode 63 is
                // FROM_HTML_MODE_COMPACT. Because it reads statusView's current text, it must stay
                // after every step that sets that text.
                statusView.setText(Html.fromHtml(context.getString(2131953336, statusView.getText()), 63));
                summaryView.setText(timeText);
            }
        }
    }

    /** Shows or hides the star (subscribe) button. */
    public final void setStarButtonVisible(boolean visible) {
        this.subscribeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the vote button. */
    public final void setVoteButtonVisible(boolean visible) {
        this.voteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the link to the issue. */
    public final void setLinkButtonVisible(boolean visible) {
        this.linkView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Full bind for a Record row. It shows vote, subscribe and copy-ID, hides every issue-only
     * button and section, and builds the status and summary lines from the record. Example: total
     * 3 gives the plural string for 3 beside the creation date; total 0 gives a fixed zero string.
     */
    public final void bindVoteItem(Record record) {
        this.actionLabel.setVisibility(View.GONE);
        this.updateTakeCompanionAppAction(false);
        this.updateCommentAction(true);
        this.setActionVisibility(true);
        this.voteView.setVisibility(View.VISIBLE);
        this.voteView.setText(getCheckedLabel(record.ok));
        this.voteView.setContentDescription(getCheckedLabel(record.ok));
        // Vote tint follows ok, so a voted record shows the active color on both text drawables.
        this.tintCompoundDrawables(this.voteView, record.ok);
        this.subscribeView.setVisibility(View.VISIBLE);
        this.subscribeView.setText(getAltLabel(record.done));
        this.subscribeView.setContentDescription(getAltLabel(record.done));
        // The subscribe icon is swapped first and tinted afterwards, so the drawable just
        // installed is the one that receives the color.
        if (record.done) {
            this.subscribeView.setCompoundDrawablesWithIntrinsicBounds(2131231162, 0, 0, 0);
        } else {
            this.subscribeView.setCompoundDrawablesWithIntrinsicBounds(2131231161, 0, 0, 0);
        }

        this.tintCompoundDrawables(this.subscribeView, record.done);
        this.copyIdView.setVisibility(View.VISIBLE);
        this.resendView.setVisibility(View.GONE);
        this.addInfoView.setVisibility(View.GONE);
        this.detailsView.setVisibility(View.GONE);
        this.reviewView.setVisibility(View.GONE);
        this.markReadView.setVisibility(View.GONE);
        this.descriptionView.setVisibility(View.GONE);
        this.linkView.setVisibility(View.GONE);

        TextView statusView = this.statusView;
        statusView.setVisibility(View.VISIBLE);
        BugsListBaseAdapter adapter = this.adapter;
        AppContext context = adapter.context;
        // The status line formats record.timestamp into the same template refresh fills with
        // buildName.
        statusView.setText(context.getString(2131953342, record.timestamp));
        statusView.setTextColor(context.getColor(2131099703));
        this.subtitleView.setVisibility(View.GONE);
        TextView summaryView = this.summaryView;
        summaryView.setVisibility(View.VISIBLE);
        ibt start = record.start;
        ibt created = start == null ? ibt.a : start;
        String createdText = context.getString(2131952524, TimeToTextUtil.getDateText(created.seconds));
        // total is narrowed to int before choosing the plural form; a value above
        // Integer.MAX_VALUE would wrap.
        int voteCount = (int) record.total;
        String voteCountString = voteCount > 0
                ? context.getResources().getQuantityString(2131820556, voteCount, Integer.valueOf(voteCount))
                : context.getString(2131952915);
        summaryView.setText(context.getString(2131952029, createdText, voteCountString));
        this.typeLabel.setVisibility(View.GONE);
        this.countView.setVisibility(View.GONE);
        this.fifthLayout.setVisibility(View.GONE);
        this.fourthLayout.setVisibility(View.GONE);
        this.expandLayout.setVisibility(View.GONE);
        this.companionLayout.setVisibility(View.GONE);
        this.firstAuthorView.setVisibility(View.GONE);
        this.firstAddAction.setVisibility(View.GONE);
        this.titleView.setText(record.name);
    }

    /**
     * Places the drawable on the leading side by hand: the right slot under an RTL layout
     * direction, the left one otherwise, judged from the application's configuration rather than
     * the view's own direction.
     */
    public final void setDrawableStart(TextView tView, int drawableId) {
        if (adapter.context.getApplicationContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            tView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            return;
        }
        tView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * Known-issue rows never show the collapsed preview; every other kind does.
     */
    public final void showCommentsLayout() {
        if (!this.item.isKnownIssueType()) {
            this.expandLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives both add-comment buttons together; known issues get one text and description pair and
     * every other row another.
     */
    public final void setActionVisibility(boolean visible) {
        int visibility = true != visible ? View.GONE : View.VISIBLE;
        TextView addCommentText = this.addCommentText;
        addCommentText.setVisibility(visibility);
        TextView viewAllCommentsText = this.viewAllCommentsText;
        viewAllCommentsText.setVisibility(visibility);
        if (this.item.isKnownIssueType()) {
            addCommentText.setText(2131951661);
            AppContext context = adapter.context;
            addCommentText.setContentDescription(context.getString(2131952233));
            viewAllCommentsText.setText(2131951661);
            viewAllCommentsText.setContentDescription(context.getString(2131952233));
            return;
        }
        addCommentText.setText(2131951659);
        AppContext context = adapter.context;
        addCommentText.setContentDescription(context.getString(2131952231));
        viewAllCommentsText.setText(2131951659);
        viewAllCommentsText.setContentDescription(context.getString(2131952231));
    }

    /**
     * View-all-comments shows only when the feature flag is on, the caller allows it, and the item
     * key is non-empty and all digits. The emptiness test matters because TextUtils.isDigitsOnly
     * returns true for an empty string. Example: key "12345" shows the buttons, "b-1" hides them.
     */
    public final void updateCommentAction(boolean show) {
        if (FeatureFlags.INSTANCE.get().isViewBuganizerCommentsEnabled() && show && !TextUtils.isEmpty(this.item.getKey())
                && TextUtils.isDigitsOnly(this.item.getKey())) {
            TextView viewAllComments = this.viewAllComments;
            viewAllComments.setVisibility(View.VISIBLE);
            TextView viewAllAlt = this.viewAllAlt;
            viewAllAlt.setVisibility(View.VISIBLE);
            if (this.item.isIssueType()) {
                IssueType type = IssueType.forNumber(this.item.issue.issueType);
                if ((type == null ? IssueType.UNRECOGNIZED : type) == IssueType.ATTACH_EXISTING) {
                    AppContext context = this.adapter.context;
                    viewAllComments.setText(context.getString(2131951699));
                    viewAllComments.setContentDescription(context.getString(2131952248));
                    viewAllAlt.setText(context.getString(2131951699));
                    viewAllAlt.setContentDescription(context.getString(2131952248));
                    return;
                }
            }
            AppContext context = this.adapter.context;
            viewAllComments.setText(context.getString(2131951696));
            viewAllComments.setContentDescription(context.getString(2131952245));
            viewAllAlt.setText(context.getString(2131951696));
            viewAllAlt.setContentDescription(context.getString(2131952245));
            return;
        }
        this.viewAllComments.setVisibility(View.GONE);
        this.viewAllAlt.setVisibility(View.GONE);
    }

    /**
     * Collapsed preview of additions. With exactly one visible addition, the action label and
     * creator text come from the first entry of tagsList while author and date come from the
     * visible addition. With several, the action is hidden, the text shows the count and the date
     * comes from the last tagsList entry's startTime. With none, nothing changes.
     */
    public final void bindCommentPreview(IssueReport bug) {
        if (ServiceApi2.countVisibleAttachments(bug) == 1) {
            IssueReport added = ServiceApi2.getVisibleAttachments(bug).get(0);
            this.updateLabel(this.firstAddAction, bug.tagsList.get(0));
            // Reads as (internal feature and cross-device) or submittable; either one hides the
            // comment text.
            if (ProfileFeatures.hasInternalFeature() && added.crossDevice || UserInputUtil.isSubmittable(added)) {
                this.firstCommentView.setVisibility(View.GONE);
            } else {
                String creator = bug.tagsList.get(0).localeName;
                String label = this.adapter.context.getString(2131951709, creator);
                this.firstCommentView.setText(label);
                this.firstCommentView.setVisibility(View.VISIBLE);
            }

            AppContext context = this.adapter.context;
            this.firstAuthorView.setText(ServiceApi2.getAuthorText(context, added));
            this.firstDateView.setText(ServiceApi2.getDateText(context, added, this.adapter.clock));
            return;
        }
        // Only reached when the count is not 1, so this covers two or more visible additions.
        if (ServiceApi2.countVisibleAttachments(bug) > 1) {
            this.firstAddAction.setVisibility(View.GONE);
            AppContext context = this.adapter.context;
            this.firstCommentView.setText(context.getString(2131952676, ServiceApi2.countVisibleAttachments(bug)));
            this.firstCommentView.setVisibility(View.VISIBLE);
            int index = bug.tagsList.size() - 1;
            ibt startTime = bug.tagsList.get(index).startTime;
            ibt timestamp = startTime == null ? ibt.a : startTime;
            this.firstDateView.setText(context.getString(2131952679, TimeToTextUtil.getDateText(timestamp.seconds)));
        }
    }

    /**
     * Exactly one of avatar and placeholder is visible afterwards.
     */
    public final void setAvatarVisible(boolean shouldShowAvatar) {
        if (shouldShowAvatar) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.avatarPlaceholder.setVisibility(View.GONE);
            return;
        }
        this.avatarView.setVisibility(View.GONE);
        this.avatarPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one of icon and iconAlt is visible afterwards.
     */
    public final void setIconVisible(boolean shouldShowIcon) {
        if (shouldShowIcon) {
            this.icon.setVisibility(View.VISIBLE);
            this.iconAlt.setVisibility(View.GONE);
            return;
        }
        this.icon.setVisibility(View.GONE);
        this.iconAlt.setVisibility(View.VISIBLE);
    }

    /**
     * Tints the icon as active when the record is voted or subscribed; for example ok false with
     * done true still gives the active color.
     */
    public final void setIconAndDescription(Record record, int imageResId, int descriptionResId) {
        this.icon.setImageResource(imageResId);
        this.icon.setColorFilter(this.getStatusColor(record.ok || record.done));
        this.icon.setContentDescription(this.adapter.context.getString(descriptionResId));
    }

    /**
     * Shows the take-report-again buttons, labelled with a device name, when both cross-device
     * flags are on, the caller allows it and the item is an issue. The device comes from the first
     * addition that is a companion-app report, is connected and has a non-empty deviceName; with
     * no such addition both buttons hide.
     */
    public final void updateTakeCompanionAppAction(boolean show) {
        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
                && CrossDeviceIssueFlags.INSTANCE.getSettings().isTakeCompanionAppBugReportAgainButtonEnabled() && show && this.item.isIssueType()) {
            Iterator it = this.item.issue.tagsList.iterator();
            IssueReport addition;
            // The do-while ends either with addition set to null after the last element or with
            // the first addition that passes all three tests.
            do {
                if (!it.hasNext()) {
                    addition = null;
                    break;
                }
                addition = (IssueReport) it.next();
            } while (!addition.companionAppReport || !addition.companionAppConnected || addition.deviceName.isEmpty());

            if (addition == null) {
                this.takeReportAgain.setVisibility(View.GONE);
                this.takeReportAgainAlt.setVisibility(View.GONE);
                return;
            }
            ((gdz) ((gdz) BugsListBaseAdapter.logger.d())
                    .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                    "updateTakeCompanionAppBugReportAgainActionText", 1196, "BugsListBaseAdapter.java"))
                    .C("updateTakeCompanionAppBugReportAgainActionText deviceName = %s, uuid = %s", addition.deviceName, addition.crossDeviceIssueUuid);
            this.takeReportAgain.setVisibility(View.VISIBLE);
            this.takeReportAgainAlt.setVisibility(View.VISIBLE);
            AppContext context = this.adapter.context;
            this.takeReportAgain.setText(context.getString(2131951693, addition.deviceName));
            this.takeReportAgain.setContentDescription(context.getString(2131952243, addition.deviceName));
            this.takeReportAgainAlt.setText(context.getString(2131951693, addition.deviceName));
            this.takeReportAgainAlt.setContentDescription(context.getString(2131952243, addition.deviceName));
            return;
        }
        this.takeReportAgain.setVisibility(View.GONE);
        this.takeReportAgainAlt.setVisibility(View.GONE);
    }

    /**
     * Dispatch order: the adapter's headerListener can veto any click; then the header toggles
     * expansion; then known-issue rows, IssueReport rows and finally Record rows (watchlist,
     * pending, starred, voted) each handle their own ids. An id no branch handles does nothing.
     */
    @Override
    public final void onClick(View view) {
        BugsListBaseAdapter adapter = this.adapter;
        BugsListItemFilter headerListener = adapter.headerListener;
        if (headerListener != null && !headerListener.accept(this.item)) {
            return;
        }
        if (view.getId() == 2131362049) {
            // The row is the selected one, so this click collapses it: title back to 2 lines
            // unless the adapter reports overflow, container fades out, avatar reset, and
            // selection cleared to -1 and null so the next expand has nothing to hide.
            if (adapter.selectedPosition == b()) {
                if (!adapter.hasOverflow) {
                    this.titleView.setMaxLines(2);
                }

                IssueReport bug = this.item.issue;
                adapter.flagHelper.fadeOut(this.container, new StarAnimationListener(this, bug));
                AppContext context = adapter.context;
                HeartBeatStore.applyIconVariantA(context, this.avatarView);
                adapter.selectedPosition = -1;
                adapter.currentHolder = null;
                view.announceForAccessibility(context.getString(2131952283));
                return;
            }
            // Not selected: the title may grow to 5 lines, and expandItem hides any other expanded
            // row first.
            if (!adapter.hasOverflow) {
                this.titleView.setMaxLines(5);
            }

            this.expandItem();
            view.announceForAccessibility(adapter.context.getString(2131952291));
            return;
        }

        // Known issues: the action opens the issue page for the item key, either add-comment id
        // opens the existing-bug flow, and the icon flips the star. A new KnownIssue with the
        // flipped flag is built instead of changing the old one; the dialog host hears first, then
        // the adapter.
        if (this.item.isKnownIssueType()) {
            int id = view.getId();
            if (id == 2131361869) {
                IntentUtil.launchUrl(adapter.context, Uri.parse("https://issuetracker.google.com/issues/".concat(String.valueOf(this.item.getKey()))));
                return;
            }
            if (id == 2131361853 || id == 2131363246) {
                adapter.context.startActivity(BugReportIntents.createExistingBugIntent(this.item.getKey()));
                return;
            }
            if (id == 2131362408) {
                KnownIssue knownIssue = this.item.knownIssue;
                boolean starred = !knownIssue.isStarred;
                KnownIssueStarListener listener = adapter.dialogHost;
                if (listener != null) {
                    listener.onKnownIssueStarChanged(knownIssue, starred);
                }
                adapter.onKnownIssueClicked(new KnownIssue(knownIssue.title, knownIssue.issueId, starred));
            }
            return;
        }

        // IssueReport rows. The main action logs an event chosen by status ordinal, then opens the
        // issue page by buildName for DUPLICATED or the saved-input screen otherwise; an unknown
        // ordinal throws before any screen opens.
        if (!this.item.isWatchlistType() && !this.item.isPendingType() && !this.item.isStarredType() && !this.item.isVotedType()) {
            int id = view.getId();
            BugsListItem item = this.item;
            IssueReport bug = item.issue;
            if (id == 2131361869) {
                IssueStatus status = IssueStatus.forNumber(bug.status);
                switch ((status == null ? IssueStatus.UNRECOGNIZED : status).ordinal()) {
                    case 0:
                        adapter.eventLogger.log(LogEventCode.EDIT_DRAFT_BUG);
                        break;
                    case 1:
                        adapter.eventLogger.log(LogEventCode.VIEW_COMPLETED_BUG);
                        break;
                    case 2:
                        adapter.eventLogger.log(LogEventCode.VIEW_IN_TRANSIT_BUG);
                        break;
                    case 3: {
                        // Queued bugs go back to draft before they are edited.
                        hzp builder = (hzp) bug.a(5, null);
                        builder.r(bug);
                        IssueStatus draft = IssueStatus.DRAFT;
                        if (!builder.b.I()) {
                            builder.o();
                        }
                        ((IssueReport) builder.b).status = draft.getNumber();
                        // bug now refers to the rebuilt report with DRAFT status, so the service,
                        // the duplicate check and the saved-input intent below all get that report
                        // rather than the queued one.
                        bug = (IssueReport) builder.l();
                        adapter.context.startForegroundService(BugReportIntents3.createBugProtoIntent(bug));
                        adapter.eventLogger.log(LogEventCode.EDIT_QUEUED_BUG);
                        break;
                    }
                    case 4:
                        adapter.eventLogger.log(LogEventCode.VIEW_PROCESSING_BUG);
                        break;
                    case 5:
                        adapter.eventLogger.log(LogEventCode.VIEW_TEST_PENDING_BUG);
                        break;
                    case 6:
                        adapter.eventLogger.log(LogEventCode.VIEW_FIXED_BUG);
                        break;
                    case 7:
                        adapter.eventLogger.log(LogEventCode.VIEW_CLOSED_BUG);
                        break;
                    case 8:
                        adapter.eventLogger.log(LogEventCode.VIEW_DUPLICATED_BUG);
                        break;
                    case 9:
                        adapter.eventLogger.log(LogEventCode.VIEW_QUEUED_SCOTTY_BUG);
                        break;
                    case 10:
                        adapter.eventLogger.log(LogEventCode.VIEW_PENDING_SCOTTY_BUG);
                        break;
                    case 11:
                        adapter.eventLogger.log(LogEventCode.EDIT_FAILED_BUG);
                        break;
                    case 12:
                        adapter.eventLogger.log(LogEventCode.VIEW_RECORDING_BUG);
                        break;
                    case 13:
                        adapter.eventLogger.log(LogEventCode.VIEW_CAPTURING_BUG);
                        break;
                    case 14:
                        adapter.eventLogger.log(LogEventCode.VIEW_AI_ANALYSIS_PENDING_BUG);
                        break;
                    case 15:
                        adapter.eventLogger.log(LogEventCode.VIEW_HUMAN_REVIEW_PENDING_BUG);
                        break;
                    default: {
                        IssueStatus current = IssueStatus.forNumber(bug.status);
                        throw new IllegalArgumentException("Unknown type: " + (current == null ? IssueStatus.UNRECOGNIZED : current).getNumber());
                    }
                }
                IssueStatus current = IssueStatus.forNumber(bug.status);
                if ((current == null ? IssueStatus.UNRECOGNIZED : current) == IssueStatus.DUPLICATED) {
                    IntentUtil.launchUrl(adapter.context, Uri.parse("https://issuetracker.google.com/issues/".concat(String.valueOf(bug.buildName))));
                    return;
                }
                adapter.context.startActivity(BugReportIntents.createSavedInputIntent(bug));
                return;
            }
            // Details button, which deletes. Duplicate groups always confirm first. Cross-device
            // chromebookReport issues that isCrossDeviceDeletable accepts also confirm, when the
            // chromebook flag is off or chromebookId is empty; with both present they fall
            // through. Everything else is removed at once with an undo snackbar.
            if (id == 2131361866) {
                if (item.isIssueType() && UserInputUtil.isDuplicateGroup(this.item.issue)) {
                    AppContext context = adapter.context;
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                    alertDialogBuilder.k(context.getString(2131953482));
                    alertDialogBuilder.f(2131952787);
                    alertDialogBuilder.i(2131952358, new ActionClickListener2(this, view, 2, null));
                    alertDialogBuilder.h(2131952109, new DialogClickListener(6));
                    alertDialogBuilder.b().show();
                    return;
                }
                if (this.item.isIssueType()) {
                    IssueReport issue = this.item.issue;
                    if (issue.crossDevice && issue.chromebookReport && UserInputUtil.isCrossDeviceDeletable(issue)) {
                        IssueReport current = this.item.issue;
                        if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook() || !current.crossDevice
                                || !current.chromebookReport || current.chromebookId.isEmpty()) {
                            AppContext context = adapter.context;
                            AlertDialogBuilder alertDialogBuilderChrome = new AlertDialogBuilder(context);
                            alertDialogBuilderChrome.k(context.getString(2131953480));
                            alertDialogBuilderChrome.f(2131952785);
                            alertDialogBuilderChrome.i(2131952358, new ActionClickListener2(this, view, 3, null));
                            alertDialogBuilderChrome.h(2131952109, new DialogClickListener(7));
                            alertDialogBuilderChrome.b().show();
                            return;
                        }
                    }
                }
                // Deletion is temporary: the adapter keeps the item until the snackbar's undo
                // window passes, so the holder's position from b() is handed along.
                adapter.deleteBugTemporarily(this.item, b());
                adapter.showUndoDeleteSnackbar(view);
                return;
            }
            // Add-info opens the existing-bug flow for noteText when DUPLICATED, else for
            // buildName. With the frequency hint enabled it also passes frequency and severity
            // hints as extras.
            if (id == 2131361853 || id == 2131363246) {
                gdz api = (gdz) ((gdz) BugsListBaseAdapter.logger.d())
                        .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                        "onClickForUserReportedIssueItem", 2421, "BugsListBaseAdapter.java");
                IssueStatus logStatus = IssueStatus.forNumber(bug.status);
                api.F("add info, canonical Id: %s, id: %s, status: %s", bug.noteText, bug.buildName,
                        logStatus == null ? IssueStatus.UNRECOGNIZED : logStatus);
                IssueStatus current = IssueStatus.forNumber(bug.status);
                Intent intent = BugReportIntents.createExistingBugIntent(
                        (current == null ? IssueStatus.UNRECOGNIZED : current) == IssueStatus.DUPLICATED ? bug.noteText : bug.buildName);
                if (FeatureFlags.INSTANCE.get().isFrequencyHintEnabled()) {
                    // Hints start from the bug's own values, with 0 raised to 1. Each COMPLETED
                    // ATTACH_EXISTING addition then overrides each value unless its value is 2,
                    // and the last such addition wins. Example: bug frequency 3; completed
                    // additions with 2 then 4 give 4; bug severity 0 with no usable additions
                    // gives 1.
                    int frequency = CodeUtil.frequencyValue(bug.frequency);
                    if (frequency == 0) {
                        frequency = 1;
                    }
                    int severity = CodeUtil.severityValue(bug.severity);
                    if (severity == 0) {
                        severity = 1;
                    }
                    // Completed additions to an existing bug carry the latest frequency and severity.
                    for (IssueReport addition : (Iterable<IssueReport>) bug.tagsList) {
                        IssueType type = IssueType.forNumber(addition.issueType);
                        if (type == null) {
                            type = IssueType.UNRECOGNIZED;
                        }
                        if (type == IssueType.ATTACH_EXISTING) {
                            IssueStatus additionStatus = IssueStatus.forNumber(addition.status);
                            if (additionStatus == null) {
                                additionStatus = IssueStatus.UNRECOGNIZED;
                            }
                            if (additionStatus == IssueStatus.COMPLETED) {
                                int additionFrequency = addition.frequency;
                                if (CodeUtil.frequencyValue(additionFrequency) != 2) {
                                    frequency = CodeUtil.frequencyValue(additionFrequency);
                                    if (frequency == 0) {
                                        frequency = 1;
                                    }
                                }
                                int additionSeverity = addition.severity;
                                if (CodeUtil.severityValue(additionSeverity) != 2) {
                                    severity = CodeUtil.severityValue(additionSeverity);
                                    if (severity == 0) {
                                        severity = 1;
                                    }
                                }
                            }
                        }
                    }
                    intent.putExtra("EXTRA_PREVIOUS_REPO_FREQUENCY", CodeUtil.frequencyName(frequency));
                    intent.putExtra("EXTRA_SEVERITY_FIELD_HINT", CodeUtil.severityName(severity));
                }
                adapter.context.startActivity(intent);
                return;
            }
            if (id == 2131361891) {
                adapter.context.startActivity(BugReportIntents.createSavedInputIntent(bug));
                return;
            }
            // Copy ID: actualText for ATTACH_EXISTING, noteText for DUPLICATED, else buildName;
            // the same string serves as the clip label, the clip text and the toast argument.
            if (id == 2131361865) {
                IssueType type = IssueType.forNumber(bug.issueType);
                String digest;
                if ((type == null ? IssueType.UNRECOGNIZED : type) == IssueType.ATTACH_EXISTING) {
                    digest = bug.actualText;
                } else {
                    IssueStatus current = IssueStatus.forNumber(bug.status);
                    if ((current == null ? IssueStatus.UNRECOGNIZED : current) == IssueStatus.DUPLICATED) {
                        digest = bug.noteText;
                    } else {
                        digest = bug.buildName;
                    }
                }
                AppContext context = adapter.context;
                context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(digest, digest));
                Toast.makeText(context.getApplicationContext(), context.getString(2131952194, digest), Toast.LENGTH_LONG).show();
                return;
            }
            // Resends every addition in FAILED, PENDING_SCOTTY or QUEUED_SCOTTY status, each with
            // its own event, and skips the rest; unlike the bind-time scan it does not stop at the
            // first match.
            if (id == 2131362035) {
                for (IssueReport addition : (Iterable<IssueReport>) bug.tagsList) {
                    IssueStatus failed = IssueStatus.forNumber(addition.status);
                    if (failed == null) {
                        failed = IssueStatus.UNRECOGNIZED;
                    }
                    if (failed.equals(IssueStatus.FAILED)) {
                        adapter.eventLogger.log(LogEventCode.RESEND_FAILED_ADDITION);
                        adapter.bugStore.decideUploadAction(addition);
                        continue;
                    }
                    IssueStatus pending = IssueStatus.forNumber(addition.status);
                    if (pending == null) {
                        pending = IssueStatus.UNRECOGNIZED;
                    }
                    if (pending.equals(IssueStatus.PENDING_SCOTTY)) {
                        adapter.eventLogger.log(LogEventCode.RESEND_PENDING_SCOTTY_ADDITION);
                        adapter.bugStore.decideUploadAction(addition);
                        continue;
                    }
                    IssueStatus queued = IssueStatus.forNumber(addition.status);
                    if (queued == null) {
                        queued = IssueStatus.UNRECOGNIZED;
                    }
                    if (queued.equals(IssueStatus.QUEUED_SCOTTY)) {
                        adapter.eventLogger.log(LogEventCode.RESEND_QUEUED_SCOTTY_ADDITION);
                        adapter.bugStore.decideUploadAction(addition);
                    }
                }
                return;
            }
            // Resending the bug itself is valid only for FAILED, PENDING_SCOTTY or QUEUED_SCOTTY;
            // any other status throws before the upload call is made.
            if (id == 2131361881) {
                IssueStatus failed = IssueStatus.forNumber(bug.status);
                if ((failed == null ? IssueStatus.UNRECOGNIZED : failed).equals(IssueStatus.FAILED)) {
                    adapter.eventLogger.log(LogEventCode.RESEND_FAILED_BUG);
                } else {
                    IssueStatus pending = IssueStatus.forNumber(bug.status);
                    if ((pending == null ? IssueStatus.UNRECOGNIZED : pending).equals(IssueStatus.PENDING_SCOTTY)) {
                        adapter.eventLogger.log(LogEventCode.RESEND_PENDING_SCOTTY_BUG);
                    } else {
                        IssueStatus queued = IssueStatus.forNumber(bug.status);
                        if (!(queued == null ? IssueStatus.UNRECOGNIZED : queued).equals(IssueStatus.QUEUED_SCOTTY)) {
                            IssueStatus current = IssueStatus.forNumber(bug.status);
                            throw new IllegalArgumentException("Illegal resend action for type: "
                                    + (current == null ? IssueStatus.UNRECOGNIZED : current).getNumber());
                        }
                        adapter.eventLogger.log(LogEventCode.RESEND_QUEUED_SCOTTY_BUG);
                    }
                }
                adapter.bugStore.decideUploadAction(bug);
                return;
            }
            // Mark read hands the foreground service a rebuilt report with markAddedTrue set; this
            // holder's item is left unchanged, so the row changes only when the adapter binds it
            // again.
            if (id == 2131361871) {
                hzp builder = (hzp) bug.a(5, null);
                builder.r(bug);
                if (!builder.b.I()) {
                    builder.o();
                }
                ((IssueReport) builder.b).markAddedTrue = true;
                IssueReport updated = (IssueReport) builder.l();
                adapter.context.startForegroundService(BugReportIntents3.createBugProtoIntent(updated));
                adapter.eventLogger.log(LogEventCode.MARK_AS_READ_BUG);
                return;
            }
            // Collapsed preview click. With one visible addition, a hidden one is ignored;
            // otherwise an event is logged by whether the first tag's localeName is longer than
            // getBriefAdditionCommentMaxLength, and the parent or the addition opens. With several
            // the row expands; with none nothing happens.
            if (id == 2131362034) {
                if (ServiceApi2.countVisibleAttachments(bug) == 1) {
                    if (UserInputUtil.isHidden(ServiceApi2.getVisibleAttachments(bug).get(0))) {
                        return;
                    }
                    if (bug.tagsList.get(0).localeName.length() > FeatureFlags.getBriefAdditionCommentMaxLength()) {
                        adapter.eventLogger.log(LogEventCode.VIEW_ADDITION_ON_COLLAPSED_BUG);
                    } else {
                        adapter.eventLogger.log(LogEventCode.VIEW_BRIEF_ADDITION_ON_COLLAPSED_BUG);
                    }
                    // The parent bug opens instead of the addition when the addition is
                    // submittable and shouldOpenParent holds for the bug.
                    if (UserInputUtil.isSubmittable(ServiceApi2.getVisibleAttachments(bug).get(0)) && UserInputUtil.shouldOpenParent(bug)) {
                        adapter.context.startActivity(BugReportIntents.createSavedInputIntent(bug));
                        return;
                    }
                    adapter.context.startActivity(BugReportIntents.createSavedInputIntent(ServiceApi2.getVisibleAttachments(bug).get(0)));
                    return;
                }
                if (ServiceApi2.countVisibleAttachments(bug) > 1) {
                    if (!adapter.hasOverflow) {
                        this.titleView.setMaxLines(5);
                    }

                    this.expandItem();
                    view.announceForAccessibility(adapter.context.getString(2131952291));
                }
                return;
            }
            // Comments are opened by buildName, so this only works for reports that already have
            // one.
            if (id == 2131361888 || id == 2131363248) {
                adapter.eventLogger.log(LogEventCode.VIEW_ALL_COMMENTS);
                adapter.context.startActivity(BugReportIntents.createShowCommentsIntent(bug.buildName));
                return;
            }
            // Take report again. A cross-device UUID is required. The loop stops at the first
            // connected companion-app addition: its UUID replaces the bug's, and its deviceName
            // picks the package from the valid companion apps when the flag is on. packageName
            // starts empty on each pass, so with no such addition, flag off, empty name or no
            // match it stays empty and the call is skipped.
            if (id == 2131361886 || id == 2131363247) {
                adapter.eventLogger.log(LogEventCode.TAKE_COMPANION_APP_BUG_REPORT_AGAIN);
                if (bug.crossDeviceIssueUuid.isEmpty()) {
                    ((gdz) ((gdz) BugsListBaseAdapter.logger.d())
                            .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                            "takeCompanionAppBugReportAgain", 2558, "BugsListBaseAdapter.java"))
                            .q("takeCompanionAppBugReportAgain, no uuid");
                    return;
                }
                String uuid = bug.crossDeviceIssueUuid;
                Iterator iterator = bug.tagsList.iterator();
                String packageName;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    packageName = "";
                    if (!hasNext) {
                        break;
                    }
                    IssueReport addition = (IssueReport) iterator.next();
                    if (!addition.companionAppReport || !addition.companionAppConnected) {
                        continue;
                    }
                    String deviceName = addition.deviceName;
                    uuid = addition.crossDeviceIssueUuid;
                    ((gdz) ((gdz) BugsListBaseAdapter.logger.d())
                            .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                            "takeCompanionAppBugReportAgain", 2569, "BugsListBaseAdapter.java"))
                            .C("takeCompanionAppBugReportAgain, companionAppDeviceName is %s, uuid is %s", deviceName, uuid);
                    CrossDeviceIssueUtil helper = adapter.cifHelper;
                    AppContext context = adapter.context;
                    ProfileFeatures repository = adapter.repository;
                    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && !TextUtils.isEmpty(deviceName)) {
                        List infos = helper.getValidCompanionAppInfos(context, repository);
                        if (infos.isEmpty()) {
                            ((gdz) ((gdz) CrossDeviceIssueUtil.logger.d())
                                    .i("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                                    "getCompanionAppPackageName", 606, "CrossDeviceIssueUtil.java"))
                                    .t("getCompanionAppPackageName, no valid companion app info for package name: %s", deviceName);
                        } else {
                            // Takes the first companion info that passes the PredicateSwitch built
                            // from deviceName; no match leaves packageName empty.
                            CompanionDevice info = (CompanionDevice) infos.stream()
                                    .filter(new PredicateSwitch(deviceName, 14)).findFirst().orElse(null);
                            if (info == null) {
                                ((gdz) ((gdz) CrossDeviceIssueUtil.logger.f())
                                        .i("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                                        "getCompanionAppPackageName", 621, "CrossDeviceIssueUtil.java"))
                                        .t("getCompanionAppPackageName, %s is not a connected device of companion app", deviceName);
                            } else {
                                packageName = info.companionApp;
                            }
                        }
                    }
                    break;
                }
                gds logger = BugsListBaseAdapter.logger;
                ((gdz) ((gdz) logger.d())
                        .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                        "takeCompanionAppBugReportAgain", 2579, "BugsListBaseAdapter.java"))
                        .C("takeCompanionAppBugReportAgain, uuid is %s, companionAppPackageName = %s", uuid, packageName);
                if (TextUtils.isEmpty(packageName)) {
                    ((gdz) ((gdz) logger.d())
                            .i("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder",
                            "takeCompanionAppBugReportAgain", 2583, "BugsListBaseAdapter.java"))
                            .q("takeCompanionAppBugReportAgain, no companionAppPackageName");
                    return;
                }
                // Calls the companion app with the resolved package and the UUID, which is the
                // addition's when one matched and the bug's otherwise.
                adapter.cifHelper.callCompanionAppForCrossDeviceIssueFeedback(adapter.context, adapter.repository, packageName, uuid, 10000);
                return;
            }
            // Review opens the bottom sheet with the bug and a list built from its eventList, then
            // broadcasts a dismiss intent built by NotificationReceiver.
            if (id == 2131361883) {
                adapter.eventLogger.log(LogEventCode.REVIEW_AI_SEMANTIC_POTENTIAL_DUPLICATES);
                GeminiStyleBottomSheet sheet = new GeminiStyleBottomSheet();
                sheet.selectedIssue = bug;
                sheet.knownIssues = fze.o(bug.eventList);
                AppContext context = adapter.context;
                sheet.showUniqueBottomSheet(context.bS());
                context.sendBroadcast(NotificationReceiver.createDismissIntent(context, 18000));
            }
            return;
        }

        // Record rows. Each action logs twice: a shared watchlist event, then one for the item's
        // kind.
        int id = view.getId();
        Record record = this.item.issueData;
        if (id == 2131361853 || id == 2131363246) {
            MetricsLogger eventLogger = adapter.eventLogger;
            eventLogger.log(LogEventCode.WATCHLIST_ISSUES_ADD_INFO);
            if (this.item.isWatchlistType()) {
                eventLogger.log(LogEventCode.RECENT_FILED_ISSUES_ADD_INFO);
            } else if (this.item.isPendingType()) {
                eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_ADD_INFO);
            } else if (this.item.isStarredType()) {
                eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_ADD_INFO);
            } else if (this.item.isVotedType()) {
                eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_ADD_INFO);
            }
            adapter.context.startActivity(BugReportIntents.createExistingBugIntent(this.item.getKey()));
            return;
        }

        if (id == 2131361865) {
            MetricsLogger eventLogger = adapter.eventLogger;
            eventLogger.log(LogEventCode.WATCHLIST_ISSUES_COPY_BUG_ID);
            if (this.item.isWatchlistType()) {
                eventLogger.log(LogEventCode.RECENT_FILED_ISSUES_COPY_BUG_ID);
            } else if (this.item.isPendingType()) {
                eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_COPY_BUG_ID);
            } else if (this.item.isStarredType()) {
                eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_COPY_BUG_ID);
            } else if (this.item.isVotedType()) {
                eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_COPY_BUG_ID);
            }
            // The item key is copied as is, used as clip label, clip text and toast argument.
            String digest = this.item.getKey();
            AppContext context = adapter.context;
            context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(digest, digest));
            Toast.makeText(context.getApplicationContext(), context.getString(2131952194, digest), Toast.LENGTH_LONG).show();
            return;
        }

        // Vote flips record.ok into a new WatchlistIssue; the record itself is not modified here.
        // Callbacks hear first, then adapter.onBugDeselected. Watchlist items get only the shared
        // vote event, because the kind chain here has no watchlist case.
        if (id == 2131361854) {
            boolean wasVoted = record.ok;
            if (wasVoted) {
                MetricsLogger eventLogger = adapter.eventLogger;
                eventLogger.log(LogEventCode.WATCHLIST_ISSUES_UNVOTE);
                if (this.item.isPendingType()) {
                    eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_UNVOTE);
                } else if (this.item.isStarredType()) {
                    eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_UNVOTE);
                } else if (this.item.isVotedType()) {
                    eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_UNVOTE);
                }
            } else {
                MetricsLogger eventLogger = adapter.eventLogger;
                eventLogger.log(LogEventCode.WATCHLIST_ISSUES_VOTE);
                if (this.item.isPendingType()) {
                    eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_VOTE);
                } else if (this.item.isStarredType()) {
                    eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_VOTE);
                } else if (this.item.isVotedType()) {
                    eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_VOTE);
                }
            }

            boolean isVoted = !wasVoted;
            WatchlistIssue watchlistIssue = new WatchlistIssue(record.name, Long.toString(record.timestamp), isVoted, record.done);
            BugsStarListener listener = adapter.callbacks;
            if (listener != null) {
                listener.onBugStarUpdated(watchlistIssue, isVoted);
            }
            adapter.onBugDeselected(new WatchlistIssue(record.name, Long.toString(record.timestamp), isVoted, record.done));
            return;
        }

        // Subscribe mirrors vote using record.done, onBugStarChanged and adapter.onBugSelected;
        // its kind chain also covers watchlist items.
        if (id == 2131361885) {
            boolean wasSubscribed = record.done;
            if (wasSubscribed) {
                MetricsLogger eventLogger = adapter.eventLogger;
                eventLogger.log(LogEventCode.WATCHLIST_ISSUES_UNSUBSCRIBE);
                if (this.item.isWatchlistType()) {
                    eventLogger.log(LogEventCode.RECENT_FILED_ISSUES_UNSUBSCRIBE);
                } else if (this.item.isPendingType()) {
                    eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_UNSUBSCRIBE);
                } else if (this.item.isStarredType()) {
                    eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_UNSUBSCRIBE);
                } else if (this.item.isVotedType()) {
                    eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_UNSUBSCRIBE);
                }
            } else {
                MetricsLogger eventLogger = adapter.eventLogger;
                eventLogger.log(LogEventCode.WATCHLIST_ISSUES_SUBSCRIBE);
                if (this.item.isWatchlistType()) {
                    eventLogger.log(LogEventCode.RECENT_FILED_ISSUES_SUBSCRIBE);
                } else if (this.item.isPendingType()) {
                    eventLogger.log(LogEventCode.TOP_PLATFORM_ISSUES_SUBSCRIBE);
                } else if (this.item.isStarredType()) {
                    eventLogger.log(LogEventCode.TOP_1P_APP_ISSUES_SUBSCRIBE);
                } else if (this.item.isVotedType()) {
                    eventLogger.log(LogEventCode.TOP_DROIDFOOD_ISSUES_SUBSCRIBE);
                }
            }

            boolean isSubscribed = !wasSubscribed;
            WatchlistIssue watchlistIssue = new WatchlistIssue(record.name, Long.toString(record.timestamp), record.ok, isSubscribed);
            BugsStarListener listener = adapter.callbacks;
            if (listener != null) {
                listener.onBugStarChanged(watchlistIssue, isSubscribed);
            }
            adapter.onBugSelected(new WatchlistIssue(record.name, Long.toString(record.timestamp), record.ok, isSubscribed));
            return;
        }

        // View all comments passes record.timestamp as a string, the same value the other Record
        // actions put into their WatchlistIssue.
        if (id == 2131361888 || id == 2131363248) {
            adapter.eventLogger.log(LogEventCode.VIEW_ALL_COMMENTS);
            adapter.context.startActivity(BugReportIntents.createShowCommentsIntent(Long.toString(record.timestamp)));
        }
    }
}
