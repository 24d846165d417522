/*
 * Checked exception that joins the code and the text into its message, e.g. code 3 with "x" gives
 * "3: x"; the cause is kept.
 */
package com.selmetor.mobilepro.exception;

/**
 * Thrown when a stock-plan position belongs to no bucket type that has a renderer. The code is
 * kept in the message.
 */
public class UnSupportedEsppBucketTypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnSupportedEsppBucketTypeException(int code, String message, Throwable cause) {
		super(code + ": " + message, cause);
	}
}
