/*
 * Hosts one detail fragment under a titled action bar and switches a bottom panel between an emoji
 * area and a toolbar. init picks the title from the BUNDLE_KEY_DISPLAY_TYPE extra and puts a
 * GameDetailFragment into the container. refresh slides out whichever panel is showing. Back
 * presses go first to the emoji fragment, then to the content fragment, and only then to the
 * default handling.
 */
package com.zalnelin.jinwan.games.game;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.game.fragment.GameDetailFragment;
import com.zalnelin.jinwan.games.utils.NetworkUtils;

import java.lang.ref.WeakReference;

public class DetailActivity extends BaseActivity implements Refreshable {

    /**
     * Weak, so this activity does not keep a fragment alive on its own; callers must check get()
     * for null, as onBackPressed does.
     */
    private WeakReference<BaseFragment> contentFragmentRef;

    private WeakReference<BaseFragment> emojiFragmentRef;

    View emojiContainer;
    View toolbarContainer;

    @Override
    protected int getTitleResId() {
        return R.string.actionbar_title_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BaseFragment fragment = null;
        // 根据显示类型设置标题
        int displayType = getIntent().getIntExtra("BUNDLE_KEY_DISPLAY_TYPE",
                0);
        int titleResId = 0;
        // Cases 0 to 4 only change the title; every case builds a GameDetailFragment, so type 3
        // shows actionbar_title_question over the same kind of fragment as type 0.
        switch (displayType) {
            case 0:
                titleResId = R.string.actionbar_title_news;
                fragment = new GameDetailFragment();
                break;
            case 1:
                titleResId = R.string.actionbar_title_blog;
                fragment = new GameDetailFragment();
                break;
            case 2:
                titleResId = R.string.actionbar_title_software;
                fragment = new GameDetailFragment();
                break;
            case 3:
                titleResId = R.string.actionbar_title_question;
                fragment = new GameDetailFragment();
                break;
            case 4:
                titleResId = R.string.actionbar_title_tweet;
                fragment = new GameDetailFragment();
                break;

        }
        setActionBarTitle(titleResId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        contentFragmentRef = new WeakReference<BaseFragment>(fragment);
        fragmentTransaction.replace(R.id.container, fragment);
        emojiContainer = findViewById(R.id.emoji_container);
        toolbarContainer = findViewById(R.id.toolbar_container);
        // commit schedules the replace rather than running it at once, so the fragment's views do
        // not exist yet when init returns.
        fragmentTransaction.commit();
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_custom_detail;
    }

    @Override
    public void refresh() {
        // 隐藏表情界面
        if (emojiContainer.getVisibility() == View.VISIBLE) {
            // The keyboard is hidden before the emoji panel slides away, using whichever view
            // currently has focus.
            NetworkUtils.hideSoftInput(getCurrentFocus());
            Animation animIn = AnimationUtils.loadAnimation(this,
                    R.anim.footer_menu_slide_in);
            Animation animOut = AnimationUtils.loadAnimation(this,
                    R.anim.footer_menu_slide_out);
            // Any slide still running on either panel is cancelled so that the new one starts from
            // a clean state.
            emojiContainer.clearAnimation();
            toolbarContainer.clearAnimation();
            emojiContainer.startAnimation(animOut);
            // animIn is not started here; it is passed along with the activity to
            // ShowFrontAnimListener, which is attached right after the out animation starts.
            animOut.setAnimationListener(new ShowFrontAnimListener(this, animIn));
        } else {
            Animation animIn = AnimationUtils.loadAnimation(this,
                    R.anim.footer_menu_slide_in);
            Animation animOut = AnimationUtils.loadAnimation(this,
                    R.anim.footer_menu_slide_out);
            toolbarContainer.clearAnimation();
            emojiContainer.clearAnimation();
            toolbarContainer.startAnimation(animOut);
            // Mirror of the other branch: the toolbar slides out and ShowBackAnimListener receives
            // the slide-in animation.
            animOut.setAnimationListener(new ShowBackAnimListener(this, animIn));
        }
    }

    @Override
    public void onBackPressed() {
        // The emoji fragment gets the press only while its container is visible, and a true result
        // from handleBackPressed consumes it.
        if (emojiFragmentRef != null && emojiFragmentRef.get() != null
                && emojiContainer.getVisibility() == View.VISIBLE &&
                emojiFragmentRef.get().handleBackPressed()) {
            return;
        }
        if (contentFragmentRef != null && contentFragmentRef.get() != null &&
                contentFragmentRef.get().handleBackPressed()) {
            return;
        }
        // Reached only when neither fragment consumed the press.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
