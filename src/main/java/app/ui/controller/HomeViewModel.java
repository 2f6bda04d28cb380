package app.ui.controller;

import alarm.AlarmSchedule;
import alarm.VideoSchedule;
import alarm.schedule.AlarmScheduler;
import alarm.schedule.VideoScheduler;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.q0;

import app.session.CoroutineTask;
import app.wifi.BooleanOrFunction;

import app.storage.BackgroundLoader;

import cache.ServiceCache;

import caching.ServiceCacheStore;

import app.sync.DataCollector;

import errors.DisplayStateHolder;

import functions.FunctionRepository;

import license.LicenseRepository;
import license.LicenseStore;

import qg.d0_2;
import qg.j0_2;
import qg.m1_2;

import repo.Repository;
import repo.RepositoryEmpty;
import repo.RepositoryReady;
import repo.RepositoryState;

import screenshots.ScreenshotService;
import app.di.ScreenshotUploader;

import store.ErrorStore;

import tg.k0_2;
import tg.n0_2;
import tg.w0_2;

import update.DownloadComplete;
import update.DownloadManager;
import update.DownloadStatus;
import update.FileDownloader;

/**
 * Combines repository, download, video, license, alarm and cache flows into the current screen and
 * the overlay state.
 */
public final class HomeViewModel extends q0 {
    public d0_2 reloadJob;
    public final Repository repository;
    public final FileDownloader fileDownloader;
    public final VideoSchedule playerSettings;
    public final ServiceCache serviceCache;
    public final n0_2 screen;
    public final n0_2 combinedState;
    public final w0_2 screenState;
    public final w0_2 counter;
    public final w0_2 enabled;

    public HomeViewModel(Repository repository, FileDownloader fileDownloader, VideoSchedule playerSettings, AlarmSchedule gSAConfigListener, ServiceCache serviceCache, LicenseRepository licenseRepository, ScreenshotService viewModelHolder, ErrorStore errorStore, FunctionRepository functionRepository) {
        this.repository = repository;
        this.fileDownloader = fileDownloader;
        this.playerSettings = playerSettings;
        this.serviceCache = serviceCache;
        w0_2 pendingFlow = ((ScreenshotUploader) viewModelHolder).pendingFlow;
        w0_2 stateFlow = ((DataCollector) repository).stateFlow;
        w0_2 isRunning = ((BackgroundLoader) functionRepository).isRunning;
        ScreenTransform screenTransform = new ScreenTransform(this, null);
        tg.h[] screenSources = {pendingFlow, stateFlow, isRunning};
        a5.b_2 screenFlow = new a5.b_2(screenSources, null, screenTransform, 17);
        // screen is derived from pendingFlow, stateFlow and isRunning through ScreenTransform. It
        // is held in viewModelScope and starts as NoneScreen, so observers see None until the
        // first combination.
        this.screen = tg.q0.n(new p0.n_2(screenFlow), l0_2.g(this), NoneScreen.none);
        w0_2 cacheState = ((ServiceCacheStore) serviceCache).state;
        VideoScheduler videoScheduler = (VideoScheduler) playerSettings;
        w0_2 videoState = videoScheduler.videoState;
        w0_2 interruptFlow = videoScheduler.interruptFlow;
        BooleanOrFunction combiner = new BooleanOrFunction(3, null, 1);
        k0_2 videoFlow = new k0_2(videoState, interruptFlow, combiner);
        w0_2 activeState = ((LicenseStore) licenseRepository).activeState;
        w0_2 modeState = ((AlarmScheduler) gSAConfigListener).modeState;
        StateTransform stateTransform = new StateTransform(null);
        // screen is one of the sources here, so it has to be built before combinedState. Moving it
        // later would pass null into the array.
        tg.h[] stateSources = {this.screen, cacheState, videoFlow, activeState, modeState};
        a5.b_2 combinedFlow = new a5.b_2(stateSources, null, stateTransform, 18);
        // combinedState is null until all five sources have been combined.
        this.combinedState = tg.q0.n(new p0.n_2(combinedFlow), l0_2.g(this), null);
        // The overlay starts in ConfigStore.state.
        this.screenState = tg.q0.a(ConfigStore.state);
        DisplayStateHolder config = (DisplayStateHolder) errorStore;
        this.counter = config.counter;
        this.enabled = config.enabled;
        // Four startup coroutines are launched in viewModelScope, so all of them are cancelled
        // when the ViewModel is cleared.
        qg.a0_2.v(l0_2.g(this), null, new ViewModelTask(this, null, 0), 3);
        qg.a0_2.v(l0_2.g(this), null, new CoroutineTask(viewModelHolder, this, null, 4), 3);
        qg.a0_2.v(l0_2.g(this), null, new ViewModelTask(this, null, 1), 3);
        qg.a0_2.v(l0_2.g(this), null, new ViewModelTask(this, null, 2), 3);
    }

    public final void reload() {
        // Any running reload is cancelled before a new one starts, so at most one reloadJob is
        // active.
        m1_2 job = this.reloadJob;
        if (job != null) {
            job.k(null);
        }
        this.reloadJob = qg.a0_2.v(l0_2.g(this), j0_2.a, new ViewModelTask(this, null, 3), 2);
    }

    public final void updateScreenState() {
        // Only a DownloadComplete status counts as downloaded. Every other DownloadStatus keeps
        // the updating state.
        boolean downloaded = (DownloadStatus) ((DownloadManager) this.fileDownloader).statusFlow.getValue() instanceof DownloadComplete;
        w0_2 screenState = this.screenState;
        // Until the download is complete the updating state is shown
        if (!downloaded) {
            screenState.getClass();
            screenState.j(null, UpdatingState.updating);
            return;
        }
        RepositoryState value = (RepositoryState) ((DataCollector) this.repository).stateFlow.getValue();
        boolean ready = value instanceof RepositoryReady;
        // ConfigStore.state is the default. PlayingState is used only when the repository is ready
        // and video is on. RepositoryEmpty keeps the default, and any other RepositoryState
        // throws.
        ViewState state = ConfigStore.state;
        if (ready) {
            if ((Boolean) ((VideoScheduler) this.playerSettings).videoState.getValue()) {
                state = PlayingState.playing;
            }
        } else if (!fg.k_2.b(value, RepositoryEmpty.INSTANCE)) {
            throw new d9.a_2(7);
        }
        screenState.getClass();
        screenState.j(null, state);
    }
}
