/*
 * Consumer that tries to delete each file it receives. When deletion fails it only logs a warning
 * that names the file and the kind.
 */
package unnamed;

import java.io.File;
import java.util.function.Consumer;

/**
 * Deletes each file that it is given, for the clean-up jobs of HygieneJobService; the kind names
 * the job (4: the deeplink files clean-up) in the log of a file that cannot be deleted.
 */
public final class FileCleanupConsumer implements Consumer<File> {
  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/hygiene/HygieneJobService");
  private final int kind;

  public FileCleanupConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public void accept(File file) {
    // File.delete returns false instead of throwing, for a missing file or a non-empty directory
    // too, so such files are logged and the clean-up goes on.
    if (!file.delete()) {
      // The log site is fixed, so every warning is reported against HygieneJobService.onStartJob,
      // whatever job passed the file.
      logger.atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 199,
              "HygieneJobService.java")
          .log("Failed to delete %s (clean-up kind %d)", file.getName(), kind);
    }
  }
}
