package garranor.common;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

import garranor.ejb.ClientUpdate;
import garranor.ejb.ClientUpdateHome;
import garranor.ejb.StateReplicator;
import garranor.ejb.StateReplicatorHome;
import garranor.ejb.UPSession;
import garranor.ejb.UPSessionHome;

/**
 * This class contains a few utilities for use in the garranor applications.
 */

public class Utilities {

	protected static Logger log =
            Logger.getLogger("garranor.common.Utilities");

	/**
	 * Attempts to connect to the UserProfile session bean on the specified server.
	 * 
	 * @param serverId the id of the server to connect to; if -1 then don't bother
	 * looking up a different id and just call the default.
	 * @exception StockServerException if cannot connect to the server
	 */
	public static UPSession bindToUserProfileSession(int serverId)
		throws StockServerException {

		// The JNDI name gets "_" and the server id appended: server 2 gives
		// ejb/garranor/UPSession_2, while -1 keeps the plain name.
		String url = "ejb/garranor/UPSession";
		if(serverId != -1) {
			url = url.concat("_" + serverId);
		}
		
		InitialContext ctx = null;
    	try {
			ctx = new InitialContext();
    		Object obj = ctx.lookup(url);
    		
    		// Uses narrow rather than a plain cast, because an RMI-IIOP lookup may return a stub
    		// that only narrow can convert. A type mismatch surfaces as a ClassCastException.
    		UPSessionHome home = (UPSessionHome) 
    		PortableRemoteObject.narrow(
    				obj, 
    				UPSessionHome.class);            
    		return home.create ();    
        }
        catch (NamingException ne) {
            log.error("Caught a naming exception! " + ne.toString(), ne);
            throw new StockServerException();
        }
        catch (ClassCastException cce) {
            log.error("Caught a class cast exception! " + cce.toString(), cce);
            throw new StockServerException();            		        	
        }
        catch (CreateException ce) {
            log.error("Caught a create exception! " + ce.toString(), ce);
            throw new StockServerException();
        }
        catch (RemoteException re) {
            log.error("Caught a remote exception! " + re.toString(), re);
            throw new StockServerException();
        }

	}

	/**
	 * Attempts to connect to the ClientUpdate session bean on the specified server.
	 * @param serverId the id of the server to connect to; if -1 then don't bother
	 * looking up a different id and just call the default.
	 * @exception StockServerException if cannot connect to the server
	 */
	public static ClientUpdate bindToClientUpdateSession(int serverId)
		throws StockServerException {
	
		// Same naming rule as above: "_" plus the server id, unless the id is -1.
		String url = "ejb/garranor/ClientUpdate";
		if(serverId != -1) {
			url = url.concat("_" + serverId);
		}
	
		InitialContext ctx = null;
    	try {
			ctx = new InitialContext();
 		
    		Object obj = ctx.lookup(url);
    	
    		ClientUpdateHome updateHome = (ClientUpdateHome) 
    		PortableRemoteObject.narrow(
    				obj, 
    				ClientUpdateHome.class);            
    		return updateHome.create ();    
        }
        catch (NamingException ne) {
            log.error("Caught a naming exception! " + ne.toString(), ne);
            throw new StockServerException();
        }
        catch (ClassCastException cce) {
            log.error("Caught a class cast exception! " + cce.toString(), cce);
            throw new StockServerException();            		        	
        }
        catch (CreateException ce) {
            log.error("Caught a create exception! " + ce.toString(), ce);
            throw new StockServerException();
        }
        catch (RemoteException re) {
            log.error("Caught a remote exception! " + re.toString(), re);
            throw new StockServerException();
        }

	}

	/**
	 * Attempts to connect to the StateReplicator session bean on the specified server.
	 * @param serverId the id of the server to connect to; if -1, then don't bother
	 * looking up a different id and just call the default.
	 * @exception StockServerException if cannot connect to the server
	 */
	public static StateReplicator bindToStateReplicator (int serverId) 
		throws StockServerException {
	
		// Each server has its own name, so StockCache can reach a peer by id; -1 gives the
		// unsuffixed name.
		String url = "ejb/garranor/StateReplicator";
		if (serverId != -1) {
			url = url.concat("_" + serverId);
		}
		log.debug("bindToStateReplicator - homeName: " + url);

		InitialContext ctx = null;
    	try {
			ctx = new InitialContext();
    		Object obj = ctx.lookup(url);
    	
    		StateReplicatorHome stateReplicatorHome = (StateReplicatorHome) 
    		PortableRemoteObject.narrow(
    				obj, 
    				StateReplicatorHome.class);            
    		return stateReplicatorHome.create ();    
        }
        catch (NamingException ne) {
            log.error("Caught a naming exception! " + ne.toString(), ne);
            throw new StockServerException();
        }
        catch (ClassCastException cce) {
            log.error("Caught a class cast exception! " + cce.toString(), cce);
            throw new StockServerException();            		        	
        }
        catch (CreateException ce) {
            log.error("Caught a create exception! " + ce.toString(), ce);
            throw new StockServerException();
        }
        catch (RemoteException re) {
            log.error("Caught a remote exception! " + re.toString(), re);
            throw new StockServerException();
        }

	}

}
