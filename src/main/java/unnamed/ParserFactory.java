package unnamed;

/** Provides the event builder that parses replies. */
public interface ParserFactory extends iow<EventBuilder> {
}
