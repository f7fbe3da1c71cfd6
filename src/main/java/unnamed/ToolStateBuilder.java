/*
 * Mutable builder for ToolState. It records in a bit mask which of four non-enum properties have
 * been set, and refuses to build until all four are set and every enum-like int is nonzero.
 */
package unnamed;

public final class ToolStateBuilder {
    private int color;
    public int selfOverlap;
    /**
     * Bit 1 marks color, 2 tool size, 4 manipulate stickers and 8 manipulate text. Within this
     * class, only the copying constructor sets bits 4 and 8.
     */
    public byte setBits;
    private float toolSize;
    public int tool = 0;
    public int brushType = 0;
    public int toolSizeType = 0;

    public ToolStateBuilder() {
    }

    public final void setColor(int color) {
        this.color = color;
        this.setBits |= 1;
    }

    public final void setToolSize(float toolSize) {
        this.toolSize = toolSize;
        this.setBits |= 2;
    }

    public final ToolState build() {
        if (this.setBits == 15) {
            int tool = this.tool;
            if (tool != 0) {
                int brushType = this.brushType;
                if (brushType != 0) {
                    int selfOverlap = this.selfOverlap;
                    if (selfOverlap != 0) {
                        int toolSizeType = this.toolSizeType;
                        if (toolSizeType != 0) {
                            return new ToolState(tool, this.color, brushType, selfOverlap, this.toolSize, toolSizeType);
                        }
                    }
                }
            }
        }
        // On failure, every missing property is listed. For example, a fresh builder after only
        // setColor reports tool, brushType, selfOverlap, toolSize, toolSizeType,
        // manipulateStickers and manipulateText.
        StringBuilder sb = new StringBuilder();
        if (this.tool == 0) {
            sb.append(" tool");
        }
        if ((this.setBits & 1) == 0) {
            sb.append(" color");
        }
        if (this.brushType == 0) {
            sb.append(" brushType");
        }
        if (this.selfOverlap == 0) {
            sb.append(" selfOverlap");
        }
        if ((this.setBits & 2) == 0) {
            sb.append(" toolSize");
        }
        if (this.toolSizeType == 0) {
            sb.append(" toolSizeType");
        }
        if ((this.setBits & 4) == 0) {
            sb.append(" manipulateStickers");
        }
        if ((this.setBits & 8) == 0) {
            sb.append(" manipulateText");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    public ToolStateBuilder(ToolState toolState) {
        this.tool = toolState.tool;
        this.color = toolState.color;
        this.brushType = toolState.brushType;
        this.selfOverlap = toolState.selfOverlap;
        this.toolSize = toolState.toolSize;
        this.toolSizeType = toolState.toolSizeType;
        // Marking all four bits lets the copy build again, as long as its copied enum-like ints
        // are nonzero.
        this.setBits = 15;
    }
}
