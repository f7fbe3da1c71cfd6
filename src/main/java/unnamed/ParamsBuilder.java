/*
 * Collects the EngineParams properties one setter at a time, and build checks that each was
 * supplied. The six primitive properties record themselves in initBits. The two object properties
 * count as set when non-null, and viewTransparency counts as set when non-zero.
 */
package unnamed;

public final class ParamsBuilder {
    /**
     * Public and set directly, with no setter; 0 is the unset value that build rejects.
     */
    public int viewTransparency;
    private TaskRunnerMode taskRunnerImplementation;
    private long randomSeed;
    private int backgroundColor;
    private boolean enableInkDocument;
    private boolean enableScrollWheel;
    private ColorMode requestedColorMode;
    private boolean allowDebugVisualization;
    private boolean enableLowLatencyStrokes;
    // One bit per primitive property that has been set.
    private byte initBits;

    public final EngineParams build() {
        // 63 is 1|2|4|8|16|32, meaning every primitive setter has been called at least once.
        if (this.initBits == 63 && this.taskRunnerImplementation != null && this.viewTransparency != 0 && this.requestedColorMode != null) {
            return new EngineParams(this.taskRunnerImplementation, this.randomSeed, this.viewTransparency, this.backgroundColor, this.enableInkDocument, this.enableScrollWheel, this.requestedColorMode, this.allowDebugVisualization, this.enableLowLatencyStrokes);
        }
        // Lists every missing property, not just the first. For example, after only setRandomSeed
        // and setBackgroundColor (initBits 3, transparency 0, both objects null), the message
        // names taskRunnerImplementation, viewTransparency, enableInkDocument, enableScrollWheel,
        // requestedColorMode, allowDebugVisualization and enableLowLatencyStrokes.
        StringBuilder sb = new StringBuilder();
        if (this.taskRunnerImplementation == null) {
            sb.append(" taskRunnerImplementation");
        }
        if ((this.initBits & 1) == 0) {
            sb.append(" randomSeed");
        }
        if (this.viewTransparency == 0) {
            sb.append(" viewTransparency");
        }
        if ((this.initBits & 2) == 0) {
            sb.append(" backgroundColor");
        }
        if ((this.initBits & 4) == 0) {
            sb.append(" enableInkDocument");
        }
        if ((this.initBits & 8) == 0) {
            sb.append(" enableScrollWheel");
        }
        if (this.requestedColorMode == null) {
            sb.append(" requestedColorMode");
        }
        if ((this.initBits & 16) == 0) {
            sb.append(" allowDebugVisualization");
        }
        if ((this.initBits & 32) == 0) {
            sb.append(" enableLowLatencyStrokes");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    public final void setAllowDebugVisualization(boolean allowDebugVisualization) {
        this.allowDebugVisualization = allowDebugVisualization;
        // Setting a value, even false or the same value twice, marks it present. The OR is
        // idempotent, and the largest total, 63, fits in a byte.
        this.initBits = (byte) (this.initBits | 16);
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.initBits = (byte) (this.initBits | 2);
    }

    public final void setEnableInkDocument(boolean enableInkDocument) {
        this.enableInkDocument = enableInkDocument;
        this.initBits = (byte) (this.initBits | 4);
    }

    public final void setEnableLowLatencyStrokes(boolean enableLowLatencyStrokes) {
        this.enableLowLatencyStrokes = enableLowLatencyStrokes;
        this.initBits = (byte) (this.initBits | 32);
    }

    public final void setEnableScrollWheel(boolean enableScrollWheel) {
        this.enableScrollWheel = enableScrollWheel;
        this.initBits = (byte) (this.initBits | 8);
    }

    public final void setRandomSeed(long randomSeed) {
        this.randomSeed = randomSeed;
        this.initBits = (byte) (this.initBits | 1);
    }

    public final void setRequestedColorMode(ColorMode colorMode) {
        // No init bit here; rejecting null on entry is what lets build treat any non-null field as
        // set.
        if (colorMode == null) {
            throw new NullPointerException("Null requestedColorMode");
        }
        this.requestedColorMode = colorMode;
    }

    /**
     * Same pattern as setRequestedColorMode: null is refused at once instead of surfacing later in
     * build.
     */
    public final void setTaskRunnerImplementation(TaskRunnerMode implementation) {
        if (implementation == null) {
            throw new NullPointerException("Null taskRunnerImplementation");
        }
        this.taskRunnerImplementation = implementation;
    }
}
