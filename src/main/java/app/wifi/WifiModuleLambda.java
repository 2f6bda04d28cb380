package app.wifi;

import android.util.Log;

import app.api.ApiService;
import app.api.FormDataBuilder;
import app.api.FormDataSource;
import app.binding.Bindings;
import app.di.KoinHelpers;
import app.diagnostics.DiagnosticsSink;
import reports.ReportHolder;
import reports.ReportUploader;
import app.diagnostics.TelemetryConfigApi;
import app.diagnostics.TelemetryQueryApi;
import app.diagnostics.TelemetryRecorder;
import app.diagnostics.TelemetryUploadApi;
import app.loading.LoadingGate;
import app.mqtt.MqttClientApi;
import app.mqtt.MqttClientImpl;
import app.mqtt.OverlayApi;
import app.playlist.PlaylistEntry;
import app.playlist2.PlaylistItem;
import app.diagnostics.DiagnosticsReporter;
import app.diagnostics.PlaybackTelemetry;
import app.mqtt.StatusBuilder;
import app.vision.VisionApi;
import app.api.VisionApiFactory;

import aj.SingleInstanceFactory;

import cj.Module;

import dd.l0_2;

import eg.Function1;

import fg.ClassReference;
import fg.Intrinsics;
import fg.Reflection;

import jh.JsonBuilder;

import ng.Regex;

import app.store.CorruptionException;

import pf.Unit;

import yi.BeanDefinition;
import yi.Kind;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Behaviour is chosen by id. Each case casts the argument to its own type, so an id paired with
 * the wrong argument type throws ClassCastException.
 */
public final class WifiModuleLambda implements Function1 {
	public final int id;

	public WifiModuleLambda (int id) {
		this.id = id;
	}

