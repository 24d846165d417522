package zaltavel.factory;

import com.vallevik.mobile.manager.ManagerMethodEnum;

/**
 * The Class DAOFactory.
 */
public class DAOFactory {

	/**
	 * Creates the manager.
	 * 
	 * @param managerEnum
	 *            the manager enum
	 * @return the i manager
	 */
	public static IManager createManager(ManagerMethodEnum managerEnum) {
		// Every call returns a new ManagerImpl; nothing is cached or shared.
		IManager manager;
		manager = new ManagerImpl(managerEnum);
		return manager;
	}

}
