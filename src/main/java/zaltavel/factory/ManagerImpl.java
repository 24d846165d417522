package zaltavel.factory;

import com.vallevik.mobile.manager.ManagerMethodEnum;
import com.taldemex.async.AsyncCallback;

import java.util.HashMap;

/**
 * Default Manager implementation.
 */
public class ManagerImpl extends Manager {

	/**
	 * Instantiates a new manager impl.
	 * 
	 * @param managerEnum
	 *            the manager enum
	 */
	ManagerImpl(ManagerMethodEnum managerEnum) {
		// Package-private, so code outside this package gets instances only through
		// DAOFactory.createManager.
		super(managerEnum);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see zaltavel.factory.IManager#makeServiceCall(boolean,
	 * com.taldemex.async.AsyncCallback, java.util.HashMap,
	 * java.util.HashMap)
	 */
	public void makeServiceCall(boolean async, AsyncCallback asyncCallback,
			HashMap requestparams, HashMap responseparams) {
		// Forwards all four arguments unchanged to callService, which does the dispatch in
		// Manager.
		callService(async, asyncCallback, requestparams, responseparams);
	}
}
