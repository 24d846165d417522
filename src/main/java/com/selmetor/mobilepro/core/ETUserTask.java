/*
 * Base for background tasks tied to a BaseActivity: it shows the parent's progress before the task
 * runs, hides it on cancel, and on completion passes any errors in the ETTaskResult back to the
 * parent.
 */
package com.selmetor.mobilepro.core;

import com.taldemex.result.Error;

import java.util.List;

public abstract class ETUserTask<Params, Progress, Result> extends UserTask<Params, Progress, Result> {
	private BaseActivity parent;
	public ETUserTask(BaseActivity parent){
		this.parent = parent;
	}
	
	@Override
	public void onCancelled() {
		parent.hideProgress(true, true);
	}
	
	@Override
	public void onPreExecute() {
		parent.showProgress(true, true);
	}
	
	@Override
	public void onPostExecute(ETTaskResult<Result> result) {
		List<Error> errorList = result.getErrorList();
		Result results = result.getData();
		
		// A null or empty error list does nothing here, so the progress indicator is left as it
		// is. The second hideProgress argument is false only for a lone "1001" error, whose
		// description is replaced with a connection message. displayError is told whether the
		// payload was null.
		if(errorList != null && errorList.size() > 0){
			// "1001" is the connection error code
			if (errorList.size() == 1 && "1001".equals(errorList.get(0).getErrorCode().toString() )) {
				errorList.get(0).setErrorDescription("We are unable to connect to  E*TRADE. Please check your data connection and try using E*TRADE Mobile Pro again");
				parent.hideProgress(true, false);
			} else {
				parent.hideProgress(true, true);
			}
			parent.displayError(errorList,results == null);
		}
	}
}
