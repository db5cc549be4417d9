package com.zalnelin.jinwan.games.utils;

import android.view.View;

/**
 * View 工具类
 * 
 */
public final class ViewUtils
{

    /**
     * 设置View显示状态
     * @param v View组件
     * @param visibility 显示状态
     */
    public static void setViewVisibility(View v, int visibility)
    {
        // A null view is ignored.
        if (v != null)
        {
            v.setVisibility(visibility);
        }
    }
}
