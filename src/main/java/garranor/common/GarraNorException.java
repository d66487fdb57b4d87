package garranor.common;

import java.io.Serializable;

/**
 * An exception class specifically set aside for the GarraNor trading system.
 */

public class GarraNorException extends Exception implements Serializable {
                                
    /**
     * Base of all the application's exceptions, so callers can catch this one type.
     */
    public GarraNorException(String message) {
        super(message);
    }

}
