/*
 * Remote EJB home for user profiles, keyed by an Integer profile id.
 */
package garranor.ejb;

public interface UserProfileBeanHome extends javax.ejb.EJBHome
{

	public static final String COMP_NAME="java:comp/env/ejb/UserProfileBean";
	public static final String JNDI_NAME="ejb/garranor/UserProfileRemote";

    public UserProfileBean create(Integer profileId)
        throws javax.ejb.CreateException, java.rmi.RemoteException;

    /**
     * Looks up an existing profile by the same Integer key that create takes, and reports a failed
     * lookup as FinderException.
     */
    public UserProfileBean findByPrimaryKey(Integer profileId)
        throws javax.ejb.FinderException, java.rmi.RemoteException;
}
