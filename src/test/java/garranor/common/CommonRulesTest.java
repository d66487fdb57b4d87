/*
 * Unit tests of StockCache and UserProfile that run without a server. Each cache test builds a
 * fresh instance through the private constructor instead of the shared singleton, so no test sees
 * another's quotes.
 */
package garranor.common;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CommonRulesTest {

	private static StockCache newCache() throws Exception {
		Constructor c = StockCache.class.getDeclaredConstructor();
		c.setAccessible(true);
		return (StockCache) c.newInstance();
	}

	private static StockInfo stock(int id, double price) {
		return new StockInfo(id, "S" + id, "Stock " + id, price, 0);
	}

	@Test
	public void cacheQueuesUpdatesUntilInitialized() throws Exception {
		StockCache cache = newCache();
		// Two updates for stock 1 arrive before initialization; once the queue is applied, the
		// later price, 11.0, must win.
		cache.setStock(stock(1, 10.0));
		cache.setStock(stock(1, 11.0));
		try {
			cache.getAllStocks();
			fail("getAllStocks before initializeCache");
		} catch (ServerNotReadyException expected) {}
		try {
			cache.getStock(new Integer(1));
			fail("getStock before initializeCache");
		} catch (ServerNotReadyException expected) {}

		cache.initializeCache(null);
		assertTrue(cache.isInitialized());
		assertEquals(1, cache.getAllStocks().size());
		assertEquals(11.0, cache.getStock(new Integer(1)).getPrice(), 0);
	}

	@Test
	public void cacheTakesOverOtherCacheThenAppliesBacklog() throws Exception {
		StockCache other = newCache();
		other.initializeCache(null);
		other.setStock(stock(1, 10.0));
		other.setStock(stock(2, 20.0));

		StockCache cache = newCache();
		// Stock 2 arrives at 21.0 before the takeover while the other cache holds 20.0; the queued
		// update is applied after copying, so 21.0 wins.
		cache.setStock(stock(2, 21.0));
		cache.initializeCache(other);
		assertEquals(2, cache.getAllStocks().size());
		assertEquals(10.0, cache.getStock(new Integer(1)).getPrice(), 0);
		assertEquals(21.0, cache.getStock(new Integer(2)).getPrice(), 0);
	}

	private static Vector stocks(int[] ids) {
		Vector v = new Vector();
		for (int i = 0; i < ids.length; i++)
			v.add(stock(ids[i], 1.0));
		return v;
	}

	@Test
	public void profileAddStocksSkipsDuplicatesAndKeepsOrder() {
		UserProfile profile = new UserProfile("ann", new int[] {3, 5});
		// Starting from [3, 5], id 5 is already present and the second 8 repeats, so only 8 and 1
		// are appended.
		profile.addStocks(stocks(new int[] {5, 8, 8, 1}));
		assertEquals("[3, 5, 8, 1]", Arrays.toString(profile.getStockList()));
	}

	@Test
	public void profileRemoveStocksDropsFirstMatchOnly() {
		UserProfile profile = new UserProfile("ann", new int[] {3, 5, 3});
		// Only the first 3 is removed, and the absent id 9 is ignored, leaving [5, 3].
		profile.removeStocks(stocks(new int[] {3, 9}));
		assertEquals("[5, 3]", Arrays.toString(profile.getStockList()));
	}
}
