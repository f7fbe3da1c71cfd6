package unnamed;

/** An app-wide service object that the component hands out under two getters. */
public final class AppService {
}
