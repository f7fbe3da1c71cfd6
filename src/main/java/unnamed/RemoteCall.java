/*
 * An immutable record of one call: the needed features, the work as a Callable and a method key.
 * Its constructor is package-private, so it is built through RemoteCallBuilder. The features array
 * is stored as passed.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Callable;

/** A call to run by a {@link SurveyClient}: the work, the features it needs and its method key. */
public final class RemoteCall {
    public final Feature[] features;
    public final Callable<Object> call;
    public final int methodKey;

    RemoteCall(Feature[] features, Callable<Object> call, int methodKey) {
        this.features = features;
        this.call = call;
        this.methodKey = methodKey;
    }
}
