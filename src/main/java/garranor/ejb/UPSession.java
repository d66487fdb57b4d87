/*
 * Remote session interface for user profiles that creates a user by name, fetches a profile by
 * name and stores a profile back.
 */
package garranor.ejb;

import java.io.NotSerializableException;
import java.rmi.RemoteException;

import garranor.common.NoSuchUserException;
import garranor.common.StockServerException;
import garranor.common.UserProfile;

public interface UPSession extends javax.ejb.EJBObject
{
    public void createUser(String userName) throws java.rmi.RemoteException;
    /**
     * Besides RemoteException, callers must handle NoSuchUserException, StockServerException and
     * NotSerializableException.
     */
    public UserProfile getUserProfile(String userName)
        throws NoSuchUserException, StockServerException, NotSerializableException,
            RemoteException;
    public void setUserProfile(UserProfile up)
        throws StockServerException, RemoteException;
}
