/*
 * Reacts to the end of a reconnect wait, where the second argument is a Throwable or null and the
 * request's reconnect flag picks the branch. Without reconnect, it moves the shared client state
 * from DISCONNECTED_RECONNECT to DISCONNECTED, releases resources and reports a ConnectFailure.
 * With reconnect, it moves the state to CONNECTING_RECONNECT, updates a changed transport config
 * and starts a new connect with a follow-up SubscriptionContext.
 */
package transport;

import client.ClientConfig;
import client.TransportConfig;

import clientstate.ClientState;

import connect.ConnectRequest;

import errors.ConnectFailure;

import eventloop.ClientEventLoop;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import observers.ConnectionObserver;

import options.ConnectOptions;

public final class ReconnectCallback implements BiConsumer {
    public final ConnectRequest request;
    public final ClientConfig config;
    public final SubscriptionContext context;
    public final ClientEventLoop eventLoop;

    public ReconnectCallback(ConnectRequest request, ClientConfig config, SubscriptionContext context, ClientEventLoop eventLoop) {
        this.request = request;
        this.config = config;
        this.context = context;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Throwable error = (Throwable) obj2;
        ConnectRequest connectRequest = this.request;
        // resolve() is called before each read of reconnect, transportConfig and options on the
        // request.
        connectRequest.resolve();
        boolean reconnect = connectRequest.reconnect;
        ClientConfig clientConfig = this.config;
        SubscriptionContext subscriptionContext = this.context;
        if (!reconnect) {
            // Reconnect was not requested: move to DISCONNECTED and report the failure.
            AtomicReference state = clientConfig.state;
            ClientState expected = ClientState.DISCONNECTED_RECONNECT;
            ClientState disconnected = ClientState.DISCONNECTED;
            do {
                // Only the thread whose compareAndSet succeeds releases resources and notifies;
                // the loop retries only while the state still equals DISCONNECTED_RECONNECT, and
                // returns silently once another thread has moved it.
                if (state.compareAndSet(expected, disconnected)) {
                    clientConfig.releaseResources();
                    if (subscriptionContext != null) {
                        ConnectionObserver subscriber = subscriptionContext.subscriber;
                        // When error is null, the subscriber gets a new ConnectFailure with the
                        // cancellation message; otherwise the error is wrapped with code 1.
                        if (error == null) {
                            ConnectFailure cancelled = new ConnectFailure(1, "Reconnect was cancelled.", null);
                            if (subscriber != null) {
                                subscriber.onError(cancelled);
                                return;
                            }
                            return;
                        }
                        ConnectFailure failure = new ConnectFailure(error, 1);
                        if (subscriber != null) {
                            subscriber.onError(failure);
                            return;
                        }
                        return;
                    }
                    return;
                }
            } while (state.get() == expected);
            return;
        }
        AtomicReference reconnectState = clientConfig.state;
        ClientState disconnectedReconnect = ClientState.DISCONNECTED_RECONNECT;
        ClientState connectingReconnect = ClientState.CONNECTING_RECONNECT;
        // If the state has left DISCONNECTED_RECONNECT, the callback returns without connecting,
        // so at most one caller moves it to CONNECTING_RECONNECT.
        while (!reconnectState.compareAndSet(disconnectedReconnect, connectingReconnect)) {
            if (reconnectState.get() != disconnectedReconnect) {
                return;
            }
        }
        connectRequest.resolve();
        TransportConfig transportConfig = connectRequest.transportConfig;
        // A changed transport config replaces the old one and clears currentTransport; an equal
        // one keeps the current transport.
        if (!clientConfig.transportConfig.equals(transportConfig)) {
            clientConfig.transportConfig = transportConfig;
            clientConfig.currentTransport = null;
        }
        connectRequest.resolve();
        ConnectOptions options = connectRequest.options;
        LaunchConfigContinuation.connect(new SubscriptionContext(subscriptionContext), this.eventLoop, options, clientConfig);
    }
}
