package com.baidu.trace.model;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Told whether a start or stop of track recording worked (status 0) or not.
 */
public interface OnTraceListener {
    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);
}
