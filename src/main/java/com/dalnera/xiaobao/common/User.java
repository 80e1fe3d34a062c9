/*
 * Immutable value of the four fields Global saves as JSON and reads back: id, username, head image
 * and token.
 */
package com.dalnera.xiaobao.common;

public class User {
	private final int userId;
	private final String username;
	private final String headImg;
	private final String token;

	public User(int userId, String username, String headImg, String token) {
		this.userId = userId;
		this.username = username;
		this.headImg = headImg;
		this.token = token;
	}

	public int getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getToken() {
		return token;
	}
}
