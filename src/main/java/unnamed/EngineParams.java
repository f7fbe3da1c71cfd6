/*
 * Immutable set of engine startup options with value equality. defaultBuilder returns a
 * ParamsBuilder preloaded with every required property, and build turns it into an instance
 * through the nine-argument constructor. isOpaque, equals, hashCode and toString all read the same
 * fields. viewTransparency is an int code where 0 is invalid, and isOpaque, equals and hashCode
 * throw a NullPointerException when it is 0.
 */
package unnamed;

import java.util.Random;

public final class EngineParams {
    public final TaskRunnerMode taskRunnerImplementation;
    public final long randomSeed;
    /**
     * Code 2 means opaque, per isOpaque; defaultBuilder uses 1, and ParamsBuilder.build rejects 0.
     */
    public final int viewTransparency;
    public final int backgroundColor;
    public final boolean enableInkDocument;
    public final boolean enableScrollWheel;
    public final ColorMode requestedColorMode;
    public final boolean allowDebugVisualization;
    public final boolean enableLowLatencyStrokes;

    public EngineParams() {
        // Calling this always throws a NullPointerException; instances are made with the
        // nine-argument constructor.
        throw null;
    }

    public static ParamsBuilder defaultBuilder() {
        // A new unseeded Random per call gives every default builder a different seed. Because
        // equals compares randomSeed, two default-built params are not equal.
        Random random = new Random();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.setTaskRunnerImplementation(TaskRunnerMode.TASK_RUNNER_PRODUCTION);
        // Set on the public field directly, since no setter exists for it; the value 1 makes
        // isOpaque return false.
        paramsBuilder.viewTransparency = 1;
        paramsBuilder.setBackgroundColor(-328966);
        paramsBuilder.setRandomSeed(random.nextLong());
        paramsBuilder.setEnableInkDocument(true);
        paramsBuilder.setRequestedColorMode(ColorMode.COLOR_MODE_SYSTEM_DEFAULT);
        paramsBuilder.setEnableScrollWheel(false);
        paramsBuilder.setAllowDebugVisualization(false);
        paramsBuilder.setEnableLowLatencyStrokes(false);
        // All six flag bits are set and both object fields are non-null here, so build succeeds
        // without further calls.
        return paramsBuilder;
    }

    public final boolean isOpaque() {
        int i = this.viewTransparency;
        if (i != 0) {
            // Only code 2 is opaque; for example, the default 1 gives false.
            return i == 2;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EngineParams) {
            EngineParams engineParams = (EngineParams) obj;
            if (this.taskRunnerImplementation.equals(engineParams.taskRunnerImplementation) && this.randomSeed == engineParams.randomSeed) {
                int i = this.viewTransparency;
                int i2 = engineParams.viewTransparency;
                // Only this side's code is checked for 0; a 0 on the other side just fails the
                // equality test.
                if (i == 0) {
                    throw null;
                }
                if (i == i2 && this.backgroundColor == engineParams.backgroundColor && this.enableInkDocument == engineParams.enableInkDocument && this.enableScrollWheel == engineParams.enableScrollWheel && this.requestedColorMode.equals(engineParams.requestedColorMode) && this.allowDebugVisualization == engineParams.allowDebugVisualization && this.enableLowLatencyStrokes == engineParams.enableLowLatencyStrokes) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.taskRunnerImplementation.hashCode();
        int i = this.viewTransparency;
        if (i == 0) {
            throw null;
        }
        // Folds each field in constructor order: XOR it into the running value, then multiply by
        // 1000003. The long seed is folded as Long.hashCode does, high 32 bits XOR low, and
        // booleans map to 1231 for true and 1237 for false as Boolean.hashCode does. Since the
        // same fields are used as in equals, equal objects give equal hashes.
        return ((((((((((((((((hashCode ^ 1000003) * 1000003) ^ ((int) (this.randomSeed ^ (this.randomSeed >>> 32)))) * 1000003) ^ i) * 1000003) ^ this.backgroundColor) * 1000003) ^ (true != this.enableInkDocument ? 1237 : 1231)) * 1000003) ^ (true != this.enableScrollWheel ? 1237 : 1231)) * 1000003) ^ this.requestedColorMode.hashCode()) * 1000003) ^ (true != this.allowDebugVisualization ? 1237 : 1231)) * 1000003) ^ (true != this.enableLowLatencyStrokes ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        ColorMode colorMode = this.requestedColorMode;
        String runnerText = String.valueOf(this.taskRunnerImplementation);
        String colorModeText = String.valueOf(colorMode);
        long seed = this.randomSeed;
        // The transparency code is shown through ListUtils.nameOf rather than as a bare number.
        String transparency = ListUtils.nameOf(this.viewTransparency);
        int color = this.backgroundColor;
        boolean inkDocument = this.enableInkDocument;
        boolean scrollWheel = this.enableScrollWheel;
        boolean debugVisualization = this.allowDebugVisualization;
        boolean lowLatencyStrokes = this.enableLowLatencyStrokes;
        StringBuilder sb = new StringBuilder();
        sb.append("SEngineParams{taskRunnerImplementation=");
        sb.append(runnerText);
        sb.append(", randomSeed=");
        sb.append(seed);
        sb.append(", viewTransparency=");
        sb.append(transparency);
        sb.append(", backgroundColor=");
        sb.append(color);
        sb.append(", enableInkDocument=");
        sb.append(inkDocument);
        sb.append(", enableScrollWheel=");
        sb.append(scrollWheel);
        sb.append(", requestedColorMode=");
        sb.append(colorModeText);
        sb.append(", allowDebugVisualization=");
        sb.append(debugVisualization);
        sb.append(", enableLowLatencyStrokes=");
        sb.append(lowLatencyStrokes);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Stores its arguments without checks; the null and zero checks live in ParamsBuilder.build.
     */
    public EngineParams(TaskRunnerMode taskRunnerImplementation, long randomSeed, int viewTransparency, int backgroundColor, boolean enableInkDocument, boolean enableScrollWheel, ColorMode requestedColorMode, boolean allowDebugVisualization, boolean enableLowLatencyStrokes) {
        this.taskRunnerImplementation = taskRunnerImplementation;
        this.randomSeed = randomSeed;
        this.viewTransparency = viewTransparency;
        this.backgroundColor = backgroundColor;
        this.enableInkDocument = enableInkDocument;
        this.enableScrollWheel = enableScrollWheel;
        this.requestedColorMode = requestedColorMode;
        this.allowDebugVisualization = allowDebugVisualization;
        this.enableLowLatencyStrokes = enableLowLatencyStrokes;
    }
}
