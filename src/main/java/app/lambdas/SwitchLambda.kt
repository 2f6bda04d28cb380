/*
 * Implements a one-argument function object whose invoke picks one of many unrelated callbacks by
 * the integer fixed at construction, and runs it against the captured value and the call argument.
 * Each branch casts captured and arg to the types it expects, so a caller must pair an id with
 * matching objects or a ClassCastException is thrown. Most branches act for their side effects and
 * return Unit. Branches 14, 16, 24, 25, 26 and 27 return a value, and 23 and the fallback return
 * null.
 */
package app.lambdas

import adb.AdbHolder
import adb.ReturnUnitAdapter
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.SQLiteConnection
import app.core.LazyProvider
import app.loading.AppModules.appModule
import app.home.AppsFragment
import app.home.MenuViewModel
import app.http.EventUploader
import app.pairing.ui.PairingPhoneFragment
import app.pairing.ui.PairingVertFragment
import app.playlist.PlaylistFragment
import app.playlist.PlaylistViewModel
import app.richtext.RichArgBuilder
import apps.InstalledApp
import content.db.ContentEntity
import content.db.ContentEntityDao
import core.di.coreModule
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.http.ContentType
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.util.logging.KtorSimpleLogger
import java.util.LinkedList
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import render.PlaylistItem
import setup.WelcomeStep
import setup.usb.UsbStep
import ua.callalin.stream.App
import ua.callalin.stream.R
import update.StatusIdle
import update.StatusTransferring
import update.UpdateRepository
import watchdog.RecoverState
import watchdog.WatchdogState

