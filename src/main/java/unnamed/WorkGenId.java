package unnamed;

/** A work spec id together with the generation of the spec that a run belongs to. */
public final class WorkGenId {
    public final String id;
    public final int generation;

    public WorkGenId(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public String toString() {
        return "WorkGenId(" + id + ", " + generation + ")";
    }
}
