/*
 * Holds what a background task returns: an optional payload and a list of errors, which
 * ETUserTask.onPostExecute reads to decide whether to report errors to its parent.
 */
package com.selmetor.mobilepro.core;

import com.taldemex.result.Error;

import java.util.List;

public class ETTaskResult<Data> {
	private List<Error> mErrorList;
	private Data mData;

	public ETTaskResult() {
		super();
	}
	
	public ETTaskResult(Data data,List<Error> errorList){
		mErrorList = errorList;
		mData = data;
	}
	
	public List<Error> getErrorList() {
		return mErrorList;
	}
	public void setErrorList(List<Error> errorList) {
		this.mErrorList = errorList;
	}
	public Data getData() {
		return mData;
	}
	public void setData(Data mData) {
		this.mData = mData;
	}
}
