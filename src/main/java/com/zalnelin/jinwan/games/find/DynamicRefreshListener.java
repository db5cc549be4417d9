/*
 * Resets paging when the user pulls to refresh. lastKey goes back to "0" and pageIndex to 1 before
 * loadData, so the reply is handled as a first page and replaces the list.
 */
package com.zalnelin.jinwan.games.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnelin.jinwan.games.utils.LogUtils;

class DynamicRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final DynamicAct dynamicAct;

    DynamicRefreshListener(DynamicAct dynamicAct)
    {
        this.dynamicAct = dynamicAct;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        LogUtils.log(DynamicAct.LOG_TAG, "onRefresh");
        dynamicAct.lastKey = "0";
        dynamicAct.pageIndex = 1;
        dynamicAct.loadData();
    }
}
