/*
 * Declares one no-argument refresh operation for implementing classes to provide.
 */
package com.zalnelin.jinwan.games.game;

public interface Refreshable {

  public void refresh();
}
