/*
 * Builds one component from a component source, choosing what to build by an integer fixed at
 * construction. Ids 0–2 and 4–9 forward the source to static factories of the Firebase executors,
 * transport, iid and installations registrars, and id 3 returns a shared constant. Any other id
 * builds a ProtoComponentImpl from the source's ProtoServiceMarker components plus one
 * process-wide ProtoSingleton.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.iid.Registrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Set;

public final class ComponentFactory2 implements ComponentCreator {
    /**
     * Set once in the constructor, so a given factory always builds the same kind of component.
     */
    private final int componentId;

    public ComponentFactory2(final int componentId) {
        this.componentId = componentId;
    }

    @Override
    public final Object create(final ComponentSource componentContainer) {
        switch (this.componentId) {
            case 0:
                return ExecutorsRegistrar.c.a();
            case 1:
                return ExecutorsRegistrar.a.a();
            case 2:
                return ExecutorsRegistrar.b.a();
            case 3:
                return SingletonComponent.INSTANCE;
            case 4:
                return TransportRegistrar._lambda$getComponents$0(componentContainer);
            case 5:
                return TransportRegistrar._lambda$getComponents$1(componentContainer);
            case 6:
                return TransportRegistrar._lambda$getComponents$2(componentContainer);
            case 7:
                return Registrar._lambda$getComponents$0(componentContainer);
            case 8:
                return Registrar._lambda$getComponents$1(componentContainer);
            case 9:
                return FirebaseInstallationsRegistrar._lambda$getComponents$0(componentContainer);
            default:
                // Every id outside 0–9 lands here, for example 10 or -1. The set is collected
                // again on each call, but the ProtoSingleton below is created once and shared by
                // all calls.
                final Set collectComponents = SupportUtils.collectComponents(componentContainer, ProtoServiceMarker.class);
                ProtoSingleton a;
                // lazily created shared instance, double-checked under the class lock
                if ((a = ProtoSingleton.instance) == null) {
                    synchronized (ProtoSingleton.class) {
                        if ((a = ProtoSingleton.instance) == null) {
                            a = (ProtoSingleton.instance = new ProtoSingleton());
                        }
                    }
                }
                return new ProtoComponentImpl(collectComponents, a);
        }
    }
}
