/*
 * Binds a list of User rows into friend-list cells and implements SectionIndexer so the rows can
 * be grouped by the first character of each user's sort letters. For each row, getRealView reuses
 * or inflates a cell. It then asks getSectionForPosition for the row's character and
 * getPositionForSection for the first row with that character, and only that first row shows the
 * catalog header. The rest of the cell is filled from the User, with the avatar path chosen by
 * whether picture path 0 contains the user id.
 */
package com.zalnelin.jinwan.games.firend.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.RoundedImageView;

/**
 * <p>
 * Description : 好友列表Adapter <br/>
 * </p>
 */
public class FirendAdapter extends ListBaseAdapter implements SectionIndexer {

    /**
     * Holds the most recently bound cell's holder; it is reassigned on every getRealView call, so
     * it carries no state from one row to the next.
     */
    private FriendViewHolder viewHolder = null;

    /**
     * Caches the cell's child views once per inflation, so rebinding a recycled cell skips the
     * findViewById lookups.
     */
    static class FriendViewHolder {
        public FriendViewHolder(final View convertview) {
            nameView = (TextView) convertview.findViewById(R.id.tv_name);
            distanceView = (TextView) convertview.findViewById(R.id.tv_distance);
            addressView = (TextView) convertview.findViewById(R.id.tv_address);
            headView = (RoundedImageView) convertview.findViewById(R.id.iv_head);
            signView = (TextView) convertview.findViewById(R.id.tv_sign);
            catalogView = (TextView) convertview.findViewById(R.id.catalog);

        }

        public TextView nameView, // 姓名
                distanceView, //距离
                addressView,  // 地址
                signView;     // 个性签名
        public TextView catalogView;
        public RoundedImageView headView; // 头像
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(final int position) {
        final User user = (User) _data.get(position);
        return user.getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(final int section) {
        // Scans from the top on every call and compares the upper-cased first sort character with
        // the section value, so the first match wins; for sort letters A, A, B and section 66
        // ('B') it returns 2.
        for (int i = 0; i < getCount(); i++) {
            final String sortStr = ((User) _data.get(i)).getSortLetters();
            final char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 获取首字母的大写形式，不是英文字母时返回#
     */
    private String getAlpha(final String str) {
        final String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getRealView(final int position, View convertview, final ViewGroup parent) {

        // A recycled view with no holder tag is inflated anew, just like a missing view, because
        // the else branch casts the tag to FriendViewHolder.
        if ((convertview == null) || (convertview.getTag() == null)) {
            final LayoutInflater listContainer = getLayoutInflater(parent.getContext());
            convertview = listContainer.inflate(R.layout.list_cell_friends, null);
            viewHolder = new FriendViewHolder(convertview);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (FriendViewHolder) convertview.getTag();
        }

        final User user = (User) _data.get(position);
        final int section = getSectionForPosition(position);
        // For sort letters A, A, B the header shows at positions 0 and 2 and is hidden at 1;
        // visibility is set on every bind because a recycled cell keeps its previous visibility.
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(user.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(user.getNickname());
        // Cleared explicitly so a recycled cell does not keep the distance text of the user it
        // showed before.
        viewHolder.distanceView.setText("");
        viewHolder.addressView.setText(user.getProvince());
        viewHolder.signView.setText(user.getSign());

        if (user.getPicpath(0).contains(user.getUserid())) {
            AppContext.imgcache.get(user.getPicpath(3), viewHolder.headView);
        } else {
            AppContext.imgcache.get(user.getPicpath(0), viewHolder.headView);
        }

        return convertview;
    }
}
