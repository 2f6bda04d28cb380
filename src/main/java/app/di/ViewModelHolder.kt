package app.di

import config.LocaleConfig
import kotlinx.coroutines.flow.StateFlow
import session.SessionState

/** The loaded device config and schema session, as the schedulers and the Wi-Fi recovery read them. */
interface ViewModelHolder {
    val deviceSettings: StateFlow<LocaleConfig?>
    val resultFlow: StateFlow<SessionState>
    val pendingFlow: StateFlow<LocaleConfig?>
}
