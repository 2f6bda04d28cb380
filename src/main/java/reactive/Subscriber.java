/*
 * Callback contract for a consumer that is handed a subscription and is told of items, completion
 * or errors.
 */
package reactive;

public interface Subscriber
{
    void onComplete();

    void onNext(Object data);

    void onSubscribe(Subscription subscription);

    void onError(Throwable throwable);
}
