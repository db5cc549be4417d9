package com.zalnelin.jinwan.games.model;

/**
 * 带编号的实体
 */
public abstract class Entity extends Base {

	/**
	 * Set directly by subclasses, such as when reading from a Parcel; 0 until then.
	 */
	protected int id;

	public int getId() {
		return id;
	}
}
