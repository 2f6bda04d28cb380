/*
 * An abstract Runnable with no members of its own, so subclasses must supply run.
 */
package app.concurrent;

public abstract class Task implements Runnable {

}
