package zaltavel.factory;

import com.taldemex.async.AsyncCallback;

import java.util.HashMap;

/**
 * The Interface IServiceCall.
 */
public interface IServiceCall {

	/**
	 * Make call.
	 * 
	 * @param async
	 *            the async
	 * @param asyncCallback
	 *            the async callback
	 * @param requestparams
	 *            the requestparams
	 * @param responseparams
	 *            the responseparams
	 */
	void makeCall(boolean async, AsyncCallback asyncCallback,
			HashMap requestparams, HashMap responseparams);

}
