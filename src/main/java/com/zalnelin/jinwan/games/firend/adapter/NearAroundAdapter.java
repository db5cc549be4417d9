/*
 * Fills the people-nearby list: each UserRound row gets an avatar, nickname, distance in km,
 * signature and an age badge whose background and icon depend on sex. After the cell is filled,
 * getUserGameTopFive tags the row's games TextView with the user id and starts a request. Its
 * GameTopFiveHandler writes up to three game titles into that view when the reply arrives, unless
 * the view has been retagged for another user by then.
 */
package com.zalnelin.jinwan.games.firend.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserRound;
import com.zalnelin.jinwan.games.ui.RoundedImageView;

/**
 * <p>
 * Description : 附近的人列表Adapter <br/>
 * </p>
 */
@SuppressLint("NewApi")
public class NearAroundAdapter extends ListBaseAdapter {
    /**
     * Reassigned on every bind; it holds only the holder of the last bound cell.
     */
    private NearAroundViewHolder viewHolder = null;

    /**
     * Caches each inflated cell's child views; the games TextView is handed from here to
     * getUserGameTopFive.
     */
    static class NearAroundViewHolder {
        public NearAroundViewHolder(final View convertview) {
            nameView = (TextView) convertview.findViewById(R.id.tv_name);
            distanceView = (TextView) convertview.findViewById(R.id.tv_distance);
            ageAndSexView = (TextView) convertview.findViewById(R.id.user_age_and_sex);
            headView = (RoundedImageView) convertview.findViewById(R.id.iv_head);
            signView = (TextView) convertview.findViewById(R.id.tv_sign);
            beingPlayedView = (TextView) convertview.findViewById(R.id.tv_beingplay);
        }

        public TextView nameView, // 姓名
                distanceView, //距离
                ageAndSexView,// 年龄+性别
                signView;     // 个性签名
        private TextView beingPlayedView; //用户玩过的游戏
        private RoundedImageView headView; // 头像
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(final int position, View convertview, final ViewGroup parent) {
        // A view with no holder tag is inflated anew, because the else branch casts the tag to
        // NearAroundViewHolder.
        if ((convertview == null) || (convertview.getTag() == null)) {
            final LayoutInflater listContainer = getLayoutInflater(parent.getContext());
            convertview = listContainer.inflate(R.layout.list_cell_neararound, null);
            viewHolder = new NearAroundViewHolder(convertview);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (NearAroundViewHolder) convertview.getTag();
        }

        final UserRound usernear = (UserRound) _data.get(position);
        // Picture path 3 is loaded when picture path 0 contains the user's id; otherwise path 0 is
        // used.
        if (usernear.getPicPath(0).contains(usernear.getUserId())) {
            AppContext.imgcache.get(usernear.getPicPath(3), viewHolder.headView);
        } else {
            AppContext.imgcache.get(usernear.getPicPath(0), viewHolder.headView);
        }
        viewHolder.nameView.setText(usernear.getNickName());
        viewHolder.distanceView.setText(String.valueOf(usernear.getDis()) + " km");
        viewHolder.signView.setText(usernear.getSign());
        viewHolder.ageAndSexView.setText(String.valueOf(usernear.getAge()));
        // Only the string "1" picks the male styling, and any other value or null gets the female
        // styling. Bounds are set before setCompoundDrawables because that method draws at the
        // drawable's existing bounds.
        if ("1".equals(usernear.getSex())) {
            viewHolder.ageAndSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_male));
            final Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.img_male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.ageAndSexView.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.ageAndSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_female));
            final Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.img_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.ageAndSexView.setCompoundDrawables(drawable, null, null, null);
        }
        //用户正在玩的游戏
        getUserGameTopFive(viewHolder.beingPlayedView, usernear.getUserId());
        return convertview;
    }

    /**
     * Starts one network request each time a row is bound; the TextView is tagged with the row's
     * user, so a reply that arrives after the row was recycled for another user is dropped.
     */
    private void getUserGameTopFive(final TextView textView, final String userId) {
        // The logged-in user's id and key go with the request, and the row's user id names whose
        // games are asked for.
        final User user = AppContext.instance().getLoginInfo();
        // The tag must be set before the handler is created, since its constructor captures the
        // current tag as the row's user.
        textView.setTag(userId);
        UserApi.getMyGames(user.getUserid(), user.getUserkey(), userId, 1, new GameTopFiveHandler(this, textView));
    }

}
