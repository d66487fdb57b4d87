/*
 * Serves one client's view of the server's StockCache. getAllStocks copies every cached quote.
 * subscribe writes the watch list to the user's profile entity. getUpdatedStocks returns watched
 * quotes whose timestamp differs from the one this instance last returned. Because the seen map
 * lives in the bean, each session tracks changes on its own.
 */
package garranor.ejb.impl;

import java.util.HashMap;
import java.util.Vector;

import javax.ejb.EJBException;

import garranor.common.ServerNotReadyException;
import garranor.common.StockCache;
import garranor.common.StockInfo;

/**
 * A client's session with the stock server (stateful: it remembers the quotes it handed out).
 */
public class ClientUpdateBean extends BaseSessionBean {

	// Stock id to the timestamp of the quote last returned by getUpdatedStocks.
	private HashMap seen = new HashMap();

	public Vector getAllStocks() throws ServerNotReadyException {
		StockCache cache = StockCache.getInstance();
		synchronized (cache) {
			return new Vector(cache.getAllStocks());
		}
	}

	public Vector getUpdatedStocks(String userName) throws ServerNotReadyException {
		int[] ids;
		try {
			ids = getProfileHome().findByUserName(userName).getStockList();
		} catch (Exception e) {
			throw new EJBException("Cannot read the watch list of " + userName + ": " + e.getMessage());
		}
		Vector updated = new Vector();
		for (int i = 0; i < ids.length; i++) {
			StockInfo stock = StockCache.getInstance().getStock(new Integer(ids[i]));
			if (stock != null) {
				Long timestamp = new Long(stock.getTimestamp());
				// put returns the previous timestamp, or null on the first look, so a stock counts
				// as updated when first seen or when its timestamp changed; a new price with an
				// equal timestamp is not reported.
				if (!timestamp.equals(seen.put(new Integer(ids[i]), timestamp)))
					updated.add(stock);
			}
		}
		return updated;
	}

	public void subscribe(String userName, int[] ids) {
		try {
			getProfileHome().findByUserName(userName).setStockList(ids);
		} catch (Exception e) {
			throw new EJBException("Cannot subscribe " + userName + ": " + e.getMessage());
		}
	}
}
