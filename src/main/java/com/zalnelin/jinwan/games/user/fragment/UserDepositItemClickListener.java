/*
 * Item click handler for the deposit price list. It looks up the tapped DepositPrice in the
 * fragment's adapter and passes it, with the host activity, to UiNavigator.openPayForm.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelin.jinwan.games.model.DepositPrice;
import com.zalnelin.jinwan.games.utils.UiNavigator;

class UserDepositItemClickListener implements AdapterView.OnItemClickListener {
    final UserDepositFragment fragment;

    UserDepositItemClickListener(UserDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int what, long id) {
        // the list has a header row, so positions are shifted by one
        DepositPrice price = (DepositPrice) fragment.depositAdapter.getItem(what - 1);
        // Example: tapping list position 3 reads adapter item 2. Only a non-null price opens the
        // form.
        if (price != null) {
            UiNavigator.openPayForm(fragment.getActivity(), price);
        }
    }

}
