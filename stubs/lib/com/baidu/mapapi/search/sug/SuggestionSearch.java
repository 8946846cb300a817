package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no place service: a request answers, on the main looper, with one suggestion whose key
 * is the keyword, whose city is the requested one and whose point is the device settings' position
 * (system properties {@code baidu.location.lat}/{@code baidu.location.lng}, defaults 30.2741, 120.1551).
 * An empty keyword gives an empty list; an unreadable position gives none (null list, like a
 * failed request).
 */
public class SuggestionSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed || option == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        if (option.mKeyword != null && !option.mKeyword.trim().isEmpty()) {
            try {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.pt = new LatLng(Double.parseDouble(System.getProperty("baidu.location.lat", "30.2741").trim()),
                        Double.parseDouble(System.getProperty("baidu.location.lng", "120.1551").trim()));
                info.key = option.mKeyword;
                info.city = option.mCity == null ? "" : option.mCity;
                list.add(info);
            } catch (NumberFormatException e) {
                list = null;
            }
        }
        final SuggestionResult result = new SuggestionResult(list);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetSuggestionResult(result);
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
