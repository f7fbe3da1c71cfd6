/*
 * Holds one constant that fixes the build type to PRODUCTION.
 */
package unnamed;

public final class EnvironmentConfig {
  public static final BuildType ENVIRONMENT = BuildType.PRODUCTION;
}
