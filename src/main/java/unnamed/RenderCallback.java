package unnamed;

/** Told when a drawing surface's resources are bound and when its pass has run. */
public interface RenderCallback {
    /** The resources are ready to draw into; frame is null when none is given. */
    void onBind(FrameResources resources, RenderFrame frame);

    /** The pass has run. */
    void onComplete();
}
