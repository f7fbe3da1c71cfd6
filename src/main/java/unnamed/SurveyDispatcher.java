/*
 * Performs several unrelated actions through two untyped slots, owner and payload, whose types
 * depend on which constructor filled them: visual element binding, click-listener registration,
 * dialog dismissal, survey display, screen recording and screen capture. Each instance method
 * casts the slots to the types it needs, so calling a method on a dispatcher built for another
 * role fails with ClassCastException. The largest path, showSurvey, builds a show-request message
 * and runs a sequence of guards under the SurveyManager.IN_FLIGHT lock. It then records the survey
 * in SurveyManager state and either launches a wear activity or places a prompt fragment. Every
 * normal exit from showSurvey reports the request through SurveyManager.reportResult, with a
 * result code when it rejects.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

import java.time.Instant;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveyDispatcher {
    /**
     * Cast by each method to the role it expects, such as a VisualElementBinder, SurveyComponent,
     * DialogHolder, Activity or one of the screen services.
     */
    public final Object owner;
    /**
     * Second slot, cast per method to a provider, listener holder, Dialog, Account, Intent or
     * passed through untouched.
     */
    public final Object payload;

    /**
     * Throws NullPointerException through throw null, so no instance ever comes from this
     * constructor.
     */
    public SurveyDispatcher() {
        throw null;
    }

    /**
     * The context becomes owner and a fixed cache-name string becomes payload.
     */
    public SurveyDispatcher(Context context) {
        this.owner = context;
        this.payload = "image_manager_disk_cache";
    }

    /**
     * The registrar is stored as owner and the holder as payload, the pairing that addListener and
     * removeListener cast back.
     */
    public SurveyDispatcher(ListenerHolder theListenerHolder, SurveyComponent theListenerRegistrar) {
        this.owner = theListenerRegistrar;
        this.payload = theListenerHolder;
    }

    /**
     * Role used by showSurvey; the account may be null, which later yields an empty account name.
     */
    public SurveyDispatcher(Activity activity, Account account) {
        this.owner = activity;
        this.payload = account;
    }

    /**
     * Overload resolution sends here any pair that matches no typed constructor. An example is
     * VisualElementBinder passing itself and its VisualElementsProvider, which attachElement later
     * casts back.
     */
    public SurveyDispatcher(Object obj, Object obj2) {
        this.payload = obj2;
        this.owner = obj;
    }

    /**
     * The third argument is not stored, and the order is the reverse of the two-argument
     * constructor: the first argument becomes payload, the second owner.
     */
    public SurveyDispatcher(Object payload, Object owner, byte[] unusedMarker) {
        this.payload = payload;
        this.owner = owner;
    }

    public static final void logFetchFailure(String triggerId, int errorCode) {
        // Code 2 logs FAILED_TO_FETCH_SURVEY, 3 logs NO_AVAILABLE_SURVEY and 4 logs
        // TRIGGER_ID_NOT_SET. Every other value, 0 and 1 included, logs UNSUPPORTED_CRONET_ENGINE.
        // For example, ("t1", 3) logs "Failed to fetch survey (trigger id: t1, error:
        // NO_AVAILABLE_SURVEY.)".
        Log.e("HatsSurveysUtil",
                String.format("Failed to fetch survey (trigger id: %s, error: %s.)", triggerId,
                errorCode != 2 ? errorCode != 3 ? errorCode != 4 ? "UNSUPPORTED_CRONET_ENGINE" : "TRIGGER_ID_NOT_SET" : "NO_AVAILABLE_SURVEY"
                : "FAILED_TO_FETCH_SURVEY"));
    }

    /**
     * Expects payload to be a VisualElementsProvider and owner a VisualElementBinder.
     */
    public final void attachElement(View view, int veId, ElementRequest cascadeOverrides) {
        VisualElementsManager manager = ((VisualElementsProvider) this.payload).getManager();
        VisualElementSpec spec = ((VisualElementBinder) this.owner).createElement(veId, OptionalValue.of(cascadeOverrides));
        // This overwrites the descriptor that createElement chose, so the bound spec carries
        // DEFAULT_DESCRIPTOR regardless of the config provider or cascadeOverrides.
        spec.setDescriptor(ElementDefaults.DEFAULT_DESCRIPTOR);
        manager.bind(view, spec);
    }

    /**
     * Owner must be a SurveyComponent and payload a ListenerHolder. The listener is added to the
     * registrar before the holder is activated.
     */
    public final void addListener() {
        ListenerHolder holder = (ListenerHolder) this.payload;
        ClickListenerBase listenerBase = holder.listener;
        ((SurveyComponent) this.owner).registrar.add(listenerBase);
        holder.activate();
    }

    /**
     * Only the registration is undone; nothing is called on the holder itself.
     */
    public final void removeListener() {
        ClickListenerBase listenerBase = ((ListenerHolder) this.payload).listener;
        ((SurveyComponent) this.owner).registrar.remove(listenerBase);
    }

    /**
     * Owner must be a DialogHolder and payload a Dialog. The handle is closed first, whether or
     * not the dialog is still visible.
     */
    public final void dismissDialog() {
        ((DialogHolder) this.owner).handle.close();
        Dialog dialog = (Dialog) this.payload;
        // A dialog that is no longer showing is left alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows one survey. Owner must be an Activity that is also an AppContext, and payload an
     * Account or null. Result codes set on rejection: 8 in flight, 9 expired or older than
     * minSurveyTime, 4 finishing, 3 destroyed, 10 or 11 unsupported completion or prompt style, 7
     * no usable payload or failed wear checks. Successful paths set none.
     */
    public final void showSurvey(SurveyData surveyData) {
        // A fresh token for each call, stored both as the survey's pending request and as
        // SurveyManager.sentinel.
        Object miscUtils = new Object();
        // Both styles are fixed for this path. They drive the style encoding, the payload support
        // checks and the prompt bundle.
        PromptCode promptCode = PromptCode.FIRST_CARD_NON_MODAL;
        CompletionCode completionCode = CompletionCode.CARD;
        int maxPromptWidth = ((Activity) this.owner).getResources().getInteger(2131427436);
        Integer boxedWidth = Integer.valueOf(maxPromptWidth);
        boxedWidth.getClass();
        // The width comes from an integer resource and must be positive. The check runs before the
        // lock, so a bad value throws without touching SurveyManager state.
        if (maxPromptWidth <= 0) {
            throw new IllegalArgumentException("The max prompt width must be a positive value.");
        }
        Object account = this.payload;
        // Request code 11 is shared by startActivityForResult on wear and the RequestCode bundle
        // entry on the phone path.
        Integer requestCode = 11;
        SurveyManager surveyManager = SurveyManager.INSTANCE;
        ShowResult showResult = new ShowResult();
        AtomicBoolean atomicBoolean = SurveyManager.IN_FLIGHT;
        // IN_FLIGHT is both the monitor and the busy flag read below; this method reads the flag
        // but never sets it. Every guard and state write that follows happens while holding it.
        synchronized (atomicBoolean) {
            // Builder writes go straight to message fields, so each write is preceded by the
            // makeMutable check. bitField bits 1, 2 and 4 record that width, completion style and
            // prompt style were set.
            ProtoBuilder requestBuilder = ShowRequestProto.DEFAULT_INSTANCE.newBuilder();
            boxedWidth.getClass();
            if (!requestBuilder.message.isMutable()) {
                requestBuilder.makeMutable();
            }
            ShowRequestProto showRequestProto = (ShowRequestProto) requestBuilder.message;
            showRequestProto.bitField |= 1;
            showRequestProto.width = maxPromptWidth;
            FlagKey flagKey = SurveyFlags.flagKey;
            // Styles are encoded only when the survey flag is on; otherwise the request carries
            // only the width.
            if (SurveyFlags.isEnabled(FeatureFlags2.get(SurveyFlags.context))) {
                if (completionCode != null) {
                    int style;
                    // Completion ordinals map to encoded styles 0→3, 1→4 and 2→2; any other
                    // ordinal throws.
                    switch (completionCode.ordinal()) {
                        case 0:
                            style = 3;
                            break;
                        case 1:
                            style = 4;
                            break;
                        case 2:
                            style = 2;
                            break;
                        default:
                            throw new RuntimeException(null, null);
                    }
                    if (!requestBuilder.message.isMutable()) {
                        requestBuilder.makeMutable();
                    }
                    ShowRequestProto showRequestProto2 = (ShowRequestProto) requestBuilder.message;
                    showRequestProto2.completionStyle = ErrorLogUtil.encodeEnum(style);
                    showRequestProto2.bitField |= 2;
                }
                if (promptCode != null) {
                    int ordinal = promptCode.ordinal();
                    int style;
                    // Prompt ordinal 0 encodes as 4 and ordinal 1 as 3; any further ordinal
                    // throws.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new RuntimeException(null, null);
                        }
                        style = 3;
                    } else {
                        style = 4;
                    }
                    if (!requestBuilder.message.isMutable()) {
                        requestBuilder.makeMutable();
                    }
                    ShowRequestProto showRequestProto3 = (ShowRequestProto) requestBuilder.message;
                    showRequestProto3.promptStyle = ErrorLogUtil.encodeEnum(style);
                    showRequestProto3.bitField |= 4;
                }
            }
            // A show already in flight rejects this one with code 8 and drops the survey.
            if (atomicBoolean.get()) {
                long expiryMillis = SurveyConstants.EXPIRY_MILLIS;
                surveyManager.removeSurvey(surveyData);
                requestBuilder.setResultCode(8);
                surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                return;
            }
            // From here the survey is the manager's current survey, even if a later guard rejects
            // it.
            surveyManager.currentSurvey = surveyData;
            ShowMode showMode = ShowMode.POPUP;
            SurveyState surveyState = surveyManager.state;
            // A survey without a key is not indexed in surveysById or showModesById, yet
            // pendingRequests below is still written under its null key.
            if (surveyData.getKey() == null) {
                long expiryMillis = SurveyConstants.EXPIRY_MILLIS;
            } else {
                surveyState.surveysById.put(surveyData.getKey(), surveyData);
                surveyState.showModesById.put(surveyData.getKey(), showMode);
            }
            surveyState.pendingRequests.put(surveyData.getKey(), miscUtils);
            surveyManager.sentinel = miscUtils;
            AppContext2 appContext2 = surveyManager.appContext;
            long timestamp = surveyData.timestamp;
            long expiryMillis = SurveyConstants.EXPIRY_MILLIS;
            // The test is strict. With timestamp T, a show at T + EXPIRY_MILLIS passes, while one
            // at T + EXPIRY_MILLIS + 1 ms is cancelled with code 9.
            if (Instant.now().toEpochMilli() - timestamp > SurveyConstants.EXPIRY_MILLIS) {
                Log.w("SurveyController", "Cancelling show request since SurveyData was expired.");
                surveyManager.removeSurvey(surveyData);
                requestBuilder.setResultCode(9);
                surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                return;
            }
            ((Activity) this.owner).getPackageName();
            long minSurveyTime = surveyManager.minSurveyTime;
            // A survey stamped before minSurveyTime skips every check below and goes to the final
            // else, which cancels with code 9. An equal timestamp is accepted.
            if (minSurveyTime <= timestamp) {
                // Finishing is tested before destroyed, so an activity that is both reports code
                // 4.
                if (((Activity) this.owner).isFinishing()) {
                    Log.w("SurveyController", "Cancelling show request since activity was finishing.");
                    surveyManager.removeSurvey(surveyData);
                    requestBuilder.setResultCode(4);
                    surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                    return;
                }
                if (((Activity) this.owner).isDestroyed()) {
                    Log.w("SurveyController", "Cancelling show request since activity was destroyed.");
                    surveyManager.removeSurvey(surveyData);
                    requestBuilder.setResultCode(3);
                    surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                    return;
                }
                // A null payload and a payload with no questions both fall through to the shared
                // code-7 cancellation after this if.
                SurveyPayload surveyPayload = surveyData.payload;
                if (surveyPayload != null) {
                    if (surveyPayload.questions.size() != 0) {
                        FlagKey validationFlagKey = SurveyFlags.flagKey;
                        // Style validation runs only with the flag on and off wear devices; wear
                        // surveys are checked by question type instead.
                        if (SurveyFlags.isEnabled(FeatureFlags2.get(SurveyFlags.context)) && !SurveyConstants.isWearDevice((Context) this.owner)) {
                            PayloadConfigProto payloadConfigProto = surveyPayload.payloadConfig;
                            if (payloadConfigProto == null) {
                                payloadConfigProto = PayloadConfigProto.DEFAULT_INSTANCE;
                            }
                            // A missing payload config is replaced by its default instance, whose
                            // style list is then searched.
                            List completionStyles = new ProtoList(payloadConfigProto.completionStyles, PayloadConfigProto.COMPLETION_STYLE_CONVERTER);
                            // Ordinal 0 needs the card style in the payload, ordinal 1 the toast
                            // style, and ordinal 2 is always accepted. A miss or a null code drops
                            // the survey with code 10.
                            if (completionCode != null) {
                                boolean supported;
                                switch (completionCode.ordinal()) {
                                    case 0:
                                        supported = completionStyles.contains(CompletionStyle.COMPLETION_STYLE_CARD);
                                        break;
                                    case 1:
                                        supported = completionStyles.contains(CompletionStyle.COMPLETION_STYLE_TOAST);
                                        break;
                                    case 2:
                                        supported = true;
                                        break;
                                    default:
                                        throw new RuntimeException(null, null);
                                }
                                if (!supported) {
                                    surveyManager.removeSurvey(surveyData);
                                    requestBuilder.setResultCode(10);
                                    surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                                    return;
                                }
                            } else {
                                surveyManager.removeSurvey(surveyData);
                                requestBuilder.setResultCode(10);
                                surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                                return;
                            }
                            // A missing prompt config is treated as its default instance, like the
                            // payload config above.
                            PromptConfigProto promptConfigProto = surveyPayload.promptConfig;
                            if (promptConfigProto == null) {
                                promptConfigProto = PromptConfigProto.DEFAULT_INSTANCE;
                            }
                            List promptStyles = new ProtoList(promptConfigProto.promptStyles, PromptConfigProto.PROMPT_STYLE_CONVERTER);
                            // Ordinal 0 needs FIRST_CARD_MODAL and ordinal 1 FIRST_CARD_NON_MODAL.
                            // A miss or a null code drops the survey with code 11.
                            if (promptCode != null) {
                                boolean supported;
                                switch (promptCode.ordinal()) {
                                    case 0:
                                        supported = promptStyles.contains(PromptStyle.PROMPT_STYLE_FIRST_CARD_MODAL);
                                        break;
                                    case 1:
                                        supported = promptStyles.contains(PromptStyle.PROMPT_STYLE_FIRST_CARD_NON_MODAL);
                                        break;
                                    default:
                                        throw new RuntimeException(null, null);
                                }
                                if (!supported) {
                                    surveyManager.removeSurvey(surveyData);
                                    requestBuilder.setResultCode(11);
                                    surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                                    return;
                                }
                            } else {
                                surveyManager.removeSurvey(surveyData);
                                requestBuilder.setResultCode(11);
                                surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                                return;
                            }
                        }
                        // With no account in payload, the manager's account name becomes the empty
                        // string.
                        surveyManager.accountName = account == null ? "" : ((Account) account).name;
                        int answerListFlags = AnswerList.FLAGS;
                        // The answer list is reset and stored under the survey key, so both
                        // lookups below read the list set here.
                        surveyManager.answers = AnswerList.EMPTY;
                        String key = surveyData.getKey();
                        AnswerList answerList = surveyManager.answers;
                        Map answerListsById = surveyState.answerListsById;
                        answerListsById.put(key, answerList);
                        String triggerId = surveyData.triggerId;
                        String answerKey = surveyData.getKey();
                        // Carries the account name, the optional report, the duration and the
                        // session token into the wear intent or the prompt bundle.
                        SurveyAnswer surveyAnswer = new SurveyAnswer();
                        surveyAnswer.accountName = surveyManager.accountName;
                        // Legacy mode reads the per-key map entry; otherwise the shared field is
                        // used. Here both refer to the list stored just above.
                        AnswerList currentAnswers = SurveyFlags.isLegacyMode() ? (AnswerList) answerListsById.get(answerKey) : surveyManager.answers;
                        // The report is built only for a non-null, non-empty list; otherwise
                        // surveyAnswer.report is left unset.
                        if (currentAnswers != null && !currentAnswers.isEmpty()) {
                            ProtoBuilder answerListBuilder = AnswerListProto.DEFAULT_INSTANCE.newBuilder();
                            int size = currentAnswers.size();
                            // Each pair's first element becomes the answer key and its second the
                            // value. The getClass calls make a null element throw
                            // NullPointerException, which leaves the method without reporting a
                            // result.
                            for (int index = 0; index < size; index++) {
                                android.util.Pair pair3 = (android.util.Pair) currentAnswers.get(index);
                                ProtoBuilder answerBuilder = AnswerProto.DEFAULT_INSTANCE.newBuilder();
                                Object answerName = pair3.first;
                                if (!answerBuilder.message.isMutable()) {
                                    answerBuilder.makeMutable();
                                }
                                AnswerProto answerProto = (AnswerProto) answerBuilder.message;
                                answerName.getClass();
                                answerProto.key = (String) answerName;
                                String answerValue = (String) pair3.second;
                                if (!answerBuilder.message.isMutable()) {
                                    answerBuilder.makeMutable();
                                }
                                AnswerProto answerProto2 = (AnswerProto) answerBuilder.message;
                                answerValue.getClass();
                                answerProto2.value = answerValue;
                                AnswerProto answerProto3 = (AnswerProto) answerBuilder.build();
                                if (!answerListBuilder.message.isMutable()) {
                                    answerListBuilder.makeMutable();
                                }
                                AnswerListProto answerListProto = (AnswerListProto) answerListBuilder.message;
                                answerProto3.getClass();
                                ProtoList2 protoList2 = answerListProto.answers;
                                // The answers list is copied into a modifiable one before the
                                // first add; later iterations find it already modifiable.
                                if (!protoList2.isModifiable()) {
                                    answerListProto.answers = (ProtoList) ProtoMessage.mutableCopy(protoList2);
                                }
                                answerListProto.answers.add(answerProto3);
                            }
                            // The version is versionName when that is non-empty, otherwise
                            // versionCode as text. For example, an empty name with code 42 gives
                            // "42". A null PackageManager, a null PackageInfo or a lookup failure
                            // keeps "Unknown".
                            PackageManager packageManager = ((Context) this.owner).getPackageManager();
                            String appVersion = "Unknown";
                            if (packageManager != null) {
                                try {
                                    PackageInfo packageInfo = packageManager.getPackageInfo(((Context) this.owner).getPackageName(), 0);
                                    if (packageInfo != null) {
                                        if (TextUtils.isEmpty(packageInfo.versionName)) {
                                            appVersion = Integer.toString(packageInfo.versionCode);
                                        } else {
                                            appVersion = packageInfo.versionName;
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    // The failure is only logged, so the report still goes out
                                    // with "Unknown".
                                    Log.e("SurveyUtils", "Exception while retrieving application information.", e);
                                }
                            }
                            ProtoBuilder reportBuilder = SurveyReportProto.DEFAULT_INSTANCE.newBuilder();
                            AnswerListProto answerListProto2 = (AnswerListProto) answerListBuilder.build();
                            if (!reportBuilder.message.isMutable()) {
                                reportBuilder.makeMutable();
                            }
                            SurveyReportProto surveyReportProto = (SurveyReportProto) reportBuilder.message;
                            answerListProto2.getClass();
                            surveyReportProto.answerList = answerListProto2;
                            // Bit 1 marks answerList as set; the version below is written without
                            // setting any bit.
                            surveyReportProto.bitField |= 1;
                            if (!reportBuilder.message.isMutable()) {
                                reportBuilder.makeMutable();
                            }
                            SurveyReportProto surveyReportProto2 = (SurveyReportProto) reportBuilder.message;
                            appVersion.getClass();
                            surveyReportProto2.version = appVersion;
                            surveyAnswer.report = (SurveyReportProto) reportBuilder.build();
                        }
                        long durationMillis;
                        // Legacy mode looks up a duration by triggerId rather than by survey key,
                        // and a missing entry counts as 0. Otherwise the manager's session
                        // duration is used.
                        if (SurveyFlags.isLegacyMode()) {
                            Long storedDuration = (Long) surveyManager.state.durationsById.get(triggerId);
                            durationMillis = storedDuration == null ? 0L : storedDuration.longValue();
                        } else {
                            durationMillis = surveyManager.sessionDurationMillis;
                        }
                        surveyAnswer.durationMillis = durationMillis;
                        surveyAnswer.sessionToken = surveyManager.sessionId;
                        // Wear devices take this branch and never reach the phone prompt fragment.
                        if (SurveyConstants.isWearDevice((Context) this.owner)) {
                            WearOptions wearOptions = surveyPayload.wearOptions;
                            if (wearOptions == null) {
                                wearOptions = WearOptions.DEFAULT_INSTANCE;
                            }
                            // Wear needs fullScreen; without it the invitation-card error is
                            // logged and the survey is rejected with code 7.
                            if (wearOptions.fullScreen) {
                                // Only single-select questions (decoded 3) and rating questions
                                // (decoded 5) whose rating type decodes to 6 pass. The first
                                // failure logs its label and breaks to the code-7 rejection;
                                // exhausting the iterator launches the wear activity. Example:
                                // questions typed 3 then 5 with rating 4 fail on the second and
                                // log RATING_TYPE_STARS.
                                Iterator it = surveyPayload.questions.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        QuestionProto questionProto = (QuestionProto) it.next();
                                        int questionTypeNumber = questionProto.questionTypeNumber;
                                        int questionType = ErrorLogUtil.decodeEnum(questionTypeNumber);
                                        // Because 0 also differs from 3, this test is true for
                                        // every type except 3.
                                        if (questionType == 0 || questionType != 3) {
                                            int questionType2 = ErrorLogUtil.decodeEnum(questionTypeNumber);
                                            if (questionType2 == 0 || questionType2 != 5) {
                                                int questionType3 = ErrorLogUtil.decodeEnum(questionTypeNumber);
                                                Object[] formatArgs = new Object[1];
                                                String questionTypeName = "UNRECOGNIZED";
                                                // Decoded values 2 to 6 get names; 0, 1 and anything
                                                // above 6 stay "UNRECOGNIZED".
                                                if (questionType3 != 0) {
                                                    if (questionType3 == 2) {
                                                        questionTypeName = "QUESTION_TYPE_UNKNOWN";
                                                    } else if (questionType3 == 3) {
                                                        questionTypeName = "QUESTION_TYPE_SINGLE_SELECT";
                                                    } else if (questionType3 == 4) {
                                                        questionTypeName = "QUESTION_TYPE_MULTI_SELECT";
                                                    } else if (questionType3 == 5) {
                                                        questionTypeName = "QUESTION_TYPE_RATING";
                                                    } else if (questionType3 == 6) {
                                                        questionTypeName = "QUESTION_TYPE_OPEN_TEXT";
                                                    }
                                                }
                                                formatArgs[0] = questionTypeName;
                                                Log.e("WearPayloadValidator", String.format("Question type %s is not supported for wear surveys.", formatArgs));
                                                break;
                                            }
                                        }
                                        int questionType4 = ErrorLogUtil.decodeEnum(questionTypeNumber);
                                        // Non-rating questions that got this far continue to the
                                        // next question; rating questions go on to the rating-type
                                        // check.
                                        if (questionType4 == 0 || questionType4 != 5) {
                                            continue;
                                        } else {
                                            // Only questionCase 6 holds a RatingConfigProto in
                                            // questionValue; any other case checks the default
                                            // instance's rating type.
                                            int ratingType = ErrorLogUtil.decodeEnum((questionProto.questionCase == 6 ? (RatingConfigProto) questionProto.questionValue : RatingConfigProto.DEFAULT_INSTANCE).ratingType);
                                            // Only the rating type decoding to 6 passes; any
                                            // other, 0 included, logs its label and breaks.
                                            if (ratingType == 0 || ratingType != 6) {
                                                int ratingType2 = ErrorLogUtil.decodeEnum((questionProto.questionCase == 6 ? (RatingConfigProto) questionProto.questionValue : RatingConfigProto.DEFAULT_INSTANCE).ratingType);
                                                Object[] ratingFormatArgs = new Object[1];
                                                String ratingTypeName = "UNRECOGNIZED";
                                                if (ratingType2 != 0) {
                                                    if (ratingType2 == 2) {
                                                        ratingTypeName = "RATING_TYPE_UNKNOWN";
                                                    } else if (ratingType2 == 3) {
                                                        ratingTypeName = "RATING_TYPE_SMILEYS";
                                                    } else if (ratingType2 == 4) {
                                                        ratingTypeName = "RATING_TYPE_STARS";
                                                    } else if (ratingType2 == 5) {
                                                        ratingTypeName = "RATING_TYPE_NUMBERS";
                                                    } else if (ratingType2 == 6) {
                                                        ratingTypeName = "RATING_TYPE_THUMBS_UP_THUMBS_DOWN";
                                                    }
                                                }
                                                ratingFormatArgs[0] = ratingTypeName;
                                                Log.e("WearPayloadValidator", String.format("Rating type %s is not supported for wear surveys.", ratingFormatArgs));
                                                break;
                                            }
                                        }
                                    } else {
                                        // All questions passed. The wear activity is started with
                                        // request code 11, and the request is reported with no
                                        // result code.
                                        SurveyManager.ensureInitialized();
                                        String wearTriggerId = surveyData.triggerId;
                                        CommandRequest commandRequest = surveyData.session;
                                        Intent intent = new Intent();
                                        intent.setClassName((Context) this.owner, "com.google.android.libraries.surveys.internal.wear.view.SurveyWearActivity");
                                        intent.putExtra("TriggerId", wearTriggerId);
                                        intent.putExtra("SurveyPayload", surveyPayload.toByteArray());
                                        intent.putExtra("SurveySession", commandRequest.toByteArray());
                                        intent.putExtra("Answer", surveyAnswer);
                                        requestCode.getClass();
                                        ((Activity) this.owner).startActivityForResult(intent, 11);
                                        surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                                        return;
                                    }
                                }
                            } else {
                                // This is reached only when fullScreen is off, and control falls
                                // through to the shared wear rejection.
                                Log.e("WearPayloadValidator", "Invitation card is not supported for wear surveys.");
                            }
                            // Shared wear rejection. Unlike the other rejections, it does not call
                            // removeSurvey.
                            requestBuilder.setResultCode(7);
                            surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                            return;
                        }
                        // Phone path: owner is also cast to AppContext to reach the fragment
                        // manager, so it must be an Activity, a Context and an AppContext at once.
                        SurveyManager.ensureInitialized();
                        String activityClassName = surveyManager.activityClassName;
                        FragmentManager fragmentManager = ((AppContext) this.owner).getSupportFragmentManager();
                        // The tag lookup keeps a second prompt from being stacked over one that is
                        // already open.
                        if (fragmentManager.findFragmentByTag("com.google.android.libraries.surveys.internal.PromptDialogFragment") == null) {
                            String promptTriggerId = surveyData.triggerId;
                            CommandRequest commandRequest2 = surveyData.session;
                            Bundle bundle = new Bundle();
                            bundle.putString("TriggerId", promptTriggerId);
                            bundle.putByteArray("SurveyPayload", surveyPayload.toByteArray());
                            bundle.putByteArray("SurveySession", commandRequest2.toByteArray());
                            bundle.putParcelable("Answer", surveyAnswer);
                            requestCode.getClass();
                            // This is the same request code 11 that the wear path passes to
                            // startActivityForResult.
                            bundle.putInt("RequestCode", 11);
                            bundle.putInt("LogoResId", 0);
                            bundle.putSerializable("SurveyCompletionCode", completionCode);
                            bundle.putSerializable("SurveyPromptCode", promptCode);
                            bundle.putString("SurveyActivityClassName", activityClassName);
                            bundle.putBoolean("keepNextButtonForLastQuestion", false);
                            bundle.putBoolean("isCarDisplayFullyReachable", true);
                            bundle.putBoolean("isCarDisplayRightOfUser", true);
                            // The fragment is created by class name with the bundle and then
                            // placed into the container under the tag checked above, so the next
                            // call finds it.
                            FragmentBase create = FragmentBase.create((Context) this.owner, "com.google.android.libraries.surveys.internal.view.PromptDialogFragment", bundle);
                            FragmentTransaction transaction = new TransactionImpl(fragmentManager);
                            transaction.replace(R.id.survey_prompt_fragment_container, create, "com.google.android.libraries.surveys.internal.PromptDialogFragment");
                            transaction.commit();
                        } else {
                            // An existing prompt is left in place, and the request is still
                            // reported below with no result code.
                            Log.w("SurveyNavigator", "PromptDialog was already open, bailing out.");
                        }
                        surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                        return;
                    }
                    // For an empty survey, the trigger id, any non-empty no-survey reason and any
                    // backend errors are logged before the shared cancellation.
                    Log.w("SurveyController", "Survey contains no questions. Survey trigger id: ".concat(String.valueOf(surveyData.triggerId)));
                    String noSurveyReason = surveyData.noSurveyReason;
                    if (!TextUtils.isEmpty(noSurveyReason)) {
                        Log.w("SurveyController", "No survey available reason: ".concat(String.valueOf(noSurveyReason)));
                    }
                    AnswerList backendErrors = surveyData.backendErrors;
                    if (backendErrors != null && !backendErrors.isEmpty()) {
                        Log.w("SurveyController", "Backend errors are: ".concat(backendErrors.toString()));
                    }
                } else {
                    Log.w("SurveyController", "Survey payload was null.");
                }
                // Shared cancellation for a null payload or a payload with no questions.
                surveyManager.removeSurvey(surveyData);
                requestBuilder.setResultCode(7);
                surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
                return;
            }
            FlagKey expiryFlagKey = SurveyFlags.flagKey;
            Context flagsContext = SurveyFlags.context;
            SurveyFlags.isEnabled(FeatureFlagsHolder.INSTANCE.getFlags().get(flagsContext));
            Log.w("SurveyController", "Cancelling show request since SurveyData was older than oldest valid trigger request.");
            // Reached only when the survey's timestamp precedes minSurveyTime; it uses code 9, the
            // same code as expiry.
            surveyManager.removeSurvey(surveyData);
            requestBuilder.setResultCode(9);
            surveyManager.reportResult((ShowRequestProto) requestBuilder.build(), showResult, (Context) this.owner);
            return;
        }
    }

    /**
     * Owner must be a ScreenRecordingService and payload the Intent used to build the
     * back-to-draft intent. The toast is shown before navigation.
     */
    public final void startRecording() {
        Object target = this.owner;
        ScreenRecordingService service = (ScreenRecordingService) target;
        String message = service.getString(2131953232);
        Toast.makeText((Context) target, message, Toast.LENGTH_LONG).show();
        // The payload Intent is handed to the service, which builds the intent used to return to
        // the draft.
        Intent intent = service.getBackToDraftIntent((Intent) this.payload);
        ScreenCaptureUtils.goBackToDraft((Service) target, intent);
    }

    /**
     * Owner must be a ScreenCapturingService. It vibrates at once, while the capture work runs
     * later.
     */
    public final void startCapture() {
        ScreenCapturingService screenCapturingService = (ScreenCapturingService) this.owner;
        screenCapturingService.vibrate();
        // Payload is passed through untouched to the posted task along with this dispatcher.
        TaskRunnable3 taskRunnable3 = new TaskRunnable3(this, this.payload, 6);
        // Posting defers the task until after this method returns.
        screenCapturingService.mainHandler.post(taskRunnable3);
    }
}
