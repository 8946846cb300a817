package com.baidu.mapapi.search.core;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Base of every search answer: its error code.
 */
public class SearchResult {
    /** 检索结果状态码 */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
