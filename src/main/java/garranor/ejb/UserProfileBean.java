/*
 * Remote EJB view of one user profile, holding a profile id and name, the owning user's id and
 * name, and a list of stocks, each with a getter and a setter.
 */
package garranor.ejb;

public interface UserProfileBean
	extends javax.ejb.EJBObject
{
    public Integer getProfileId() throws java.rmi.RemoteException;
    public String getProfileName() throws java.rmi.RemoteException;
    /**
     * Stocks are held as an int array, the same type ClientUpdate.subscribe takes for its ids.
     */
    public int[] getStockList() throws java.rmi.RemoteException;
    public int getUserId() throws java.rmi.RemoteException;
    public String getUserName() throws java.rmi.RemoteException;
    public void setProfileId(Integer profileId)
        throws java.rmi.RemoteException;
    public void setProfileName(String profileName)
        throws java.rmi.RemoteException;
    public void setStockList(int[] stockList)
        throws java.rmi.RemoteException;
    public void setUserId(int userId)
        throws java.rmi.RemoteException;
    public void setUserName(String userName)
        throws java.rmi.RemoteException;
}
