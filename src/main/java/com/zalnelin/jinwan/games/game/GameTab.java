/*
 * Lists four game tabs, each pairing a position index, a catalog value, a title string, an icon
 * and the fragment class to show; getTabByIdx finds a tab by its index.
 */
package com.zalnelin.jinwan.games.game;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.game.fragment.BoyGameFragment;
import com.zalnelin.jinwan.games.game.fragment.GameTypeFragment;
import com.zalnelin.jinwan.games.game.fragment.GirlGameFragment;
import com.zalnelin.jinwan.games.game.fragment.MyGameFragment;

public enum GameTab
{
	BoyGame(0,4,R.string.frame_title_boygame,R.drawable.tab_icon_boygame,BoyGameFragment.class),
	GirlGame(1,4,R.string.frame_title_girlgame,R.drawable.tab_icon_girlgame,GirlGameFragment.class),
	GaemType(2,4,R.string.frame_title_game_search,R.drawable.tab_icon_gametype,GameTypeFragment.class),
	Me(3,4,R.string.frame_title_game_me,R.drawable.tab_icon_megame,MyGameFragment.class);
	
	private int idx;
	private int title;
	private int catalog;
	private int resIcon;
	private Class<?> clz;
	
	/**
	 * The argument order differs from the field order: catalog comes before title, so every
	 * constant passes 4 as its catalog.
	 */
	private GameTab(int indx,int catalog,int title,int resIcon,Class<?> clz)
	{
		setIdx(indx);
		setClz(clz);
		setCatalog(catalog);
		setTitle(title);
		setResIcon(resIcon);
	}
	
	/**
	 * Searches the constants one by one; an index with no match, such as 7 or -1, falls back to
	 * BoyGame.
	 */
	public static GameTab getTabByIdx(int idx)
	{
		GameTab[] tabs = values();
		for (GameTab tab : tabs)
		{
			if (tab.getIdx() == idx)
			{
				return tab;
			}
		}
		return BoyGame;
	}
	
	public int getCatalog()
	{
		return catalog;
	}
	public Class<?> getClz()
	{
		return clz;
	}
	public int getIdx()
	{
		return idx;
	}
	public int getResIcon()
	{
		return resIcon;
	}
	public int getTitle()
	{
		return title;
	}
	/**
	 * Each constant is a single shared instance, so these setters change the tab for every user of
	 * it.
	 */
	public void setCatalog(int catalog)
	{
		this.catalog = catalog;
	}
	public void setClz(Class<?> clz)
	{
		this.clz = clz;
	}
	public void setIdx(int idx)
	{
		this.idx = idx;
	}
	public void setResIcon(int resIcon)
	{
		this.resIcon = resIcon;
	}
	public void setTitle(int title)
	{
		this.title = title;
	}	
}
