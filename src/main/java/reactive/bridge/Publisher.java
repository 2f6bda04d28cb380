package reactive.bridge;

/**
 * Publisher which allows async retrieval of data
 */
public abstract
class Publisher extends xe.a_2 {
  /**
   * FutureSubscriber.h calls this once the downstream subscriber is attached.
   */
  public abstract void subscribe(final ResultSubscriber s);
}
