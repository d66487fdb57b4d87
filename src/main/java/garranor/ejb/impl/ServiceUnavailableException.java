package garranor.ejb.impl;

import garranor.common.GarraNorException;

/**
 * This exception is thrown whenever a service the bean relies on,
 * such as the database, cannot be reached.
 */

public class ServiceUnavailableException extends GarraNorException {

	private static String message =
            "The requested service is currently unavailable.";

	public ServiceUnavailableException() {
		super(message);
	}

	public ServiceUnavailableException(String msg) {
		super(msg);
	}
}