	@Override
	public final Object invoke (Object o) {
		int id = this.id;
		Kind singleton = Kind.Singleton;
		fj.b_2 rootScope = gj.a_2.e;
		Unit unit = Unit.INSTANCE;
		switch (id) {
			case 0: {
				// Parses one line of a Wi-Fi scan dump into a scan result, or null when it does not match
				String line = (String) o;
				Intrinsics.checkNotNullParameter (line, "line");
				Regex pattern = ScanLinePatterns.SCAN_LINE_PATTERN;
				Matcher matcher = pattern.f.matcher (line);
				Intrinsics.checkNotNullExpressionValue (matcher, "matcher(...)");
				boolean matches = matcher.matches ();
				WifiScanResult result = null;
				ng.l_2 match;
				if (!matches) {
					match = null;
				} else {
					match = new ng.l_2 (matcher, line);
				}
				if (match != null) {
					// A line whose SSID group is empty after F0 yields null, as does a line that
					// does not match at all.
					String ssid = ng.o_2.F0 ((String) ((ng.j_2) match.a ()).get (4)).toString ();
					if (ssid.length () != 0) {
						// Lowercased with Locale.ROOT because the pattern accepts either case.
						// This way the bssid key used in case 1 does not depend on input case or
						// device locale.
						String bssid = ((String) ((ng.j_2) match.a ()).get (1)).toLowerCase (Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue (bssid, "toLowerCase(...)");
						// If W returns null for either the frequency or the signal level, the
						// whole line is dropped rather than given a default.
						Integer frequency = ng.v_2.W ((String) ((ng.j_2) match.a ()).get (2));
						if (frequency != null) {
							int frequencyMhz = frequency;
							Integer rssi = ng.v_2.W ((String) ((ng.j_2) match.a ()).get (3));
							if (rssi != null) {
								int rssiDbm = rssi;
								result = new WifiScanResult (frequencyMhz, rssiDbm, bssid, ssid);
							}
						}
					}
				}
				return result;
			}
			case 1: {
				WifiScanResult scanResult = (WifiScanResult) o;
				Intrinsics.checkNotNullParameter (scanResult, "it");
				// Key selector: scan results are identified by their lowercase BSSID.
				return scanResult.bssid;
			}
			// Cases 2 to 12 only read startTime or duration. The variants without a null check
			// throw NullPointerException on null instead.
			case 2:
				return ((PlaylistItem) o).startTime;
			case 3:
				return ((PlaylistItem) o).duration;
			case 4: {
				PlaylistItem item = (PlaylistItem) o;
				Intrinsics.checkNotNullParameter (item, "it");
				return item.startTime;
			}
			case 5: {
				PlaylistItem item = (PlaylistItem) o;
				Intrinsics.checkNotNullParameter (item, "it");
				return item.duration;
			}
			case 6: {
				String text = (String) o;
				Intrinsics.checkNotNullParameter (text, "it");
				return !ng.o_2.h0 (text);
			}
			case 7: {
				PlaylistEntry entry = (PlaylistEntry) o;
				Intrinsics.checkNotNullParameter (entry, "it");
				return entry.startTime;
			}
			case 8: {
				PlaylistEntry entry = (PlaylistEntry) o;
				Intrinsics.checkNotNullParameter (entry, "it");
				return entry.duration;
			}
			case 9: {
				PlaylistEntry entry = (PlaylistEntry) o;
				Intrinsics.checkNotNullParameter (entry, "it");
				return entry.startTime;
			}
			case 10: {
				PlaylistEntry entry = (PlaylistEntry) o;
				Intrinsics.checkNotNullParameter (entry, "it");
				return entry.duration;
			}
			case 11:
				return ((PlaylistEntry) o).startTime;
			case 12:
				return ((PlaylistEntry) o).duration;
			case 13: {
				CorruptionException exception = (CorruptionException) o;
				Intrinsics.checkNotNullParameter (exception, "ex");
				// Logs the exception and returns w7.h.b as a replacement value; the exception is
				// not rethrown.
				Log.w ("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
				return w7.h.b;
			}
			case 14: {
				JsonBuilder builder = (JsonBuilder) o;
				Intrinsics.checkNotNullParameter (builder, "$this$Json");
				// Sets four flags on the builder, whereas case 23 sets only b.
				builder.a = true;
				builder.c = true;
				builder.d = true;
				builder.e = true;
				return unit;
			}
			case 15:
				// Ignores its argument and always yields 500L.
				return 500L;
			case 16: {
				Module module = (Module) o;
				Intrinsics.checkNotNullParameter (module, "$this$module");
				// The innermost call runs first: definition 10 for PlaybackTelemetry, then
				// definition 11, whose result Bindings.bind also exposes as DiagnosticsSink.
				Bindings.bind (KoinHelpers.registerSingleton (module,
						androidx.datastore.preferences.protobuf.d_2.e (TelemetryRecorder.class,
						KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (PlaybackTelemetry.class), new ServiceDefinitions (10)), DiagnosticsReporter.class), new ServiceDefinitions (11)),
						Reflection.getOrCreateKotlinClass (DiagnosticsSink.class));
				ServiceDefinitions configDefinition = new ServiceDefinitions (12);
				ClassReference configType = Reflection.getOrCreateKotlinClass (TelemetryConfigApi.class);
				// Config, upload and query APIs are each registered as a singleton in the root
				// scope.
				BeanDefinition configBean = new BeanDefinition (rootScope, configType, configDefinition, singleton);
				module.a (new SingleInstanceFactory (configBean));
				ServiceDefinitions uploadDefinition = new ServiceDefinitions (13);
				ClassReference uploadType = Reflection.getOrCreateKotlinClass (TelemetryUploadApi.class);
				BeanDefinition uploadBean = new BeanDefinition (rootScope, uploadType, uploadDefinition, singleton);
				module.a (new SingleInstanceFactory (uploadBean));
				ServiceDefinitions queryDefinition = new ServiceDefinitions (14);
				ClassReference queryType = Reflection.getOrCreateKotlinClass (TelemetryQueryApi.class);
				BeanDefinition queryBean = new BeanDefinition (rootScope, queryType, queryDefinition, singleton);
				module.a (new SingleInstanceFactory (queryBean));
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (ReportHolder.class), new ServiceDefinitions (15));
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (ReportUploader.class), new ServiceDefinitions (16));
				return unit;
			}
			case 17: {
				// Produces two lowercase hex digits per byte. A negative Byte prints its unsigned
				// value, for example -1 gives "ff" and 10 gives "0a".
				Object[] args = new Object[1];
				Byte value = (Byte) o;
				args[0] = value;
				return String.format ("%02x", Arrays.copyOf (args, 1));
			}
			case 18: {
				Map.Entry entry = (Map.Entry) o;
				Intrinsics.checkNotNullParameter (entry, "$this$DelegatingMutableSet");
				// Cases 18 to 21 convert keys between ud.c_2 and String in both directions, for
				// map entries and for bare keys.
				String key = ((ud.c_2) entry.getKey ()).a;
				Object value = entry.getValue ();
				return new ud.f_2 (key, value);
			}
			case 19: {
				Map.Entry entry = (Map.Entry) o;
				Intrinsics.checkNotNullParameter (entry, "$this$DelegatingMutableSet");
				ud.c_2 key = tj.h.f ((String) entry.getKey ());
				Object value = entry.getValue ();
				return new ud.f_2 (key, value);
			}
			case 20: {
				ud.c_2 key = (ud.c_2) o;
				Intrinsics.checkNotNullParameter (key, "$this$DelegatingMutableSet");
				return key.a;
			}
			case 21: {
				String key = (String) o;
				Intrinsics.checkNotNullParameter (key, "$this$DelegatingMutableSet");
				return tj.h.f (key);
			}
			case 22: {
				Module module = (Module) o;
				Intrinsics.checkNotNullParameter (module, "$this$module");
				// Registration order matters only within the nested call below: FormDataBuilder
				// (23) is registered first, then 24, then 25.
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (LoadingGate.class), new ServiceDefinitions (19));
				ServiceDefinitions jsonDefinition = new ServiceDefinitions (20);
				ClassReference jsonType = Reflection.getOrCreateKotlinClass (jh.d_2.class);
				BeanDefinition jsonBean = new BeanDefinition (rootScope, jsonType, jsonDefinition, singleton);
				module.a (new SingleInstanceFactory (jsonBean));
				ServiceDefinitions clientDefinition = new ServiceDefinitions (21);
				ClassReference clientType = Reflection.getOrCreateKotlinClass (xc.b_2.class);
				BeanDefinition clientBean = new BeanDefinition (rootScope, clientType, clientDefinition, singleton);
				module.a (new SingleInstanceFactory (clientBean));
				ServiceDefinitions apiDefinition = new ServiceDefinitions (22);
				ClassReference apiType = Reflection.getOrCreateKotlinClass (ApiService.class);
				BeanDefinition apiBean = new BeanDefinition (rootScope, apiType, apiDefinition, singleton);
				module.a (new SingleInstanceFactory (apiBean));
				Class<FormDataSource> formDataSourceClass = FormDataSource.class;
				KoinHelpers.registerSingleton (module,
						androidx.datastore.preferences.protobuf.d_2.e (VisionApi.class,
						KoinHelpers.registerSingleton (module,
						androidx.datastore.preferences.protobuf.d_2.e (formDataSourceClass,
						KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (FormDataBuilder.class), new ServiceDefinitions (23)), VisionApiFactory.class), new ServiceDefinitions (24)), StatusBuilder.class),
						new ServiceDefinitions (25));
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (MqttClientApi.class), new ServiceDefinitions (26));
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (MqttClientImpl.class), new ServiceDefinitions (27));
				KoinHelpers.registerSingleton (module, Reflection.getOrCreateKotlinClass (OverlayApi.class), new ServiceDefinitions (18));
				return unit;
			}
			case 23: {
				JsonBuilder builder = (JsonBuilder) o;
				Intrinsics.checkNotNullParameter (builder, "$this$Json");
				builder.b = true;
				return unit;
			}
			case 24:
				// Only the null check runs; nothing is configured.
				Intrinsics.checkNotNullParameter ((jd.a_2) o, "<this>");
				return unit;
			case 25: {
				dd.h request = (dd.h) o;
				Intrinsics.checkNotNullParameter (request, "$this$install");
				List headerNames = nd.u_2.a;
				al.d_2 contentType = nd.c_2.c;
				// The Content-Type header is set only when contentType is non-null; otherwise the
				// request is left unchanged.
				if (contentType != null) {
					request.a ().f ("Content-Type", contentType.toString ());
				}
				return unit;
			}
			case 26: {
				l0_2 config = (l0_2) o;
				Intrinsics.checkNotNullParameter (config, "$this$install");
				config.a = false;
				return unit;
			}
			case 27:
				Intrinsics.checkNotNullParameter ((byte[]) o, "it");
				// Accepts every non-null byte array.
				return Boolean.TRUE;
			case 28:
				Intrinsics.checkNotNullParameter ((x3.a_2) o, "config");
				throw new pf.g_2 ();
			// Every id outside 0 to 28, including negative ones, ends up here and expects an
			// e4.c_2.
			default: {
				e4.c_2 item = (e4.c_2) o;
				Intrinsics.checkNotNullParameter (item, "it");
				return item.f0 ();
			}
		}
	}

	/**
	 * Always selects case 28; owner is not stored.
	 */
	public WifiModuleLambda (x3.p_2 owner) {
		id = 28;
	}
}
