/*
 * Serializable holder for one order's fields; every field is a String except count. startPay sends
 * orderId, serverId, roleId, roleName, roleLevel, money, productId, productName and oExInfo.
 * roleBalance, coinType, productDesc and count travel with the object but are not part of that
 * request. money is a String, so its unit and format are whatever the caller puts in.
 */
package com.dorrivan.integrate.bean;

import java.io.Serializable;

public class PayParams implements Serializable {
	/**
	 * Fixed at 1 so that serialized instances keep reading back after compatible field changes.
	 * Changing it makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String serverId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleBalance;
	private String money;
	private String coinType;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * The only numeric field; a new object holds 0 until setCount is called.
	 */
	private int count;
	private String oExInfo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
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

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCoinType() {
		return coinType;
	}

	public void setCoinType(String coinType) {
		this.coinType = coinType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getoExInfo() {
		return oExInfo;
	}

	public void setoExInfo(String oExInfo) {
		this.oExInfo = oExInfo;
	}

	@Override
	public String toString() {
		// Joins every field as name:value pairs separated by semicolons, in declaration order, and
		// prints unset fields as null. For example:
		// orderId:A1;serverId:null;...;count:0;oExInfo:null.
		StringBuffer buffer = new StringBuffer();
		buffer.append("orderId:" + orderId)
				.append(";serverId:" + serverId)
				.append(";roleId:" + roleId)
				.append(";roleName:" + roleName)
				.append(";roleLevel:" + roleLevel)
				.append(";roleBalance:" + roleBalance)
				.append(";money:" + money)
				.append(";coinType:" + coinType)
				.append(";productId:" + productId)
				.append(";productName:" + productName)
				.append(";productDesc:" + productDesc)
				.append(";count:" + count)
				.append(";oExInfo:" + oExInfo);
		return buffer.toString();
	}
}
