/*
 * Exposes two streams for a screen: the repository state wrapped in a FlowSourceWrapper of kind 2,
 * and the network monitor's internetReachable flow. Both arguments must be those concrete classes,
 * or the casts fail.
 */
package app.ui.controller;

import androidx.lifecycle.q0;

import app.download2.NetworkMonitor;

import app.sync.DataCollector;

import app.home.FlowSourceWrapper;

import network.NetworkRepository;

import repo.Repository;

import tg.w0_2;

public final class ScreenViewModel extends q0 {
    public final FlowSourceWrapper state;
    public final w0_2 internetReachable;

    public ScreenViewModel(Repository repository, NetworkRepository networkRepository) {
        w0_2 stateFlow = ((DataCollector) repository).stateFlow;
        this.state = new FlowSourceWrapper(stateFlow, 2);
        this.internetReachable = ((NetworkMonitor) networkRepository).internetReachable;
    }
}
