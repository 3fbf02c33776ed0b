/*
 * Checked exception that wraps the failure of creating a table.
 */
package www.tg.com.tg.dbhelper;

/**
 * Thrown by BaseDao.init when the table for an entity class cannot be made.
 */
public class ExceptionHander extends Exception {

    public ExceptionHander(String message, Throwable cause) {
        // Keeps the underlying failure as the cause.
        super(message, cause);
    }
}
