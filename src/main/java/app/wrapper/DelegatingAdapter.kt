/*
 * Bundles many unrelated adapters into one class: each constructor sets a `kind` code and stores a
 * `target` object, and each method casts `target` to the type it needs and forwards to it. Which
 * methods work therefore depends on the constructor used, and calling a method meant for another
 * kind fails at the cast. The adapters cover content info wrapping, menu and popup callbacks, a
 * database name check, logging forwards, nested-scroll flinging, hiding the soft keyboard,
 * JSON-style encoding, and position tracking for layout requests through a position-keyed holder
 * table. `kind` is read only by the int constructor, `getViewForPosition`, `handleLayoutRequest`
 * and `toString`.
 */
package app.wrapper

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.core.widget.NestedScrollView

import i0.h
import i0.u_2

import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArrayList

import k.f0_2
import k.l_2
import k.n_2
import k.p_2
import k.y_2

import l.a2_2
import l.s2_2

import n6.j_2

import ng.o_2

import o1.i0_2
import o1.n0_2

import app.concurrent.i_2

import w3.a1_2
import w3.e1_2
import w3.r0_2

import z0.b0_2

/** Adapter whose behaviour is chosen by [kind]; [target] holds the wrapped object. */
class DelegatingAdapter : e4.b_2, i0.c_2, i0.e_2, a2_2, y_2, l_2, h, n4.a_2, o5.b_2, o9.a_2 {

    /**
     * Read only by the int constructor, getViewForPosition, handleLayoutRequest and toString;
     * other methods rely on target having the right type.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and cast on every use, so it must match the methods that will be called; the
     * ContentInfo.Builder and ContentInfo methods, for example, need the kind 3 and kind 4
     * constructors respectively.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
    /**
     * The flag is ignored and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    constructor(kind: Int) {
        this.kind = kind
        // Kind 21 gets a vd.a_2 for addDefinition; every other kind gets an empty o.k_2 table,
        // which the holder lookup methods use.
        when (kind) {
            21 -> target = vd.a_2()
            else -> target = o.k_2(0)
        }
    }
    /**
     * Kind 0 keeps the open helper that b(fileName) checks names against.
     */
    constructor(openHelper: f4.b_2) {
        kind = 0
        target = openHelper
    }
    constructor(view: View) {
        kind = 6
        // From API 30 the view is wrapped in u_2(5, view) with h set as well; below that a nested
        // kind 5 adapter holds the view.
        if (Build.VERSION.SDK_INT >= 30) {
            val compat = u_2(5, view)
            compat.h = view
            target = compat
        } else {
            target = DelegatingAdapter(5, view)
        }
    }
    constructor(delegate: be.a_2) {
        kind = 14
        target = kh.g_2(delegate, ng.a_2.a)
    }
    constructor(info: ContentInfo) {
        kind = 4
        target = info
    }
    constructor(data: ClipData, source: Int) {
        kind = 3
        // The builder methods j, h, setExtras and build cast this target to ContentInfo.Builder.
        target = b0.d_2.k(data, source)
    }
    constructor(type: Class<*>) {
        kind = 29
        target = rj.d_2.c(type)
    }

    /**
     * When the closed menu is an f0_2, c(false) is first called on the result of its z.k(); the
     * call is then forwarded to the presenter's callback j, if one is set.
     */
    override fun c(menu: n_2, closeAll: Boolean) {
        if (menu is f0_2) {
            menu.z.k().c(false)
        }
        val callback = (target as l.j_2).j
        if (callback != null) {
            callback.c(menu, closeAll)
        }
    }

    /**
     * The presenter's own menu h always yields false, and so does a missing callback; otherwise
     * the callback decides.
     */
    override fun f(menu: n_2): Boolean {
        val presenter = target as l.j_2
        if (menu === presenter.h) {
            return false
        }
        val callback = presenter.j
        if (callback != null) {
            return callback.f(menu)
        }
        return false
    }

    override fun get(): Any {
        val context = (target as j0.d_2).g as Context
        val first = u3.c_2(18)
        val second = u3.c_2(17)
        return ed.c_2(context, first, second, 16)
    }

