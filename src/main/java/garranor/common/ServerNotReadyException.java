package garranor.common;

import java.io.Serializable;

/**
 * This exception is thrown whenever a stock is requested from a
 * server whose stock cache is still not initialized.
 */

public class ServerNotReadyException extends StockServerException
                                implements Serializable {

	private static String message = 
            "The server is still initializing and cannot yet service client requests";
	
	/**
	 * StockCache getters throw this until initializeCache() runs; as a StockServerException it
	 * also reaches server-failure handlers.
	 */
	public ServerNotReadyException() {
		super(message);
	}

}
