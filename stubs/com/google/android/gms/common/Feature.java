package com.google.android.gms.common;

/**
 * Stand-in for the services library's Feature: the name and version of one service API that a
 * call needs the service side to offer.
 */
public class Feature {

    public final String name;
    public final long version;
    /** Whether the version is fixed rather than a minimum. */
    public final boolean fixedVersion;

    public Feature(String name, long version, boolean fixedVersion) {
        this.name = name;
        this.version = version;
        this.fixedVersion = fixedVersion;
    }

    /** A feature with no name, which every service offers. */
    public Feature() {
        this(null, 0L, false);
    }
}
