// Stand-in for the GDT ad SDK, which can't be had here: the error that its listeners receive.
package com.qq.e.comm.util;

public class AdError {
	private final int errorCode;
	private final String errorMsg;

	public AdError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "AdError " + errorCode + ": " + errorMsg;
	}
}
