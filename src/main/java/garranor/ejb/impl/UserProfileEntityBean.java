/*
 * Declares a user profile's persistent fields as abstract accessors that the container implements.
 * ejbCreate sets only the key, so the other fields keep their defaults until callers such as
 * UPSessionBean set them.
 */
package garranor.ejb.impl;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * The persistent user profile (CMP 2.x), keyed by profileId.
 */
public abstract class UserProfileEntityBean implements EntityBean {

	public abstract Integer getProfileId();
	public abstract void setProfileId(Integer profileId);
	public abstract String getProfileName();
	public abstract void setProfileName(String profileName);
	public abstract int[] getStockList();
	public abstract void setStockList(int[] stockList);
	public abstract int getUserId();
	public abstract void setUserId(int userId);
	public abstract String getUserName();
	public abstract void setUserName(String userName);

	public Integer ejbCreate(Integer profileId) {
		setProfileId(profileId);
		// Under CMP, ejbCreate returns null and the container takes the key from the persistent
		// fields.
		return null;
	}
	public void ejbPostCreate(Integer profileId) {}

	public void setEntityContext(EntityContext context) {}
	public void unsetEntityContext() {}
	public void ejbRemove() {}
	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbLoad() {}
	public void ejbStore() {}
}
