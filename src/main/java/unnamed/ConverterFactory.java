package unnamed;

/** Provides the event builder that converts requests. */
public interface ConverterFactory extends iow<EventBuilder> {
}
