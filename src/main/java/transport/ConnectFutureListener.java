/*
 * Turns a failed connect future into a ConnectFailure and hands it to
 * LaunchConfigContinuation.handleError on the client's event loop. It calls handleError directly,
 * or queues an ErrorDispatchTask when completion arrives on another thread. The fields carry the
 * config, options, context and loop that handleError needs.
 */
package transport;

import client.ClientConfig;

import concurrent.ExecutorBase;
import concurrent.ResultFuture;
import concurrent.ResultListener;
import concurrent.TaskExecutor;

import errors.ConnectFailure;

import eventloop.ClientEventLoop;

import options.ConnectOptions;

public final class ConnectFutureListener implements ResultListener {
    public final ClientEventLoop eventLoop;
    public final ClientConfig config;
    public final ConnectOptions options;
    public final SubscriptionContext context;

    public ConnectFutureListener(SubscriptionContext context, ClientEventLoop eventLoop, ConnectOptions options, ClientConfig config) {
        this.eventLoop = eventLoop;
        this.config = config;
        this.options = options;
        this.context = context;
    }

    @Override
    public final void operationComplete(ResultFuture future) {
        Throwable cause = future.cause();
        // A null cause means the future succeeded, and nothing is done here.
        if (cause == null) {
            return;
        }
        ConnectFailure failure = new ConnectFailure(cause, 1);
        ClientEventLoop loop = this.eventLoop;
        // Both branches pass the same arguments and the same value 2 to handleError; they differ
        // only in whether the call runs now or is queued with execute.
        boolean inEventLoop = ((ExecutorBase) loop).inEventLoop();
        ClientConfig clientConfig = this.config;
        ConnectOptions connectOptions = this.options;
        SubscriptionContext subscriptionContext = this.context;
        // The error is handled on the event loop thread.
        if (inEventLoop) {
            LaunchConfigContinuation.handleError(clientConfig, 2, failure, connectOptions, subscriptionContext, loop);
        } else {
            ((TaskExecutor) loop).execute(new ErrorDispatchTask(clientConfig, failure, connectOptions, subscriptionContext, loop));
        }
    }
}
