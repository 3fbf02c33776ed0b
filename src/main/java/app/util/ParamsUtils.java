package app.util;

/**
 * Base of the request parameter builders.
 */
public class ParamsUtils {
}
