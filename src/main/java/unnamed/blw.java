/*
 * Immutable pair of package name and version code, made through a; toString gives, for example,
 * "pkg (42)".
 */
package unnamed;

/** An installed app's package and version code, checked before a report is sent. */
public final class blw {
  public final String packageName;
  public final long versionCode;

  private blw(String packageName, long versionCode) {
    this.packageName = packageName;
    this.versionCode = versionCode;
  }

  public static blw a(String packageName, long versionCode) {
    return new blw(packageName, versionCode);
  }

  @Override
  public String toString() {
    return packageName + " (" + versionCode + ")";
  }
}
