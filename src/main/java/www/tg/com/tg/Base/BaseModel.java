package www.tg.com.tg.Base;

/**
 * Marks the model side of a contract.
 */
public interface BaseModel {
}
