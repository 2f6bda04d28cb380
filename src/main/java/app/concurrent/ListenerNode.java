/*
 * A singly linked node holding a Runnable; EMPTY is a shared node whose task is null.
 */
package app.concurrent;

public final class ListenerNode {
  public static final ListenerNode EMPTY = new ListenerNode(null);

  public final Runnable task;
  public ListenerNode next;

  public ListenerNode(Runnable task) {
    super();
    this.task = task;
  }
}
