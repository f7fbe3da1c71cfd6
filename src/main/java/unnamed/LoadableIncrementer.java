/*
 * Turns a stream of load results into a shared count of loads in progress. Each instance adds one
 * to the collector's counter when it enters LOADING and removes one when it leaves, so the counter
 * reads how many listeners are loading.
 */
package unnamed;

public final class LoadableIncrementer implements LoadableListener {
    final LoadableCollector collector;
    /**
     * Records whether this listener has already counted itself, so each listener adds at most one.
     */
    private boolean loading;

    public LoadableIncrementer(LoadableCollector collector) {
        this.collector = collector;

        loading = false;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadResult loadResult = (LoadResult) obj;
        // Null results are ignored and leave the count unchanged.
        if (loadResult != null) {
            if (loadResult.state == LoadableState.LOADING) {
                // Repeated LOADING results add nothing, so two listeners that each see LOADING
                // twice still give a count of 2; a null counter is treated as 0.
                if (!loading) {
                    ObservableValue v = collector.counter;
                    // Locking on the counter keeps the read and write together across listeners
                    // that share one collector.
                    synchronized (v) {
                        Integer num = (Integer) v.get();
                        if (num == null) {
                            v.setCount(1);
                        } else {
                            v.setCount(num.intValue() + 1);
                        }
                        ((LogBuilder)
                                        ((LogBuilder) LoadableCollector.logger
                                                .atInfo())
                                                .withLogSite("com/google/android/apps/betterbug/util/loadable/LoadableCollector", "increment", 75, "LoadableCollector.java"))
                                .log("incrementing loading count to: %d", v.get());
                    }
                }
                loading = true;
            } else if (loading) {
                ObservableValue v = collector.counter;
                synchronized (v) {
                    Integer num = (Integer) v.get();
                    // The count never drops below 0: a null or zero counter is set to 0 instead of
                    // being decremented.
                    if (num == null || num.intValue() == 0) {
                        v.setCount(0);
                    } else {
                        v.setCount(num.intValue() - 1);
                    }
                    ((LogBuilder)
                                    ((LogBuilder) LoadableCollector.logger
                                            .atInfo())
                                            .withLogSite("com/google/android/apps/betterbug/util/loadable/LoadableCollector", "decrement", 88, "LoadableCollector.java"))
                            .log("decrementing loading count to: %d", v.get());
                }
                loading = false;
            }
        }
    }
}
