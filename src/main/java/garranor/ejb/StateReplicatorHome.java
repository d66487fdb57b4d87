/*
 * Remote EJB home that creates StateReplicator objects.
 */
package garranor.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface StateReplicatorHome extends EJBHome {

	/**
	 * This name lives in the component's java:comp/env space, and JNDI_NAME is the plain name
	 * without that prefix.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/StateReplicator";
	public static final String JNDI_NAME="ejb/garranor/StateReplicator";

	public StateReplicator create() throws CreateException, RemoteException;
}
