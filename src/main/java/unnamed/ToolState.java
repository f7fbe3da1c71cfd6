/*
 * Immutable value for drawing tool settings: four enum-like ints where 0 means unset, a color and
 * a float size. Equality compares every field, and hashing mixes them with the multiplier 1000003.
 * toString prints each enum-like value minus one, or null for 0, followed by three fixed fields.
 */
package unnamed;

public final class ToolState {
    public final int brushType;
    public final int color;
    public final int selfOverlap;
    public final int tool;
    public final float toolSize;
    public final int toolSizeType;

    /**
     * The no-argument constructor always throws a NullPointerException, so instances come from the
     * six-argument one.
     */
    public ToolState() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ToolState) {
            ToolState toolState = (ToolState) obj;
            int tool = this.tool;
            int otherTool = toolState.tool;
            // If this object has a tool, brush type, self overlap or size type of 0, equals throws
            // a NullPointerException instead of returning false. The other object's values are not
            // checked this way.
            if (tool == 0) {
                throw null;
            }
            if (tool == otherTool && this.color == toolState.color) {
                int brushType = this.brushType;
                if (brushType == 0) {
                    throw null;
                }
                if (brushType == toolState.brushType) {
                    int selfOverlap = this.selfOverlap;
                    if (selfOverlap == 0) {
                        throw null;
                    }
                    if (selfOverlap == toolState.selfOverlap) {
                        // Sizes are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0
                        // differ.
                        if (Float.floatToIntBits(this.toolSize) == Float.floatToIntBits(toolState.toolSize)) {
                            int toolSizeType = this.toolSizeType;
                            if (toolSizeType == 0) {
                                throw null;
                            }
                            if (toolSizeType == toolState.toolSizeType) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int tool = this.tool;
        FeatureFlags.checkValid(tool);
        int brushType = this.brushType;
        FeatureFlags.checkValid(brushType);
        int selfOverlap = this.selfOverlap;
        FeatureFlags.checkValid(selfOverlap);
        // 0xf4243 is 1000003, and -721379959 is 1000003 squared after int overflow. The brush type
        // term is therefore multiplied twice, as if a zero field were mixed in between.
        int hash = ((((tool ^ 0xf4243) * 1000003 ^ this.color) * 1000003 ^ brushType) * -721379959 ^ selfOverlap) * 1000003
                ^ Float.floatToIntBits(this.toolSize);
        int toolSizeType = this.toolSizeType;
        FeatureFlags.checkValid(toolSizeType);
        return ((hash * 1000003 ^ toolSizeType) * 1000003 ^ 0x4d5) * 1000003 ^ 0x4d5;
    }

    @Override
    public final String toString() {
        int tool = this.tool;
        // Printed values are one less than the stored values, so a stored tool of 3 prints as 2.
        String toolText = tool != 0 ? Integer.toString(tool - 1) : "null";
        int brushType = this.brushType;
        String brushTypeText = brushType != 0 ? Integer.toString(brushType - 1) : "null";
        int selfOverlap = this.selfOverlap;
        String selfOverlapText = selfOverlap != 0 ? Integer.toString(selfOverlap - 1) : "null";
        int toolSizeType = this.toolSizeType;
        return "ToolState{tool=" + toolText + ", color=" + this.color + ", brushType=" + brushTypeText + ", lineEffectParams=null, selfOverlap=" + selfOverlapText + ", toolSize=" + this.toolSize + ", toolSizeType=" + (toolSizeType != 0 ? Integer.toString(toolSizeType - 1) : "null") + ", manipulateStickers=false, manipulateText=false}";
    }

    public ToolState(int tool, int color, int brushType, int selfOverlap, float toolSize, int toolSizeType) {
        this.tool = tool;
        this.color = color;
        this.brushType = brushType;
        this.selfOverlap = selfOverlap;
        this.toolSize = toolSize;
        this.toolSizeType = toolSizeType;
    }
}
