/*
 * Binds race entries to list rows, each showing the title, an optional time span, the summary and
 * a wide logo image. Rows reuse a ViewHolder kept in the view's tag. Each holder sizes the logo
 * from the screen width read when the class loads, and the logo is fetched through the shared
 * image cache.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.CmsGameModel;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

public class RaceAdapter extends ListBaseAdapter {

    /**
     * Screen width in pixels is read once from the default display at class load, and every holder
     * reuses it.
     */
    static WindowManager wm = (WindowManager) AppContext.context().getSystemService(Context.WINDOW_SERVICE);
    static float width = wm.getDefaultDisplay().getWidth();
    ViewHolder vh = null;

    private JsonHttpResponseHandler mHandler = new RaceResponseHandler(this);

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a holder tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_cell_race, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Items in _data must be CmsGameModel, or the cast fails.
        CmsGameModel race = (CmsGameModel) _data.get(position);

        vh.title.setText(race.getTitle());


        Log.i("--->", "----race-----startdate---" + race.getStartdate());
        Log.i("--->", "----race-----endedate---" + race.getEnddate());
        // The time line is written only when both the start and end dates are present.
        if (race.getStartdate() != null && race.getEnddate() != null) {
            vh.time.setText("活动时间：" + race.getStartdate() + "  至  " + race.getEnddate());
        }

        vh.summary.setText(race.getSummary());

        vh.headImage.setTag("notfind");
        AppContext.imgcache.get(race.getLogo(), vh.headImage);
        return convertView;
    }

    static class ViewHolder {
        public TextView title;
        public TextView summary;
        public TextView time;
        public ImageView headImage;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            summary = (TextView) view.findViewById(R.id.summary);
            time = (TextView) view.findViewById(R.id.tv_race_time);
            headImage = (ImageView) view.findViewById(R.id.iv_head);
            // Logo height keeps a ratio of about 300:680 to its width, which is the screen width
            // minus 20 px. On a 1080 px screen that gives 1060 px wide and about 467 px high.
            float factor = (float) DensityUtils.dip2px(view.getContext(), 300.0F) /
                    DensityUtils.dip2px(view.getContext(), 680.0F);
            int height = (int) (width - 20);
            int tempHeight = (int) (height * factor);
            ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
            layoutParams.height = tempHeight;
            layoutParams.width = (int) width - 20;
            // CENTER_CROP fills the fixed box and crops the overflow, so logos of other
            // proportions are not stretched.
            headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headImage.setLayoutParams(layoutParams);
        }

    }
}
