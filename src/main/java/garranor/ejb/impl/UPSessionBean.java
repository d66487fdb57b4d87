/*
 * Maps between the UserProfile value handed to clients and the UserProfileBean entity. createUser
 * makes an entity from two database sequence numbers. getUserProfile copies the entity found by
 * user name into a new UserProfile. setUserProfile finds the entity by the value's profile id and
 * writes the value back. That value should therefore come from getUserProfile, which fills in the
 * id.
 */
package garranor.ejb.impl;

import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import garranor.common.NoSuchUserException;
import garranor.common.StockServerException;
import garranor.common.UserProfile;
import garranor.ejb.SequenceGeneratorLocal;
import garranor.ejb.SequenceGeneratorLocalHome;
import garranor.ejb.UserProfileBeanLocal;

/**
 * Creates, reads and stores user profiles through the UserProfileBean entity.
 */
public class UPSessionBean extends BaseSessionBean {

	public void createUser(String userName) {
		try {
			SequenceGeneratorLocal sequences = ((SequenceGeneratorLocalHome)
				new InitialContext().lookup(SequenceGeneratorLocalHome.COMP_NAME)).create();
			// The profile id, the entity's key, comes from PROFILE_SEQ and the user id from
			// USER_SEQ, so the two numbers need not match.
			UserProfileBeanLocal profile = getProfileHome().create(new Integer(
				sequences.getNextNumber("PROFILE_SEQ", "CALL NEXT VALUE FOR PROFILE_SEQ")));
			profile.setUserId(sequences.getNextNumber("USER_SEQ", "CALL NEXT VALUE FOR USER_SEQ"));
			profile.setUserName(userName);
			profile.setStockList(new int[0]);
		} catch (Exception e) {
			throw new EJBException("Cannot create user " + userName + ": " + e.getMessage());
		}
	}

	public UserProfile getUserProfile(String userName) throws NoSuchUserException, StockServerException {
		UserProfileBeanLocal profile;
		try {
			profile = getProfileHome().findByUserName(userName);
		} catch (ObjectNotFoundException e) {
			throw new NoSuchUserException();
		} catch (Exception e) {
			throw new StockServerException(e.getMessage());
		}
		UserProfile up = new UserProfile(profile.getUserName(), profile.getStockList());
		up.setUserId(profile.getUserId());
		up.setProfileName(profile.getProfileName());
		up.setProfileId(profile.getProfileId().intValue());
		return up;
	}

	public void setUserProfile(UserProfile up) throws StockServerException {
		try {
			UserProfileBeanLocal profile = getProfileHome().findByPrimaryKey(new Integer(up.getProfileId()));
			profile.setUserName(up.getUserName());
			profile.setUserId(up.getUserId());
			profile.setProfileName(up.getProfileName());
			profile.setStockList(up.getStockList());
		} catch (Exception e) {
			throw new StockServerException(e.getMessage());
		}
	}
}
