/*
 * Row click listener that checks radio0 in the form's payRadioGroup; PayFormAct attaches it to the
 * zfb payment row.
 */
package com.zalnelin.jinwan.games.pay;

import android.view.View;

import com.zalnelin.jinwan.R;

class SelectRadio0Listener implements View.OnClickListener {

    final PayFormAct activity;

    SelectRadio0Listener(PayFormAct payFormAct) {
        activity = payFormAct;
    }

    @Override
    public void onClick(View v) {
        activity.payRadioGroup.check(R.id.radio0);
    }

}
