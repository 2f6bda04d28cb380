package solver;

import java.util.ArrayList;

import app.holder.TaggedHolder;

/**
 * <p>The {@link LinearRow linear equation} the linear programming system
 * is optimized around.
 * </p>
 * <p>The {@link LinearRow} is an implementation of a
 * linear equation in the form of: </p>
 * <pre>
 * key = c1*v1 + c2*v2 ... + cn*vn
 * </pre>
 * or
 * <pre>
 * key - c1*v1 -c2*v2 ... - cn*vn = 0
 * </pre>
 */
public class LinearRow {

    /**
     * key is the variable this row defines; it stays null until updateKey sets it.
     */
    public DeviceConfigContinuation key = null;
    public float constant = 0f;
    public final ArrayList variables = new ArrayList();
    public final VariableRow vars;
    /** Set once a reduction leaves this equation without variables. */
    public boolean reducedToEmpty = false;

    public LinearRow(final TaggedHolder cache) {
        this.vars = new VariableRow(this, cache);
    }

    /**
     * Adds two variables taken from the {@link ConfigJobHolder} at the origin index,
     * with coefficients 1 and -1.
     *
     * @param origin the origin index both variables are taken from
     */
    public void addSlack(final ConfigJobHolder preset, final int origin) {
        // Both calls use the same origin index. If they return the same variable, the second
        // setValue overwrites the first and leaves -1.
        vars.setValue(preset.slackVariable(origin), 1f);
        vars.setValue(preset.slackVariable(origin), -1f);
    }

    public final void setLessThan(final DeviceConfigContinuation a, final DeviceConfigContinuation b, final DeviceConfigContinuation slack, final int value) {

        boolean multiplied = false;
        int newValue = value;
        // A zero value leaves constant unchanged. A negative value is made positive and all three
        // signs flip: value -3 gives constant 3 with a +1, b -1, slack -1, while value 3 gives
        // constant 3 with a -1, b +1, slack +1.
        if (newValue != 0) {
            if (newValue < 0) {
                newValue *= -1;
                multiplied = true;
            }
            constant = newValue;
        }

        if (multiplied) {
            vars.setValue(a, 1f);
            vars.setValue(b, -1f);
            vars.setValue(slack, -1f);
        } else {
            vars.setValue(a, -1f);
            vars.setValue(b, 1f);
            vars.setValue(slack, 1f);
        }
    }

    public final void setGreaterThan(final DeviceConfigContinuation a, final DeviceConfigContinuation b, final DeviceConfigContinuation slack, final int value) {

        boolean multiplied = false;
        int newValue = value;
        // Same sign handling as setLessThan, but the slack takes the opposite sign: value 3 gives
        // a -1, b +1, slack -1.
        if (newValue != 0) {
            if (newValue < 0) {
                newValue *= -1;
                multiplied = true;
            }
            constant = newValue;
        }

        if (multiplied) {
            vars.setValue(a, 1f);
            vars.setValue(b, -1f);
            vars.setValue(slack, 1f);
        } else {
            vars.setValue(a, -1f);
            vars.setValue(b, 1f);
            vars.setValue(slack, -1f);
        }
    }

    /**
     * (Pick Simplex tableau pivot)
     */
    public DeviceConfigContinuation pickPivot(final boolean[] blacklist) {
        return findPivotCandidate(blacklist, null);
    }

    /**
     * Returns whether this equation has no key, a zero constant and no variables.
     *
     * @return true if this equation is empty
     */
    public boolean isEmpty() {
        return key == null
                && constant == 0f
                && vars.size() == 0;
    }

    /**
     * (Pick Simplex tableau pivot)
     */
    public final DeviceConfigContinuation findPivotCandidate(final boolean[] blacklist, final DeviceConfigContinuation noGood) {
        DeviceConfigContinuation result = null;
        float currentCoefficient = 0f;
        int idx = -1;
        final int origin = vars.size();
        // Picks the most negative coefficient among variables of type 3 or 4, skipping blacklisted
        // ids and noGood; returns null when none qualifies. blacklist is indexed by variable id.
        while (++idx < origin) {
            final float coefficient = vars.getCoefficient(idx);
            if (coefficient < 0f) {
                final DeviceConfigContinuation variable = vars.getVariable(idx);
                if (blacklist != null && blacklist[variable.id]) {
                    continue;
                }
                if (variable == noGood) {
                    continue;
                }
                final int type = variable.type;
                if ((type == 3 || type == 4)
                        && coefficient < currentCoefficient) {
                    currentCoefficient = coefficient;
                    result = variable;
                }
            }
        }
        return result;
    }

