package garranor.ejb;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

import garranor.common.ServerNotReadyException;

/**
 * Encapsulates all communication to the backend server. 
 * Classes should use this class to interact with the backend server.  This class
 * is responsible for handling all EJB interaction.
 */
public interface ClientUpdate extends EJBObject {

	/**
	 * @return	the stocks offered
	 */
	java.util.Vector getAllStocks()
		throws ServerNotReadyException, RemoteException;

	/**
	 *         Should send back the stocks in this client's profile
	 *         which have been updated since the last call.
	 */
	java.util.Vector getUpdatedStocks(String userName)
		throws ServerNotReadyException, RemoteException;

	/**
	 * @param  ids  Perform the necessary logic to subscribe this client
	 *              to receiving updates on the stocks specified by
	 *              the supplied ids.
	 *
	 *              This list should replace this profile's watch list.
	 */
	void subscribe(String userName, int[] ids)
		throws ServerNotReadyException, RemoteException;
}
