/*
 * Click handler for the pay button that reads which option is checked in the activity's
 * payRadioGroup; each of the three options currently only shows the same short toast.
 */
package com.zalnelin.jinwan.games.pay;

import android.view.View;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

class PayButtonClickListener implements View.OnClickListener {

    final PayFormAct activity;

    PayButtonClickListener(PayFormAct payFormAct) {
        activity = payFormAct;
    }

    @Override
    public void onClick(View v) {
        // Without a network, only the no-internet tip is shown and the method returns before the
        // radio choice is read.
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
            return;
        }
        switch (activity.payRadioGroup.getCheckedRadioButtonId()) {
        case R.id.radio0:
            AppContext.showToastShort("敬请期待");
            break;
        case R.id.radio1:
            AppContext.showToastShort("敬请期待");
            break;
        case R.id.radio2:
            AppContext.showToastShort("敬请期待");
            break;
        // A checked id of -1 (nothing selected) or any other id falls here and does nothing.
        default:
            break;
        }
    }

}
