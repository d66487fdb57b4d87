/*
 * Remote EJB interface that StockTicker calls to push each StockInfo quote to a server.
 */
package garranor.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import garranor.common.StockInfo;

public interface TickReceiver extends EJBObject {

	public void updateStockInfo(StockInfo stockInfo) throws RemoteException;

}
