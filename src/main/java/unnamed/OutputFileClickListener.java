/*
 * Saves the marked-up image when the save control is clicked. The click locks the undo/redo bar,
 * shows progress, collapses the bottom sheet from state 2 or 3, and creates a fresh PNG in the
 * Markup folder named after the original file. A CropFlushRunnable for that file is stored in the
 * engine's flushActions under a new sequence point. A command carrying that sequence point is then
 * sent to the engine. If the exporter or the storage is missing, the activity just finishes; if
 * the file cannot be created, it finishes with an error.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class OutputFileClickListener implements View.OnClickListener {
  public final MarkupActivity activity;

  public OutputFileClickListener(final MarkupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final MarkupActivity activity = this.activity;
    MarkupActivity.disableRecursively(activity.findViewById(R.id.undo_redo_buttonbar));
    activity.findViewById(R.id.save_progress).setVisibility(View.VISIBLE);
    final Intent intent = activity.getIntent();
    File file = null;
    // The intent's action is cleared before any exit path, including the early finish below.
    intent.setAction(null);
    if (activity.outputStorage == null || activity.exporter == null) {
      activity.finish();
      return;
    }
    final BottomSheetState toolbarListeners = activity.toolbarListeners;
    final int state = toolbarListeners.state;
    if (state == 3 || state == 2) {
      toolbarListeners.setState(5);
    }
    final String originalFileName = activity.getIntent().getStringExtra("EXTRA_ORIGINAL_FILE_NAME");
    final MarkupFileUtility outputStorage = activity.outputStorage;
    final File markupDir = outputStorage.markupDir;
    createOutputFile: {
      if (!markupDir.exists() && !markupDir.mkdirs()) {
        (MarkupFileUtility.logger.atSevere()).withInjectedLogSite("com/google/android/apps/betterbug/imagemarkup/MarkupFileUtility", "createOutputFile", 31, "MarkupFileUtility.java").log("Output Directory does not exist and cannot be created.");
      }
      else {
        final Logger logger = MarkupFileUtility.logger;
        (logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/imagemarkup/MarkupFileUtility", "createOutputFile", 35, "MarkupFileUtility.java").log("originalFileName = %s", originalFileName);
        // 46 is the code of '.', so lastIndex is the last dot, and everything from the dot onward
        // is replaced by -edit.png. For screen.jpg the first try is screen-edit.png.
        final int lastIndex = originalFileName.lastIndexOf(46);
        int n = 1;
        String outputFileName;
        if (lastIndex != -1) {
          // Sanitizing the finished name also cleans characters from the original name, so a:b.png
          // yields a_b-edit.png.
          outputFileName = MarkupFileUtility.sanitizeFileName(String.format("%s-%s", originalFileName.substring(0, lastIndex), "edit.png"));
        }
        else {
          outputFileName = MarkupFileUtility.sanitizeFileName(String.valueOf(originalFileName).concat("-edit.png"));
        }
        File outputFile = new File(markupDir, outputFileName);
        // Counter suffixes start at 1 and rise until a free name is found: screen-1-edit.png, then
        // screen-2-edit.png. Without a dot, log gives log-edit.png, then log-1-edit.png.
        while (outputFile.exists()) {
          if (lastIndex != -1) {
            outputFileName = MarkupFileUtility.sanitizeFileName(String.format("%s-%s-%s", originalFileName.substring(0, lastIndex), Integer.valueOf(n), "edit.png"));
          }
          else {
            outputFileName = MarkupFileUtility.sanitizeFileName(String.format("%s-%s-%s", originalFileName, Integer.valueOf(n), "edit.png"));
          }
          outputFile = new File(markupDir, outputFileName);
          ++n;
        }
        (logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/imagemarkup/MarkupFileUtility", "createOutputFile", 66, "MarkupFileUtility.java").log("outputFileName = %s", outputFileName);
        Exception error;
        // Only a successful createNewFile call assigns file and leaves the labeled block. Either
        // exception falls through to the severe log with file still null.
        try {
          outputFile.createNewFile();
          file = outputFile;
          break createOutputFile;
        }
        catch (IOException ex) {
          error = ex;
        }
        catch (SecurityException ex) {
          error = ex;
        }
        ErrorLogUtil.logWithCause(MarkupFileUtility.logger.atSevere(), "Output File could not be created", "com/google/android/apps/betterbug/imagemarkup/MarkupFileUtility", "createOutputFile", 'G', "MarkupFileUtility.java", error);
      }
    }
    if (file == null) {
      activity.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_FAILED_UNABLE_TO_CREATE_OUTPUT_FILE);
      activity.finishWithError();
      return;
    }
    final ExportContext exportContext = activity.exporter;
    final Runnable action = new CropFlushRunnable(exportContext, file);
    final InkEngine engine = exportContext.engine;
    final Map actions = engine.flushActions;
    final int sequencePoint;
    // The runnable is stored and the counter advanced under one lock. Each flush action therefore
    // gets its own sequence point and is in the map before the command naming it is sent.
    synchronized (actions) {
      actions.put(sequencePoint = engine.nextSequencePoint, action);
      engine.nextSequencePoint = sequencePoint + 1;
    }
    final Logger engineLogger = InkEngine.logger;
    (engineLogger.atInfo()).withInjectedLogSite("com/google/research/ink/core/engine/EngineImpl", "flush", 982, "EngineImpl.java").log("scheduling flush action for sequence point %d", sequencePoint);
    final ProtoBuilder builder = CommandPayload.DEFAULT_INSTANCE.createBuilder();
    final ProtoBuilder builder2 = RangeMessage.DEFAULT_INSTANCE.createBuilder();
    if (!builder2.instance.isMutable()) {
      builder2.copyOnWrite();
    }
    final RangeMessage rangeMessage = (RangeMessage) builder2.instance;
    rangeMessage.start |= 0x1;
    // The range's end carries the sequence point that keys the stored runnable in flushActions.
    rangeMessage.end = sequencePoint;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    final CommandPayload commandPayload = (CommandPayload) builder.instance;
    final RangeMessage rangeProto = (RangeMessage) builder2.build();
    rangeProto.getClass();
    commandPayload.command = rangeProto;
    commandPayload.commandCase = 15;
    final CommandPayload commandPayload2 = (CommandPayload) builder.build();
    engine.sendCommand(commandPayload2);
  }
}
