/*
 * Holds the output writer and the settings for writing JSON: the indent, HTML escaping (off by
 * default), and whether null fields are written (on by default).
 */
package unnamed;

import java.io.Writer;

/** Where {@link Gson#toJson(Object, java.lang.reflect.Type, JsonWriter)} writes, and how. */
public final class JsonWriter {
  /**
   * Package-private, so only code in this package writes to the target writer directly.
   */
  final Writer out;
  String indent = "";
  /** Escapes the HTML-significant characters {@code < > & = '} in the JSON written. */
  public boolean b;
  /** Writes fields whose value is null, instead of leaving them out. */
  public boolean c = true;

  public JsonWriter(Writer out) {
    this.out = out;
  }

  /** Sets the indent of nested JSON values; an empty indent writes compact JSON. */
  public void b(String indent) {
    this.indent = indent;
  }

  /** Sets the strictness; the JSON written is standard JSON at every strictness. */
  public void d(int strictness) {}
}
