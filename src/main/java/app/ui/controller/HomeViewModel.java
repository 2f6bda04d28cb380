/*
 * Derives the home screen's state from repository, download, video, license and alarm flows. Two
 * eagerly shared flows are chained: screen maps three inputs to a Screen, and combinedState joins
 * screen with four more inputs through UpdateImageTask. screenState is kept apart and changes only
 * through explicit calls: updateScreenState recomputes it and close resets it. The constructor
 * also submits four tasks to viewModelScope, and reload replaces one background task.
 */
package app.ui.controller;

import alarm.AlarmSchedule;
import alarm.VideoSchedule;
import alarm.schedule.AlarmScheduler;
import alarm.schedule.VideoScheduler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.alarm.ActivationPhase;
import app.image.ImageState;
import config.LocaleConfig;

import app.session.CoroutineTask;
import app.wifi.BooleanOrFunction;

import app.storage.BackgroundLoader;

import cache.ServiceCache;

import caching.ServiceCacheStore;

import app.sync.DataCollector;

import device.StateHolder;

import app.contract.BackgroundLoaderContract;

import license.LicenseRepository;
import license.LicenseStore;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function7;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import repo.Repository;
import repo.RepositoryEmpty;
import repo.RepositoryReady;
import repo.RepositoryState;

import app.di.ViewModelHolder;
import app.di.ScreenshotUploader;

import domain.StateSource;

import update.PendingIncident;
import update.UpdateRepository;
import update.UpdateState;

public final class HomeViewModel extends ViewModel {
    /**
     * Set by reload so that the next call can cancel it first; null until reload has run once.
     */
    public Job reloadJob;
    public final Repository repository;
    public final UpdateRepository fileDownloader;
    public final VideoSchedule playerSettings;
    public final ServiceCache serviceCache;
    public final StateFlow screen;
    public final StateFlow combinedState;
    /**
     * Starts at ConfigStore.state and changes only through updateScreenState, close or a direct
     * write by a holder of this public field.
     */
    public final MutableStateFlow screenState;
    /**
     * counter and enabled are the StateHolder's own flow objects, so a write through either
     * reference is seen by both.
     */
    public final MutableStateFlow counter;
    public final MutableStateFlow enabled;

