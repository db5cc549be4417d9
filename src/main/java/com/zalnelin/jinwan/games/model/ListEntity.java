/*
 * Marks a serializable result that exposes its items through getList.
 */
package com.zalnelin.jinwan.games.model;

import java.io.Serializable;
import java.util.List;

public interface ListEntity extends Serializable {
	public List<?> getList();
}