    /**
     * A null target does nothing; otherwise the soft keyboard is hidden through the view's window
     * token.
     */
    fun hideKeyboard() {
        val target = target as View?
        target?.let { view ->
            val imm = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun completeExceptionally(e: Exception) {
        val future = target as j_2
        val failure = q.c_2(e)
        // i_2.c(future) runs only when i_2.k.f returns true for the expected value null and the
        // wrapped failure.
        if (i_2.k.f(future, null, failure)) {
            i_2.c(future)
        }
    }

    override fun j(flags: Int) {
        b0.d_2.t(target as ContentInfo.Builder, flags)
    }

    override fun a(): Int {
        return (target as ContentInfo).source
    }

    override fun o(): ContentInfo {
        return target as ContentInfo
    }

    override fun h(uri: Uri?) {
        b0.d_2.u(target as ContentInfo.Builder, uri)
    }

    override fun build(): i0.f_2 {
        // The built ContentInfo is wrapped in a new kind 4 adapter, so the result answers a, o, e,
        // d and toString.
        return i0.f_2(DelegatingAdapter((target as ContentInfo.Builder).build()))
    }

    override fun e(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun d(): Int {
        return (target as ContentInfo).flags
    }

    override fun setExtras(bundle: Bundle?) {
        b0.d_2.v(target as ContentInfo.Builder, bundle)
    }

    fun onAudioSinkError(e: Exception) {
        i1.a_2.e("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (target as n0_2).O0
        // The error is always logged; it is posted to the dispatcher only when its handler a is
        // non-null.
        eventDispatcher.a?.post(o1.p_2(eventDispatcher, e, 6))
    }

    /**
     * Kind 19 takes the view for position e from the recycler with a Long.MAX_VALUE deadline and
     * then advances the request with c(). Other kinds need a closest holder, else
     * IllegalStateException. They mark the table entry under the request's position e as deleted
     * with the o.h.b sentinel and set f. resolvePosition then moves e to the next closest
     * remaining holder.
     */
    fun getViewForPosition(layoutRequest: jc.d_2, state: a1_2): View {
        when (kind) {
            19 -> {
                val recycler = target as i0_2? ?: throw IllegalArgumentException("Required value was null.")
                val view = recycler.m(layoutRequest.e, Long.MAX_VALUE).a
                layoutRequest.c()
                return view
            }
            else -> {
                val holder = findClosestHolder(layoutRequest) ?: throw IllegalStateException()
                val holders = target as o.k_2
                val position = layoutRequest.e
                val keys = holders.g
                val index = p.a_2.a(holders.i, position, keys)
                if (index >= 0) {
                    val values = holders.h_2
                    val value = values[index]
                    val deleted = o.h.b
                    if (value !== deleted) {
                        values[index] = deleted
                        holders.f = true
                    }
                }
                resolvePosition(layoutRequest)
                return holder.a
            }
        }
    }

    fun handleLayoutRequest(layoutRequest: jc.d_2, state: a1_2): Boolean {
        when (kind) {
            // True only with a recycler and e in 0 until state.b(); for example, with b()
            // returning 4, positions 0 to 3 pass.
            19 -> { return (target as i0_2?) != null && layoutRequest.e in 0..<state.b() }
            else -> {
                val holders = target as o.k_2
                // An empty table or no closest holder returns false; otherwise the holder's entry
                // under its own c() is marked deleted and the holder is stored again under the
                // request's position e.
                if (holders.e() != 0) {
                    val holder = findClosestHolder(layoutRequest)
                    if (holder != null) {
                        val position = holder.c()
                        val keys = holders.g
                        val index = p.a_2.a(holders.i, position, keys)
                        if (index >= 0) {
                            val values = holders.h_2
                            val value = values[index]
                            val deleted = o.h.b
                            if (value !== deleted) {
                                values[index] = deleted
                                holders.f = true
                            }
                        }
                        holders.d(layoutRequest.e, holder)
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Clears all pending handler work, then finds the entry whose menu b is this menu by identity;
     * an unknown menu stops here. The entry after it, or null when it is the last, is posted with
     * the menu as token 200 ms from now. l can then cancel just this menu's post.
     */
    override fun k(menu: n_2, item: p_2) {
        val popup = target as k.h
        val handler = popup.k_3
        handler.removeCallbacksAndMessages(null)
        val infos = popup.m
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as k.g_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Moves from the matched entry to the one after it; with three entries and a match at 2
        // this gives 3, so next is null.
        index++
        val next = if (index < infos.size) infos[index] as k.g_2 else null
        handler.postAtTime(k.f_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun l(menu: n_2, item: MenuItem) {
        val popup = target as k.h
        // Only messages posted with this menu as token are removed.
        popup.k_3.removeCallbacksAndMessages(menu)
    }

    override fun g(menu: n_2, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).E
        if (listener != null) {
            // Returns true at the first provider whose a.p() is true; iterating a
            // CopyOnWriteArrayList walks a snapshot, so concurrent changes do not disturb the
            // loop.
            for (provider in ((listener as s2_2).f.L.h_2 as CopyOnWriteArrayList<b0_2>)) {
                if (provider.a.p()) return true
            }
        }
        return false
    }

    override fun m(format: String, arg: Any?, comparable: Comparable<*>?) {
        (target as rj.b_2).warn(format, arg, comparable)
    }

    /**
     * Acts only with a pending scroll, layoutInfo.b.b at most 1, scrollState.f() true, a holder
     * for the view, jc.c_2.o(view) true and a position other than -1.
     */
    fun onViewAttached(view: View) {
        val pendingScroll = ((target as jc.g_2).g as nc.d_2).k
        if (pendingScroll != null) {
            val scrollState = pendingScroll.w
            val layoutInfo = pendingScroll.q
            if (layoutInfo.b.b <= 1 && scrollState.f()) {
                val holder = layoutInfo.e(view)
                if (holder != null) {
                    val position = holder.b()
                    if (jc.c_2.o(view) && position != -1) {
                        val pivotPosition = pendingScroll.t.d
                        if (position != pivotPosition) {
                            val scrollLayoutInfo = scrollState.d as jc.c_2
                            if (!scrollLayoutInfo.i) {
                                if (!scrollLayoutInfo.p()) {
                                    val direction = scrollState.c
                                    // Returns early when the position is not past the pivot in
                                    // direction c; with direction 1 and pivot 10, position 8
                                    // returns, while position 12 reaches f(12, 0) if d() is true.
                                    // When p() is true the comparison is mirrored.
                                    if ((direction >= 0 || position >= pivotPosition) && (direction <= 0 || position <= pivotPosition)) {
                                        return
                                    }
                                } else {
                                    val direction = scrollState.c
                                    if ((direction >= 0 || position <= pivotPosition) && (direction <= 0 || position >= pivotPosition)) {
                                        return
                                    }
                                }
                            }
                        }
                        if (scrollState.d()) {
                            pendingScroll.v.a.e.f(position, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the laid-out view holds the pivot position it is passed to v.a; when w.i() is true the
     * pivot position is stored in a before h() runs.
     */
    fun onViewLaidOut(view: View) {
        val childCallback = target as jc.g_2
        val listeners = childCallback.a
        val scrollHandler = childCallback.g as nc.d_2
        val pendingScroll = scrollHandler.k
        if (pendingScroll != null) {
            val pivot = pendingScroll.t
            val layoutInfo = pendingScroll.q
            if (layoutInfo.b.b <= 1) {
                val holder = layoutInfo.e(view)
                if (holder != null && holder.b() == pivot.d) {
                    pendingScroll.v.a(view)
                }
                if (pendingScroll.w.i()) {
                    pendingScroll.a = pivot.d
                    pendingScroll.h()
                }
            }
        }
        val layoutParams = view.layoutParams as gc.a_2
        // Only without a pending scroll, for an unfocused view whose parameter position equals
        // f.d.
        if (scrollHandler.k == null && !view.hasFocus() && layoutParams.a.b() == (childCallback.f as gc.c_2).d) {
            nc.d_2.d(scrollHandler, (childCallback.e as gc.b_2).o)
        }
        if (!listeners.isEmpty()) {
            val childLayoutInfo = childCallback.h as jc.c_2
            if (childLayoutInfo.k != null && childLayoutInfo.e(view) != null) {
                val index = listeners.size - 1
                if (-1 < index) {
                    // Any registered listener fails the cast.
                    listeners[index]
                    throw ClassCastException()
                }
            }
        }
    }

    fun addDefinition(definition: ei.c_2) {
        androidx.datastore.preferences.protobuf.d_2.v((target as vd.a_2).a(definition))
    }

    /**
     * Sets e to the closest holder's c(), or to -1 when the table has no holder at or past e in
     * the request's direction.
     */
    fun resolvePosition(layoutRequest: jc.d_2) {
        val holder = findClosestHolder(layoutRequest)
        if (holder == null) {
            layoutRequest.e = -1
            return
        }
        layoutRequest.e = holder.c()
    }

    /**
     * Nulls every used value slot, then resets size i and flag f, so a null list leaves the table
     * empty. Holders whose layout parameter a.i() is true are skipped, and the rest are keyed by
     * c().
     */
    fun setViewHolders(list: List<*>?) {
        val holders = target as o.k_2
        val size = holders.i
        val values = holders.h_2
        for (index in 0 until size) {
            values[index] = null
        }
        holders.i = 0
        holders.f = false
        if (list != null) {
            for (holder in list as List<e1_2>) {
                val layoutParams = holder.a.layoutParams as r0_2
                if (!layoutParams.a.i()) {
                    holders.d(holder.c(), holder)
                }
            }
        }
    }

    /**
     * A helper without a database name accepts only ":memory:". A named helper accepts the same
     * name, or a name whose o_2.z0 result with '/' matches; anything else throws
     * IllegalArgumentException before the helper is opened with L().
     */
    override fun b(fileName: String): e4.a_2 {
        val openHelper = target as f4.b_2
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val s = androidx.datastore.preferences.protobuf.d_2.j(
                    "This driver is configured to open an in-memory database but a file-based named '",
                    fileName, "' was requested."
                )
                throw IllegalArgumentException(s.toString())
            }
        } else if (databaseName != fileName
            && o_2.z0(databaseName, '/', databaseName) != o_2.z0(fileName, '/', fileName)
        ) {
            val s = "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                fileName + "' was requested."
            throw IllegalArgumentException(s.toString())
        }
        return h4.a_2(openHelper.L())
    }

    override fun error(message: String) {
        (target as rj.b_2).error(message)
    }

    override fun getRoot(): View {
        return target as TextView
    }

    override fun i(menu: n_2) {
        val presenter = (target as ActionMenuView).z
        if (presenter != null) {
            presenter.i(menu)
        }
    }

    /**
     * Zero velocity returns false without touching the scroll; otherwise the running animation is
     * aborted first and the fling gets the velocity truncated to Int, so 1234.9f becomes 1234.
     */
    override fun n(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        r()
        (target as NestedScrollView).j(velocity.toInt())
        return true
    }

    override fun p(): Float {
        // Returned negated, so the sign is the opposite of the view's vertical scroll factor.
        return -(target as NestedScrollView).verticalScrollFactorCompat
    }

    override fun q(publish: sa.i_2) {
        (target as rj.b_2).error("DUP flag must be set for a resent PUBLISH ({})", publish)
    }

    override fun r() {
        (target as NestedScrollView).i.abortAnimation()
    }

    /**
     * An IOException is swallowed and whatever the writer holds so far is returned. Flushing
     * encoder.b before toString makes sure buffered output reaches the writer.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as h7.d_2
            val encoder = h7.e_2(writer, config.a, config.b, config.c, config.d)
            encoder.h(value)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * An exact entry for e wins. Otherwise, among the first e() entries, the nearest position at
     * or past e in direction c.f is chosen. For e = 5 and positions 3, 7 and 9, direction 1 gives
     * distances -2, 2 and 4, so 7 is picked; direction -1 gives 2, -2 and -4, so 3 is picked.
     */
    fun findClosestHolder(layoutRequest: jc.d_2): e1_2? {
        val holders = target as o.k_2
        val exact = holders.b(layoutRequest.e) as e1_2?
        if (exact != null) {
            return exact
        }
        val count = holders.e()
        var closest: e1_2? = null
        var minDistance = Int.MAX_VALUE
        for (index in 0 until count) {
            val position = holders.c(index)
            val holder = holders.f(index) as e1_2?
            val distance = (position - layoutRequest.e) * layoutRequest.c.f
            // Negative distances lie behind the request and are skipped; on a tie the earlier
            // index is kept.
            if (distance >= 0 && distance < minDistance) {
                minDistance = distance
                closest = holder
            }
        }
        return closest
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 4 holds a ContentInfo; other kinds fall back to Any.toString.
            4 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Always true, whatever the target.
     */
    override fun u(): Boolean {
        return true
    }

    override fun warn(message: String) {
        (target as rj.b_2).warn(message)
    }

    /**
     * Complements the two view callbacks: it acts only when q.b.b is above 1. It looks up the
     * pivot view through k(pivot.d, s, true), calls f on its position with 0 and hands the view to
     * v.a, then finishes like onViewLaidOut when w.i() is true.
     */
    fun onLayoutCompleted() {
        val pendingScroll = ((target as jc.g_2).g as nc.d_2).k
        if (pendingScroll != null) {
            val scrollTarget = pendingScroll.v
            val pivot = pendingScroll.t
            if (pendingScroll.q.b.b > 1) {
                val view = pendingScroll.k(pivot.d, pendingScroll.s, true)
                if (view != null) {
                    val position = jc.c_2.b(view)
                    scrollTarget.a.e.f(position, 0)
                    scrollTarget.a(view)
                }
                if (pendingScroll.w.i()) {
                    pendingScroll.a = pivot.d
                    pendingScroll.h()
                }
            }
        }
    }

    /**
     * Like the other logging methods, this forwards unchanged to the rj.b_2 target.
     */
    override fun error(message: String, e: Throwable) {
        (target as rj.b_2).error(message, e)
    }

    override fun warn(format: String, arg: Any?) {
        (target as rj.b_2).warn(format, arg)
    }

    override fun error(format: String, first: Any?, second: Any?) {
        (target as rj.b_2).error(format, first, second)
    }
}
