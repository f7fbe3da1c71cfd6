/*
 * Adapts an Appendable to Writer: each write appends the given range of chars. flush and close do
 * nothing, so writes after close still reach the Appendable.
 */
package unnamed;

import java.io.Writer;
import java.nio.CharBuffer;

/** A writer that appends what it is given to an {@link Appendable}, such as a StringBuilder. */
public final class hng extends Writer {
  private final Appendable out;

  public hng(Appendable out) {
    this.out = out;
  }

  @Override
  public void write(char[] chars, int offset, int length) throws java.io.IOException {
    // CharBuffer.wrap views the array without copying it; an IOException from the Appendable
    // passes to the caller.
    out.append(CharBuffer.wrap(chars, offset, length));
  }

  @Override
  public void flush() {}

  @Override
  public void close() {}
}
