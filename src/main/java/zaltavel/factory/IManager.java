package zaltavel.factory;

import com.taldemex.async.AsyncCallback;

import java.util.HashMap;

/**
 * The Interface IManager.
 */
public interface IManager {

	/**
	 * Make service call.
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
	void makeServiceCall(boolean async, AsyncCallback asyncCallback,
			HashMap requestparams, HashMap responseparams);

	/**
	 * Call service based on enum.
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
	void callService(boolean async, AsyncCallback asyncCallback,
			HashMap requestparams, HashMap responseparams);

}
