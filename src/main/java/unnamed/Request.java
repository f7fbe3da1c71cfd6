package unnamed;

/** A request that a metrics logger's handler takes. */
public interface Request {
}
