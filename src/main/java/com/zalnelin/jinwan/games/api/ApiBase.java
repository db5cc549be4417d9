/*
 * Holds the page size, read once from NetworkUtils, that subclasses inherit.
 */
package com.zalnelin.jinwan.games.api;

import com.zalnelin.jinwan.games.utils.NetworkUtils;

public class ApiBase {

    public final static int pageSize = NetworkUtils.getPageSize();

}
