package unnamed;

/** Provides the service API client. */
public interface HttpClient extends iow<ApiClient> {
}
