package unnamed;

/** Where heart beats are kept; a {@link HeartBeatStore} is built on it. */
public final class HeartBeatBackend {
}
