package reactive.bridge;

/**
 * Reactive result subscriber interface
 */
public
interface ResultSubscriber extends xe.b_2, qj.b_2 {
  /**
   * FutureSubscriber completes its pending future with this item, and only the first terminal call
   * counts.
   */
  void complete(final ya.a_2 item);
}
