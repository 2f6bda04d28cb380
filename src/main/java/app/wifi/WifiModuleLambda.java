/*
 * Implements many small functions in one Function1 class; the integer id fixed at construction
 * chooses which one invoke runs. The cases cover parsing a Wi-Fi scan line into a WifiScanResult,
 * picking the BSSID or playlist timing fields, filtering blank strings, and formatting a byte as
 * hex. Others configure Json and Ktor, convert header keys in both directions, and fill two Koin
 * modules from ServiceDefinitions factories. Ids with no case, including 13, 18 and 19, reach the
 * default branch, which steps an SQLiteStatement.
 */
package app.wifi;

import android.util.Log;

import app.api.VisionApi;
import app.api.FormDataBuilder;
import org.koin.dsl.DefinitionBindingKt;
import app.core2.Helpers;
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
import app.api.VisionApiFactory;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import io.ktor.client.plugins.HttpRedirectConfig;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.request.forms.FormBuilder;
import io.ktor.http.ContentType;
import io.ktor.http.HttpHeaders;
import io.ktor.util.CaseInsensitiveString;
import io.ktor.util.TextKt;
import kotlin.NotImplementedError;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public final class WifiModuleLambda implements Function1 {
	public final int id;

	/**
	 * id picks the switch branch in invoke and never changes. Since the argument type that invoke
	 * casts to depends on id, passing the wrong type for an id fails with ClassCastException.
	 */
	public WifiModuleLambda (int id) {
		this.id = id;
	}

	@Override
	public final Object invoke (Object o) {
		int id = this.id;
		Kind singleton = Kind.Singleton;
		// _root_ is Koin's root scope name, so the BeanDefinitions built in cases 16 and 22
		// register in the root scope. These shared values are created on every call, whatever the
		// id.
		org.koin.core.qualifier.StringQualifier rootScope = new org.koin.core.qualifier.StringQualifier ("_root_");
		Unit unit = Unit.INSTANCE;
		switch (id) {
			case 0: {
				// Parses one line of a Wi-Fi scan dump into a scan result, or null when it does not match
				String line = (String) o;
				Intrinsics.checkNotNullParameter (line, "line");
				Regex pattern = ScanLinePatterns.SCAN_LINE_PATTERN;
				// The anchored regex is applied twice: matches() on a java Matcher decides whether
				// to continue, and matchEntire then supplies the groups.
				Matcher matcher = pattern.toPattern ().matcher (line);
				Intrinsics.checkNotNullExpressionValue (matcher, "matcher(...)");
				boolean matches = matcher.matches ();
				WifiScanResult result = null;
				MatchResult match;
				if (!matches) {
					match = null;
				} else {
					match = pattern.matchEntire (line);
				}
				// Example: for the line AA:BB:CC:DD:EE:FF 2412 -45 [WPA2-PSK] Home [ESS], group 1
				// is the BSSID, group 2 is 2412, group 3 is -45 and group 4 is Home. The result is
				// WifiScanResult(2412, -45, aa:bb:cc:dd:ee:ff, Home).
				if (match != null) {
					// A line whose SSID group is empty after trim yields null, as does a line that
					// does not match at all.
					String ssid = StringsKt.trim ((CharSequence) match.getGroupValues ().get (4)).toString ();
					if (ssid.length () != 0) {
						// (?i) lets uppercase hex match. Lowering with Locale.ROOT makes AA:BB:…
						// and aa:bb:… produce the same bssid whatever the device locale.
						String bssid = match.getGroupValues ().get (1).toLowerCase (Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue (bssid, "toLowerCase(...)");
						// If toIntOrNull returns null for either the frequency or the signal level, the
						// whole line is dropped rather than given a default.
						Integer frequency = StringsKt.toIntOrNull (match.getGroupValues ().get (2));
						// \d+ also admits digit runs too long for an Int, such as 99999999999, for
						// which toIntOrNull returns null.
						if (frequency != null) {
							int frequencyMhz = frequency;
							Integer rssi = StringsKt.toIntOrNull (match.getGroupValues ().get (3));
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
				// Returns the BSSID, which is lowercased whenever the result came from case 0.
				return scanResult.bssid;
			}
			// Cases 2 to 5 read startTime or duration from a PlaylistItem, and cases 7 to 12 read
			// the same fields from a PlaylistEntry. The cases without checkNotNullParameter fail
			// on null through the field access instead.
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
				// Keeps non-blank text: an empty or whitespace-only string gives false.
				return !StringsKt.isBlank (text);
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
			case 14: {
				JsonBuilder builder = (JsonBuilder) o;
				Intrinsics.checkNotNullParameter (builder, "$this$Json");
				// encodeDefaults makes shouldEncodeElementDefault return true, so serializers that
				// skip defaults, such as WifiInfoSerializer, write them under this Json.
				// ignoreUnknownKeys skips unknown properties instead of failing, and lenient
				// accepts relaxed JSON such as unquoted strings.
				builder.setEncodeDefaults (true);
				builder.setIgnoreUnknownKeys (true);
				builder.setLenient (true);
				builder.setPrettyPrint (true);
				return unit;
			}
			case 15:
				// Ignores its argument and always yields 500 as a Long.
				return 500L;
			case 16: {
				Module module = (Module) o;
				Intrinsics.checkNotNullParameter (module, "$this$module");
				// The innermost call runs first: definition 16 for PlaybackTelemetry, then
				// definition 15, whose result Bindings.bind also exposes as DiagnosticsSink.
				DefinitionBindingKt.bind (Helpers.single (module,
						androidx.datastore.preferences.protobuf.d_2.e (TelemetryRecorder.class,
						Helpers.single (module, Reflection.getOrCreateKotlinClass (PlaybackTelemetry.class), new ServiceDefinitions (16)), DiagnosticsReporter.class), new ServiceDefinitions (15)),
						Reflection.getOrCreateKotlinClass (DiagnosticsSink.class));
				// These three are built as root-scope singleton BeanDefinitions with no qualifier
				// and an empty secondary-type list, so each is found only by its own type.
				// Definition 14 serves TelemetryConfigApi, 13 serves TelemetryUploadApi and 12
				// serves TelemetryQueryApi.
				ServiceDefinitions configDefinition = new ServiceDefinitions (14);
				KClass configType = Reflection.getOrCreateKotlinClass (TelemetryConfigApi.class);
				BeanDefinition configBean = new BeanDefinition (rootScope, configType, null, configDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (configBean));
				ServiceDefinitions uploadDefinition = new ServiceDefinitions (13);
				KClass uploadType = Reflection.getOrCreateKotlinClass (TelemetryUploadApi.class);
				BeanDefinition uploadBean = new BeanDefinition (rootScope, uploadType, null, uploadDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (uploadBean));
				ServiceDefinitions queryDefinition = new ServiceDefinitions (12);
				KClass queryType = Reflection.getOrCreateKotlinClass (TelemetryQueryApi.class);
				BeanDefinition queryBean = new BeanDefinition (rootScope, queryType, null, queryDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (queryBean));
				// Definitions 10 and 11 back ReportHolder and ReportUploader.
				Helpers.single (module, Reflection.getOrCreateKotlinClass (ReportHolder.class), new ServiceDefinitions (10));
				Helpers.single (module, Reflection.getOrCreateKotlinClass (ReportUploader.class), new ServiceDefinitions (11));
				return unit;
			}
			case 17: {
				Object[] args = new Object[1];
				Byte value = (Byte) o;
				args[0] = value;
				// Formats one byte as two lowercase hex digits: 10 gives 0a. A negative byte is
				// taken as unsigned, so -1 gives ff.
				return String.format ("%02x", Arrays.copyOf (args, 1));
			}
			case 20: {
				// Cases 20 and 21 convert in opposite directions between the case-insensitive
				// wrapper and plain strings: 20 unwraps to the original content and 21 wraps a
				// string.
				CaseInsensitiveString key = (CaseInsensitiveString) o;
				Intrinsics.checkNotNullParameter (key, "$this$DelegatingMutableSet");
				return key.getContent ();
			}
			case 21: {
				String key = (String) o;
				Intrinsics.checkNotNullParameter (key, "$this$DelegatingMutableSet");
				return TextKt.caseInsensitive (key);
			}
			case 22: {
				Module module = (Module) o;
				Intrinsics.checkNotNullParameter (module, "$this$module");
				// Definition 19 is registered first, for LoadingGate.
				Helpers.single (module, Reflection.getOrCreateKotlinClass (LoadingGate.class), new ServiceDefinitions (19));
				// Json, HttpClient and VisionApi become root-scope singletons from definitions 20,
				// 21 and 22, each bound only to its own type.
				ServiceDefinitions jsonDefinition = new ServiceDefinitions (20);
				KClass jsonType = Reflection.getOrCreateKotlinClass (kotlinx.serialization.json.Json.class);
				BeanDefinition jsonBean = new BeanDefinition (rootScope, jsonType, null, jsonDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (jsonBean));
				ServiceDefinitions clientDefinition = new ServiceDefinitions (21);
				KClass clientType = Reflection.getOrCreateKotlinClass (io.ktor.client.HttpClient.class);
				BeanDefinition clientBean = new BeanDefinition (rootScope, clientType, null, clientDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (clientBean));
				ServiceDefinitions apiDefinition = new ServiceDefinitions (22);
				KClass apiType = Reflection.getOrCreateKotlinClass (VisionApi.class);
				BeanDefinition apiBean = new BeanDefinition (rootScope, apiType, null, apiDefinition, singleton, kotlin.collections.CollectionsKt.emptyList ());
				module.indexPrimaryType (new SingleInstanceFactory (apiBean));
				Class<FormDataBuilder> formDataSourceClass = FormDataBuilder.class;
				// Runs innermost first: definition 23 for FormDataBuilder, then 24 and then 25.
				// After that, 26, 27 and 18 back MqttClientApi, MqttClientImpl and OverlayApi.
				Helpers.single (module,
						androidx.datastore.preferences.protobuf.d_2.e (VisionApi.class,
						Helpers.single (module,
						androidx.datastore.preferences.protobuf.d_2.e (formDataSourceClass,
						Helpers.single (module, Reflection.getOrCreateKotlinClass (FormDataBuilder.class), new ServiceDefinitions (23)), VisionApiFactory.class), new ServiceDefinitions (24)), StatusBuilder.class),
						new ServiceDefinitions (25));
				Helpers.single (module, Reflection.getOrCreateKotlinClass (MqttClientApi.class), new ServiceDefinitions (26));
				Helpers.single (module, Reflection.getOrCreateKotlinClass (MqttClientImpl.class), new ServiceDefinitions (27));
				Helpers.single (module, Reflection.getOrCreateKotlinClass (OverlayApi.class), new ServiceDefinitions (18));
				return unit;
			}
			case 23: {
				JsonBuilder builder = (JsonBuilder) o;
				Intrinsics.checkNotNullParameter (builder, "$this$Json");
				// explicitNulls makes null properties appear as JSON null rather than being left
				// out.
				builder.setExplicitNulls (true);
				return unit;
			}
			case 24:
				// Only rejects a null form builder; it adds no form parts.
				Intrinsics.checkNotNullParameter ((FormBuilder) o, "<this>");
				return unit;
			case 25: {
				DefaultRequest.DefaultRequestBuilder request = (DefaultRequest.DefaultRequestBuilder) o;
				Intrinsics.checkNotNullParameter (request, "$this$install");
				List headerNames = HttpHeaders.INSTANCE.getUnsafeHeadersList ();
				ContentType contentType = ContentType.Application.INSTANCE.getJson ();
				if (contentType != null) {
					// Every request built with this default carries Content-Type:
					// application/json, which is the string form of the JSON content type.
					request.getHeaders ().append ("Content-Type", contentType.toString ());
				}
				return unit;
			}
			case 26: {
				HttpRedirectConfig config = (HttpRedirectConfig) o;
				Intrinsics.checkNotNullParameter (config, "$this$install");
				// With the method check off, redirects are followed for any HTTP method, not only
				// GET and HEAD.
				config.setCheckHttpMethod (false);
				return unit;
			}
			case 27:
				Intrinsics.checkNotNullParameter ((byte[]) o, "it");
				// Accepts every non-null byte array.
				return Boolean.TRUE;
			case 28:
				Intrinsics.checkNotNullParameter ((DatabaseConfiguration) o, "config");
				// Any non-null configuration ends in NotImplementedError, and a null one fails the
				// parameter check first.
				throw new NotImplementedError ();
			// Every id outside 0 to 28, including negative ones, ends up here and expects an
			// SQLiteStatement.
			default: {
				// step() advances the statement once and returns whether a result row is
				// available.
				SQLiteStatement item = (SQLiteStatement) o;
				Intrinsics.checkNotNullParameter (item, "it");
				return item.step ();
			}
		}
	}

	/**
	 * owner is not stored; the instance is fixed to id 28, so invoke always reaches case 28.
	 */
	public WifiModuleLambda (RoomDatabase owner) {
		id = 28;
	}
}
