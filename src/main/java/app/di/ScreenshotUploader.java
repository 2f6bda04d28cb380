package app.di;

import config.LocaleConfig;
import app.pairing.state.SchemaMigration;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import session.SessionState;
import syviren.ScheduleConverter;

/**
 * The config repository: the device config (null until the stored proto is read, through
 * ConfigProtoMapper.toConfig) and the schema session (its proto mapped by ScheduleConverter), each
 * kept in a proto file store. The load runs on scope (LaunchContinuation 0).
 */
public final class ScreenshotUploader implements ViewModelHolder {
    public final CoroutineScope scope;
    public final ProtoFileStore configStore;
    public final ProtoFileStore settingsStore;
    public final ScheduleConverter settingsMapper;
    /** Moves a legacy schema.json into the stores before the first read (CssContinuation 0). */
    public final SchemaMigration cache;
    public final MutableStateFlow<LocaleConfig> config = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<SessionState> settings = StateFlowKt.MutableStateFlow(new SessionState(null));
    // The same flow under the names the readers use.
    public final MutableStateFlow<LocaleConfig> pendingFlow = config;

    public ScreenshotUploader(CoroutineScope scope, ProtoFileStore configStore, ProtoFileStore settingsStore, ScheduleConverter settingsMapper, SchemaMigration cache) {
        this.cache = cache;
        this.scope = scope;
        this.configStore = configStore;
        this.settingsStore = settingsStore;
        this.settingsMapper = settingsMapper;
    }

    @Override
    public StateFlow<LocaleConfig> getDeviceSettings() {
        return config;
    }

    @Override
    public StateFlow<SessionState> getResultFlow() {
        return settings;
    }

    @Override
    public StateFlow<LocaleConfig> getPendingFlow() {
        return config;
    }
}
