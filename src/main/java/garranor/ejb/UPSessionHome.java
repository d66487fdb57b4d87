/*
 * Remote EJB home that creates UPSession objects; its create method takes no arguments.
 */
package garranor.ejb;

public interface UPSessionHome extends javax.ejb.EJBHome
{
	public static final String COMP_NAME="java:comp/env/ejb/UPSession";
	public static final String JNDI_NAME="ejb/garranor/UPSession";

	public UPSession create()
		throws javax.ejb.CreateException, java.rmi.RemoteException;

}
