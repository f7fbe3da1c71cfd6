/*
 * One shared instance holds two HeartBeatStore slots that survey setup fills; the fields are
 * volatile, so a store assigned on one thread is seen by readers on other threads.
 */
package unnamed;

/**
 * Where the survey setup leaves the stores that survey requests go through: one backed by the
 * application's Context and one backed by the HTTP engine. One instance, {@link #instance}.
 */
public final class StoreRegistry {
    public static final StoreRegistry instance = new StoreRegistry();

    public volatile HeartBeatStore contextStore;
    public volatile HeartBeatStore engineStore;

    private StoreRegistry() {
    }
}
