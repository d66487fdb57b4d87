/*
 * Local view of the same profile fields as UserProfileBean; calls stay in-process, so no method
 * throws RemoteException.
 */
package garranor.ejb;

public interface UserProfileBeanLocal
	extends javax.ejb.EJBLocalObject
{
    public Integer getProfileId();
    public String getProfileName();
    public int[] getStockList();
    public int getUserId();
    public String getUserName();
    public void setProfileId(Integer profileId);
    public void setProfileName(String profileName);
    public void setStockList(int[] stockList);
    public void setUserId(int userId);
    public void setUserName(String userName);
}
