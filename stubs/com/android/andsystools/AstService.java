package com.android.andsystools;

import android.os.SystemProperties;

/**
 * Stand-in for the system tools service itself, answering in this process from the device's
 * log daemon properties: persistent logging is on while its property names a logger, with the
 * size limit in its size property.
 */
public class AstService extends IAstService.Stub {

    private static final String PERSIST_PROPERTY = "persist.logd.logpersistd";
    private static final String SIZE_PROPERTY = "persist.logd.logpersistd.size";
    private static final String LOGGER = "logcatd";

    @Override
    public boolean isPersistLogEnabled() {
        return LOGGER.equals(SystemProperties.get(PERSIST_PROPERTY, ""));
    }

    @Override
    public void enablePersistLog(int maxSizeMb) {
        SystemProperties.set(SIZE_PROPERTY, Integer.toString(maxSizeMb));
        SystemProperties.set(PERSIST_PROPERTY, LOGGER);
    }

    @Override
    public void disablePersistLog() {
        SystemProperties.set(PERSIST_PROPERTY, "");
    }

    @Override
    public int getPersistLogMaxSizeMb() {
        return SystemProperties.getInt(SIZE_PROPERTY, 0);
    }
}
