package unnamed;

/** What runs the workers, handed to each worker's parameters (the {@link WorkProcessor}). */
public interface ProcessorHost {
}
