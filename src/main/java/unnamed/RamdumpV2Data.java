/*
 * Holds one ramdump_list_v2 row as a value object: the constructor copies twenty-five arguments
 * into final fields, and equals, hashCode and toString each cover all twenty-five. Several field
 * names differ from the column names, for example smartAnalysisTimeStamp,
 * isSmartUploadResultSynced, ramdumpSignature and hasUserUploadConsent. userInputId sits at the
 * position that ramdump_bug_id has in RamdumpV2Columns.allColumns. Only uuid, smartAnalysisStatus
 * and smartDupBugId are public.
 */
package unnamed;

/**
 * Ramdump data model.
 */
public final class RamdumpV2Data {

  /**
   * The row id is kept apart from uuid and takes part in equals, so two objects with the same uuid
   * but different ids are unequal.
   */
  private final int primaryKeyId;
  public final String uuid;
  public final int smartAnalysisStatus;
  private final String smartAnalysisDataUri;
  private final String smartAnalysisError;
  private final long smartAnalysisTimeStamp;
  public final String smartDupBugId;
  private final String smartDupSignature;
  private final String localDedupSignature;
  private final boolean isSmartUploadResultSynced;
  private final int ramdumpStatus;
  private final long ramdumpCreatedTimeStamp;
  private final String ramdumpSignature;
  private final String ramdumpBuildFingerprint;
  private final String ramdumpProcessError;
  private final String compressedRamdumpUri;
  /**
   * Both sizes are held as long, although their columns are typed INTEGER.
   */
  private final long compressedRamdumpSize;
  private final long uploadedRamdumpSize;
  private final int ramdumpType;
  private final String subsystemName;
  private final int bugFilingStatus;
  private final String bugreportFilename;
  private final String userInputId;
  private final boolean hasUserUploadConsent;
  private final boolean isDumpGenerationSkipped;

