/*
 * Gathers the state flows the menu reads from the services it is given, and derives one more flow
 * from the auto-connect tunnel URL. It creates two new flows that start at the empty string and
 * reuses the network, profile and app-data flows of the concrete service implementations. After
 * every field is set, it passes a StartJob bound to itself to a0_2.v with l0_2.g(this).
 */
package app.home;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.q0;

import app.adb.AdbService;
import adb.AdbServiceImpl;
import autoconnect.AutoConnectController;
import autoconnect.AutoConnectControllerImpl;
import autoconnect.StartJob;
import connectivity.NetworkMonitorImpl;
import app.download2.NetworkMonitor;
import repository.AppInfoProvider;
import repository.StateProvider;
import settings.StateProviderImpl;

import qg.a0_2;

import tg.n0_2;
import tg.w0_2;

public final class MenuViewModel2 extends q0 {
    public final AppInfoProvider repository;
    public final StateProvider settingsRepository;
    public final AdbService adbService;
    public final w0_2 searchQuery;
    public final w0_2 activeMenuItemId;
    public final w0_2 internetFlow;
    public final w0_2 startupState;
    public final w0_2 playbackFlow;
    public final n0_2 menuStateFlow;

    public MenuViewModel2(AppInfoProvider repository, StateProvider settingsRepository, AdbService adbService, AutoConnectController autoConnectController, NetworkMonitor networkMonitor) {
        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.adbService = adbService;
        searchQuery = tg.q0.a("");
        this.activeMenuItemId = tg.q0.a("");
        // These casts tie the class to NetworkMonitorImpl, StateProviderImpl, AdbServiceImpl and
        // AutoConnectControllerImpl; any other implementation throws ClassCastException here.
        internetFlow = ((NetworkMonitorImpl) networkMonitor).statusFlow;
        // MenuItemSupplier index 10 reads this flow as a Boolean, and index 2 reads playbackFlow
        // as an Integer version.
        startupState = ((StateProviderImpl) settingsRepository).currentProfile;
        playbackFlow = ((AdbServiceImpl) adbService).latestAppDataFlow;
        w0_2 tunnelUrlFlow = ((AutoConnectControllerImpl) autoConnectController).tunnelUrlFlow;
        // Each tunnel URL value passes through FlowSourceWrapper index 0, which means
        // MappingCollector mode 0, before the wrapped flow is given to tg.q0.n with l0_2.g(this).
        menuStateFlow = tg.q0.n(new FlowSourceWrapper(tunnelUrlFlow, 0), l0_2.g(this), null);
        // StartJob is created only after every field above is assigned, so it receives a fully
        // built view model.
        a0_2.v(l0_2.g(this), null, new StartJob(this, null, 1), 3);
    }
}
