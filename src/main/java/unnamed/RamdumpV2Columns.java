/*
 * Declares the columns of the ramdump_list_v2 table, which DatabaseTables registers beside the
 * older ramdump_list. Blank lines split the fields into the smart analysis and dedup columns, the
 * ramdump columns, the bug filing and consent columns, and a final flag for skipped dump
 * generation. allColumns lists them in declaration order after Column.ID_COLUMN, and uuid is the
 * only primary-key column.
 */
package unnamed;

/**
 * Contains column info for ramdump_list v2.
 */
public final class RamdumpV2Columns {

  /**
   * uuid is both a regular column and the whole primary key, so each stored row needs a distinct
   * uuid.
   */
  public static final Column uuid = new Column("uuid", "TEXT");

  public static final Column smartAnalysisStatus =
      new Column("smart_analysis_status", "INTEGER");
  public static final Column smartAnalysisDataUri =
      new Column("smart_analysis_data_uri", "TEXT");
  public static final Column smartAnalysisError =
      new Column("smart_analysis_error", "TEXT");
  /**
   * Timestamps in this table use the INTEGER type name, while incident_report, profile and
   * drop_box_entry use LONG for theirs.
   */
  public static final Column smartAnalysisTimestamp =
      new Column("smart_analysis_timestamp", "INTEGER");
  public static final Column smartDupBugId = new Column("smart_dup_bug_id", "TEXT");
  public static final Column smartDupSignature = new Column("smart_dup_signature", "TEXT");
  public static final Column localDedupSignature = new Column("local_dedup_signature", "TEXT");
  /**
   * Flags use the BOOLEAN type name, as drop_box_entry's reported column does.
   */
  public static final Column isSmartAnalysisSynced =
      new Column("is_smart_analysis_synced", "BOOLEAN");

  public static final Column ramdumpStatus = new Column("ramdump_status", "INTEGER");
  public static final Column ramdumpCreatedTimestamp =
      new Column("ramdump_created_timestamp", "INTEGER");
  public static final Column signature = new Column("signature", "TEXT");
  public static final Column ramdumpBuildFingerprint =
      new Column("ramdump_build_fingerprint", "TEXT");
  public static final Column ramdumpProcessError = new Column("ramdump_process_error", "TEXT");
  public static final Column compressedRamdumpUri = new Column("compressed_ramdump_uri", "TEXT");
  public static final Column compressedRamdumpSize = new Column("compressed_ramdump_size", "INTEGER");
  public static final Column uploadedRamdumpSize = new Column("uploaded_ramdump_size", "INTEGER");
  /**
   * Named ramdump_type and typed INTEGER here, whereas the older table has ramdumptype typed TEXT.
   */
  public static final Column ramdumpType = new Column("ramdump_type", "INTEGER");
  public static final Column subsystemName = new Column("subsystem_name", "TEXT");

  public static final Column bugFilingStatus = new Column("bug_filing_status", "INTEGER");
  public static final Column bugreportFilename = new Column("bugreport_filename", "TEXT");
  public static final Column ramdumpBugId = new Column("ramdump_bug_id", "TEXT");
  public static final Column hasUploadConsent = new Column("has_upload_consent", "BOOLEAN");

  public static final Column isDumpGenerationSkipped = new Column("is_dump_generation_skipped", "BOOLEAN");

  /**
   * A new column must be added to this list as well as declared, or it is left out of the schema
   * that DatabaseTables builds; keep the order in step with the field groups above.
   */
  static final fze allColumns =
      fze.x(
          Column.ID_COLUMN,
          uuid,
          smartAnalysisStatus,
          smartAnalysisDataUri,
          smartAnalysisError,
          smartAnalysisTimestamp,
          smartDupBugId,
          smartDupSignature,
          localDedupSignature,
          isSmartAnalysisSynced,
          ramdumpStatus,
          ramdumpCreatedTimestamp,
          signature,
          ramdumpBuildFingerprint,
          ramdumpProcessError,
          compressedRamdumpUri,
          compressedRamdumpSize,
          uploadedRamdumpSize,
          ramdumpType,
          subsystemName,
          bugFilingStatus,
          bugreportFilename,
          ramdumpBugId,
          hasUploadConsent,
          isDumpGenerationSkipped);
  static final fze primaryKeyColumns = fze.q(uuid);

}
