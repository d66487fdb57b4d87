/*
 * Remote EJB home that creates ClientUpdate session objects, along with the names clients use to
 * look it up.
 */
package garranor.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ClientUpdateHome extends EJBHome
{
	public static final String COMP_NAME="java:comp/env/ejb/ClientUpdate";
	public static final String JNDI_NAME="ejb/garranor/ClientUpdate";
	
	public ClientUpdate create() throws CreateException, RemoteException;
}
