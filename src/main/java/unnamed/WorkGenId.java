/*
 * Value key for a run: two keys are equal only when both id and generation match, so runs of an
 * older generation of the same spec stay distinct.
 */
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
    public boolean equals(Object other) {
        return other instanceof WorkGenId && ((WorkGenId) other).id.equals(id) && ((WorkGenId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        // For generation 2 the hash is id.hashCode() * 31 + 2. A null id throws here and in
        // equals.
        return id.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenId(" + id + ", " + generation + ")";
    }
}
