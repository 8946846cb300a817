package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * The places suggested for a keyword; the list is null when the request failed.
 */
public class SuggestionResult extends SearchResult {
    /** 一条联想结果 */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public LatLng pt;

        public LatLng getPt() {
            return pt;
        }
    }

    private final List<SuggestionInfo> mSuggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        mSuggestions = suggestions;
        error = suggestions == null || suggestions.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }
}
