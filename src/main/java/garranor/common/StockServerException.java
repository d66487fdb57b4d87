package garranor.common;

/**
 * This exception is generated whenever the client session
 * has trouble contacting the stock server, or the stock server fails.
 */

public class StockServerException extends GarraNorException  {

    private static String message =
            "There are problems communicating with the stock server.";

    /**
     * Utilities throws this form for every failed bean lookup or create; the underlying cause goes
     * only to the log.
     */
    public StockServerException() {
        super(message);
    }

    public StockServerException(String msg) {
        super(msg);
    }
}