    /**
     * Sets the key of this equation to the specified {@link DeviceConfigContinuation variable}.
     *
     * @param variable the {@link DeviceConfigContinuation} to assign to this equation
     */
    public final void updateKey(final DeviceConfigContinuation variable) {
        // Failsafe: if this equation already has a 'key' variable,
        // then return that variable to this equation.
        if (key != null) {
            // The old key goes back into the row with coefficient -1 and loses its definition
            // link.
            vars.setValue(key, -1f);
            key.definitionId = -1;
            key = null;
        }
        // Solving for the new key: with constant 6 and coefficients x 2, y -4, making y the key
        // gives scale 4, so the constant becomes 1.5 and x becomes 0.5, i.e. y = 1.5 + 0.5x.
        final float scale = -1f * vars.removeVariable(variable, true);
        key = variable;
        // A scale of 1 needs no division.
        if (scale == 1f) {
            return;
        }
        constant = constant / scale;

        int current = vars.head;
        int numElements = 0;
        while (current != -1 && numElements < vars.size) {
            vars.coefficients[current] = vars.coefficients[current] / scale;
            current = vars.nextIndices[current];
            numElements++;
        }
    }

    /**
     * If the specified {@link DeviceConfigContinuation} is final, folds its value into
     * the constant and removes it from this equation.
     *
     * @param variable    the {@link DeviceConfigContinuation} to remove
     * @param removeRows  Flag that specifies whether the variable should also drop
     *                    its link to this row.
     */
    public final void removeVariable(final ConfigJobHolder preset, final DeviceConfigContinuation variable, final boolean removeRows) {
        // Only final variables fold in: the constant grows by value times coefficient, so value 2
        // at coefficient 3 adds 6.
        if (variable.isFinal) {
            constant += variable.value * vars.getValue(variable);
            vars.removeVariable(variable, removeRows);
            if (removeRows) {
                variable.removeFromRow(this);
            }
            // Removing the last variable marks this row, and the holder, as done.
            if (vars.size() == 0) {
                reducedToEmpty = true;
                preset.done = true;
            }
        }
    }

    /**
     * Replaces the key of the specified {@link LinearRow} in this equation by that
     * equation's variables and constant, scaled by the key's coefficient here.
     *
     * @param equation the {@link LinearRow linear equation} being added to this equation
     */
    public void combine(final ConfigJobHolder preset, final LinearRow equation, final boolean removeVariable) {
        // Substitution: if this row holds 2·k and the other row is k = 3 + x, this row gains 2x
        // and its constant grows by 6.
        final float coefficient = vars.getValue(equation.key);
        vars.removeVariable(equation.key, removeVariable);
        final VariableRow rowVariables = equation.vars;
        // The count comes from the other row, which this loop does not change; entries that cancel
        // to zero leave this row through addValue.
        final int numElements = rowVariables.size();
        int currentCoefficient = 0;
        DeviceConfigContinuation currentVariable;
        while (currentCoefficient < numElements) {
            currentVariable = rowVariables.getVariable(currentCoefficient);
            vars.addValue(currentVariable, rowVariables.getValue(currentVariable) * coefficient, removeVariable);
            currentCoefficient++;
        }
        constant += equation.constant * coefficient;
        if (removeVariable) {
            equation.key.removeFromRow(this);
        }
        // Done is flagged only for a keyed row left without variables.
        if (key != null
            && vars.size() == 0) {
            reducedToEmpty = true;
            preset.done = true;
        }
    }

    @Override
    public String toString() {
        String result = "";

        // Printed as "key = constant ± terms". Null and zero entries are skipped, a coefficient of
        // 1 is omitted, and an empty right side prints 0.0.
        result += key == null ? "0" : "" + key;
        result += " = ";

        boolean addPositive = false;
        if (constant != 0) {
            result += constant;
            addPositive = true;
        }

        int numElements = vars.size();
        for (int i = 0; i < numElements; i++) {
            final DeviceConfigContinuation variable = vars.getVariable(i);
            if (variable == null) {
                continue;
            }
            float coefficient = vars.getCoefficient(i);
            if (coefficient == 0f) {
                continue;
            }
            final String name = variable.toString();
            if (addPositive == false) {
                if (coefficient < 0f) {
                    result += "- ";
                    coefficient *= -1f;
                }
            } else if (coefficient > 0f) {
                result += " + ";
            } else {
                result += " - ";
                coefficient *= -1f;
            }

            if (coefficient == 1f) {
                result += name;
            } else {
                result += coefficient + " " + name;
            }

            addPositive = true;
        }

        if (addPositive == false) {
            result += "0.0";
        }

        return result;
    }
}
