/*
 * Answers geometry and position queries for a pivot-based DpadRecyclerView layout. Two PivotPoint
 * helpers are built from the layout manager and PivotConfig: startPivot supplies the padded bounds
 * and decorated edges used by findPivotPosition and the getDecorated methods, and PivotConfig
 * supplies orientation, reversal and span settings. recyclerView starts null and must be assigned
 * before the view-holder and visibility queries can return anything but null or false.
 */
package layout

import android.view.View
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.layoutmanager.DpadLayoutParams
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager
import gc.PivotConfig
import u0.PivotPoint
import w3.e1_2

class PivotHelper(
    private val layoutManager: PivotLayoutManager,
    private val pivotConfig: PivotConfig
) {

    var recyclerView: DpadRecyclerView? = null
    var isInitialized = false
    var isAttached = false
    var isStartAligned = false
    var isEndAligned = false
    var isScrolling = false
    var isReversed = false
    var startPivot: PivotPoint = PivotPoint.create(layoutManager, pivotConfig.pivotValue)
    /**
     * The second argument is 1 for a horizontal config and 0 for a vertical one.
     */
    var endPivot: PivotPoint = PivotPoint.create(layoutManager, if (!pivotConfig.isVertical()) 1 else 0)

    /**
     * Walks from start toward end, excluding end, and returns the value read from the layout
     * params of the first view that lies within the padded bounds or straddles either bound;
     * returns -1 if none does. For example, start 5 and end 2 give direction -1 and check 5, 4 and
     * 3.
     */
    fun findPivotPosition(
        start: Int,
        end: Int
    ): Int {
        val direction = if (start < end) 1 else -1
        val startPosition = startPivot.startAfterPadding()
        val pivot = startPivot.endAfterPadding()
        var i = start
        while (i != end) {
            val view = layoutManager.u(i)

            if (view != null) {
                val viewStart = getDecoratedStart(view)
                val viewEnd = getDecoratedEnd(view)
                val isViewInsidePivot = viewStart >= startPosition && viewEnd <= pivot
                val isViewEndAlignedWithStart = viewEnd >= startPosition && viewStart <= startPosition
                val isViewStartAlignedWithEnd = viewStart <= pivot && viewEnd >= pivot

                if (isViewInsidePivot || isViewStartAlignedWithEnd || isViewEndAlignedWithStart) {
                    return getDpadParams(view).a.c()
                }
            }
            i += direction
        }
        return -1
    }


    /**
     * For horizontal layouts this is true when exactly one of RTL direction and the reversed flag
     * holds; for vertical layouts only the reversed flag counts.
     */
    fun isLayoutReversed(): Boolean {
        return pivotConfig.isVertical().not()
                && layoutManager.b.layoutDirection == View.LAYOUT_DIRECTION_RTL
                && pivotConfig.reversed.not()
                ||
                pivotConfig.isVertical().not()
                && layoutManager.b.layoutDirection != View.LAYOUT_DIRECTION_RTL
                && pivotConfig.reversed
                ||
                pivotConfig.isVertical()
                && pivotConfig.reversed
    }

    /**
     * A count of zero reports true, so an empty list counts as already showing its first item.
     */
    fun hasFirstItem(): Boolean {
        if (layoutManager.D() == 0) {
            return true
        }
        return recyclerView?.F(0) != null
    }

    /**
     * An empty list returns true here, so itemCount - 1 never becomes -1 in the lookup below.
     */
    fun hasLastItem(): Boolean {
        val itemCount = layoutManager.D()
        if (itemCount == 0) {
            return true
        }
        return recyclerView?.F(itemCount - 1) != null
    }

    fun getLastChild(): View? {
        val childCount = layoutManager.v()
        return layoutManager.u(childCount - 1)
    }

    fun getFirstChild(): View? {
        return layoutManager.u(0)
    }

    fun getViewHolder(view: View): e1_2? {
        return recyclerView?.B(view)?.let { recyclerView?.K(it) }
    }

    /**
     * Coordinates are compared against the recycler's own width and height, so a view clipped on
     * any side returns false, as does a position with no holder.
     */
    fun isViewFullyVisible(position: Int): Boolean {
        val rv = recyclerView ?: return false
        val viewHolder = rv.F(position)
        val itemView = viewHolder?.a ?: return false
        return itemView.left >= 0 && itemView.right <= rv.width
                && itemView.top >= 0 && itemView.bottom <= rv.height
    }

    /**
     * Computes position / spanCount, for example position 7 with spanCount 3 gives 2; a spanCount
     * of zero throws ArithmeticException. The cache uses -1 as its absent marker, which is safe
     * because the quotient is never negative for non-negative positions.
     */
    fun getSpanIndex(position: Int): Int {
        val spanSizeLookup = pivotConfig.spanSizeLookup
        val spanCount = pivotConfig.spanCount
        val cache = spanSizeLookup.spanIndexCache
        // Results are only cached when the lookup has caching enabled
        if (!spanSizeLookup.isCacheEnabled) {
            return position / spanCount
        }
        val cached = cache.get(position, -1)
        if (cached != -1) {
            return cached
        }
        val index = position / spanCount
        cache.put(position, index)
        return index
    }

    fun getDecoratedStart(view: View): Int {
        return startPivot.decoratedStart(view)
    }

    fun getDecoratedEnd(view: View): Int {
        return startPivot.decoratedEnd(view)
    }

    fun getDecoratedEndWithMargins(view: View): Int {
        return startPivot.decoratedEndWithMargins(view)
    }

    /**
     * With spanIndex false this is the remainder, so position 7 with spanCount 3 gives 1; with it
     * true the lookup decides.
     */
    fun getSpanOffset(position: Int, spanIndex: Boolean): Int {
        val spanCount = pivotConfig.spanCount
        val spanLookup = pivotConfig.spanSizeLookup
        return if (spanIndex)
            spanLookup.spanIndex(position, spanCount)
        else
            position % spanCount
    }

    companion object {
        fun getPivotOffset(view: View): Int {
            return getDpadParams(view).a.b()
        }

        /**
         * hasFocusable also counts focusable descendants, so a visible container qualifies even
         * when it is not focusable itself.
         */
        fun isFocusableVisible(view: View): Boolean {
            return view.visibility == View.VISIBLE
                    && (view.isFocusable || view.hasFocusable())
        }

        /**
         * Throws ClassCastException if the child's layout params are not DpadLayoutParams.
         */
        fun getDpadParams(child: View): DpadLayoutParams {
            return child.layoutParams as DpadLayoutParams
        }

    }

}
