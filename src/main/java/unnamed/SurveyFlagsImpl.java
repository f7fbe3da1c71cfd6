/*
 * Serves three survey settings from flags declared once in a static block, on a builder over a
 * package namespace. The getters unbox the liquid-survey switch, the trusted-testers switch and
 * the liquid-detection interval. The block also declares names and defaults for related survey
 * settings.
 */
package unnamed;

public final class SurveyFlagsImpl implements SurveyFlags2 {
    public static final Flag liquidSurveyFlag;

    public static final Flag trustedTestersFlag;

    public static final Flag liquidDetectionIntervalFlag;

    @Override
    public final long getLiquidDetectionIntervalMillis() {
        // Long unboxing throws NullPointerException on a null value, and the two Boolean getters
        // below behave the same.
        return (Long) liquidDetectionIntervalFlag.get();
    }

    @Override
    public final boolean isLiquidSurveyEnabled() {
        return (Boolean) liquidSurveyFlag.get();
    }

    @Override
    public final boolean isTrustedTestersNotificationEnabled() {
        return (Boolean) trustedTestersFlag.get();
    }

    static {
        FlagsBuilder builder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
                .configure().withDefaults();

        builder.stringFlag("SurveyControl__abnormal_temperature_issue_assignee", "thermal-triage@mail.example");
        builder.stringFlag("SurveyControl__abnormal_temperature_issue_title", "Abnormal temperature");
        builder.booleanFlag("SurveyControl__collect_thermal_severity", true);
        builder.stringFlag("SurveyControl__describe_temperature_answer", "Hot, feels like something is wrong");
        builder.stringFlag("SurveyControl__describe_temperature_question_id", "describe_temperature");
        // 43200000 ms is 12 hours.
        builder.longFlag("SurveyControl__detect_thermal_event_alert_job_service_period_millis", 43200000L);
        liquidSurveyFlag = builder.booleanFlag("SurveyControl__enable_liquid_survey", false);
        builder.booleanFlag("SurveyControl__enable_prompt_bugreport_reminder", false);
        builder.booleanFlag("SurveyControl__enable_thermal_survey", false);
        builder.stringFlag("SurveyControl__exposed_to_heat_source_answer", "No, it was not near heat");
        builder.stringFlag("SurveyControl__exposed_to_heat_source_question_id", "exposed_to_heat_source");
        // The default is an encoded string handed to ProtoParser(18), the same parser the
        // question-list flag below uses.
        builder.protoFlag("SurveyControl__h2omg_file_path_list", new ProtoParser(18),
                "ClMvc3lzL2RldmljZXMvcGxhdGZvcm0vNTNmMTAwMC5zcG1pL3NwbWktMC8wLTAyL2kyYy00NC80NC0wMDcwL3NlbnNvcjAvbGF0Y2hlZF92YWx1ZQpTL3N5cy9kZXZpY2VzL3BsYXRmb3JtLzUzZjEwMDAuc3BtaS9zcG1pLTAvMC0wMi9pMmMtNDQvNDQtMDA3MC9zZW5zb3IxL2xhdGNoZWRfdmFsdWUKUy9zeXMvZGV2aWNlcy9wbGF0Zm9ybS81M2YxMDAwLnNwbWkvc3BtaS0wLzAtMDIvaTJjLTQ0LzQ0LTAwNzAvc2Vuc29yMi9sYXRjaGVkX3ZhbHVlClUvc3lzL2RldmljZXMvcGxhdGZvcm0vNTNmMTAwMC5zcG1pL3NwbWktMC8wLTAyL2kyYy00NC80NC0wMDcwL3JlZmVyZW5jZS9sYXRjaGVkX3ZhbHVlClMvc3lzL2RldmljZXMvcGxhdGZvcm0vNTNmMTAwMC5zcG1pL3NwbWktMC8wLTAyL2kyYy00NC80NC0wMDcxL3NlbnNvcjAvbGF0Y2hlZF92YWx1ZQpTL3N5cy9kZXZpY2VzL3BsYXRmb3JtLzUzZjEwMDAuc3BtaS9zcG1pLTAvMC0wMi9pMmMtNDQvNDQtMDA3MS9zZW5zb3IxL2xhdGNoZWRfdmFsdWUKUy9zeXMvZGV2aWNlcy9wbGF0Zm9ybS81M2YxMDAwLnNwbWkvc3BtaS0wLzAtMDIvaTJjLTQ0LzQ0LTAwNzEvc2Vuc29yMi9sYXRjaGVkX3ZhbHVlClUvc3lzL2RldmljZXMvcGxhdGZvcm0vNTNmMTAwMC5zcG1pL3NwbWktMC8wLTAyL2kyYy00NC80NC0wMDcxL3JlZmVyZW5jZS9sYXRjaGVkX3ZhbHVl");
        trustedTestersFlag = builder.booleanFlag("SurveyControl__is_for_trusted_testers_notification", false);
        // 7200000 ms is 2 hours.
        liquidDetectionIntervalFlag = builder.longFlag("SurveyControl__liquid_detection_work_interval_millis", 7200000L);
        builder.stringFlag("SurveyControl__liquid_survey_link", "https://forms.example/d/e/FORM_ID/viewform?usp=pp_url&entry.1452528685=sn");
        // 172800000 ms is 48 hours.
        builder.longFlag("SurveyControl__liquid_survey_work_interval_millis", 172800000L);
        // 1200000 ms is 20 minutes.
        builder.longFlag("SurveyControl__survey_notification_expiration_time_millis", 1200000L);
        builder.stringFlag("SurveyControl__thermal_alert_invitation_id", "abnormal_thermal_event_survey");
        // A daily window of 86400000 ms, or 24 hours, paired with a cap of 1 prompt.
        builder.longFlag("SurveyControl__thermal_survey_daily_duration_millis", 86400000L);
        builder.longFlag("SurveyControl__thermal_survey_daily_maximum_prompts", 1L);
        builder.protoFlag("SurveyControl__thermal_survey_question_list", new ProtoParser(18),
                "ChRkZXNjcmliZV90ZW1wZXJhdHVyZQoVd2hlcmVfd2FzX3RoaXNfZGV2aWNlCg5jYXNlX29uX2RldmljZQoWZXhwb3NlZF90b19oZWF0X3NvdXJjZQoadGhlcm1hbF9hZGRpdGlvbmFsX2RldGFpbHM");
        // 604800000 ms is 7 days, paired with a weekly cap of 3 prompts; over a week the daily cap
        // of 1 alone would allow up to 7.
        builder.longFlag("SurveyControl__thermal_survey_weekly_duration_millis", 604800000L);
        builder.longFlag("SurveyControl__thermal_survey_weekly_maximum_prompts", 3L);
    }

}
