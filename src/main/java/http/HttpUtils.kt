/*
 * Collects unrelated top-level helpers: a CSS stylesheet walk, an empty 503 WebView response,
 * coroutine and channel plumbing, a Json builder, Ktor response-body readers, argument and range
 * checks, byte encoding, Room/SQLite helpers and URL copying. The stylesheet walk keeps a stack of
 * enclosing rules on the visitor while it descends. writeResponseHead and readResponseHead form a
 * pair that must agree on field order: status, protocol, content length, header count, then one
 * name:value line per header value. The remaining functions stand alone and share no state.
 */
package http

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.webkit.WebResourceResponse
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import css.ContainerRule
import css.DeclarationRule
import css.FontFaceRule
import css.ImportRule
import css.KeyframesRule
import css.MediaRule
import css.NestedRule
import css.PageRule
import css.ParentRule
import css.Rule
import css.StyleRule
import css.StyleSheet
import css.SupportsRule
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.charset
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.readRemaining
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.nio.charset.Charset
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.reflect.typeOf
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.withContext
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl
import lists.ItemList
import visitor.StyleSheetVisitor

/**
 * Throws whether or not input[i] matches expected; the message reads input[i], so an invalid i
 * surfaces as an index exception instead.
 */
fun expectCharAt(i: Int, input: String, expected: String) {
    throw IllegalArgumentException("Expected $expected at index $i, but was '${input[i]}'")
}

/**
 * Sends every child straight to visitDeclaration without going through visitRule, so these
 * children are never pushed onto the rule stack.
 */
fun ParentRule.visitChildren(visitor: StyleSheetVisitor) {
    rules().forEach { visitor.visitDeclaration(it) }
}

/**
 * Each container kind pushes itself onto visitor.ruleStack and pops in finally, so the stack stays
 * balanced even when a visit throws and the visitor can read the enclosing chain. StyleSheet,
 * SupportsRule and KeyframesRule recurse through visitRule; the rest use visitChildren. ImportRule
 * is skipped and any other kind raises IllegalStateException through error.
 */
fun visitRule(rule: Rule, visitor: StyleSheetVisitor) {
    val ruleStack = visitor.ruleStack
    when (rule) {
        is MediaRule -> {
            ruleStack.add(rule)
            try {
                // Media queries are walked but not visited.
                for (query in rule.queries.items()) {
                }
                rule.visitChildren(visitor)
            } finally {
                ruleStack.pop()
            }
        }
        is StyleRule -> {
            ruleStack.add(rule)
            try {
                // Declarations and nested rules share this list; anything that is not a
                // DeclarationRule is cast to NestedRule, so any other type throws
                // ClassCastException.
                for (child in ItemList(rule.declarations)) {
                    when (child) {
                        is DeclarationRule -> visitor.visitDeclaration(child)
                        else -> (child as NestedRule).visitChildren(visitor)
                    }
                }
            } finally {
                ruleStack.pop()
            }
        }
        is ContainerRule -> {
            ruleStack.add(rule)
            try {
                rule.visitChildren(visitor)
            } finally {
                ruleStack.pop()
            }
        }
        is StyleSheet -> {
            ruleStack.add(rule)
            try {
                rule.childRules.items().forEach {
                    visitRule(it, visitor)
                }
            } finally {
                ruleStack.pop()
            }
        }
        is FontFaceRule -> {
            ruleStack.add(rule)
            try {
                for (child in rule.blocks.items()) {
                    child.visitChildren(visitor)
                }
            } finally {
                ruleStack.pop()
            }
        }
        is PageRule -> {
            ruleStack.add(rule)
            try {
                rule.visitChildren(visitor)
            } finally {
                ruleStack.pop()
            }
        }
        is SupportsRule -> {
            ruleStack.add(rule)
            try {
                rule.childRules.items().forEach {
                    visitRule(it, visitor)
                }
            } finally {
                ruleStack.pop()
            }
        }
        is KeyframesRule -> {
            ruleStack.add(rule)
            try {
                rule.childRules.items().forEach {
                    visitRule(it, visitor)
                }
            } finally {
                ruleStack.pop()
            }
        }
        is ImportRule -> {
            // Do nothing
        }
        else -> error("Top level rule $rule is unsupported!")
    }
}

