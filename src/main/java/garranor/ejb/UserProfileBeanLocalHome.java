/*
 * Local EJB home for user profiles, keyed by an Integer profile id.
 */
package garranor.ejb;

public interface UserProfileBeanLocalHome extends javax.ejb.EJBLocalHome
{
	public static final String COMP_NAME="java:comp/env/ejb/UserProfileBeanLocal";
	public static final String JNDI_NAME="ejb/garranor/UserProfileLocal";

	public UserProfileBeanLocal create(Integer profileId)
		throws javax.ejb.CreateException;

	/**
	 * Unlike the remote home, this one can also find a profile by its user name.
	 */
	public UserProfileBeanLocal findByUserName(String userName)
		throws javax.ejb.FinderException;

	public UserProfileBeanLocal findByPrimaryKey(Integer profileId)
		throws javax.ejb.FinderException;
}
