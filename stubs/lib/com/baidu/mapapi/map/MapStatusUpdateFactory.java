package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
