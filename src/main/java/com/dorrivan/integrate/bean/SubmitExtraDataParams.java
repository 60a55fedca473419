/*
 * Role snapshot that the game passes to setData and submitExtraData. All fields are Strings except
 * submitType, which is 0 on a new object. Nothing in this class checks or limits any value, so
 * each field holds exactly what the caller set.
 */
package com.dorrivan.integrate.bean;

public class SubmitExtraDataParams {
	/**
	 * The only int field; the shown code gives its values no meaning, so callers decide what each
	 * number stands for.
	 */
	private int submitType;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVIPLevel;
	private String roleBalance;
	private String society;
	private String rExInfo;

	public int getSubmitType() {
		return submitType;
	}

	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getSociety() {
		return society;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public String getrExInfo() {
		return rExInfo;
	}

	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}

	@Override
	public String toString() {
		// Semicolon-separated name:value pairs in field order, with unset fields printed as null.
		// For example: submitType:0;serverId:null;...;rExInfo:null.
		StringBuffer buffer = new StringBuffer();
		buffer.append("submitType:" + submitType)
				.append(";serverId:" + serverId)
				.append(";serverName:" + serverName)
				.append(";roleId:" + roleId)
				.append(";roleName:" + roleName)
				.append(";roleLevel:" + roleLevel)
				.append(";roleVIPLevel:" + roleVIPLevel)
				.append(";roleBalance:" + roleBalance)
				.append(";society:" + society)
				.append(";rExInfo:" + rExInfo);
		return buffer.toString();
	}
}
