/*
 * Single-method callback that receives one ak.a_2 event per call.
 */
package app.listener;

public interface RequestListener {
    void onEvent(ak.a_2 event);
}
