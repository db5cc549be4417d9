/*
 * Completes a letter send from MessageSendRec. On a successful response it hides the wait dialog
 * and re-enables the send button. It then builds a UserLetter from the input text and both users,
 * saves it to the local database, appends it to the conversation adapter and clears the input.
 */
package com.zalnelin.jinwan.games.message;

import com.zalnelin.jinwan.games.database.DatabaseDao;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserLetter;
import com.zalnelin.jinwan.games.utils.FileUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SendLetterHandler extends JsonHttpResponseHandler {
    final MessageSendRec activity;
    private final User sender;

    SendLetterHandler(MessageSendRec messageSendRec, User loginedUser) {
        this.activity = messageSendRec;
        this.sender = loginedUser;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.activity.hideWaitDialog();
        this.activity.sendButton.setEnabled(true);

        UserLetter letter = new UserLetter();
        letter.setIsopen(false);
        letter.setIssystem(false);
        // The text is read here, before setText("") below. Clearing the input first would store
        // and show an empty letter.
        letter.setLetter(this.activity.inputEdit.getText().toString());
        letter.setRecvid(this.activity.chatUser.getUserid());
        letter.setRecvnickname(this.activity.chatUser.getNickname());
        // Whole seconds as a string: 1700000000123 ms becomes "1700000000".
        letter.setSenddate((System.currentTimeMillis() / 1000) + "");
        letter.setSendheadpic(sender.getPicpath(0));
        letter.setSendid(sender.getUserid());
        letter.setSendnickname(sender.getNickname());
        letter.setTitle("");

        // The local letter id comes from FileUtils.getTimestamp. The server response is passed
        // only to super and never read here.
        letter.setUserletterid(FileUtils.getTimestamp());
        DatabaseDao dbDao = new DatabaseDao(AppContext.context());
        dbDao.saveUserLetter(letter);

        this.activity.adapter.addItem(letter);
        this.activity.inputEdit.setText("");

        super.onSuccess(statusCode, headers, response);
    }
}
