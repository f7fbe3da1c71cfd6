package com.google.research.ink.core.jni;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.ColorMode;
import unnamed.SubscriptionHolder;

/**
 * Stand-in for the drawing engine's host controller: what the engine calls back into on the app
 * side (the engine, frame pacing, listeners, the view, resources), with the color mode and the
 * framebuffer that the engine renders into.
 */
public class HostControllerImpl {

    private static final AtomicLong nextHandle = new AtomicLong(1);

    public final Object engine;
    public final Object frameController;
    public final Object listeners;
    public final Object callbackEngine;
    /** Holds the view that the engine draws in. */
    public final SubscriptionHolder viewHolder;
    public final Object contextProvider;
    public final boolean documentEnabled;
    public ColorMode b;
    /** The handle of this host on the engine side. */
    public final long c = nextHandle.getAndIncrement();
    private int framebufferId;

    public HostControllerImpl(Object engine, Object frameController, Object listeners, Object callbackEngine,
            SubscriptionHolder viewHolder, Object contextProvider, boolean documentEnabled) {
        this.engine = engine;
        this.frameController = frameController;
        this.listeners = listeners;
        this.callbackEngine = callbackEngine;
        this.viewHolder = viewHolder;
        this.contextProvider = contextProvider;
        this.documentEnabled = documentEnabled;
    }

    /** Renders into the framebuffer from now on. */
    public void nativeSetFramebufferId(long hostPtr, int framebufferId) {
        if (hostPtr != c) {
            throw new IllegalArgumentException("Unknown host " + hostPtr);
        }
        this.framebufferId = framebufferId;
    }
}
