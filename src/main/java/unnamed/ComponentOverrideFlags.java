package unnamed;

/**
 * All four flags share one namespace and builder and are created once, when the class loads.
 */
public final class ComponentOverrideFlags implements ComponentOverrides {

  public static final Flag enableOverride;
  public static final Flag componentId;
  public static final Flag componentName;
  public static final Flag optInComponents;

  static {
    // The primary and secondary options apply to every flag created from this builder.
    FlagsBuilder builder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withPrimaryOption()
        .withSecondaryOption();
    // Off by default.
    enableOverride =
        builder.createBoolean("DogfoodComponentOverrideControl__enable_dogfood_component_override", false);
    componentId =
        builder.createString("DogfoodComponentOverrideControl__new_destination_component_id", "1400185");
    componentName =
        builder.createString("DogfoodComponentOverrideControl__new_destination_component_name", "Android > Dogfood > 1P, 3P, and Platform Dogfood Issues");
    // The default is an encoded list parsed with ProtoParser(10); getOptInComponents casts the
    // parsed value to TraceFileList.
    optInComponents =
        builder.createProto("DogfoodComponentOverrideControl__opt_in_component_id_list",
            new ProtoParser(10), "CgQxMTM0CgU5MjUxNQoFNjAwMjAKBjk5OTQ0NQoGMTM3OTE1CgYxODQ5ODYKBTQ5ODY2CgYxMDg0NzAKBjE3MzQ1MQoHMTAwODA2OQoGMzQxOTM0CgUzOTA1OAoGOTMzMzY1CgY5NDE2MjAKBzEwMzE5MDIKBjcxNzk5MQoFODI2ODAKBjEwNTQ1NQoGOTYzODQ3CgU0ODQ0MwoFNjI2MDUKBTkyNjU0CgYxMDMxODQKBTY5MjU1CgU4MjAwMQoGMTY5MDExCgUyNzc0NgoGMzIxNDY1CgYxMzAwOTUKBjM3NTY5MQoHMTI2ODQyMAoGMTczNzIwCgUzMTU2OAoGMTIyODU5CgY1OTg5MzQKBTc2MTA4CgYzMjYwNzgKBjM0MDAxMgoGMTEyNzAzCgYzNTYyNDcKBTIwMTczCgY2MDAzMzgKBjg2MjIzNwoGNjU1NDQ2CgcxMjAyMTIxCgcxMzIxMDY5CgYxNDA3MTAKBjE1NzczMgoGMTM0MzcwCgYxNTk2MjQKBjgyNzAyOQoFNDg4MDcKBjE4OTM1MAoGMTQ4NDA4CgcxMzI0NjA4CgcxMTk5Mzg5CgcxMTA2MzY5CgUyODA1NAoGNzY3MjQxCgY0NTIwNjMKBjQ0OTU5MAoGNDU0ODk1CgYxODQ2MDUKBzEwNzIxMjgKBjQzOTA5MgoGMTg5MjYxCgcxMDAyMzM0CgcxMDAyMzg3CgcxMDAyMzMzCgcxMTc1MDM3CgY2MjI3NTYKBjgxMTc2MAoGODk2NTcxCgcxMDE5MDYzCgcxMDE5MDY0CgY5NTMzNDIKBzEwMTc3MzYKBzEyNzgyMTYKBjYxNzk3NQoFNzgwMTAKBTQ3OTAxCgcxMzMxNTAxCgYzMjk5NjAKBzEzMTYwMTIKBTg3MTc4CgcxMzYzMzg1CgY2MDAzODgKBzEzNzExMTkKBzE0Mjc1MzU");
  }

  @Override
  public final TraceFileList getOptInComponents() {
    return (TraceFileList) optInComponents.get();
  }

  @Override
  public final String getComponentId() {
    return (String) componentId.get();
  }

  @Override
  public final String getComponentName() {
    return (String) componentName.get();
  }

  @Override
  public final boolean isOverrideEnabled() {
    // Unboxing throws NullPointerException if the flag yields null.
    return (Boolean) enableOverride.get();
  }
}
