package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no route service: a driving search answers, on the main looper, with one straight line
 * between the two points, its distance by great-circle (metres) and its time at 40 km/h (seconds).
 * A node without a location gives a result with no route lines (RESULT_NOT_FOUND).
 */
public class RoutePlanSearch {
    private static final double SPEED_METRES_PER_SECOND = 40000 / 3600.0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (mDestroyed || option == null) {
            return false;
        }
        LatLng from = option.mFrom == null ? null : option.mFrom.getLocation();
        LatLng to = option.mTo == null ? null : option.mTo.getLocation();
        final DrivingRouteResult result;
        if (from == null || to == null) {
            result = new DrivingRouteResult(null);
        } else {
            double distance = DistanceUtil.getDistance(from, to);
            DrivingRouteLine line = new DrivingRouteLine(new RouteNode(from), new RouteNode(to),
                    (int) Math.round(distance), (int) Math.round(distance / SPEED_METRES_PER_SECOND));
            result = new DrivingRouteResult(Collections.singletonList(line));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