/**
 * Status 503 with an empty body and Cache-Control no-store, so the failed load is not cached.
 */
fun unavailableResponse(): WebResourceResponse =
    WebResourceResponse(
        "text/plain",
        "utf-8",
        503,
        "Unavailable",
        mapOf("Cache-Control" to "no-store"),
        ByteArrayInputStream(byteArrayOf()),
    )

/**
 * Invokes this suspending function with [receiver], wrapping [completion] in a continuation
 * that matches the context of [completion].
 */
fun <R, T> (suspend R.() -> T).invokeUninterceptedCoroutine(receiver: R, completion: Continuation<T>): Any? {
    // The wrapper depends only on whether the context is exactly EmptyCoroutineContext, compared
    // by identity rather than equality.
    val context = completion.context
    val wrapper: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        uf.e_2(completion)
    } else {
        uf.f_2(completion, context)
    }
    // A suspend lambda with a receiver takes the receiver plus a continuation, so this cast is
    // sound; the result is either the value or the suspension marker.
    @Suppress("UNCHECKED_CAST")
    return (this as Function2<R, Continuation<*>, Any?>).invoke(receiver, wrapper)
}

/**
 * The header count is the total number of values, not of names: {a=[1,2], b=[3]} writes 3, then
 * the lines a:1, a:2 and b:3.
 */
fun writeResponseHead(responseHead: x4.r_2, bsink: ei.z_2) {
    bsink.r(responseHead.a.toLong())
    bsink.writeByte('\n'.code)
    bsink.r(responseHead.b)
    bsink.writeByte('\n'.code)
    bsink.r(responseHead.c)
    bsink.writeByte('\n'.code)
    val headers = responseHead.d.a.entries
    bsink.r(headers.sumOf { (_, v) -> v.size }.toLong())
    bsink.writeByte('\n'.code)
    for ((k, v) in headers) {
        for (value in v) {
            bsink.K(k)
            bsink.K(":")
            bsink.K(value)
            bsink.writeByte('\n'.code)
        }
    }
}

/**
 * RENDEZVOUS or BUFFERED with a non-SUSPEND overflow gives capacity 1, not 0 or the default.
 * CONFLATED accepts only SUSPEND and becomes capacity 1 with DROP_OLDEST. Any other capacity is
 * used as given, so (5, DROP_OLDEST) gives ConflatedBufferedChannel(5, DROP_OLDEST).
 */
fun <E> createChannel(capacity: Int = Channel.RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> = when (capacity) {
    Channel.RENDEZVOUS -> when (onBufferOverflow) {
        BufferOverflow.SUSPEND -> BufferedChannel(Channel.RENDEZVOUS)
        else -> ConflatedBufferedChannel(1, onBufferOverflow)
    }
    Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)
    Channel.CONFLATED -> {
        require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
    }
    Channel.BUFFERED -> when (onBufferOverflow) {
        BufferOverflow.SUSPEND -> BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
        else -> ConflatedBufferedChannel(1, onBufferOverflow)
    }
    else -> when (onBufferOverflow) {
        BufferOverflow.SUSPEND -> BufferedChannel(capacity)
        else -> ConflatedBufferedChannel(capacity, onBufferOverflow)
    }
}

/**
 * Builder fields a–e are seeded from Json.Default so that receiver can override them. Default
 * fields e, f, g, i and j pass through unchanged. from.h goes into builder.d and from.d into
 * builder.e, and the JsonConfiguration call places builder.e fourth and builder.d eighth.
 */
