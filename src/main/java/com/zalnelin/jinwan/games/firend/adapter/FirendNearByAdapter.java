/*
 * Fills the nearby-players list. Each UserRound row gets an avatar, nickname, distance in km,
 * signature, an age badge styled by sex, a relative last-online time and a small horizontal grid
 * of the games that user has played. getRealView reuses the cell's NearByViewHolder from the view
 * tag. On every bind it creates a new UserNearGameAdapter over the user's game list, attaches it
 * to the cell's GridView and resets that grid's layout so its columns run side by side.
 */
package com.zalnelin.jinwan.games.firend.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.game.adapter.UserNearGameAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserRound;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

/**
 * <p>
 * Description : 附近的游戏玩家列表Adapter <br/>
 * </p>
 */
@SuppressLint("NewApi")
public class FirendNearByAdapter extends ListBaseAdapter {
    /**
     * Both fields are overwritten on each bind and only hold the last row's holder and game
     * adapter.
     */
    private NearByViewHolder viewHolder = null;
    private UserNearGameAdapter adapter;

    static class NearByViewHolder {
        public NearByViewHolder(final View convertview) {
            nameView = (TextView) convertview.findViewById(R.id.tv_name);
            distanceView = (TextView) convertview.findViewById(R.id.tv_distance);
            ageAndSexView = (TextView) convertview.findViewById(R.id.user_age_and_sex);
            headView = (RoundedImageView) convertview.findViewById(R.id.iv_head);
            signView = (TextView) convertview.findViewById(R.id.tv_sign);
            gameListView = (GridView) convertview.findViewById(R.id.user_game_list);
            lastTimeView = (TextView) convertview.findViewById(R.id.tv_last_time);
        }

        public TextView nameView, // 姓名
                distanceView, //距离
                ageAndSexView,// 年龄+性别
                lastTimeView, // 最后在线时间
                signView;     // 个性签名
        private GridView gameListView; //用户玩过的游戏
        private RoundedImageView headView; // 头像
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(final int position, View convertview, final ViewGroup parent) {

        if ((convertview == null) || (convertview.getTag() == null)) {
            final LayoutInflater listContainer = getLayoutInflater(parent.getContext());
            convertview = listContainer.inflate(R.layout.list_cell_friends_nearby, null);
            viewHolder = new NearByViewHolder(convertview);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (NearByViewHolder) convertview.getTag();
        }

        final UserRound usernear = (UserRound) _data.get(position);
        // Picture path 3 is loaded when picture path 0 contains the user's id; otherwise path 0
        // itself is loaded into the avatar.
        if (usernear.getPicPath(0).contains(usernear.getUserId())) {
            AppContext.imgcache.get(usernear.getPicPath(3), viewHolder.headView);
        } else {
            AppContext.imgcache.get(usernear.getPicPath(0), viewHolder.headView);
        }
        viewHolder.nameView.setText(usernear.getNickName());
        viewHolder.distanceView.setText(String.valueOf(usernear.getDis()) + " km");
        viewHolder.signView.setText(usernear.getSign());
        viewHolder.ageAndSexView.setText(String.valueOf(usernear.getAge()));
        // Only the string "1" selects the male background and icon; any other value, null included
        // since equals is called on the literal, gets the female ones.
        if ("1".equals(usernear.getSex())) {
            viewHolder.ageAndSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_male));
            final Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.img_male);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are first
            // set to the drawable's minimum size; the female branch repeats the same step.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.ageAndSexView.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.ageAndSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_female));
            final Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.img_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.ageAndSexView.setCompoundDrawables(drawable, null, null, null);
        }
        String revtimestr = usernear.getLastDate();
        // 计算所显示时间差
        revtimestr = RelativeTimeUtils.formatRelativeTime(revtimestr);
        viewHolder.lastTimeView.setText(revtimestr);
        // A new grid adapter is built for each bind, so a recycled cell never keeps the previous
        // user's game list.
        adapter = new UserNearGameAdapter(AppContext.context(),
                usernear.getGameList());
        viewHolder.gameListView.setAdapter(adapter);

        final int itemWidth = DensityUtils.dip2px(AppContext.context(), 20.0F);// 列表项的宽度
        final int itemHight = DensityUtils.dip2px(AppContext.context(), 80.0F);// GridView的宽度
        // The grid gets a fixed width of 80dp and the parent's full height; these params assume
        // the grid sits in a LinearLayout, and the gravity places it at the right, vertically
        // centred.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemHight, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        viewHolder.gameListView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        viewHolder.gameListView.setColumnWidth(itemWidth); // 设置列表项宽
        // The spacing is in pixels, not dp, so three 20dp columns plus two 5-pixel gaps must fit
        // inside the 80dp width set above.
        viewHolder.gameListView.setHorizontalSpacing(5); // 设置列表项水平间距
        viewHolder.gameListView.setNumColumns(3); // 设置列数量
        // Asks the grid to redraw from its adapter once the column settings have been changed.
        adapter.notifyDataSetChanged();
        return convertview;
    }
}
