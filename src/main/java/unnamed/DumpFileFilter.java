package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts file names matching the bug report zip patterns. */
public final class DumpFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File file, String s) {
    // The directory argument is ignored; a name matching either zip pattern is accepted.
    return BugReportFileUtil.BUGREPORT_GMT_ZIP_PATTERN.matcher(s).matches()
        || BugReportFileUtil.BUGREPORT_ZIP_PATTERN.matcher(s).matches();
  }
}
