/*
 * Single-value enum, so any switch over it handles only DEFAULT.
 */
package cache;

/**
 * How responses may be cached. The app asks for DEFAULT: the HTTP headers decide.
 */
public enum CacheMode {
    DEFAULT
}
