/*
 * ConnectFutureListener queues this task on the event loop when a connect fails off the loop
 * thread; run repeats the direct path's handleError call with the stored arguments.
 */
package transport;

import client.ClientConfig;

import errors.ConnectFailure;

import eventloop.ClientEventLoop;

import options.ConnectOptions;

public final class ErrorDispatchTask implements Runnable {
    public final ClientConfig config;
    public final ConnectFailure error;
    public final ConnectOptions options;
    public final SubscriptionContext context;
    public final ClientEventLoop eventLoop;

    public ErrorDispatchTask(ClientConfig config, ConnectFailure error, ConnectOptions options, SubscriptionContext context, ClientEventLoop eventLoop) {
        this.config = config;
        this.error = error;
        this.options = options;
        this.context = context;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void run() {
        // Passes the same value 2 as the in-loop path, so both routes reach handleError alike.
        LaunchConfigContinuation.handleError(this.config, 2, this.error, this.options, this.context, this.eventLoop);
    }
}
