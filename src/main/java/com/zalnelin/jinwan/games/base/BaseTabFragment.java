/*
 * Adds nothing to BaseFragment; it declares no members.
 */
package com.zalnelin.jinwan.games.base;

public class BaseTabFragment extends BaseFragment{
}
