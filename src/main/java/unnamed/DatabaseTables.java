/*
 * Gathers the schema of every table into one static value, built with fze.x from jmx entries. Each
 * entry pairs a table name with that table's full column set and primary-key set, read from the
 * static fields of the matching column class. A table appears in this value only if it has an
 * entry here, so a new table needs both its column class and a jmx line below.
 */
package unnamed;

/**
 * Contains database table schema info.
 */
final class DatabaseTables {

  /**
   * Fourteen entries, one per table; ramdump_list and ramdump_list_v2 are separate tables with
   * their own column classes. The dogfood_issue and detected_issue entries read fields named
   * ALL_COLUMNS and PRIMARY_KEY instead of allColumns and primaryKeyColumns.
   */
  static final fze tables =
      fze.x(
          new jmx("user_input", UserInputColumns.allColumns, UserInputColumns.primaryKeyColumns),
          new jmx(
              "ramdump_list", RamdumpListColumns.allColumns, RamdumpListColumns.primaryKeyColumns),
          new jmx(
              "drop_box_entry",
              DropBoxEntryColumns.allColumns,
              DropBoxEntryColumns.primaryKeyColumns),
          new jmx(
              "incident_report",
              IncidentReportColumns.allColumns,
              IncidentReportColumns.primaryKeyColumns),
          new jmx("profile", ProfileColumns.allColumns, ProfileColumns.primaryKeyColumns),
          new jmx(
              "top_trending_issue",
              TopTrendingIssueColumns.allColumns,
              TopTrendingIssueColumns.primaryKeyColumns),
          new jmx(
              "dogfood_issue",
              DogfoodIssueTable.ALL_COLUMNS,
              DogfoodIssueTable.PRIMARY_KEY),
          new jmx(
              "trending_issue", TrendingIssueColumns.allColumns, TrendingIssueColumns.primaryKeyColumns),
          new jmx(
              "ramdump_list_v2", RamdumpV2Columns.allColumns, RamdumpV2Columns.primaryKeyColumns),
          new jmx(
              "recent_filed_issue",
              RecentFiledIssueColumns.allColumns,
              RecentFiledIssueColumns.primaryKeyColumns),
          new jmx(
              "top_platform_issue",
              TopPlatformIssueColumns.allColumns,
              TopPlatformIssueColumns.primaryKeyColumns),
          new jmx(
              "top_1p_app_issue",
              Top1pAppIssueColumns.allColumns,
              Top1pAppIssueColumns.primaryKeyColumns),
          new jmx(
              "top_droidfood_issue",
              TopDroidfoodIssueColumns.allColumns,
              TopDroidfoodIssueColumns.primaryKeyColumns),
          new jmx(
              "detected_issue",
              DetectedIssueTable.ALL_COLUMNS,
              DetectedIssueTable.PRIMARY_KEY));


}
