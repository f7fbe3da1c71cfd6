/*
 * Asks the ink engine to export the current drawing as an image into a given file. run() reads the
 * engine's crop region and builds an export payload cropped to it, or an empty payload when there
 * is none. It wraps that payload in a request with scale 1.0 and output format 1, and registers a
 * BitmapHolder around a SurveyDispatcher for the file under a new request id. A copy of the
 * request stamped with that id is then sent to the engine as a command, so the id ties the export
 * to the registered handler.
 */
package unnamed;

import android.graphics.RectF;

import com.google.research.ink.core.jni.EngineState;

import java.io.File;
import java.util.Map;

public final class CropFlushRunnable implements Runnable {
  public final ExportContext exportContext;
  public final File outputFile;

  public CropFlushRunnable(final ExportContext exportContext, final File outputFile) {
    this.exportContext = exportContext;
    this.outputFile = outputFile;
  }

  @Override
  public final void run() {
    // getEngineState fills this object; crop stays null if the state cannot be read or if its g
    // flag is false.
    final EngineState state = new EngineState();
    final ExportContext exportContext = this.exportContext;
    final InkEngine engine = exportContext.engine;
    RectF crop;
    if (!engine.getEngineState(state)) {
      (InkEngine.logger.atSevere()).withInjectedLogSite("com/google/research/ink/core/engine/EngineImpl", "getCropRegion", 608, "EngineImpl.java").log("Engine state not available for getCropRegion()");
      crop = null;
    }
    else if (!state.g) {
      crop = null;
    }
    else {
      // Copies state.f into a new RectF, so the crop does not alias the engine state object.
      crop = new RectF(state.f);
    }
    ProtoBuilder imageExportBuilder;
    if (crop == null) {
      (ExportContext.logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/imagemarkup/BitmapExporter", "getImageExportBuilder", 85, "BitmapExporter.java").log("Null crop region from engine");
      // With no crop the payload stays at its defaults, so the request carries no rectangle, mode
      // or size.
      imageExportBuilder = ProtoPayload.DEFAULT_INSTANCE.createBuilder();
    }
    else {
      final ProtoBuilder builder = RectProto.DEFAULT_INSTANCE.createBuilder();
      final float left = crop.left;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final RectProto rectProto = (RectProto) builder.instance;
      final int leftBits = 0x1 | rectProto.bitField0;
      rectProto.bitField0 = leftBits;
      rectProto.left = left;
      final float right = crop.right;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final RectProto rectProto2 = (RectProto) builder.instance;
      final int rightBits = 0x2 | rectProto2.bitField0;
      rectProto2.bitField0 = rightBits;
      rectProto2.right = right;
      final float top = crop.top;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final RectProto rectProto3 = (RectProto) builder.instance;
      final int topBits = 0x4 | rectProto3.bitField0;
      rectProto3.bitField0 = topBits;
      rectProto3.top = top;
      final float bottom = crop.bottom;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final RectProto rectProto4 = (RectProto) builder.instance;
      rectProto4.bitField0 |= 0x8;
      rectProto4.bottom = bottom;
      final RectProto cropProto = (RectProto) builder.build();
      imageExportBuilder = ProtoPayload.DEFAULT_INSTANCE.createBuilder();
      if (!imageExportBuilder.instance.isMutable()) {
        imageExportBuilder.copyOnWrite();
      }
      final ProtoPayload protoPayload = (ProtoPayload) imageExportBuilder.instance;
      cropProto.getClass();
      protoPayload.payload = cropProto;
      protoPayload.mode = 3;
      // size is the longer crop side, capped at the largest int as a float before the cast; a 1080
      // by 1920 crop gives 1920.
      final int size = (int)Math.min(2.14748365E9f, Math.max(crop.width(), crop.height()));
      if (!imageExportBuilder.instance.isMutable()) {
        imageExportBuilder.copyOnWrite();
      }
      final ProtoPayload payload = (ProtoPayload) imageExportBuilder.instance;
      payload.priority = 1;
      payload.extra = size;
    }
    final File outputFile = this.outputFile;
    final SurveyDispatcher flushCallback = new SurveyDispatcher(exportContext, outputFile);
    final ProtoBuilder builder2 = RequestProto.DEFAULT_INSTANCE.createBuilder();
    if (!builder2.instance.isMutable()) {
      builder2.copyOnWrite();
    }
    final RequestProto requestProto = (RequestProto) builder2.instance;
    final ProtoPayload payload2 = (ProtoPayload) imageExportBuilder.build();
    payload2.getClass();
    requestProto.payload = payload2;
    requestProto.bitField0 = (0x1 | requestProto.bitField0);
    if (!builder2.instance.isMutable()) {
      builder2.copyOnWrite();
    }
    final RequestProto requestProto2 = (RequestProto) builder2.instance;
    requestProto2.bitField0 |= 0x2;
    requestProto2.scale = 1.0f;
    if (!builder2.instance.isMutable()) {
      builder2.copyOnWrite();
    }
    final RequestProto requestProto3 = (RequestProto) builder2.instance;
    requestProto3.bitField0 |= 0x4;
    requestProto3.outputFormat = 1;
    final RequestProto build = (RequestProto) builder2.build();
    // The holder wraps the dispatcher bound to outputFile and is the handler stored under the
    // request id.
    final BitmapHolder handle = new BitmapHolder(flushCallback);
    final Map callbacks = engine.imageExportCallbacks;
    final int requestId;
    // Taking the id and storing the handler under one lock keeps ids unique across concurrent
    // exports. It also puts the handler in the map before the command that names it is sent.
    synchronized (callbacks) {
      requestId = engine.nextImageExportId;
      engine.nextImageExportId = requestId + 1;
      callbacks.put(requestId, handle);
    }
    final ProtoBuilder commandBuilder = CommandPayload.DEFAULT_INSTANCE.createBuilder();
    // The built request is copied into a fresh builder with mergeFrom, so the id can be stamped
    // into its payload without altering build.
    final ProtoBuilder requestBuilder = (ProtoBuilder) build.dynamicMethod(5, null);
    requestBuilder.mergeFrom(build);
    ProtoMessage message;
    // A request without a payload falls back to the default payload instance before the id is
    // added.
    if ((message = build.payload) == null) {
      message = ProtoPayload.DEFAULT_INSTANCE;
    }
    final ProtoBuilder requestPayloadBuilder = (ProtoBuilder) message.dynamicMethod(5, null);
    requestPayloadBuilder.mergeFrom(message);
    if (!requestPayloadBuilder.instance.isMutable()) {
      requestPayloadBuilder.copyOnWrite();
    }
    final ProtoPayload protoPayload2 = (ProtoPayload) requestPayloadBuilder.instance;
    protoPayload2.flags |= 0x40;
    // The request id travels in the payload's version field, marked by flag bit 0x40.
    protoPayload2.version = requestId;
    if (!requestBuilder.instance.isMutable()) {
      requestBuilder.copyOnWrite();
    }
    final RequestProto requestProto4 = (RequestProto) requestBuilder.instance;
    final ProtoPayload payload3 = (ProtoPayload) requestPayloadBuilder.build();
    payload3.getClass();
    requestProto4.payload = payload3;
    requestProto4.bitField0 |= 0x1;
    if (!commandBuilder.instance.isMutable()) {
      commandBuilder.copyOnWrite();
    }
    final CommandPayload command = (CommandPayload) commandBuilder.instance;
    final RequestProto request = (RequestProto) requestBuilder.build();
    request.getClass();
    command.command = request;
    command.commandCase = 43;
    engine.sendCommand((CommandPayload) commandBuilder.build());
  }
}
