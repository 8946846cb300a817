package com.baidu.mapapi.search.sug;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
