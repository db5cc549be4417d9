package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.utils.LogUtils;

/**
 * Load-more trigger fired when the last list row becomes visible.
 */
class DynamicLoadMoreListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{

	final DynamicAct dynamicAct;

    @Override
    public void onLastItemVisible()
    {
        LogUtils.log(DynamicAct.LOG_TAG, "onLastItemVisible");
        // Only loads the next page when the adapter reports STATE_LOAD_MORE; other states leave pageIndex
        // as it is, so repeated scroll events do not skip pages.
        if (dynamicAct.adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE)
        {
        	dynamicAct.pageIndex = dynamicAct.pageIndex + 1;
        	dynamicAct.loadData();
        }
    }

    DynamicLoadMoreListener(DynamicAct dynamicAct)
    {
        this.dynamicAct = dynamicAct;
    }
}
