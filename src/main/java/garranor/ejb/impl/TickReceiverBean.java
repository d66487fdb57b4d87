package garranor.ejb.impl;

import garranor.common.StockCache;
import garranor.common.StockInfo;

/**
 * Receives the quotes of the data feed and puts them into this server's StockCache.
 */
public class TickReceiverBean extends BaseSessionBean {

	public void updateStockInfo(StockInfo stockInfo) {
		StockCache.getInstance().setStock(stockInfo);
	}
}
