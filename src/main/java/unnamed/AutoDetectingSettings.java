package unnamed;

/**
 * A read-only settings view. Its two boolean getters use an is prefix, unlike the get-prefixed
 * flag interfaces.
 */
public interface AutoDetectingSettings {
   TraceFileList getAutoDetectedSubjectBlocklist();

   TraceFileList getDetectedIssuesTagList();

   TraceFileList getVisibleSystemAppList();

   String getCommunityLink();

   String getKnownIssueLink();

   String getModemLogCollectorPackageName();

   String getOauthScope();

   boolean isAutoDetectingEnabled();

   boolean isEnableQueueReminder();

   /** No flag names the user's own component, so it is empty (read as none). */
   default String userComponentId() {
      return "";
   }
}
