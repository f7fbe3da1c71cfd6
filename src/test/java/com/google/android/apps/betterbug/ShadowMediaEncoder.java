/*
 * Robolectric shadow of MediaRecorder whose stop first runs the normal shadow stop. It then
 * overwrites the output path with a bare MPEG-4 ftyp box, so code that later opens the recording
 * finds a file that starts like an MP4.
 */
package com.google.android.apps.betterbug;

import android.media.MediaRecorder;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The platform's media recorder writing its output file, which Robolectric's recorder does not:
 * a stopped recording leaves an MPEG-4 file at the output path. There is no encoder on the host,
 * so the file holds the container's file-type box and no frames.
 */
@Implements(MediaRecorder.class)
public class ShadowMediaEncoder extends ShadowMediaRecorder {
  @Implementation
  @Override
  protected void stop() {
    // The shadow's own stop handling runs first; the file is written after it.
    super.stop();
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getOutputPath()))) {
      // 24 bytes is the whole box: 4 for this size, 4 for the type, 4 for the major brand, 4 for
      // the minor version and 4 each for the two compatible brands.
      out.writeInt(24); // box size
      out.writeBytes("ftyp");
      out.writeBytes("isom"); // major brand
      out.writeInt(0x200); // minor version
      out.writeBytes("isom");
      out.writeBytes("mp42");
    } catch (IOException e) {
      // An unwritable path becomes IllegalStateException, so stop fails instead of leaving no file
      // behind.
      throw new IllegalStateException("cannot write " + getOutputPath(), e);
    }
  }
}
