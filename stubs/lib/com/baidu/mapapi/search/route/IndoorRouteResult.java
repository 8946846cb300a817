package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Only driving routes are answered, so this result is never produced.
 */
public class IndoorRouteResult extends SearchResult {
}
