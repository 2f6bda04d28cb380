/*
 * Models one anchor of a layout widget that can be linked to a target anchor with a margin.
 * connect records the link both ways, pointing this anchor at its target and adding it to the
 * target's dependents set, and reset undoes it. The dependents set is what propagate walks to push
 * work to dependent widgets and what hasFinalDependency inspects. setFinalValue and getFinalValue
 * hold a resolved position.
 */
package layout2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import playback.PlaybackUtil;

import propagation.PropagationContext;
import propagation.WidgetPropagator;

import solver.Alignment;
import solver.AnchorVariable;

public final class LayoutAnchor {
    public final LayoutWidget owner;
    public final int type;
    public AnchorVariable solverVariable;
    public LayoutAnchor target;
    public boolean hasFinalValue;
    public int value;
    /**
     * Anchors connected to this one; null when there are none, created on first connect and
     * dropped when the last one leaves.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin was given, so getMargin falls back to margin.
     */
    public int goneMargin = Integer.MIN_VALUE;

    public LayoutAnchor(LayoutWidget layoutWidget, int i) {
        this.owner = layoutWidget;
        this.type = i;
    }

    public final void connect(LayoutAnchor layoutAnchor, int i, int i2) {
        // A null target acts as a disconnect and clears all link state.
        if (layoutAnchor == null) {
            reset();
            return;
        }
        this.target = layoutAnchor;
        if (layoutAnchor.dependents == null) {
            layoutAnchor.dependents = new HashSet();
        }
        HashSet hashSet = this.target.dependents;
        // Uses this.target, just assigned, so the set is the target's own; HashSet adds are
        // idempotent, so reconnecting to the same target adds no duplicate.
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = i;
        this.goneMargin = i2;
    }

    /**
     * Calls WidgetPropagator.propagate once for each dependent's owner, passing the same arguments
     * through; the order follows HashSet iteration and is not fixed.
     */
    public final void propagate(int i, ArrayList arrayList, PropagationContext propagationContext) {
        HashSet<LayoutAnchor> hashSet = this.dependents;
        if (hashSet != null) {
            Iterator<LayoutAnchor> it = hashSet.iterator();
            while (it.hasNext()) {
                LayoutAnchor next = it.next();
                WidgetPropagator.propagate(next.owner, i, arrayList, propagationContext);
            }
        }
    }

    public final int getFinalValue() {
        if (!this.hasFinalValue) {
            // Unresolved anchors read as 0, so callers that must tell 0 from unresolved need to
            // check hasFinalValue.
            return 0;
        }
        return this.value;
    }

    public final int getMargin() {
        // visibility 8 marks a gone widget
        if (this.owner.visibility == 8) {
            return 0;
        }
        // A gone margin applies only when one was set and the target's widget is gone; e.g. margin
        // 8, goneMargin 16, gone target gives 16.
        if (this.goneMargin != Integer.MIN_VALUE) {
            LayoutAnchor layoutAnchor = this.target;
            if (layoutAnchor != null && layoutAnchor.owner.visibility == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    /**
     * Returns true as soon as any dependent's owner has a connected anchor chosen by the
     * dependent's type index: 1 right, 2 bottom, 3 left, 4 top. Indexes 0 and 5 to 8 never count,
     * and any other index throws an AssertionError naming the type.
     */
    public final boolean hasFinalDependency() {
        HashSet<LayoutAnchor> hashSet = this.dependents;
        if (hashSet != null) {
            for (LayoutAnchor anchor : hashSet) {
                LayoutWidget owner = anchor.owner;
                int anchorType = anchor.type;

                LayoutAnchor targetAnchor;
                switch (Alignment.indexOf(anchorType)) {
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        targetAnchor = null;
                        break;
                    case 1:
                        targetAnchor = owner.rightAnchor;
                        break;
                    case 2:
                        targetAnchor = owner.bottomAnchor;
                        break;
                    case 3:
                        targetAnchor = owner.leftAnchor;
                        break;
                    case 4:
                        targetAnchor = owner.topAnchor;
                        break;
                    default:
                        throw new AssertionError(PlaybackUtil.toAlignmentName(anchorType));
                }

                if (targetAnchor != null && targetAnchor.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final void reset() {
        HashSet<LayoutAnchor> hashSet;
        LayoutAnchor anchor = this.target;
        if (anchor != null && (hashSet = anchor.dependents) != null) {
            hashSet.remove(this);
            // Frees the target's set once it is empty, keeping the rule that dependents is null
            // when there are none.
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasFinalValue = false;
        this.value = 0;
    }

    public final void resetSolverVariable() {
        AnchorVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            // The variable is created on first use and later reset in place, so the same object is
            // reused across calls.
            this.solverVariable = new AnchorVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setFinalValue(int i) {
        this.value = i;
        this.hasFinalValue = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + PlaybackUtil.toAlignmentName(this.type);
    }
}
