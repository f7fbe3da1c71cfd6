/*
 * Binds Android views to visual element specs and feeds element logs, acting as an ElementBinder.
 * Each binding method asserts the main thread, then either builds a spec through createElement for
 * the provider's VisualElementsManager, or wires a ViewAttachStateListener into the MetricsLogger.
 * createElement fills each spec from the optional ElementMetadata listener and a descriptor chosen
 * from the config provider or the request. The MetricsLogger receives a SurveyDispatcher holding
 * this binder and the provider, the pairing SurveyDispatcher.attachElement expects.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;

public final class VisualElementBinder implements ElementBinder {
    private final MetricsLogger metricsLogger;
    private final OptionalValue optionalMetadata;
    private final ConfigProvider2 configProvider;
    private final VisualElementsProvider visualElementsProvider;

    public VisualElementBinder(ElementDependencies dependencies, SessionProvider sessionProvider, VisualElementsProvider visualElementsProvider, OptionalValue optionalMetadata, ConfigProvider2 configProvider) {
        this.visualElementsProvider = visualElementsProvider;
        this.optionalMetadata = optionalMetadata;
        this.configProvider = configProvider;
        // The dispatcher gets this binder as owner and the provider as payload.
        this.metricsLogger = new MetricsLogger(this, new SurveyDispatcher(this, visualElementsProvider), dependencies, sessionProvider);
    }

    /**
     * Builds the default spec for a log id with no request supplied; used by attach, bindIfUnbound
     * and bindWithListener.
     */
    private final VisualElementSpec createDefaultElement(int logId) {
        return createElement(logId, OptionalValue.fromNullable(null));
    }

    @Override // unnamed.ElementBinder
    public final void bind(View view, int logId) {
        ThreadChecker.assertMainThread();
        MetricsLogger metricsLogger = this.metricsLogger;
        ViewAttachStateListener viewAttachStateListener = new ViewAttachStateListener(metricsLogger, view, logId);
        view.addOnAttachStateChangeListener(viewAttachStateListener);
        metricsLogger.logAttach(view, logId, ((SessionProvider) metricsLogger.sessionProvider).getSession());
        int[] viewIds = ImageAssetDelegate.ids;
        // An attach-state listener only fires on later transitions, so a view that is already
        // attached gets its attached callback invoked by hand.
        if (view.isAttachedToWindow()) {
            viewAttachStateListener.onViewAttachedToWindow(view);
        }
    }

    @Override // unnamed.ElementBinder
    public final void attach(View view, int logId) {
        ThreadChecker.assertMainThread();
        // Binds unconditionally, whether or not the view already has a binding.
        this.visualElementsProvider.getManager().bind(view, createDefaultElement(logId));
    }

    @Override // unnamed.ElementBinder
    public final void bindIfUnbound(View view, int logId) {
        ThreadChecker.assertMainThread();
        VisualElementsManager manager = this.visualElementsProvider.getManager();
        VisualElementSpec createDefaultElement = createDefaultElement(logId);
        // The spec is built, and the provider initialization asserted, even when an existing
        // binding means it is discarded.
        if (ViewAttachListener.getBinding(view) == null) {
            manager.bind(view, createDefaultElement);
        }
    }

    @Override // unnamed.ElementBinder
    public final void bindWithListener(View view, int logId, ElementListener listener) {
        ThreadChecker.assertMainThread();
        VisualElementsManager manager = this.visualElementsProvider.getManager();
        VisualElementSpec createDefaultElement = createDefaultElement(logId);
        // Replaces any listener taken from ElementMetadata in createElement.
        createDefaultElement.setListener(listener);
        manager.bind(view, createDefaultElement);
    }

    @Override // unnamed.ElementBinder
    public final void unbind(View view) {
        ThreadChecker.assertMainThread();
        VisualElementsManager manager = this.visualElementsProvider.getManager();
        ThreadChecker.assertMainThread();
        ElementBinding binding = ViewAttachListener.getBinding(view);
        // An unbound view is reported as an error and the method returns without throwing.
        if (binding == null) {
            LogBuilder logBuilder = manager.logBuilder;
            ClickListenerBase.reportError(new NullPointerException("Tried to unbind a view without an associated CVE. This indicates a GIL instrumentation error. Is `ViewVisualElements#unbind` being invoked unconditionally when `ViewVisualElements#bind` is invoked conditionally?"));
            return;
        }
        ViewAttachListener attachListener = binding.attachListener;
        // When attach state is tracked, the listener is removed, and an attached view gets a final
        // detached callback so the attach and detach calls stay paired.
        if (attachListener.config.tracksAttachState()) {
            View boundView = attachListener.view;
            boundView.removeOnAttachStateChangeListener(attachListener);
            int[] viewIds = ImageAssetDelegate.ids;
            if (boundView.isAttachedToWindow()) {
                attachListener.onViewDetachedFromWindow(boundView);
            }
        }
        attachListener.element = null;
        attachListener.view.setTag(2131363262, null);
        // The element and view tag are cleared first; the binding then requires
        // attachListener.pending to be false before it drops the listener.
        Preconditions2.checkState(!binding.attachListener.pending);
        binding.attachListener = null;
    }

    @Override // unnamed.ElementBinder
    public final void populateLogs(LogBuilder logBuilder, View view) {
        OptionalValue optionalValue = this.optionalMetadata;
        // The metadata tag, when present, precedes any per-view tag in the log.
        if (optionalValue.isPresent()) {
            logBuilder.addTag(((ElementMetadata) optionalValue.get()).getTag());
        }
        ElementRecorder recorder = this.visualElementsProvider.getRecorder();
        // A per-view tag is consumed once: it is added to this log and then cleared, so the next
        // populateLogs on the same view does not repeat it.
        ElementTag elementTag = (ElementTag) view.getTag(R.id.elementReference);
        if (elementTag != null) {
            logBuilder.addTag(elementTag);
            view.setTag(R.id.elementReference, null);
        }
        recorder.record(logBuilder.build(), view);
    }

    public final VisualElementSpec createElement(int elementId, OptionalValue elementRequest) {
        this.visualElementsProvider.assertInitialized();
        OptionalValue optionalValue = this.optionalMetadata;
        VisualElementSpec create = ElementSpecFactory.create(elementId);
        // The metadata listener is set first, so a later setListener from bindWithListener
        // overrides it.
        if (optionalValue.isPresent()) {
            create.setListener(((ElementMetadata) optionalValue.get()).getListener());
        }
        // Descriptor priority: the config provider's value, otherwise one from the request; with
        // neither, no descriptor is set.
        ElementDescriptor elementDescriptor = (ElementDescriptor) this.configProvider.get();
        if (elementDescriptor != null) {
            create.setDescriptor(elementDescriptor);
        } else if (elementRequest.isPresent()) {
            ElementRequest elementRequest2 = (ElementRequest) elementRequest.get();
            ElementDescriptor defaultDescriptor;
            // type - 1 != 0 means type != 1. Type 1 builds a descriptor from the request's
            // elementId, so "x" gives ElementDescriptor("x"), and a null id throws
            // NullPointerException at getClass. Any other type gets DEFAULT_DESCRIPTOR.
            if (elementRequest2.type - 1 != 0) {
                defaultDescriptor = ElementDefaults.DEFAULT_DESCRIPTOR;
            } else {
                String requestedId = elementRequest2.elementId;
                requestedId.getClass();
                defaultDescriptor = new ElementDescriptor(requestedId);
            }
            create.setDescriptor(defaultDescriptor);
        }
        return create;
    }
}