  /**
   * throw null raises NullPointerException, so every instance comes from the full constructor.
   */
  public RamdumpV2Data() {
    throw null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (obj instanceof RamdumpV2Data) {
      RamdumpV2Data that = (RamdumpV2Data) obj;
      // Each String field is dereferenced on this object's side, so all of this object's String
      // fields must be non-null for equals to complete; the other object's fields may be null and
      // then just compare unequal.
      if (primaryKeyId == that.primaryKeyId
          && uuid.equals(that.uuid)
          && smartAnalysisStatus == that.smartAnalysisStatus
          && smartAnalysisDataUri.equals(that.smartAnalysisDataUri)
          && smartAnalysisError.equals(that.smartAnalysisError)
          && smartAnalysisTimeStamp == that.smartAnalysisTimeStamp
          && smartDupBugId.equals(that.smartDupBugId)
          && smartDupSignature.equals(that.smartDupSignature)
          && localDedupSignature.equals(that.localDedupSignature)
          && isSmartUploadResultSynced == that.isSmartUploadResultSynced
          && ramdumpStatus == that.ramdumpStatus
          && ramdumpCreatedTimeStamp == that.ramdumpCreatedTimeStamp
          && ramdumpSignature.equals(that.ramdumpSignature)
          && ramdumpBuildFingerprint.equals(that.ramdumpBuildFingerprint)
          && ramdumpProcessError.equals(that.ramdumpProcessError)
          && compressedRamdumpUri.equals(that.compressedRamdumpUri)
          && compressedRamdumpSize == that.compressedRamdumpSize
          && uploadedRamdumpSize == that.uploadedRamdumpSize
          && ramdumpType == that.ramdumpType
          && subsystemName.equals(that.subsystemName)
          && bugFilingStatus == that.bugFilingStatus
          && bugreportFilename.equals(that.bugreportFilename)
          && userInputId.equals(that.userInputId)
          && hasUserUploadConsent == that.hasUserUploadConsent
          && isDumpGenerationSkipped == that.isDumpGenerationSkipped) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 0xf4243 is 1000003. The hash starts from primaryKeyId XOR that value, then for each field in
    // declaration order multiplies by 1000003 and XORs in the field's hash, with int overflow
    // wrapping. For example, primaryKeyId 0 gives 1000003 * 1000003, which wraps to -721379959
    // before uuid's hash is XORed in.
    int hash = (primaryKeyId ^ 0xf4243) * 1000003 ^ uuid.hashCode();
    int hash1 = ((hash * 1000003 ^ smartAnalysisStatus) * 1000003 ^ smartAnalysisDataUri.hashCode())
        * 1000003 ^ smartAnalysisError.hashCode();
    // Longs fold to int by XORing their high 32 bits into the low ones, as Long.hashCode does; for
    // example, 0x100000001 folds to 0.
    long analysisTime = this.smartAnalysisTimeStamp;
    // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses. The
    // trailing multiply means the next block XORs its first field straight in.
    int hash2 = ((((((hash1 * 1000003 ^ (int) (analysisTime ^ analysisTime >>> 32)) * 1000003
        ^ smartDupBugId.hashCode()) * 1000003 ^ smartDupSignature.hashCode()) * 1000003
        ^ localDedupSignature.hashCode()) * 1000003 ^ (isSmartUploadResultSynced ? 1231 : 1237))
        * 1000003 ^ ramdumpStatus) * 1000003;
    long createdTime = this.ramdumpCreatedTimeStamp;
    // Continues the same chain, starting with a direct XOR because hash2 already carries the
    // multiply.
    int hash3 = (((((hash2 ^ (int) (createdTime ^ createdTime >>> 32)) * 1000003
        ^ ramdumpSignature.hashCode()) * 1000003 ^ ramdumpBuildFingerprint.hashCode()) * 1000003
        ^ ramdumpProcessError.hashCode()) * 1000003 ^ compressedRamdumpUri.hashCode()) * 1000003;
    long compressedSize = this.compressedRamdumpSize;
    long uploadedSize = this.uploadedRamdumpSize;
    int hash4 = ((((((hash3 ^ (int) (compressedSize ^ compressedSize >>> 32)) * 1000003
        ^ (int) (uploadedSize ^ uploadedSize >>> 32)) * 1000003 ^ ramdumpType) * 1000003
        ^ subsystemName.hashCode()) * 1000003 ^ bugFilingStatus) * 1000003
        ^ bugreportFilename.hashCode()) * 1000003 ^ userInputId.hashCode();
    // The last two flags go in as hasUserUploadConsent, then isDumpGenerationSkipped. Reordering
    // any step changes every hash value but not equality.
    int skippedHash = isDumpGenerationSkipped ? 1231 : 1237;
    return (hash4 * 1000003 ^ (hasUserUploadConsent ? 1231 : 1237)) * 1000003 ^ skippedHash;
  }

  @Override
  public final String toString() {
    // String concatenation prints a null field as null, so toString works on rows that equals and
    // hashCode cannot handle.
    return "RamdumpV2Data{primaryKeyId=" + primaryKeyId + ", uuid=" + uuid + ", smartAnalysisStatus="
        + smartAnalysisStatus + ", smartAnalysisDataUri=" + smartAnalysisDataUri
        + ", smartAnalysisError=" + smartAnalysisError + ", smartAnalysisTimeStamp="
        + smartAnalysisTimeStamp + ", smartDupBugId=" + smartDupBugId + ", smartDupSignature="
        + smartDupSignature + ", localDedupSignature=" + localDedupSignature
        + ", isSmartUploadResultSynced=" + isSmartUploadResultSynced + ", ramdumpStatus="
        + ramdumpStatus + ", ramdumpCreatedTimeStamp=" + ramdumpCreatedTimeStamp
        + ", ramdumpSignature=" + ramdumpSignature + ", ramdumpBuildFingerprint="
        + ramdumpBuildFingerprint + ", ramdumpProcessError=" + ramdumpProcessError
        + ", compressedRamdumpUri=" + compressedRamdumpUri + ", compressedRamdumpSize="
        + compressedRamdumpSize + ", uploadedRamdumpSize=" + uploadedRamdumpSize + ", ramdumpType="
        + ramdumpType + ", subsystemName=" + subsystemName + ", bugFilingStatus=" + bugFilingStatus
        + ", bugreportFilename=" + bugreportFilename + ", userInputId=" + userInputId
        + ", hasUserUploadConsent=" + hasUserUploadConsent + ", isDumpGenerationSkipped="
        + isDumpGenerationSkipped + "}";
  }

  /**
   * Stores each argument as given, with no null or range checks. Many adjacent parameters share a
   * type, such as the three Strings after smartAnalysisStatus, so swapped arguments still compile;
   * order must match the field list.
   */
  public RamdumpV2Data(int primaryKeyId, String uuid, int smartAnalysisStatus,
      String smartAnalysisDataUri, String smartAnalysisError, long smartAnalysisTimeStamp,
      String smartDupBugId, String smartDupSignature, String localDedupSignature,
      boolean isSmartUploadResultSynced, int ramdumpStatus, long ramdumpCreatedTimeStamp,
      String ramdumpSignature, String ramdumpBuildFingerprint, String ramdumpProcessError,
      String compressedRamdumpUri, long compressedRamdumpSize, long uploadedRamdumpSize,
      int ramdumpType, String subsystemName, int bugFilingStatus, String bugreportFilename,
      String userInputId, boolean hasUserUploadConsent, boolean isDumpGenerationSkipped) {
    this.primaryKeyId = primaryKeyId;
    this.uuid = uuid;
    this.smartAnalysisStatus = smartAnalysisStatus;
    this.smartAnalysisDataUri = smartAnalysisDataUri;
    this.smartAnalysisError = smartAnalysisError;
    this.smartAnalysisTimeStamp = smartAnalysisTimeStamp;
    this.smartDupBugId = smartDupBugId;
    this.smartDupSignature = smartDupSignature;
    this.localDedupSignature = localDedupSignature;
    this.isSmartUploadResultSynced = isSmartUploadResultSynced;
    this.ramdumpStatus = ramdumpStatus;
    this.ramdumpCreatedTimeStamp = ramdumpCreatedTimeStamp;
    this.ramdumpSignature = ramdumpSignature;
    this.ramdumpBuildFingerprint = ramdumpBuildFingerprint;
    this.ramdumpProcessError = ramdumpProcessError;
    this.compressedRamdumpUri = compressedRamdumpUri;
    this.compressedRamdumpSize = compressedRamdumpSize;
    this.uploadedRamdumpSize = uploadedRamdumpSize;
    this.ramdumpType = ramdumpType;
    this.subsystemName = subsystemName;
    this.bugFilingStatus = bugFilingStatus;
    this.bugreportFilename = bugreportFilename;
    this.userInputId = userInputId;
    this.hasUserUploadConsent = hasUserUploadConsent;
    this.isDumpGenerationSkipped = isDumpGenerationSkipped;
  }

}
