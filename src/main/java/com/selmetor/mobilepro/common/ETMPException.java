/*
 * Unchecked exception whose only payload is a list of Error objects; no message or cause is set,
 * so getMessage returns null and the errors carry the detail.
 */
package com.selmetor.mobilepro.common;

import java.util.ArrayList;
import java.util.List;

import com.taldemex.result.Error;

/**
 * Runtime exception carrying a list of service errors.
 */
public class ETMPException extends RuntimeException
{
	private List<Error> errors;

	public List<Error> getErrors()
	{
		return errors;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getErrors, and a null list is stored as null.
	 */
	public ETMPException(List<Error> errors)
	{
		this.errors = errors;
	}

	/**
	 * Wraps the single error in a new ArrayList, so an exception built this way always returns a
	 * one-element list from getErrors.
	 */
	public ETMPException(Error error)
	{
		this.errors = new ArrayList<Error>();
		this.errors.add(error);
	}
}
