package com.google.research.ink.core.jni;

import android.graphics.RectF;

/**
 * Stand-in for the drawing engine's EngineState: what the engine reports of its state, here the
 * crop region and whether one is set.
 */
public class EngineState {

    /** The crop region, in page coordinates. */
    public final RectF f = new RectF();
    /** Whether a crop region is set. */
    public boolean g;
}
