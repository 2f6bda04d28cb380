/*
 * Suspend callback of two kinds that re-runs HomeViewModel.updateScreenState; kind 0 takes a
 * RepositoryState and kind 1 an UpdateState. The value itself is never read, because
 * updateScreenState reads the current state on its own, so the arrival of a value is the only
 * signal.
 */
package app.ui.controller;

import fg.k_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import repo.RepositoryState;

import update.UpdateState;

public final class StateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final HomeViewModel viewModel;

    public StateObserver(HomeViewModel homeViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any kind other than 0 becomes 1, and the incoming value is not kept.
        switch (this.kind) {
            case 0:
                return new StateObserver(this.viewModel, continuation, 0);
            default:
                return new StateObserver(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast only checks the value's type; invokeSuspend then runs to completion and Unit is
        // returned.
        switch (this.kind) {
            case 0:
                StateObserver initialScreenCheck = (StateObserver) create((RepositoryState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                initialScreenCheck.invokeSuspend(unit);
                return unit;
            default:
                StateObserver updateState = (StateObserver) create((UpdateState) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                updateState.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        HomeViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                pf.a_2.e(obj);
                // Repository changes do not replace an open overlay: while screenState is
                // OverlayState.overlay, a new RepositoryReady changes nothing.
                if (!k_2.b(viewModel.screenState.getValue(), OverlayState.overlay)) {
                    viewModel.updateScreenState();
                }
                return unit;
            default:
                pf.a_2.e(obj);
                // Update status changes recompute the state even over an overlay.
                viewModel.updateScreenState();
                return unit;
        }
    }
}
