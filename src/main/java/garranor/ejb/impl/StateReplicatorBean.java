package garranor.ejb.impl;

import garranor.common.StockCache;

/**
 * Hands this server's StockCache to a server that joins, or initializes it from another one.
 */
public class StateReplicatorBean extends BaseSessionBean {

	public void initializeCache(StockCache stockCache) {
		StockCache.getInstance().initializeCache(stockCache);
	}

	public StockCache getStockCache() {
		return StockCache.getInstance();
	}

	// Answers with this server's id.
	public int ping() {
		return Integer.getInteger("garranor.serverId", -1).intValue();
	}
}
