/*
 * Remote EJB interface that loads a StockCache into a bean, reads it back and answers a ping.
 */
package garranor.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import garranor.common.StockCache;

public interface StateReplicator extends EJBObject {

	void initializeCache(StockCache stockCache)
        throws RemoteException;

	public StockCache getStockCache() throws RemoteException;

	public int ping() throws RemoteException;
}
