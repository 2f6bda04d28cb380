/*
 * Suspend lambda whose behaviour is picked by mode, both working on a RenderElevatorView. Mode 0
 * receives a SwipeState and tells the page the elevator direction by evaluating a
 * setElevatorDirection script; any other mode receives a coroutine scope and starts two
 * ElevatorFloorScript instances in it. create rebuilds the lambda with the same mode and binds the
 * first argument to scope, and invoke runs create and then invokeSuspend with Unit.
 */
package app.render;

import app.gesture.SwipeState;
import androidx.datastore.preferences.protobuf.d_2;

public final class PlaylistCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the bound first argument: a SwipeState in mode 0 and a CoroutineScope otherwise.
     * invokeSuspend casts it back.
     */
    public Object scope;
    public final int mode;
    public final RenderElevatorView owner;
    public PlaylistCoroutine(RenderElevatorView renderElevatorView, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.owner = renderElevatorView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call builds a fresh instance, so separate invocations never share the bound
        // argument.
        switch (this.mode) {
            case 0:
                PlaylistCoroutine playlistCoroutine = new PlaylistCoroutine(this.owner, continuation, 0);
                playlistCoroutine.scope = obj;
                return playlistCoroutine;
            default:
                PlaylistCoroutine playlistCoroutine_1 = new PlaylistCoroutine(this.owner, continuation, 1);
                playlistCoroutine_1.scope = obj;
                return playlistCoroutine_1;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((PlaylistCoroutine)create((SwipeState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((PlaylistCoroutine)create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                SwipeState swipeState = (SwipeState)this.scope;
                pf.a_2.e(obj);

                String direction = "";
                // The mapping follows SwipeState's declaration order: ordinal 0 gives idle, 1
                // gives up and 2 gives down. Reordering that enum changes the text sent to the
                // page, and a fourth constant throws.
                switch (swipeState.ordinal()) {
                    case 0:
                        direction = "idle"; break;
                    case 1:
                        direction = "up"; break;
                    case 2:
                        direction = "down"; break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // For ordinal 1, the word up is placed between the pieces of the
                // setElevatorDirection call.
                String script = d_2.j("setElevatorDirection('", direction, "')");
                // The script's return value is not used, and mode 0 of JsResultCallback drops it.
                JsResultCallback resultCallback = new JsResultCallback(0);
                this.owner.evaluateJavascript(script, resultCallback);
                return kotlin.Unit.INSTANCE;

            default:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)this.scope;
                pf.a_2.e(obj);

                RenderElevatorView renderElevatorView = this.owner;
                // Kinds 1 and 2 are both started in the same scope. WebViewClientAdapter cancels
                // the Job from the previous page load before it runs this mode again.
                new ElevatorFloorScript(1, renderElevatorView, 0).launchIn(coroutineScope);
                new ElevatorFloorScript(2, renderElevatorView, 0).launchIn(coroutineScope);

                return kotlin.Unit.INSTANCE;
        }
    }
}
