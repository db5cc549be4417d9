/*
 * Private-letter conversation screen: it shows letters with one user, page by page from the local
 * database, and sends new letters to the server. init builds chatUser, sets up views, which loads
 * the first page, and broadcasts a refresh action. Paging state is shared with
 * ReloadClickListener: pageIndex, the accumulated letters list, and loadState. loadState is set to
 * 1 when starting over, 2 when fetching the next page and 0 once a page is in. SendLetterHandler
 * receives the send result and appends the new letter to the adapter.
 */
package com.zalnelin.jinwan.games.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.database.DatabaseDao;
import com.zalnelin.jinwan.games.database.PageRange;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.message.adapter.MessageListAdapter;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserLetter;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息——发送私信、私信详情
 * 
 * 
 */
public class MessageSendRec extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * 私信的用户
	 */
	User chatUser;
	EditText inputEdit;
	ListBaseAdapter adapter;
	EmptyLayout emptyLayout;
	/**
	 * 发送按钮
	 */
	Button sendButton;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		Intent intent = getIntent();
		// A parcelled user wins. Otherwise the letter id is stored, and the user id and nickname
		// extras form a User with only those two fields set.
		if (intent.getExtras().getParcelable("user") != null) {
			chatUser = intent.getExtras().getParcelable("user");
		} else {
			letterId = intent.getExtras().getInt("letterid");
			String userid = intent.getExtras().getString("userid");
			String nickName = intent.getExtras().getString("nickName");
			chatUser = new User();
			chatUser.setUserid(userid);
			chatUser.setNickname(nickName);
		}
		initViews();

		// 如果私信被打开过，通知刷新
		Intent in = new Intent();
		in.setAction("com.zone.msgrefresh");
		sendBroadcast(in);
	}

	/**
	 * Error layout state recorded in onDestroy and applied at the end of initViews. A value of -1
	 * means nothing was recorded.
	 */
	private int savedErrorState = -1;
	private int letterId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	protected void initViews() {
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send);

		sendButton.setOnClickListener(this);

		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
		emptyLayout.setOnLayoutClickListener(new ReloadClickListener(this));

		pullListView = (PullToRefreshListView) findViewById(R.id.listview);
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullListView.setOnItemClickListener(this);
		pullListView.setOnRefreshListener(this);
		pullListView.setOnLastItemVisibleListener(this);

		// appendPage runs synchronously, so the loading layout set in the auto-load branch is
		// already hidden again when loadData returns.
		if (adapter != null) {
			pullListView.setAdapter(adapter);
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

		} else {
			adapter = createAdapter();
			pullListView.setAdapter(adapter);
			if (isAutoLoad()) {
				pageIndex = 1;
				loadState = 1;
				emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				loadData(false);
			} else {
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}
		}

		if (savedErrorState != -1) {
			emptyLayout.setErrorType(savedErrorState);
		}

	}

	int pageIndex = 1;
	private int initialErrorType = EmptyLayout.HIDE_LAYOUT;
	private PullToRefreshListView pullListView;
	protected int loadState = 0;
	List<UserLetter> letters = new ArrayList<UserLetter>();

	// 刷新函数
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull from the end restarts at page 1 and discards the letters held, so the list is
		// rebuilt from the start.
		pageIndex = 1;
		loadState = 1;
		loadData(true);
	}

	protected void loadData(boolean refresh) {
		if (refresh) {
			letters.clear();
		}
		appendPage();
	}

	@Override
	public void onLastItemVisible() {
		// Loads the next page only when idle and the last page was full. pageIndex was already
		// recomputed from the letter count by appendPage.
		if (loadState == 0 && adapter.getState() == ListBaseAdapter.STATE_LOAD_MORE) {
			pageIndex++;
			loadState = 2;
			loadData(false);
		}
	}

	protected ListBaseAdapter createAdapter() {
		return new MessageListAdapter();
	}

	protected boolean isAutoLoad() {
		return true;
	}

	/**
	 * Reads the conversation between the logged-in user and chatUser for the rows bounded by
	 * range[0] and range[1].
	 */
	private List<UserLetter> loadLetters(int[] range) {
		DatabaseDao dbDao = new DatabaseDao(AppContext.context());
		return dbDao.getLetterConversation(AppContext.instance().getLoginInfo().getUserid(),
				chatUser.getUserid(), range[0], range[1]);
	}

	protected void appendPage() {
		// PageRange turns pageIndex and the page size of 20 into the row bounds.
		int[] range = PageRange.computeRange(20,
				pageIndex);

		// Letters accumulate across pages and the whole list replaces the adapter's rows each time.
		List<UserLetter> page = loadLetters(range);
		letters.addAll(page);
		// pageIndex is recomputed from the total held: 40 letters gives 2 and 45 gives 3.
		// Load-more then increments it before the next read.
		if (letters.size() % 20 == 0) {
			// 需要重新整理当前页
			pageIndex = letters.size()
					/ 20;
		} else {
			// 不需要重新整理当前页
			pageIndex = letters.size()
					/ 20 + 1;
		}

		adapter.clear();
		adapter.addData(letters);
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		// A full page means more may follow; back to idle so the next page can load.
		adapter.setState(page.size() < 20 ? ListBaseAdapter.STATE_NO_MORE : ListBaseAdapter.STATE_LOAD_MORE);
		loadState = 0;

		pullListView.onRefreshComplete();
	}

	@Override
	protected int getTitleResId() {

		return R.string.message;

	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:

			// Empty input does nothing. Otherwise a wait dialog shows and the button is disabled
			// while the request runs.
			if (inputEdit.getText().length() > 0) {
				this.showWaitDialog(R.string.messagesend);
				sendLetter();
				this.sendButton.setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the sender's id, key, nickname and picture slot 0, the recipient's id and nickname,
	 * and the typed text. The handler gets the same logged-in User so it can build the stored
	 * letter.
	 */
	private void sendLetter() {

		User loginedUser = AppContext.instance().getLoginInfo();
		UserApi.sendLetter(loginedUser.getUserid(), loginedUser.getUserkey(), chatUser.getUserid(),
				chatUser.getNickname(), loginedUser.getNickname(), loginedUser.getPicpath(0), inputEdit.getText()
						.toString(), new SendLetterHandler(this, loginedUser));

	}

	@Override
	public void onDestroy() {
		savedErrorState = emptyLayout.getErrorState();
		super.onDestroy();
	}

}
