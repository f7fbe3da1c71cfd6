/*
 * A single Consumer whose accept behaviour is picked by the selector given at construction: twelve
 * numbered cases, 0 through 11, plus a default for every other value. The two captured objects,
 * first and second, have no fixed type; each case casts them and the accepted object to what it
 * needs, so a consumer built with a selector and mismatched values fails with ClassCastException
 * only when accept runs. Cases append issue text, fill popup lists, update stored bugs or post
 * events to an event bus.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.betterbug.filebug.ComboBox;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;
import com.google.android.apps.betterbug.filebug.IntentProcessingIntentService;
import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

public final class FilebugConsumer implements Consumer {
    public final Object second;
    public final Object first;
    private final int selector;

    /**
     * General constructor: first and second must match the casts of the case chosen by selector.
     */
    public FilebugConsumer(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    /**
     * Constructor for case 9: the builder is stored as second and the symptom as first, the
     * reverse of the parameter order.
     */
    public FilebugConsumer(hzp protoBuilder, SymptomNameId symptom, int selector) {
        this.selector = selector;
        this.second = protoBuilder;
        this.first = symptom;
    }

    @Override
    public final void accept(Object object) {
        switch (this.selector) {
            // Plain-text contact block: name header, a space, fvq's a, a newline, email header, a
            // space, fvq's b, then a blank line.
            case 11: {
                IssueBodyCreator bodyCreator = (IssueBodyCreator) this.first;
                StringBuilder stringBuilder = (StringBuilder) this.second;
                String string = bodyCreator.appContext.getString(R.string.triager_detail_name_header);
                stringBuilder.append(string).append(' ').append((String) ((fvq) object).a).append('\n').append(bodyCreator.appContext.getString(R.string.triager_detail_email_header)).append(' ').append((String) ((fvq) object).b).append("\n\n");
                break;
            }
            // Same contact block with both lines written through appendBoldLine, joined by a
            // backslash and newline, and closed by a blank line.
            case 10: {
                IssueBodyCreator bodyCreator = (IssueBodyCreator) this.first;
                StringBuilder stringBuilder2 = (StringBuilder) this.second;
                String string2 = (String) ((fvq) object).a;
                Context appContext = bodyCreator.appContext;
                Object nameHeader = appContext.getString(R.string.triager_detail_name_header);
                IssueBodyCreator.appendBoldLine(stringBuilder2, (String) nameHeader, string2);
                stringBuilder2.append("\\\n");
                Object email = ((fvq) object).b;
                Object emailHeader = appContext.getString(R.string.triager_detail_email_header);
                IssueBodyCreator.appendBoldLine(stringBuilder2, (String) emailHeader, (String) email);
                stringBuilder2.append("\n\n");
                break;
            }
            case 9: {
                // Adds a hotlist to the builder held in second, using the symptom's name() and the
                // accepted attachment's label.
                UploadHelper.addHotlist((hzp) this.second, ((SymptomNameId) this.first).name(), ((AttachmentRef) object).label);
                break;
            }
            case 8: {
                ((gdz) ((gdz) HygieneJobService.logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService", "userInputsStatusFallback", 927, "HygieneJobService.java")).t("clearing copying attachments on %s", ((IssueReport) object).titleText);
                // The title is logged first; the store and notifier in first and second then do
                // the update for this IssueReport.
                UserInputUtil.updateUserInput((DatabaseHelper) this.first, (ChangeNotifier) this.second, (IssueReport) object);
                break;
            }
            case 7: {
                // Collects every value other than first: with first "a" and inputs "a", "b", "a",
                // the list ends up holding only "b". The return and the break both just end
                // accept.
                if (!((String) this.first).equals(object)) {
                    ((List) this.second).add((String) object);
                    break;
                } else {
                    return;
                }
            }
            case 6: {
                fyz itemsBuilder = (fyz) this.first;
                String string3 = (String) object;
                // An item is marked selected when the set in second already holds the string.
                boolean selected = ((Set) this.second).contains(string3);
                PopupWindowItem popupItem2 = new PopupWindowItem(string3, selected);
                itemsBuilder.h(popupItem2);
                break;
            }
            case 5: {
                IntentProcessingIntentService intentProcessingIntentService = (IntentProcessingIntentService) this.first;
                ChangeNotifier eventBus = intentProcessingIntentService.changeNotifier;
                // The URI becomes an attachment with no other fields set, then travels in a
                // BugreportUpdate of type 2 that is marked unfinished and tagged with ids built
                // from the string in second.
                BugAttachmentParcelable attachment = new BugAttachmentParcelable((Uri) object, null, null, null);
                BugreportUpdate eventBuilder = new BugreportUpdate();
                eventBuilder.type = 2;
                eventBuilder.setUserInputIds(fze.q((String) this.second));
                eventBuilder.setFinished(false);
                eventBuilder.attachment = attachment;
                eventBus.e(eventBuilder.build());
                break;
            }
            case 4: {
                IssueReport bug = (IssueReport) object;
                gdz logApi = (gdz) ((gdz) DeeplinkHandlerService.LOGGER.d()).i("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendRefreshUuidMatchedAttachmentTilesEventTask", 1123, "DeeplinkHandlerService.java");
                String userInput = bug.titleText;
                // The bug that supplies the list is second, while the event is keyed by the
                // accepted bug's titleText.
                IssueReport sourceBug = (IssueReport) this.second;
                logApi.C("sendRefreshUuidMatchedAttachmentTilesEventTask: user input: %s, list: %s", userInput, sourceBug.ccList);
                fyz listBuilder = new fyz();
                listBuilder.j(sourceBug.ccList);
                String id2 = bug.titleText;
                AnswerList list = listBuilder.g();
                RefreshAttachmentTilesEvent refreshAttachmentTilesEvent = new RefreshAttachmentTilesEvent(id2, list);
                ((DeeplinkHandlerService) this.first).eventBus.e(refreshAttachmentTilesEvent);
                break;
            }
            case 3: {
                IssueReport bug3 = (IssueReport) object;
                ((gdz) ((gdz) DeeplinkHandlerService.LOGGER.d()).i("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendClearPendingUpdateAttachmentTileEvent", 427, "DeeplinkHandlerService.java")).t("sendClearPendingUpdateAttachmentTileEvent, bug to post event: %s", bug3.titleText);
                // Rebuilds the accepted bug with only the lengthList items that pass
                // SwitchedPredicate, built from the type in second with selector 12; that same
                // type is later cast to PendingAttachmentType for the event.
                Stream stream = new iab(bug3.lengthList, IssueReport.listFactory).stream();
                Object type = this.second;
                Stream filtered = stream.filter(new SwitchedPredicate(type, 12));
                // collect gathers the surviving items into the list that P receives below.
                fze list2 = (fze) filtered.collect(fxi.a);
                hzp bugBuilder = (hzp) bug3.a(5, null);
                bugBuilder.r(bug3);
                if (!bugBuilder.b.I()) {
                    bugBuilder.o();
                }
                DeeplinkHandlerService service = (DeeplinkHandlerService) this.first;
                IssueReport draft = (IssueReport) bugBuilder.b;
                draft.lengthList = hzw.a;
                bugBuilder.P(list2);
                // The saved bug and the event share this titleText, so listeners get the same id
                // that was stored.
                IssueReport bug4 = (IssueReport) bugBuilder.l();
                // The rebuilt bug is saved before the clear event is posted.
                service.saveUserInput(bug4);
                String title = bug4.titleText;
                ClearPendingAttachmentTileEvent event = new ClearPendingAttachmentTileEvent(title, (PendingAttachmentType) type);
                service.eventBus.e(event);
                break;
            }
            case 2: {
                fyz itemsBuilder = (fyz) this.second;
                ComboBox textView = (ComboBox) this.first;
                String id3 = (String) object;
                // Selected when the ComboBox's current text equals the id exactly, case included.
                boolean matches = textView.getText().toString().equals(id3);
                PopupWindowItem popupItem3 = new PopupWindowItem(id3, matches);
                itemsBuilder.h(popupItem3);
                break;
            }
            case 1: {
                String value = (String) object;
                // Whatever string is accepted, screenshotPath on the FeedbackDetails draft in
                // second is set to the severity_user_facing text from the DetectedIssueUtil's
                // context.
                String userFacing = ((DetectedIssueUtil) this.first).context.getString(R.string.severity_user_facing);
                hzp detailsBuilder = (hzp) this.second;
                if (!detailsBuilder.b.I()) {
                    detailsBuilder.o();
                }
                FeedbackDetails details = (FeedbackDetails) detailsBuilder.b;
                details.screenshotPath = userFacing;
                break;
            }
            case 0: {
                String value = (String) object;
                String userFacing = ((DropBoxDeduper) this.first).context.getString(R.string.severity_user_facing);
                hzp detailsBuilder = (hzp) this.second;
                if (!detailsBuilder.b.I()) {
                    detailsBuilder.o();
                }
                FeedbackDetails details = (FeedbackDetails) detailsBuilder.b;
                // Same as case 1, except the context comes from the DropBoxDeduper.
                details.screenshotPath = userFacing;
                break;
            }
            default: {
                // Reached for any selector outside 0 to 11: the participant's name is added to the
                // list in second before the selection future is launched in the participant's
                // scope, with its callback run on the DtdiClient's executor.
                DtdiParticipant participant = (DtdiParticipant) object;
                gdz logApi = (gdz) ((gdz) DtdiClient.logger.d()).i("com/google/android/apps/betterbug/util/filebug/DtdiClient", "initiateDtdiClient", 60, "DtdiClient.java");
                CharSequence participantName = participant.participantName;
                logApi.t("selected participant=%s", participantName);
                String participantText = participantName.toString();
                ((List) this.second).add(participantText);
                ParticipantSelectionBlock selectionBlock = new ParticipantSelectionBlock(participant, null, 9);
                ExecutorsCompat.addCallback(CoroutineFutures.launchFuture(participant.scope, selectionBlock), new ParticipantCallback(participant, 1), ((DtdiClient) this.first).executor);
                break;
            }
        }
    }

    /**
     * Every branch returns the default composition, so the selector has no effect here: the
     * composed consumer runs this accept and then the given one.
     */
    public final Consumer andThen(Consumer consumer) {
        switch (this.selector) {
            case 11: {
                return Consumer.super.andThen(consumer);
            }
            case 10: {
                return Consumer.super.andThen(consumer);
            }
            case 9: {
                return Consumer.super.andThen(consumer);
            }
            case 8: {
                return Consumer.super.andThen(consumer);
            }
            case 7: {
                return Consumer.super.andThen(consumer);
            }
            case 6: {
                return Consumer.super.andThen(consumer);
            }
            case 5: {
                return Consumer.super.andThen(consumer);
            }
            case 4: {
                return Consumer.super.andThen(consumer);
            }
            case 3: {
                return Consumer.super.andThen(consumer);
            }
            case 2: {
                return Consumer.super.andThen(consumer);
            }
            case 1: {
                return Consumer.super.andThen(consumer);
            }
            case 0: {
                return Consumer.super.andThen(consumer);
            }
            default: {
                return Consumer.super.andThen(consumer);
            }
        }
    }
}
