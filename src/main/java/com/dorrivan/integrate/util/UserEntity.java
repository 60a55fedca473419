/*
 * Plain pair that SharedPreUtil saves and reads back; values never saved come back as empty
 * strings.
 */
package com.dorrivan.integrate.util;

/**
 * 模拟登录记住的账号和密码
 */
public class UserEntity {
	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
