package garranor.ejb.impl;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import garranor.ejb.UserProfileBeanLocalHome;

/**
 * The lifecycle methods that the session beans of this package leave empty.
 */
public abstract class BaseSessionBean implements SessionBean {

	public void ejbCreate() {}
	public void ejbRemove() {}
	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void setSessionContext(SessionContext context) {}

	// The profiles' local home, through the bean's ejb-local-ref.
	protected static UserProfileBeanLocalHome getProfileHome() throws NamingException {
		return (UserProfileBeanLocalHome) new InitialContext().lookup(UserProfileBeanLocalHome.COMP_NAME);
	}
}
