/*
 * Tracks where pages lie relative to the viewport and publishes three deferred values: an in-range
 * flag, a scroll progress and the nearest page number. When engine data arrives, it queries scroll
 * bounds and page locations and hands the combined result to a callback on the main executor. An
 * error, or one event type, clears the layout. TransformUpdater reads the bounds and locations and
 * writes the three values as the camera moves.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.google.research.ink.core.jni.EngineState;

import java.util.List;
import java.util.concurrent.Executor;

public final class PageLayoutController implements InkListener {
    private final Context context;
    public final InkEngine dataSource;
    /**
     * Starts at false, 0.0 and 0; reset restores inRange and closestIndex but leaves progress
     * unchanged.
     */
    public final DeferredTask inRange = new DeferredTask(false);
    public final DeferredTask progress = new DeferredTask(Float.valueOf(0.0f));
    public final DeferredTask closestIndex = new DeferredTask(0);
    public RectF pageBounds = null;
    public List pageLocations = null;

    public PageLayoutController(Context context, InkEngine engine) {
        this.context = context;
        this.dataSource = engine;
    }

    @Override // unnamed.InkListener
    public final void onError(Throwable error) {
        reset();
    }

    @Override // unnamed.InkListener
    public final void onFlagChanged(int i, boolean z) {
    }

    @Override // unnamed.InkListener
    public final void onUpdate(EngineMessage message) {
        int kind = SharedUtils.eventTypeOf(message.typeValue);
        if (kind == 0) {
            // An event type of 0 throws a NullPointerException here.
            throw null;
        }
        // Only event type 14 clears the layout; every other type is ignored.
        if (kind - 1 == 13) {
            reset();
        }
    }

    @Override // unnamed.InkListener
    public final void onChange(TouchMessage touchMessage) {
    }

    @Override // unnamed.InkListener
    public final void onComplete() {
    }

    @Override // unnamed.InkListener
    public final void onProgress(int i) {
    }

    @Override // unnamed.InkListener
    public final void onData(EngineState engineState) {
        ListenableFuture scrollBounds = this.dataSource.query(new EngineDataQuery(1));
        ListenableFuture pageLocationsFuture = this.dataSource.query(new EngineDataQuery(0));
        CombinedFuture combined = ExecutorsCompat.combine(scrollBounds, pageLocationsFuture);
        DispatchRunnable3 callback = new DispatchRunnable3(this, scrollBounds, pageLocationsFuture, 5);
        Executor executor = this.context.getMainExecutor();
        // The wrapped callback is registered on the combined future with the context's main
        // executor.
        combined.run(new RunnableWrapper(callback, 2), executor);
    }

    public final void updateFromLayout() {
        // Without both bounds and page locations, the viewport is reported out of range with page
        // 0.
        if (!hasLayout()) {
            this.inRange.setValue(false);
            this.closestIndex.setValue(0);
            return;
        }
        ProtoBuilder builder = ViewportState.defaultInstance.toBuilder();
        this.dataSource.readViewport(builder);
        ViewportState viewportState = (ViewportState) builder.build();
        this.inRange.setValue(Boolean.valueOf(isWithinBounds(viewportState)));
        this.closestIndex.setValue(Integer.valueOf(findClosestPage(viewportState)));
    }

    public final boolean hasLayout() {
        return (this.pageBounds == null || this.pageLocations == null) ? false : true;
    }

    public final boolean isWithinBounds(ViewportState viewportState) {
        RectF rectF = this.pageBounds;
        rectF.getClass();
        // The viewport counts as in range when the bounds are taller than 1.25 times the viewport
        // height. For example, a viewport height of 400 needs bounds taller than 500.
        return Math.abs(viewportState.height) * 1.25f < Math.abs(rectF.top - rectF.bottom);
    }

    // Returns the 1-based index of the page nearest to the viewport center.
    public final int findClosestPage(ViewportState viewportState) {
        List list = this.pageLocations;
        list.getClass();
        ViewportPoint viewportPoint = viewportState.center;
        if (viewportPoint == null) {
            viewportPoint = ViewportPoint.defaultInstance;
        }
        float y = viewportPoint.y;
        float closest = Float.MAX_VALUE;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            RectProto rectProto = (RectProto) list.get(i);
            // Distance is measured to the nearer edge of each page, and the strict comparison
            // keeps the earlier page on a tie. For example, a center y of 150 with pages spanning
            // 0 to 100 and 200 to 300 ties at 50 and returns 1. An empty list also returns 1.
            float min = Math.min(Math.abs(rectProto.bottom - y), Math.abs(rectProto.top - y));
            float previous = closest;
            if (min < previous) {
                closest = min;
            }
            if (min < previous) {
                index = i;
            }
        }
        return index + 1;
    }

    /**
     * Clearing either field makes hasLayout false until both are set again.
     */
    private final void reset() {
        this.pageBounds = null;
        this.pageLocations = null;
        this.inRange.setValue(false);
        this.closestIndex.setValue(0);
    }
}
