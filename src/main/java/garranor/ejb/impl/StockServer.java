package garranor.ejb.impl;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;

import garranor.common.StockCache;
import garranor.ejb.ClientUpdateHome;
import garranor.ejb.StateReplicator;
import garranor.ejb.StateReplicatorHome;
import garranor.ejb.TickReceiverHome;
import garranor.ejb.UPSessionHome;

/**
 * Starts stock server garranor.serverId: the EJB container with the beans, ejbd on port
 * 4200 + serverId, then the StockCache, from a running peer or empty.
 */
public class StockServer {

	protected static Logger log = Logger.getLogger("garranor.ejb.impl.StockServer");

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	public static void start() throws Exception {
		DOMConfigurator.configure("log4j.xml");
		int serverId = Integer.parseInt(System.getProperty("garranor.serverId"));

		Properties props = new Properties();
		props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		props.put("openejb.embedded.remotable", "true");
		props.put("ejbd.port", String.valueOf(4200 + serverId));
		props.put("ejbds.disabled", "true");
		props.put("admin.disabled", "true");
		// The profile database; garranor.jdbcUrl points several servers at one shared database.
		props.put("GarraNorDS", "new://Resource?type=DataSource");
		props.put("GarraNorDS.JdbcDriver", "org.hsqldb.jdbc.JDBCDriver");
		props.put("GarraNorDS.JdbcUrl", System.getProperty("garranor.jdbcUrl", "jdbc:hsqldb:file:data/garranor"));
		props.put("GarraNorDS.ConnectionInitSqls", "CREATE SEQUENCE IF NOT EXISTS PROFILE_SEQ START WITH 1;"
				+ "CREATE SEQUENCE IF NOT EXISTS USER_SEQ START WITH 1");
		new InitialContext(props);

		// The session homes also answer at JNDI_NAME + "_" + serverId, the names that Utilities
		// and the feed look up.
		Context root = SystemInstance.get().getComponent(ContainerSystem.class).getJNDIContext();
		String[] names = {TickReceiverHome.JNDI_NAME, StateReplicatorHome.JNDI_NAME,
				UPSessionHome.JNDI_NAME, ClientUpdateHome.JNDI_NAME};
		for (int i = 0; i < names.length; i++) {
			root.bind("openejb/local/" + names[i] + "_" + serverId, root.lookup("openejb/local/" + names[i]));
			root.bind("openejb/remote/" + names[i] + "_" + serverId, root.lookup("openejb/remote/" + names[i]));
		}
		// OpenEJB made its local factory the default; jndi.properties applies again.
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);

		StockCache cache = StockCache.getInstance();
		StateReplicator peer = cache.findOtherServer();
		cache.initializeCache(peer == null ? null : peer.getStockCache());
		log.info("Server " + serverId + ": stock cache initialized with " + cache.getAllStocks().size() + " stocks");
	}
}
