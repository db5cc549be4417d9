package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.model.UserRank;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Item click handler for the honors rank list that walks the fragment's rankList in order on every
 * tap, copying each UserRank into a fresh local ArrayList.
 */
class HonorsRankCopyListener implements AdapterView.OnItemClickListener {
    final HonorsFragment fragment;

    HonorsRankCopyListener(HonorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<UserRank> list = new ArrayList<UserRank>();
        // rankList is the same list HonorsRankResponseHandler appends to, so the copy holds every
        // rank loaded so far, across all pages.
        Iterator<UserRank> iterator = fragment.rankList.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
    }
}
