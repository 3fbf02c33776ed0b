/*
 * The possible results of comparing two timer spans.
 */
package www.tg.com.tg.Entity;

/**
 * How one timer's on-off span lies against another's (MyTimer.CompareTo).
 */
public enum Relation {
    NONE,
    CROSS,
    CONTAINS,
    BECONTAINS
}