    public HomeViewModel(Repository repository, UpdateRepository fileDownloader, VideoSchedule playerSettings, AlarmSchedule gSAConfigListener, ServiceCache serviceCache, LicenseRepository licenseRepository, ViewModelHolder viewModelHolder, StateSource errorStore, BackgroundLoaderContract functionRepository) {
        this.repository = repository;
        this.fileDownloader = fileDownloader;
        this.playerSettings = playerSettings;
        this.serviceCache = serviceCache;
        // Each dependency is cast to a concrete class to reach its flows. Passing another
        // implementation of these interfaces fails here with ClassCastException.
        MutableStateFlow pendingFlow = ((ScreenshotUploader) viewModelHolder).pendingFlow;
        MutableStateFlow stateFlow = ((DataCollector) repository).stateFlow;
        MutableStateFlow isRunning = ((BackgroundLoader) functionRepository).isRunning;
        ImageStateCombiner screenTransform = new ImageStateCombiner(this);
        // combineTransform calls the combiner with the latest value of all three flows each time
        // any of them emits. It calls nothing until each flow has emitted once.
        Flow screenFlow = FlowKt.combineTransform(pendingFlow, stateFlow, isRunning, (Function5) (sink, locale, image, running, cont) -> screenTransform.combine((FlowCollector) sink, (LocaleConfig) locale, (ImageState) image, (Boolean) running, (Continuation) cont));
        // Shared eagerly in viewModelScope, so collection starts now and lasts until the view
        // model is cleared. NoneScreen.none is the value before the first Screen arrives.
        this.screen = FlowKt.stateIn(screenFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), NoneScreen.none);
        MutableStateFlow cacheState = ((ServiceCacheStore) serviceCache).state;
        VideoScheduler videoScheduler = (VideoScheduler) playerSettings;
        MutableStateFlow videoState = videoScheduler.hasVideoListener;
        MutableStateFlow interruptFlow = videoScheduler.getInterrupting();
        BooleanOrFunction combiner = new BooleanOrFunction(3, null, 1);
        // Joins hasVideoListener and the interrupting flow into the Boolean that UpdateImageTask
        // receives as its video argument.
        Flow videoFlow = FlowKt.combine(videoState, interruptFlow, combiner);
        MutableStateFlow activeState = ((LicenseStore) licenseRepository).activeState;
        MutableStateFlow modeState = ((AlarmScheduler) gSAConfigListener).modeState;
        // Each combination gets a new UpdateImageTask. The cache state is passed as its url string
        // and the alarm mode as an ActivationPhase.
        Function7 stateTransform = (sink, screen, url, video, active, phase, cont) -> new UpdateImageTask((FlowCollector) sink, (Screen) screen, (String) url, (Boolean) video, (Boolean) active, (ActivationPhase) phase).run((Continuation) cont);
        Flow combinedFlow = FlowKt.combineTransform(this.screen, cacheState, videoFlow, activeState, modeState, stateTransform);
        // Null until combinedFlow first emits, so readers must allow for null.
        this.combinedState = FlowKt.stateIn(combinedFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        this.screenState = StateFlowKt.MutableStateFlow(ConfigStore.state);
        StateHolder config = (StateHolder) errorStore;
        this.counter = config.counter;
        this.enabled = config.enabled;
        // Four tasks go to viewModelScope in this order: DelayedTaskRunner kind 0, then a
        // CoroutineTask of kind 4 holding viewModelHolder, then DelayedTaskRunner kinds 1 and 2.
        qg.a0_2.v(ViewModelKt.getViewModelScope(this), null, (scope, cont) -> new DelayedTaskRunner(0, this).run((Continuation) cont), 3);
        qg.a0_2.v(ViewModelKt.getViewModelScope(this), null, (scope, cont) -> new CoroutineTask(4, viewModelHolder, this).invoke(scope, (Continuation) cont), 3);
        qg.a0_2.v(ViewModelKt.getViewModelScope(this), null, (scope, cont) -> new DelayedTaskRunner(1, this).run((Continuation) cont), 3);
        qg.a0_2.v(ViewModelKt.getViewModelScope(this), null, (scope, cont) -> new DelayedTaskRunner(2, this).run((Continuation) cont), 3);
    }

    /**
     * Cancels the previous reload task and then submits DelayedTaskRunner kind 3 on
     * Dispatchers.Default, so each call supersedes the one before.
     */
    public final void reload() {
        Job job = this.reloadJob;
        if (job != null) {
            // No cause is given, so the job is cancelled with a default CancellationException.
            job.cancel(null);
        }
        this.reloadJob = qg.a0_2.v(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), (scope, cont) -> new DelayedTaskRunner(3, this).run((Continuation) cont), 2);
    }

    /**
     * Recomputes screenState from the current values. For example, a PendingIncident status, a
     * RepositoryReady repository and hasVideoListener true give PlayingState.playing; the same
     * inputs with RepositoryEmpty give ConfigStore.state.
     */
    public final void updateScreenState() {
        // Only a PendingIncident counts as downloaded; every other UpdateState leads to
        // UpdatingState.updating.
        boolean downloaded = (UpdateState) this.fileDownloader.getStatusFlow().getValue() instanceof PendingIncident;
        MutableStateFlow screenState = this.screenState;
        // Until the download is complete the updating state is shown
        if (!downloaded) {
            screenState.getClass();
            screenState.setValue(UpdatingState.updating);
            return;
        }
        RepositoryState value = (RepositoryState) ((DataCollector) this.repository).stateFlow.getValue();
        boolean ready = value instanceof RepositoryReady;
        // Result when the repository is empty, or ready without a video listener.
        ViewState state = ConfigStore.state;
        if (ready) {
            if ((Boolean) ((VideoScheduler) this.playerSettings).hasVideoListener.getValue()) {
                state = PlayingState.playing;
            }
        } else if (!fg.k_2.b(value, RepositoryEmpty.INSTANCE)) {
            // A repository state that is neither ready nor empty throws
            // NoWhenBranchMatchedException and leaves screenState unchanged.
            throw new NoWhenBranchMatchedException();
        }
        screenState.getClass();
        screenState.setValue(state);
    }

    // Back from an overlay: the overlay returns to the idle state.
    public final void close() {
        this.screenState.setValue(ConfigStore.state);
    }
}
