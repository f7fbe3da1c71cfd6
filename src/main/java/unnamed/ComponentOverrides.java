package unnamed;

/**
 * Where reports go when the override applies, and which components opt in.
 */
public interface ComponentOverrides {
  TraceFileList getOptInComponents();

  String getComponentId();

  String getComponentName();

  boolean isOverrideEnabled();
}
