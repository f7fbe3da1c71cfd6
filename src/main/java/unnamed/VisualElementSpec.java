package unnamed;

/** A visual element to bind to a view: its log id and how it is described. */
public final class VisualElementSpec {
    public final int logId;
    public ElementDescriptor descriptor;

    public VisualElementSpec(int logId) {
        this.logId = logId;
    }

    public void setDescriptor(ElementDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
