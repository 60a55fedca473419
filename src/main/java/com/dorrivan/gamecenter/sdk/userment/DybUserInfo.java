/*
 * Plain holder for a signed-in user's id, name and token string, filled by ParseUtil.parseUserInfo
 * from the login reply.
 */
package com.dorrivan.gamecenter.sdk.userment;

public class DybUserInfo {
	private long id;
	private String name;
	private String tokens;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTokens() {
		return tokens;
	}

	public void setTokens(String tokens) {
		this.tokens = tokens;
	}
}
