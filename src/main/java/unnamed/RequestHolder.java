package unnamed;

/** A request handed to a runner, carrying what it is about (for work: its {@link WorkGenId}). */
public class RequestHolder {
    public final Object payload;

    public RequestHolder(Object payload) {
        this.payload = payload;
    }
}
