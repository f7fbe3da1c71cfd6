/*
 * Names the two kinds of build and the number each one maps to.
 */
package unnamed;

/**
 * The kind of build the app runs as. value is the number that the app-specific configuration
 * properties carry for it.
 */
public enum BuildType {
    DEVELOPMENT(1),
    PRODUCTION(2);

    /**
     * 1 for DEVELOPMENT and 2 for PRODUCTION.
     */
    public final int value;

    BuildType(int value) {
        this.value = value;
    }
}
