package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no track service: start/stop only record which trace is running; a listener, if given,
 * is told on the main looper (status 0 on success, 1 when the trace is null).
 */
public class LBSTraceClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Trace mTrace;
    private boolean mStarted;

    public LBSTraceClient(Context context) {
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        final boolean ok = trace != null;
        if (ok) {
            mTrace = trace;
            mStarted = true;
        }
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartTraceCallback(ok ? 0 : 1, ok ? "成功" : "轨迹为空");
                }
            });
        }
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        final boolean ok = trace != null;
        if (ok) {
            mTrace = trace;
            mStarted = false;
        }
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStopTraceCallback(ok ? 0 : 1, ok ? "成功" : "轨迹为空");
                }
            });
        }
    }

    /** Whether a trace is being recorded (stand-in surface). */
    public boolean isTraceStarted() {
        return mStarted;
    }

    /** The trace last started or stopped (stand-in surface). */
    public Trace getTrace() {
        return mTrace;
    }
}
