package com.baidu.trace;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Which entity's track is recorded, under which service.
 */
public class Trace {
    private final long mServiceId;
    private final String mEntityName;
    private final boolean mIsNeedObjectStorage;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        mServiceId = serviceId;
        mEntityName = entityName;
        mIsNeedObjectStorage = isNeedObjectStorage;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public String getEntityName() {
        return mEntityName;
    }
}
