/*
 * Dialog button handler that starts LoginActivity from the password fragment's host activity,
 * whatever button index is passed. It does not dismiss the dialog itself.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalnelin.jinwan.games.user.LoginActivity;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    final UpdateUserPassFragment fragment;

    LoginRedirectClickListener(UpdateUserPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int what) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }

}
