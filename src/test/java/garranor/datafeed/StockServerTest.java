/*
 * Boots stock server 9 in this JVM with an in-memory database and feeds it quotes through the
 * StockTicker. It then checks over ejbd the cache, getAllStocks, profile storage and change
 * tracking. All tests share that server and the quotes fed in startServerAndFeed. Each test that
 * creates a user uses its own name, and the test that feeds its own quotes uses ids 101 and 102.
 */
package garranor.datafeed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import garranor.common.NoSuchUserException;
import garranor.common.StockInfo;
import garranor.common.UserProfile;
import garranor.common.Utilities;
import garranor.ejb.ClientUpdate;
import garranor.ejb.TickReceiver;
import garranor.ejb.UPSession;
import garranor.ejb.impl.StockServer;
import garranor.ejb.impl.TickReceiverUtil;

/**
 * Stock server 9 booted in this JVM, fed by the StockTicker with stockinfo.props; the calls go
 * through ejbd as a client's would.
 */
public class StockServerTest {

	static Vector fed;

	@BeforeClass
	public static void startServerAndFeed() throws Exception {
		System.setProperty("garranor.serverId", "9");
		System.setProperty("garranor.numServers", "1");
		// A mem: URL gives each run an empty database instead of the file database StockServer
		// opens by default.
		System.setProperty("garranor.jdbcUrl", "jdbc:hsqldb:mem:garranortest");
		// Port 4209 is 4200 plus server id 9, the ejbd port StockServer opens.
		System.setProperty("java.naming.provider.url", "ejbd://localhost:4209");
		StockServer.start();

		StockTicker ticker = new StockTicker("stockinfo.props", new String[] {"ejb/garranor/TickReceiver_9"});
		// Polls up to 100 times at 100 ms, about ten seconds, for the ticker to bind its receiver.
		for (int i = 0; i < 100 && ticker.tickReceivers[0] == null; i++)
			Thread.sleep(100);
		assertNotNull("feed bound to server 9", ticker.tickReceivers[0]);
		ticker.testSend(0, 30, 1);
		Field stockList = StockTicker.class.getDeclaredField("stockList");
		stockList.setAccessible(true);
		// The ticker's stock list, read by reflection, holds the quotes sent, and the server's
		// copies are compared against it.
		fed = (Vector) stockList.get(ticker);
	}

	// Every quote of the feed's stocks that reached the server has the feed's latest price.
	private static void assertHoldsFedQuotes(HashMap byId) {
		int found = 0;
		for (Iterator it = fed.iterator(); it.hasNext();) {
			StockInfo sent = (StockInfo) it.next();
			StockInfo held = (StockInfo) byId.get(new Integer(sent.getId()));
			if (held != null) {
				found++;
				assertEquals(sent.getPrice(), held.getPrice(), 0);
			}
		}
		// At least one fed stock must be held, so an empty cache fails instead of passing
		// vacuously.
		assertTrue(found > 0);
	}

	@Test
	public void feedQuotesReachTheServerCache() throws Exception {
		assertHoldsFedQuotes(Utilities.bindToStateReplicator(9).getStockCache().getInternalCache());
	}

	@Test
	public void getAllStocksReturnsWhatWasFed() throws Exception {
		HashMap byId = new HashMap();
		for (Iterator it = Utilities.bindToClientUpdateSession(9).getAllStocks().iterator(); it.hasNext();) {
			StockInfo stock = (StockInfo) it.next();
			byId.put(new Integer(stock.getId()), stock);
		}
		assertHoldsFedQuotes(byId);
	}

	@Test
	public void tickReceiverUtilFindsTheHome() throws Exception {
		assertNotNull(TickReceiverUtil.getHome().create());
	}

	@Test
	public void profileRoundTrip() throws Exception {
		UPSession session = Utilities.bindToUserProfileSession(9);
		session.createUser("ann");
		UserProfile profile = session.getUserProfile("ann");
		assertEquals("ann", profile.getUserName());
		assertEquals(0, profile.getStockList().length);

		profile.setStockList(new int[] {2, 1});
		session.setUserProfile(profile);
		assertEquals("[2, 1]", Arrays.toString(session.getUserProfile("ann").getStockList()));
	}

	@Test(expected = NoSuchUserException.class)
	public void unknownUserIsNoSuchUser() throws Exception {
		Utilities.bindToUserProfileSession(9).getUserProfile("nobody");
	}

	@Test
	public void getUpdatedStocksReturnsOnlyChangedQuotes() throws Exception {
		TickReceiver receiver = TickReceiverUtil.getHome().create();
		receiver.updateStockInfo(new StockInfo(101, "A", "A", 1.0, 1));
		receiver.updateStockInfo(new StockInfo(102, "B", "B", 2.0, 1));
		Utilities.bindToUserProfileSession(9).createUser("bea");
		ClientUpdate client = Utilities.bindToClientUpdateSession(9);
		client.subscribe("bea", new int[] {101, 102});

		// Both quotes are new to this session, so the first call returns both.
		assertEquals(2, client.getUpdatedStocks("bea").size());
		// The timestamp moves from 1 to 2, and ClientUpdateBean uses that change, not the price,
		// to mark stock 102 as updated.
		receiver.updateStockInfo(new StockInfo(102, "B", "B", 2.5, 2));
		Vector updated = client.getUpdatedStocks("bea");
		assertEquals(1, updated.size());
		assertEquals(102, ((StockInfo) updated.get(0)).getId());
		// With no new ticks since the last call, nothing is returned.
		assertEquals(0, client.getUpdatedStocks("bea").size());
		// Another client session has seen nothing yet.
		assertEquals(2, Utilities.bindToClientUpdateSession(9).getUpdatedStocks("bea").size());
	}
}
