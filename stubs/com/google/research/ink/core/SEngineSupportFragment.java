package com.google.research.ink.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.EngineParams;
import unnamed.FragmentBase;
import unnamed.InkEngine;
import unnamed.InkEngineView;

/**
 * Stand-in for the drawing engine's support fragment: hosts the engine view and hands out its
 * engine.
 */
public class SEngineSupportFragment extends FragmentBase {

    private InkEngineView engineView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        engineView = new InkEngineView(inflater.getContext(), EngineParams.defaultBuilder().build());
        return engineView;
    }

    /** The engine of the hosted view. */
    public InkEngine a() {
        return engineView.engineWrapper;
    }
}
