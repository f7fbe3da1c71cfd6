/*
 * The constructor nests the avatar supplier and a lazy ring provider into Dependencies, which
 * callers reach through dependencies(). The ring provider is created only on the first get() on
 * the Lazy, whether that comes from initialize() or from later use.
 */
package unnamed;

import dagger.Lazy;

import java.util.function.Supplier;

/** What the account disc is built from: its avatar override and its ring. */
public final class AccountDiscComponent {
    /** The disc's ring provider, built on first use. */
    public static final class DiscDependencies {
        public final Lazy ringProvider;

        DiscDependencies(Lazy ringProvider) {
            this.ringProvider = ringProvider;
        }
    }

    /** The avatar override source and the disc's further dependencies. */
    public static final class Dependencies {
        public final Supplier<OptionalValue> avatarSource;
        private final DiscDependencies discDependencies;

        Dependencies(Supplier<OptionalValue> avatarSource, DiscDependencies discDependencies) {
            this.avatarSource = avatarSource;
            this.discDependencies = discDependencies;
        }

        public DiscDependencies discDependencies() {
            return discDependencies;
        }

        /** Builds the ring provider now, so that the first draw does not. */
        public void initialize() {
            // The returned instance is discarded; the call only forces the Lazy to create and
            // cache it, and later get() calls return that same instance.
            discDependencies.ringProvider.get();
        }
    }

    private final Dependencies dependencies;

    public AccountDiscComponent(Supplier<OptionalValue> avatarSource, Lazy ringProvider) {
        this.dependencies = new Dependencies(avatarSource, new DiscDependencies(ringProvider));
    }

    public Dependencies dependencies() {
        return dependencies;
    }
}
