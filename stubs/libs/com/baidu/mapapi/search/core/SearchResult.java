// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core.SearchResult): base of search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, NETWORK_ERROR, NETWORK_TIME_OUT, KEY_ERROR
    }

    /** NO_ERROR unless the search found nothing (RESULT_NOT_FOUND). */
    public ERRORNO error = ERRORNO.NO_ERROR;
}
