/*
 * A Kotlin Function1 whose invoke runs one of many unrelated small lambdas, picked by the index
 * fixed at construction. The cases cover several kinds of work: Koin module bodies that register
 * singletons and their extra type bindings, kotlinx.serialization Json settings, JSON-entry and
 * hex-byte formatting, single-character tests, and trivial constant or no-op callbacks. Each case
 * casts the untyped argument to the type it needs, so passing the wrong type for an index throws
 * ClassCastException. An instance holds nothing but its index, so its behaviour never changes
 * after construction.
 */
package app.config;

import androidx.datastore.preferences.protobuf.d_2;

import adb.LaunchConfigContinuation;
import adb.AdbDeviceHandler;
import adb.ContentUriHandler;
import alarm.schedule.AlarmScheduler;
import alarm.schedule.AudioScheduler;
import alarm.schedule.TriggerScheduler;
import alarm.schedule.VideoScheduler;
import app.adb.AdbController;
import app.adb.AdbService;
import app.adb.AdbServiceImpl;
import app.adb.DependencyModuleFactory;
import alarm.AlarmControl;
import alarm.PlaybackHost;
import androidx.activity.OnBackPressedCallback;
import app.core2.Helpers;
import app.defaults.ModuleFactory;
import app.network.api.KtorfitApiClient;
import app.telemetry2.LogUtil;
import app.time.TimeSource;
import app.time.TimeClock;
import app.time.TimeProvider;
import app.time.TimeSink;
import app.time2.AndroidClock;
import app.time2.TimeManager;
import app.time2.WallClock;
import app.wifi.MemInfoReader;
import app.wifi.RebootLimiter;
import app.wifi.RecoveryContext;
import app.wifi.ServiceDefinitions;
import app.wifi.TimeTracker;
import app.wifi.WifiConnector;
import app.wifi.WifiConnectorApi;
import app.wifi.WifiController;
import app.wifi.WifiRecoveryController;
import appinfo.AppInfoProvider;
import device.AppInfo;
import device.NetworkAddressProvider;
import device.StateHolder;
import device.StorageInfoProvider;
import domain.NetworkInfo;
import domain.StateSource;
import domain.StorageInfo;
import io.ktor.http.HttpMethod;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;
import watchdog.MainProcessHealthMonitor;
import watchdog.MainProcessWatchdog;
import watchdog.RecoveryDelayCalculator;
import watchdog.RestartLimiter;
import watchdog.StatusHandler;
import watchdog.WatchdogAppManager;
import watchdog.WatchdogRebootEscalation;
import watchdog2.WatchdogStatusCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConfigDispatcher implements Function1 {
    /**
     * Set once in the constructor and never changed; it alone decides which switch branch every
     * call to invoke takes.
     */
    public final int index;

    /**
     * Any int is accepted; an index with no matching case falls to the default branch, which
     * expects a JsonBuilder.
     */
    public ConfigDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases that call checkNotNullParameter reject null with Kotlin's null-parameter exception
        // before any work. Cases 5, 8, 11, 13, 15–20, 25 and default have no such check, so a null
        // either reaches the code or fails on unboxing.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Returns true for every non-null argument without looking at it.
                return Boolean.TRUE;
            case 1:
                Intrinsics.checkNotNullParameter(obj, "it");
                // A new empty list on each call, so two results never share storage.
                return new ArrayList();
            case 2:
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ModuleFactory factory = new ModuleFactory(21);
                // KtorfitApiClient is registered by hand rather than through Helpers.single: the
                // root scope qualifier, no own qualifier (the null), Singleton kind and an empty
                // secondary-type list, so it is found only by its own class.
                KClass apiClientClass = Reflection.getOrCreateKotlinClass(KtorfitApiClient.class);
                Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                BeanDefinition definition = new BeanDefinition(rootQualifier, apiClientClass, null, factory, kind, kotlin.collections.CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(definition));
                // Each type is paired with its own ModuleFactory index, and the indices 22–29 do
                // not follow line order; keep an index with its type when moving a line.
                Helpers.single(module, Reflection.getOrCreateKotlinClass(WatchdogStatusCollector.class), new ModuleFactory(22));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(MainProcessHealthMonitor.class), new ModuleFactory(29));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(MainProcessWatchdog.class), new ModuleFactory(25));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(RecoveryDelayCalculator.class), new ModuleFactory(27));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(RestartLimiter.class), new ModuleFactory(26));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(StatusHandler.class), new ModuleFactory(24));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(WatchdogAppManager.class), new ModuleFactory(23));
                Helpers.single(module, Reflection.getOrCreateKotlinClass(WatchdogRebootEscalation.class), new ModuleFactory(28));
                return Unit.INSTANCE;
            case 3:
                JsonBuilder json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                // Lets decoding skip JSON fields the target class does not declare instead of
                // failing on them.
                json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            case 4:
                Module module4 = (Module) obj;
                Intrinsics.checkNotNullParameter(module4, "$this$module");
                // The three handlers are plain singletons. Only the later chain ends in an extra
                // binding to AdbController.
                Helpers.single(module4, Reflection.getOrCreateKotlinClass(AdbDeviceHandler.class), new DependencyModuleFactory(0));
                Helpers.single(module4, Reflection.getOrCreateKotlinClass(LaunchConfigContinuation.class), new DependencyModuleFactory(1));
                Helpers.single(module4, Reflection.getOrCreateKotlinClass(ContentUriHandler.class), new DependencyModuleFactory(2));
                // Each d_2.e step binds the previous definition and yields the next type to register
                DefinitionBindingKt.bind(Helpers.single(module4,
                        d_2.e(AdbService.class,
                        Helpers.single(module4, Reflection.getOrCreateKotlinClass(AdbServiceImpl.class), new DependencyModuleFactory(3)), AdbController.class), new DependencyModuleFactory(4)),
                        Reflection.getOrCreateKotlinClass(AdbController.class));
                return Unit.INSTANCE;
            case 5:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            case 7:
                // Turns one JSON object entry into text. printQuoted writes the key quoted and
                // escaped, then the element's own toString follows the colon, so key a with value
                // 1 gives "a":1.
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String str = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringOpsKt.printQuoted(sb, str);
                sb.append(':');
                sb.append(jsonElement);
                return sb.toString();
            case 8:
                // Java's %x prints a negative Byte as its unsigned value, so 10 gives 0a and -1
                // gives ff.
                byte b = ((Byte) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
            case 9:
                // Only rejects null; the string itself is discarded.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 10:
                Exception it = (Exception) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only logs the exception; nothing in this case schedules the retry the message
                // speaks of.
                LogUtil.error("ForegroundReturn", "Foreground return failed; retry after 60 seconds", it);
                return Unit.INSTANCE;
            case 11:
                byte b2 = ((Byte) obj).byteValue();
                // Masking with 255 first maps the signed byte into 0–255, so -1 becomes 255 and
                // prints ff, the same text case 8 yields.
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b2 & 255)}, 1));
            case 12:
                // A no-op back-press callback body apart from the null check.
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                return Unit.INSTANCE;
            case 13:
                // True exactly when the argument is null; there is no cast, so any type is
                // accepted.
                return Boolean.valueOf(obj == null);
            case 14:
                Pair it2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                String str2 = (String) it2.getFirst();
                Object obj2 = it2.getSecond();
                // Pair("k", 5) gives k=5, while a null second value drops the equals sign and
                // gives just k.
                return obj2 != null ? str2 + "=" + obj2 : str2;
            case 15:
                // Cases 15 and 16 are the same hyphen test.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 16:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 17:
                char charValue = ((Character) obj).charValue();
                // Matches the letter T in either case.
                return Boolean.valueOf(charValue == 'T' || charValue == 't');
            case 18:
                // Cases 18 and 19 are the same colon test.
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 19:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 20:
                char charValue2 = ((Character) obj).charValue();
                // The upper bound ':' is the character right after '9', so only the ASCII digits 0
                // through 9 pass; '9' gives true and ':' gives false.
                return Boolean.valueOf('0' <= charValue2 && charValue2 < ':');
            case 21:
                // The integer is only null-checked and otherwise ignored; each call yields a new
                // empty queue.
                Intrinsics.checkNotNullParameter((Integer) obj, "it");
                return new ConcurrentLinkedQueue();
            case 22:
                CharSequence sequence = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(sequence, "it");
                // Length in chars, so "abc" gives 3.
                return Integer.valueOf(sequence.length());
            case 23:
                HttpMethod it3 = (HttpMethod) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Counts the characters of the method's name string, so GET gives 3.
                return Integer.valueOf(it3.getValue().length());
            case 24:
                Module module5 = (Module) obj;
                Intrinsics.checkNotNullParameter(module5, "$this$module");
                // One AppInfo singleton also answers lookups for AppInfoProvider and AppInfo.
                DefinitionBindingKt.binds(Helpers.single(module5, Reflection.getOrCreateKotlinClass(AppInfo.class), new DependencyModuleFactory(12)),
                        new KClass[]{Reflection.getOrCreateKotlinClass(AppInfoProvider.class), Reflection.getOrCreateKotlinClass(AppInfo.class)});
                // StorageInfoProvider is registered first by the inner call; the outer definition
                // is then also reachable as StateHolder and as StateSource.
                DefinitionBindingKt.binds(Helpers.single(module5,
                        d_2.e(StorageInfo.class,
                        Helpers.single(module5, Reflection.getOrCreateKotlinClass(StorageInfoProvider.class), new DependencyModuleFactory(13)), StateHolder.class), new DependencyModuleFactory(14)),
                        new KClass[]{Reflection.getOrCreateKotlinClass(StateHolder.class), Reflection.getOrCreateKotlinClass(StateSource.class)});
                // NetworkAddressProvider can also be looked up by the NetworkInfo type.
                DefinitionBindingKt.bind(Helpers.single(module5, Reflection.getOrCreateKotlinClass(NetworkAddressProvider.class), new DependencyModuleFactory(15)),
                        Reflection.getOrCreateKotlinClass(NetworkInfo.class));
                return Unit.INSTANCE;
            case 25:
                CoroutineContext.Element it4 = (CoroutineContext.Element) obj;
                // Keeps an element only if it is a HandlerContext and maps any other element to
                // null, acting as a type filter over context elements.
                if (it4 instanceof HandlerContext) {
                    return (HandlerContext) it4;
                }
                return null;
            case 26:
                Module module6 = (Module) obj;
                Intrinsics.checkNotNullParameter(module6, "$this$module");
                // This AlarmScheduler is alarm.schedule.AlarmScheduler, while the chain below also
                // names app.alarm.AlarmScheduler by full path; they are two classes with the same
                // simple name.
                Class<AlarmScheduler> schedulerClass = AlarmScheduler.class;
                Class<AudioScheduler> audioSchedulerClass = AudioScheduler.class;
                // Evaluation runs innermost first, so AlarmControl is registered before AlarmScheduler,
                // and VideoScheduler is bound last to the outermost definition.
                DefinitionBindingKt.bind(Helpers.single(module6,
                        d_2.e(TriggerScheduler.class,
                        Helpers.single(module6,
                        d_2.e(audioSchedulerClass,
                        Helpers.single(module6,
                        d_2.e(schedulerClass,
                        Helpers.single(module6, Reflection.getOrCreateKotlinClass(AlarmControl.class), new DependencyModuleFactory(22)), app.alarm.AlarmScheduler.class), new DependencyModuleFactory(23)),
                        TriggerScheduler.class), new DependencyModuleFactory(24)), PlaybackHost.class), new DependencyModuleFactory(25)),
                        Reflection.getOrCreateKotlinClass(VideoScheduler.class));
                return Unit.INSTANCE;
            case 27:
                Module module7 = (Module) obj;
                Intrinsics.checkNotNullParameter(module7, "$this$module");
                // As in the alarm chain, the innermost AndroidClock registration runs before the
                // outer definition that takes TimeSource and WallClock.
                DefinitionBindingKt.binds(Helpers.single(module7,
                        d_2.e(TimeClock.class,
                        Helpers.single(module7, Reflection.getOrCreateKotlinClass(AndroidClock.class), new DependencyModuleFactory(26)), WallClock.class), new DependencyModuleFactory(27)),
                        new KClass[]{Reflection.getOrCreateKotlinClass(TimeSource.class), Reflection.getOrCreateKotlinClass(WallClock.class)});
                // One TimeManager singleton answers lookups for both TimeSink and TimeProvider.
                DefinitionBindingKt.binds(Helpers.single(module7, Reflection.getOrCreateKotlinClass(TimeManager.class), new DependencyModuleFactory(28)),
                        new KClass[]{Reflection.getOrCreateKotlinClass(TimeSink.class), Reflection.getOrCreateKotlinClass(TimeProvider.class)});
                return Unit.INSTANCE;
            case 28:
                Module module8 = (Module) obj;
                Intrinsics.checkNotNullParameter(module8, "$this$module");
                // TimeTracker gets a DependencyModuleFactory, while the wifi types below use
                // ServiceDefinitions factories whose indices 0–5 again do not follow line order.
                Helpers.single(module8, Reflection.getOrCreateKotlinClass(TimeTracker.class), new DependencyModuleFactory(29));
                // The inner WifiConnector registration runs before the outer single. Unlike cases
                // 4, 24 and 27, the outer definition gets no extra bind or binds call.
                Helpers.single(module8,
                        d_2.e(WifiConnectorApi.class,
                        Helpers.single(module8, Reflection.getOrCreateKotlinClass(WifiConnector.class), new ServiceDefinitions(0)), RecoveryContext.class), new ServiceDefinitions(1));
                Helpers.single(module8, Reflection.getOrCreateKotlinClass(WifiController.class), new ServiceDefinitions(5));
                Helpers.single(module8, Reflection.getOrCreateKotlinClass(WifiRecoveryController.class), new ServiceDefinitions(2));
                Helpers.single(module8, Reflection.getOrCreateKotlinClass(MemInfoReader.class), new ServiceDefinitions(4));
                Helpers.single(module8, Reflection.getOrCreateKotlinClass(RebootLimiter.class), new ServiceDefinitions(3));
                return Unit.INSTANCE;
            default:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
        }
    }
}
