package zaltavel.factory;

import com.vallevik.mobile.manager.DAOMethod;
import com.vallevik.mobile.manager.ManagerMethodEnum;
import com.taldemex.async.AsyncCallback;

import java.util.HashMap;

/**
 * Base manager that dispatches service calls through a DAOMethod.
 */
public abstract class Manager implements IManager {

	/** The manager enum. */
	ManagerMethodEnum managerEnum;

	/**
	 * Instantiates a new manager.
	 * 
	 * @param managerEnum
	 *            the manager enum
	 */
	Manager(ManagerMethodEnum managerEnum) {
		this.managerEnum = managerEnum;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see zaltavel.factory.IManager#callService(boolean,
	 * com.taldemex.async.AsyncCallback, java.util.HashMap, java.util.HashMap)
	 */
	public void callService(boolean async, AsyncCallback asyncCallback,
			HashMap requestparams, HashMap responseparams) {

		// A new DAOMethod is built per call from getManagerEnum(); the constant's name selects the
		// method, so renaming a constant changes which call runs.
		new DAOMethod(managerEnum.getManagerEnum()).getManagerMethod(
				managerEnum.name()).makeCall(async, asyncCallback,
				requestparams, responseparams);
	}

}
