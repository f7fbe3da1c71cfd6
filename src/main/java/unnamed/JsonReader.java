/*
 * Reads the whole character stream into memory on first use and then serves a JSON tokener over
 * that text. The reader t reports whether anything but whitespace is left.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import org.json.JSONException;
import org.json.JSONTokener;

/** The JSON text that {@link Gson#fromJson(JsonReader, TypeToken)} reads, read whole. */
public final class JsonReader {
  private final Reader in;
  private JSONTokener tokener;

  public JsonReader(Reader in) {
    this.in = in;
  }

  /** Sets the strictness; standard JSON is read at every strictness. */
  public void u(int strictness) {}

  /** Returns 10 when the whole document has been read, any other value when text follows. */
  public int t() throws IOException {
    try {
      // nextClean skips whitespace and returns 0 at the end of the text, so trailing spaces give
      // 10 and a trailing x gives 1; it also consumes the character it returns.
      return tokener().nextClean() == 0 ? 10 : 1;
    } catch (JSONException e) {
      // org.json failures become MalformedJsonException so callers see a JSON error, not a
      // JSONException.
      throw new MalformedJsonException(e.getMessage());
    }
  }

  JSONTokener tokener() throws IOException {
    // Built only once, so the stream is read at most once and later calls reuse the same position.
    if (tokener == null) {
      StringBuilder text = new StringBuilder();
      char[] buffer = new char[1024];
      // Reads in 1024-character chunks until read returns -1, which marks the end of the stream.
      for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
        text.append(buffer, 0, read);
      }
      tokener = new JSONTokener(text.toString());
    }
    return tokener;
  }
}
