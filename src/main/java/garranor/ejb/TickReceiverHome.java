/*
 * Remote EJB home that StockTicker narrows a JNDI lookup to and then calls create on to get a
 * TickReceiver.
 */
package garranor.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TickReceiverHome extends EJBHome
{
	public static final String COMP_NAME="java:comp/env/ejb/TickReceiver";
	public static final String JNDI_NAME="ejb/garranor/TickReceiver";
	
	public TickReceiver create() throws CreateException, RemoteException;
}