@OptIn(ExperimentalSerializationApi::class)
fun createJson(receiver: JsonBuilder.() -> Unit): JsonImpl {
    val default = Json.Default
    val from = default.configuration
    val builder = JsonBuilder()

    builder.a = from.a
    // Taken from the defaults; the builder cannot change it.
    val fixedFlag = from.e
    builder.b = from.b
    builder.c = from.c
    val prettyPrintIndent = from.f
    val classDiscriminator = from.g
    val classDiscriminatorMode = from.j
    val useArrayPolymorphism = from.i
    builder.d = from.h
    builder.e = from.d

    val module = default.serializersModule
    builder.receiver()

    // The builder never sets prettyPrintIndent, so this check depends only on the Json.Default
    // value and passes only when that value is four spaces.
    require(prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }

    return JsonImpl(
        JsonConfiguration(
            builder.a,
            builder.b,
            builder.c,
            builder.e,
            fixedFlag,
            prettyPrintIndent,
            classDiscriminator,
            builder.d,
            useArrayPolymorphism,
            classDiscriminatorMode,
        ),
        module,
    )
}

/**
 * Parse a URL string into a Url object.
 */
fun parseUrl(urlString: String): Url {
    val builder = URLBuilder()
    builder.takeFrom(urlString)
    return builder.build()
}

/**
 * Returns the response body as a [ByteReadChannel].
 */
suspend fun HttpResponse.getBodyChannel(): ByteReadChannel {
    // Any failure of typeOf is caught and TypeInfo is built with a null Kotlin type, leaving only
    // the class. The cast throws if the body is null.
    val kotlinType = try {
        typeOf<ByteReadChannel>()
    } catch (e: Throwable) {
        null
    }
    return call.bodyNullable(TypeInfo(ByteReadChannel::class, kotlinType)) as ByteReadChannel
}

/**
 * Reads the entire content as the [String] using a suitable or specified [Charset].
 */
suspend fun HttpResponse.readText(fallbackCharset: Charset): String {
    // The charset parameter of Content-Type wins: "text/html; charset=ISO-8859-1" decodes as
    // Latin-1, while a missing header or "application/json" uses fallbackCharset.
    val contentType = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
    val charset = contentType?.charset() ?: fallbackCharset

    val decoder = charset.newDecoder()
    val kotlinType = try {
        typeOf<Source>()
    } catch (e: Throwable) {
        null
    }
    val input = call.bodyNullable(TypeInfo(Source::class, kotlinType)) as Source

    return decoder.decode(input)
}

fun checkArgument(message: String, value: Boolean) {
    if (!value) {
        throw IllegalArgumentException(message)
    }
}

/**
 * The bounds test runs first, so (-1, 3, 10) gives IndexOutOfBoundsException and (5, 3, 10) gives
 * IllegalArgumentException. Equal indices pass as an empty range.
 */
