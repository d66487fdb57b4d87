package garranor.common;

/**
 * This exception is thrown whenever a client try to login -- but the
 * login doesn't match with a User object.
 */

public class NoSuchUserException extends GarraNorException {

	private static String message = 
            "The specified user cannot be found in the database.";

	/**
	 * Always carries the fixed message above; no constructor takes another message.
	 */
	public NoSuchUserException() {
		super(message);
	}

}
