/*
 * Holds the dialog and data of a survey prompt on screen. recordResponse stores the given answers
 * in SurveyManager's shared state under the survey id and logs the prompt style and package.
 */
package unnamed;

import android.app.DialogFragment;
import android.content.Context;

/** The survey prompt on screen: its dialog, the survey shown and the answers given so far. */
public final class SurveyDialogController {
    public final Context context;
    public final String surveyId;
    public final AnswerList answers;
    public final SurveyData survey;
    public final DialogFragment dialog;

    public SurveyDialogController(Context context, String surveyId, AnswerList answers, SurveyData survey,
            DialogFragment dialog) {
        this.context = context;
        this.surveyId = surveyId;
        this.answers = answers;
        this.survey = survey;
        this.dialog = dialog;
    }

    /** Keeps the answers given to the survey, under its id, for the survey's report. */
    public void recordResponse(Context context, String surveyId, AnswerList answers, PromptStyle style) {
        // Uses the method's arguments, not this instance's fields; the answers go into the
        // process-wide state that the survey's report is built from.
        SurveyManager.INSTANCE.state.answerListsById.put(surveyId, answers);
        android.util.Log.i("SurveyController", "Recorded the answers of survey " + surveyId + " shown as " + style
                + " in " + context.getPackageName());
    }
}
