package garranor.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds a list of stocks that a particular client wants to track.
 * 
 * Note: the methods addStocks and removeStocks take StockInfo objects
 * but use only the ID.
 */

public class UserProfile implements Serializable {

	private String userName ;  // the user that this profile belongs to
	private int userId;
	private String profileName;
	private int profileId;
	/**
	 * Empty rather than null, so a default-constructed profile can add and remove stocks at once.
	 */
	private int[] stockList = new int[0];
  
	// Constructors
	public UserProfile() {
	}
	/**
	 * Keeps the caller's array itself rather than a copy; setStockList and getStockList share the
	 * array the same way.
	 */
	public UserProfile(String name, int[] list) {
		userName = name;
		stockList = list;
	}
	
	/**
	 * Adds the ids of the given StockInfo objects to the stock list,
	 * skipping ids that are already present.
	 */
	public void addStocks(Vector add) {

		// create a temp. vector of the current stocks in the stocklist int array.
		Vector newStocks = new Vector();
		for(int i=0; i<this.stockList.length; i++) {
			newStocks.add(new Integer(stockList[i]));
		}

		// add all of the stocks to it that user wants to add
		for(int i=0; i<add.size(); i++) {
			// Elements must be StockInfo objects, else a ClassCastException is thrown.
			StockInfo si = (StockInfo)add.elementAt(i);
			// This also skips ids repeated within add. Existing order is kept and new ids are
			// appended: [3,5] plus ids 5,8,8 gives [3,5,8].
			if (newStocks.contains(new Integer(si.getId())) == false) { //don't add duplicates
				newStocks.add(new Integer(si.getId()));
			}
		}

		// make a new array and set the current one to it
		int[] newArray = new int[newStocks.size()];
		for(int i=0; i<newArray.length; i++) {
			Integer integer = (Integer)newStocks.elementAt(i);
			newArray[i] = integer.intValue();
		}
		this.stockList = newArray;		
	}
	// Removes the ids of the given StockInfo objects from the stock list
	public void removeStocks(Vector remove) {
		Vector newStocks = new Vector();
		for(int i=0; i<this.stockList.length; i++) {
			newStocks.add(new Integer(stockList[i]));
		}
		
		// remove all of the stocks from it that user wants to remove
		for(int i=0; i<remove.size(); i++) {
			StockInfo si = (StockInfo)remove.elementAt(i);
			if (newStocks.contains(new Integer(si.getId())) == true) { //Don't try to remove stock not there 
				// Vector.remove drops only the first match, so [3,5,3] minus id 3 gives [5,3].
				newStocks.remove(new Integer(si.getId()));
			}
		}

		// make a new array and set the current one to it
		int[] newArray = new int[newStocks.size()];
		for(int i=0; i<newArray.length; i++) {
			Integer integer = (Integer)newStocks.elementAt(i);
			newArray[i] = integer.intValue();
		}
		this.stockList = newArray;
		
	}

	// methods
	public void setUserName(String name) {this.userName = name;}
	public String getUserName() { return userName;}
	public void setUserId(int id) {this.userId = id;}
	public int getUserId() {return this.userId;}
	public void setProfileName(String name) {this.profileName = name;}
	public String getProfileName() {return this.profileName;}
	public void setProfileId(int id) {this.profileId = id;}
	public int getProfileId() {return this.profileId;}
	
	public void setStockList(int[] list) {
		stockList = list;
	}
	public int[] getStockList() {
		return stockList;
	}

}
