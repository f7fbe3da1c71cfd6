package unnamed;

import android.content.Context;

// This class is used to register the firelog transport
// appContext: The context of the application
public final class FirelogRegistry {

    // The instance of the FirelogRegistry
    private static volatile FirelogRegistry instance = null;
    private final Context appContext;

    // Private constructor to ensure only one instance of FirelogRegistry is created
    private FirelogRegistry(Context context) {
        this.appContext = context;
    }

    // Get the instance of FirelogRegistry
    public static FirelogRegistry getInstance() {
        FirelogRegistry firelogRegistry = instance;
        if (firelogRegistry == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return firelogRegistry;
    }

    /**
     * Initializes the FirelogRegistry with the given context.
     *
     * @param context The context of the application
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (FirelogRegistry.class) {
                if (instance == null) {
                    instance = new FirelogRegistry(context);
                }
            }
        }
    }

    /**
     * Return the TransportFactory with the appropriate context.
     *
     * @return The TransportFactory
     */
    public final TransportFactory getTransportFactory() {
        return new ProtoTransportFactory(appContext);
    }
}
