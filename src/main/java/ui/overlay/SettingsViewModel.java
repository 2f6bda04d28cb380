/*
 * View model that exposes an update repository's statusFlow as settings. The given UpdateSource
 * must be an UpdateRepository, or the cast in the constructor throws ClassCastException.
 */
package ui.overlay;

import androidx.lifecycle.q0;

import tg.CoroutineContextHolder;

import update.UpdateRepository;
import update.UpdateSource;

public final class SettingsViewModel extends q0 {
    public final CoroutineContextHolder settings;

    public SettingsViewModel(UpdateSource updateSource) {
        this.settings = ((UpdateRepository) updateSource).statusFlow;
    }
}
