/*
 * Handle a consumer uses to ask for a number of further items or to stop receiving them.
 */
package reactive;

public interface Subscription {

    void request(long number);

    void cancel();

}
