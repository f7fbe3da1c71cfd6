/*
 * Declares the calls of a log statement. Two return a LogRecord: one takes a Throwable, the other
 * a class, method, line and file. The other fourteen take a format with arguments and return
 * nothing.
 */
package unnamed;

/** The log statement under its short name; {@link LogRecord} is it. */
public interface gdz {
  LogRecord h(Throwable cause);

  LogRecord i(String className, String methodName, int line, String fileName);

  void q(String format, Object... args);

  void r(String format, Object... args);

  void s(String format, Object... args);

  void t(String format, Object... args);

  void u(String format, Object... args);

  void w(String format, Object... args);

  void x(String format, Object... args);

  void A(String format, Object... args);

  void B(String format, Object... args);

  void C(String format, Object... args);

  void F(String format, Object... args);

  void G(String format, Object... args);

  void H(String format, Object... args);

  void I(String format, Object... args);
}
