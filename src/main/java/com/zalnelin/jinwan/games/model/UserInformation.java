/*
 * Pairs a page size with a User created along with the object; the user field is private and never
 * reassigned, so getUser never returns null.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import java.io.IOException;
import java.io.InputStream;

public class UserInformation extends Entity{
	private int pageSize;
	private User user = new User();
		
	public static UserInformation parse(InputStream inputStream)
			throws IOException, AppException {
		UserInformation userInformation = new UserInformation();

		return userInformation;
	}

	public int getPageSize() {
		return pageSize;
	}

	public User getUser() {
		return user;
	}
	 
	
}
