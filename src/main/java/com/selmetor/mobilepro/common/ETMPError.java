/*
 * Immutable error record: all three fields are fixed at construction and there are no setters, so
 * one instance can be passed around without copying.
 */
package com.selmetor.mobilepro.common;

/**
 * One error of a service reply: code, type and description.
 */
public class ETMPError {
	private final String errCode;
	private final String errType;
	private final String errDesc;

	public ETMPError(String errCode, String errType, String errDesc) {
		this.errCode = errCode;
		this.errType = errType;
		this.errDesc = errDesc;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrType() {
		return errType;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
