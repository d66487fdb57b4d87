package garranor.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;

import garranor.ejb.StateReplicator;

/**
 * A cache for StockInfo objects, keyed by stock id.
 *
 * A single instance is obtained through getInstance().  Updates that
 * arrive before the cache has been initialized are queued and applied
 * once initializeCache() is called.
 */

public class StockCache implements Serializable {

    /**
     * Created on the first call to getInstance(); as a static field it is never part of a
     * serialized cache.
     */
    private static transient StockCache theStockCache = null;
    
    private HashMap cache = null;
    /**
     * Transient, so a deserialized cache starts uninitialized with a null backlog; only the map is
     * serialized.
     */
    protected transient boolean initialized;
    
    // This is the queue of updates that have occurred
    // before the cache was initialized.
    //
    // Whenever updates occur before the cache is initialized,
    // they are queued onto this backlog list.  Once
    // initializeCache() is called, they are applied to the cache
    // so it is up to date.
    
    protected transient boolean processQueuedUpdates;
    private transient LinkedList backlog = null;

    protected static transient Logger log =
            Logger.getLogger("garranor.common.StockCache");

    // Singleton methods
    
    public static synchronized StockCache getInstance() {
        if (theStockCache == null)
            theStockCache = new StockCache();
        
        return theStockCache;
    }
    
    // Adds or replaces a stock in this cache

    public synchronized void setStock(StockInfo stock) {
        
        // If the cache isn't initialized yet, queue the update;
        // it is applied after the initializeCache() method has been called.

    	if (initialized) {
    		updateStock(stock);
    	} else {
    		backlog.addLast(stock);
    	}
    }

    // Returns all the stocks in the cache.
    
    public synchronized Collection getAllStocks() throws ServerNotReadyException {
        if (initialized) {
            // A live view of the map, so later setStock calls show through it.
            return cache.values();
        } else {
            throw new ServerNotReadyException();
        }
    }

    // Return the internal hashmap.  This method should ONLY be
    // accessed by external Objects who fully know what they are doing.
    public synchronized HashMap getInternalCache() {
        // The same map object, not a copy; initializeCache() on another cache adopts it.
        return cache;
    }
    
    public synchronized StockInfo getStock(Integer stockId) throws ServerNotReadyException {
        if (initialized) {
            // Null for an id that is not in the cache.
            return (StockInfo) cache.get(stockId);
        } else {
            throw new ServerNotReadyException();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
    
    // Takes over the contents of the other cache (if any), applies the
    // queued updates and marks this cache as initialized.
    public synchronized void initializeCache(StockCache otherCache) {
        
    	log.info("Trying to Initialize stock cache from other server... ");
        
        if (otherCache != null) {
            // After this both caches hold one HashMap, so a later update through either is seen by
            // both.
            cache = otherCache.getInternalCache();
            log.debug("other cache that I received: " + otherCache);
        } 
                
        // Queued updates are applied on top of the copied map in arrival order, so they replace
        // older values taken from the other server. The lock is held until the flag is set, so no
        // update is queued after the backlog is drained.
        processQueuedUpdates();
        
        initialized = true;
    }
    
    // Private Methods
        
    private StockCache() {
        cache = new HashMap();
        backlog = new LinkedList();
        initialized = false;
    }

    // Process any updates that came into the cache
    // while we were in the act of initializing it.

    private synchronized void processQueuedUpdates() {

        log.info("---- Beginning processing backlogged stock updates");

		StockInfo stock;
		while (backlog.size() != 0) {
			stock = (StockInfo) backlog.removeFirst();
            log.info("      Applying queued update: " + stock);
			updateStock(stock);
		}

        log.info("---- Finished processing backlogged stock updates");

    }

    private void updateStock(StockInfo stock) {
		// Keyed by an Integer of the id to match getStock(Integer); a second update for id 7
		// replaces the first.
		StockInfo oldInfo = (StockInfo) cache.put(new Integer(stock.getId()), stock);

        log.debug("NEW: Updated Cache with: " + stock);
        log.debug("NEW: Old info was:" + oldInfo);
    }
    
    public StateReplicator findOtherServer() {
        
        log.info("Looking for other servers: ");
        
        StateReplicator stateReplicator = null;        
        // Both properties must hold integers; if either is absent or not a number, parseInt throws
        // NumberFormatException.
        int serverId   = Integer.parseInt(System.getProperty("garranor.serverId"));
        int numServers = Integer.parseInt(System.getProperty("garranor.numServers"));
        
        log.info("I am server " + serverId + " of " + numServers);
        
        // Ids run from 1 to numServers, skipping our own: server 2 of 3 tries 1, then 3, and stops
        // at the first that binds. Returns null if none binds.
        for (int ii=1; ii<=numServers; ii++) {
            if (ii != serverId) {
                log.info("  Trying server " + ii + " ...");
                try {
                    stateReplicator = Utilities.bindToStateReplicator(ii);
                } catch(Exception e) {
                    log.warn("  Cannot connect to server " + ii);
                    continue;
                }
                log.info("  Made connection to server " + ii);
                break;
            }
        }
        
        return stateReplicator;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        Collection c = cache.values();
        buffer.append("Cache size is: " + c.size());
        for (Iterator it = c.iterator(); it.hasNext();) {
            buffer.append(it.next() + "\n");
        }
        
        return buffer.toString();
    }

}