fun checkRange(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

/**
 * Throws NullPointerException instead of returning, so value stays nullable for the caller.
 */
fun checkNotNull(value: Any?, message: String) {
    if(value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Same order of checks as checkRange: bounds first, then from ≤ to.
 */
fun checkFromToBounds(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * The condition holds only for 0..255: 255 shr 8 is 0, 256 shr 8 is 1 and -1 shr 8 stays -1. A
 * passing 200 converts to byte -56.
 */
fun Long.toByteExact(): Byte {
    x3.q_2.f(this, "out of range: %s", shr(8) == 0L)
    return toByte()
}

/**
 * Closes this [Closeable] if it is not null.
 * Without a [cause], an exception thrown by [Closeable.close] is rethrown;
 * otherwise it is added to [cause] as a suppressed exception.
 *
 * @param cause the exception that caused the work with resource, or `null` if there was no error.
 */
fun Closeable?.closeQuietly(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}

fun createCoroutineFrom(
    block: suspend (Any?) -> Any?,
    completion: Continuation<Any?>,
    receiverCompletion: Continuation<Any?>,
): Continuation<Any?> {
    // A compiled suspend lambda builds its own continuation through create, with completion as the
    // argument value and receiverCompletion as the continuation to resume. Other blocks get a
    // wrapper chosen by whether receiverCompletion's context is exactly EmptyCoroutineContext.
    return when (block) {
        is BaseContinuationImpl -> block.create(
            completion,
            receiverCompletion,
        )
        else -> {
            val context = receiverCompletion.context
            if (context === EmptyCoroutineContext) {
                uf.c_2(
                    block,
                    receiverCompletion,
                    completion,
                )
            } else {
                uf.d_2(
                    receiverCompletion,
                    context,
                    block,
                    completion,
                )
            }
        }
    }
}

fun equalsNullable(a: Any?, b: Any?): Boolean {
    // Identity is tested first, so (null, null) is true; equals runs only on a non-null a, so
    // (null, "x") is false without a call.
    return a === b || (a != null && a == b)
}

fun SQLiteConnection.execSql(sql: String) {
    // Steps the statement once and ignores any rows; use closes the statement even when step
    // throws.
    prepare(sql).use { it.step() }
}

/**
 * Writes the bytes of [digit] from byte position [firstByteIndex] down to `8 - inputBits`,
 * each as two table-encoded bytes starting at [index].
 */
fun ByteArray.writeBits(
    index: Int,
    firstByteIndex: Int,
    digit: Long,
    inputBits: Int,
) {
    // m counts down from 7 - firstByteIndex to 8 - inputBits, and shift m*8 selects byte m counted
    // from the least significant end. With firstByteIndex 0 and inputBits 2, the shifts are 56
    // then 48, so the two top bytes of digit each become two output bytes, high half first. The
    // array needs 2 * (number of loop passes) bytes from index onward.
    var position = index
    var m = 7 - firstByteIndex
    val last = 8 - inputBits
    while (m >= last) {
        val truncated = (digit shr (m * Byte.SIZE_BITS)
                and 0xFFL).toInt()
        val encoded = ng.d_2.a[truncated]
        this[position] = (encoded shr 8).toByte()
        this[position + 1] = encoded.toByte()
        position += 2
        m--
    }
}

/**
 * Big-endian read; masking with 0xFF stops sign extension. Eight bytes 00 00 00 00 00 00 01 02
 * give 258.
 */
fun ByteArray.readLongBe(startIndex: Int) =
    this[startIndex].toLong().and(0xFFL) shl 56 or
            (this[startIndex + 1].toLong().and(0xFFL) shl 48) or
            (this[startIndex + 2].toLong().and(0xFFL) shl 40) or
            (this[startIndex + 3].toLong().and(0xFFL) shl 32) or
            (this[startIndex + 4].toLong().and(0xFFL) shl 24) or
            (this[startIndex + 5].toLong().and(0xFFL) shl 16) or
            (this[startIndex + 6].toLong().and(0xFFL) shl 8) or
            (this[startIndex + 7].toLong().and(0xFFL))

/**
 * Returns the request of the call that received this response.
 *
 * It is just a shortcut for `call.request`.
 */
fun HttpResponse.getCallAttributes(): HttpRequest = call.request

fun getOrCreateFrameworkDb(
    refHolder: r7.c_2,
    db: SQLiteDatabase,
): FrameworkSQLiteDatabase {
    // Reuse is decided by == on the wrapped database; a new wrapper replaces the cached one in
    // refHolder.g.
    val frameworkSQLiteDb = refHolder.g
    return if (
        frameworkSQLiteDb != null && frameworkSQLiteDb.f == db
    ) {
        // The db in the RefHolder is still the same as db, reuse the cached FrameworkSQLiteDatabases instance.
        frameworkSQLiteDb
    } else {
        // The db in the RefHolder is not the same as db, recreate the FrameworkSQLiteDatabases instance.
        val newDb = FrameworkSQLiteDatabase(db)
        refHolder.g = newDb
        newDb
    }
}

/**
 * Only a ContinuationImpl is replaced by its intercepted form; any other continuation comes back
 * as it is.
 */
fun Continuation<Any?>.unwrapIntercepted(): Continuation<Any?> =
    (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Runs [block] against this database, either directly or in the coroutine context
 * chosen for the current transaction state.
 */
suspend fun <R> RoomDatabase.withTransaction(
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R {
    // When all three checks pass, the block goes to i without switching coroutine context;
    // otherwise a context is built below.
    if (f() && h() && g()) {
        return i(isReadOnly, b4.d_2(block, null, this, inTransaction, isReadOnly))
    }
    // When f() holds, a dispatcher found in the current context wins, then transactionContext if
    // inTransaction, else the scope context alone. Otherwise the scope context is used, plus the
    // dispatcher when present, and inTransaction plays no part here.
    val transactionDispatcher = coroutineContext[x3.t_2.g]?.f
    val context: CoroutineContext = if (f()) {
        if (transactionDispatcher != null) {
            coroutineScope.coroutineContext + transactionDispatcher
        } else if (inTransaction) {
            transactionContext
        } else {
            coroutineScope.coroutineContext
        }
    } else {
        coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyCoroutineContext)
    }
    return withContext(context, b4.a_2(block, null, this, isReadOnly, inTransaction))
}

/**
 * The match is case-sensitive, so "get" counts as requiring a body.
 */
fun requiresBody(method: String): Boolean {
    return when (method) {
        "GET", "HEAD" -> false
        else -> true
    }
}

fun ei.a0_2.readResponseHead(): x4.r_2 {
    // Read response
    val status = B(Long.MAX_VALUE).toInt()
    val protocol = B(Long.MAX_VALUE).toLong()
    val contentLength = B(Long.MAX_VALUE).toLong()
    val headers = mutableMapOf<String, MutableList<String>>()

    // Read headers
    repeat(B(Long.MAX_VALUE).toInt()) {
        val line = B(Long.MAX_VALUE)
        // The split is at the first colon, so "x-ratio:1:2" gives name "x-ratio" and value "1:2".
        // The name is trimmed and lowercased under Locale.ROOT, the value keeps its spaces, and
        // repeated names collect their values in order.
        val index = line.indexOf(':')
        require(index != -1) { "Unexpected header: $line" }
        val name = line.substring(0, index).trim()
        val value = line.substring(index + 1)

        headers.getOrPut(name.lowercase(Locale.ROOT)) { mutableListOf() }.add(value)
    }
    return x4.r_2(status, protocol, contentLength, x4.p_2(qf.u_2.S(headers)), null, null)
}

/**
 * Replace all occurrences of [oldValue] char in a [String] with the [newValue] char.
 */
fun String.replaceChar(oldValue: Char, newValue: Char): String {
    // The same instance comes back, not a copy, when the first check holds, when the two chars are
    // equal, or when oldValue never occurs.
    if (oi.g_2.B(this) || oldValue == newValue) return this

    var occurrenceIndex: Int = indexOf(oldValue, 0)
    if (occurrenceIndex < 0) return this

    val result = StringBuilder(length)

    var i = 0
    // For "a.b.c" with '.' to '/', the loop appends "a/" and "b/", then the tail "c", giving
    // "a/b/c".
    do {
        result.append(this, i, occurrenceIndex).append(newValue)
        i = occurrenceIndex + 1
        occurrenceIndex = indexOf(oldValue, i)
    } while (occurrenceIndex >= 0)
    result.append(this, i, length)
    return result.toString()
}

/**
 * Reads the whole raw body into memory. An existing SavedHttpCall is returned as it is, so an
 * already consumed channel is not read again.
 */
@OptIn(InternalAPI::class)
suspend fun HttpClientCall.readBody(): HttpClientCall = when (this) {
    is SavedHttpCall -> this
    else -> {
        val thisChannel = response.rawContent
        val bytes = thisChannel.readRemaining().readByteArray()
        SavedHttpCall(
            client,
            request,
            response,
            bytes,
        )
    }
}

fun URLBuilder.copyUrlBuilder(url: URLBuilder) {
    d = url.d
    a = url.a
    e(url.c)
    h_2 = url.h_2
    e = url.e
    f = url.f

    // A new nd.r_2 is filled from url.i; it becomes i, and b2.h(parameters) becomes j.
    val parameters = nd.r_2(1)
    oi.g_2.c(parameters, url.i)
    i = parameters
    j = b2.h(parameters)
    g = url.g
    b = url.b
}

fun throwSqlError(result: Int, url: String?) {
    // (19, null) gives "Error code: 19"; a non-null url is appended under the label "message".
    val errorMsg = buildString {
        append("Error code: $result")
        url?.also { append(", message: $url") }
    }
    throw SQLException(errorMsg)
}