/** Single-argument function whose behaviour is selected by [switchId]. */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    val switchId: Int,
    val captured: Any?
) : (Any?) -> Any? {

    /**
     * Binds the batch-delete branch: the entity list becomes captured, and a later invoke must
     * receive an SQLiteConnection as its argument.
     */
    constructor(dao: ContentEntityDao, entities: LinkedList<*>) : this(12, entities)

    /**
     * An id with no matching branch falls to the else branch, which expects a CorruptionException
     * as the argument.
     */
    override fun invoke(arg: Any?): Any? = when (switchId) {
        0 -> {
            (captured as ArrayList<String>).add(arg as String)
            Unit
        }
        1 -> {
            val fragment = captured as AppsFragment
            val app = arg as InstalledApp
            val intent = app.launchIntent
            // Reading value on the Lazy delegate creates the view model on first use. The app's
            // launch intent is then started from the repository's context.
            val vm: MenuViewModel = (fragment.viewModel as Lazy<MenuViewModel>).value
            vm.repository.context.startActivity(intent)
            Unit
        }
        2 -> {
            (captured as AutoCloseable).close()
            Unit
        }
        3 -> {
            val app = captured as App
            val koinApplication = arg as KoinApplication
            // Koin start-up block: registers both modules, then binds the App instance as the
            // Android context for them.
            koinApplication.modules(listOf(appModule, coreModule))
            koinApplication.androidContext(app)
            Unit
        }
        4 -> {
            val fragment = captured as PlaylistFragment
            val item = arg as PlaylistItem
            // Gets the playlist view model through its Lazy delegate and passes the tapped item to
            // its source for playback.
            val vm: PlaylistViewModel = (fragment.`viewModel$delegate` as Lazy<PlaylistViewModel>).value
            vm.source.playContent(item)
            Unit
        }
        5 -> {
            val config = captured as HttpClientConfig<*>
            val validator = arg as HttpCallValidatorConfig
            Unit
        }
        6 -> {
            (captured as CompletableJob).complete()
            Unit
        }
        7 -> {
            // Ties a request job to the outcome of the engine job. A non-null error cancels the
            // request with that error as the cause. A null error means the engine finished
            // normally, and the request is completed, not cancelled.
            val request = captured as CompletableJob
            val error = arg as Throwable?
            val logger = KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle")
            if (error != null) {
                logger.trace("Cancelling request because engine Job failed with error: $error")
                request.cancel("Engine failed", error)
            } else {
                logger.trace("Cancelling request because engine Job completed")
                request.complete()
            }
            Unit
        }
        8 -> {
            (captured as DisposableHandle).dispose()
            Unit
        }
        9 -> {
            val uploader = captured as EventUploader
            val error = arg as Throwable?
            val job = uploader.job as CompletableJob
            if (error == null) job.complete() else job.completeExceptionally(error)
            Unit
        }
        10 -> {
            (captured as Job).cancel(null)
            Unit
        }
        11 -> {
            val serializer = captured as PolymorphicSerializer<*>
            val builder = arg as ClassSerialDescriptorBuilder
            // Describes a polymorphic value as two elements: a string discriminator named type,
            // and a contextual descriptor named value. For a base class whose simple name is
            // Shape, the second descriptor's serial name becomes
            // kotlinx.serialization.Polymorphic<Shape>.
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
            )
            builder.annotations = emptyList()
            Unit
        }
        12 -> {
            val entities = captured as LinkedList<ContentEntity?>
            val connection = arg as SQLiteConnection
            // Deletes each entity by id and reads the changed-row count after every delete.
            connection.prepare("DELETE FROM `ContentEntity` WHERE `id` = ?").use { statement ->
                for (entity in entities) {
                    // Null entries are skipped without binding or stepping the statement.
                    if (entity == null) continue
                    statement.bindLong(1, entity.id.toLong())
                    statement.step()
                    // reset clears the executed state so the same prepared statement can be bound
                    // with the next id and stepped again on the next loop pass.
                    statement.reset()
                    connection.prepare("SELECT changes()").use { changes ->
                        changes.step()
                        changes.getLong(0)
                    }
                }
            }
            Unit
        }
        13 -> {
            val step = captured as WelcomeStep
            val builder = arg as RichArgBuilder
            // Supplies the single rich-text argument for the welcome text, shown in italics.
            builder.append(step.getString(R.string.setup_welcome_action), italic = true)
            Unit
        }
        14 -> {
            val projection = arg as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection, which renders as *. Otherwise IN and OUT
            // add a prefix to the type's string form: an OUT projection whose type prints as T
            // gives out T, and INVARIANT gives plain T.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        15 -> {
            val repository = captured as UpdateRepository
            val stage = arg as String
            // Only the stage string transferring sets the transferring status; any other stage
            // resets it to idle. In both cases progress is then reported at zero for that stage.
            repository.statusFlow.value =
                if (stage == "transferring") StatusTransferring else StatusIdle
            repository.progress.report(stage, 0F)
            Unit
        }
        16 -> {
            val watchdog = captured as WatchdogState
            // The captured state must also be a RecoverState or the second cast throws. For
            // example, attempt 2 yields a message ending in attempt 2/3.
            val attempt = arg as Int
            "Main-process heartbeat is ${(watchdog as RecoverState).reason}; automatic restart attempt $attempt/3"
        }
        17 -> {
            val step = captured as PairingPhoneFragment
            val builder = arg as RichArgBuilder
            // Appends three arguments in this order: the app name in plain text, then the base URL
            // and the add-screen label in italics.
            builder.append(step.getString(R.string.app_name))
            builder.append(step.getString(R.string.base_url), italic = true)
            builder.append(step.getString(R.string.cms_add_screen), italic = true)
            Unit
        }
        18 -> {
            val step = captured as PairingVertFragment
            val builder = arg as RichArgBuilder
            // Same three arguments in the same order as branch 17, for the vertical pairing
            // screen.
            builder.append(step.getString(R.string.app_name))
            builder.append(step.getString(R.string.base_url), italic = true)
            builder.append(step.getString(R.string.cms_add_screen), italic = true)
            Unit
        }
        19 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            builder.annotations = emptyList()
            Unit
        }
        20 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            Unit
        }
        21 -> {
            val step = captured as UsbStep
            val builder = arg as RichArgBuilder
            // Appends three italic arguments in order: the USB action, the developer-options name
            // and the USB-debugging name.
            builder.append(step.getString(R.string.setup_usb_action), italic = true)
            builder.append(step.getString(R.string.system_dev_options), italic = true)
            builder.append(step.getString(R.string.system_dev_usb_debug), italic = true)
            Unit
        }
        22 -> {
            val owner = captured as AdbHolder
            val register = arg as Function1<*, *>
            // Subscribes with enabled set to true and wraps the given function in
            // ReturnUnitAdapter before passing it on.
            owner.subscribe(enabled = true, block = ReturnUnitAdapter(register))
            Unit
        }
        23 -> {
            val preferences = arg as MutablePreferences
            null
        }
        // Calls the captured provider and returns its result unchanged as this function's result.
        24 -> {
            (captured as LazyProvider).invoke()
        }
        25 -> {
            val contentType = captured as ContentType
            val extension = arg as String
            // Maps an extension to the captured content type as a pair. The key is lower-cased by
            // ASCII rules without locale effects, so JSON becomes json.
            extension.toLowerCasePreservingASCIIRules() to contentType
        }
        26 -> {
            (captured as MatchGroupCollection)[arg as Int]
        }
        27 -> {
            val that = captured as AbstractCollection<*>
            // Used when a collection prints its elements: an element that is the collection itself
            // prints as a marker, so printing does not recurse without end.
            if (arg === that) "(this Collection)" else arg.toString()
        }
        28 -> {
            Unit
        }
        else -> {
            // This handles every id outside 0..28. It logs the corruption; the replacement session
            // data it built (Firebase sessions internals, not a dependency) is left out.
            val error = arg as CorruptionException
            // The warning is logged with the exception attached, and null is returned to the
            // caller.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", error)
            null
        }
    }
}
