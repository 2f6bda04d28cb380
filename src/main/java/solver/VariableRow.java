package solver;

import java.util.Arrays;

import app.holder.TaggedHolder;

/**
 * Linked-list implementation of a linear equation row.  Stores variable IDs,
 * coefficients, and linked-list structure in parallel arrays.
 * Variable lookups go through the {@link TaggedHolder}'s
 * variable array instead of holding direct references.
 */
public final class VariableRow {

    /** The owning linear equation */
    public final LinearRow owner;

    /** Holds the variable array that the stored ids index into */
    public final TaggedHolder cache;

    /**
     * Slots are array positions. The live entries form a chain from head through nextIndices, kept
     * in ascending variable id. size counts chain entries and bounds every walk.
     */
    public int size = 0;
    public int capacity = 8;
    /**
     * Fresh slots hold id 0, not -1; only removeVariable marks a slot free with -1.
     */
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] coefficients = new float[capacity];
    public int head = -1;
    /**
     * While hasHoles is false, tail is the last slot used and tail + 1 is the next free one. Once
     * the arrays fill, hasHoles is set and tail points at the most recently freed slot.
     */
    public int tail = -1;
    public boolean hasHoles = false;

    public VariableRow(final LinearRow owner, final TaggedHolder cache) {
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * Adds the value to the coefficient of the specified variable, removing the
     * variable when the sum falls within 0.001 of zero.
     *
     * @param variable the {@link DeviceConfigContinuation} whose coefficient changes
     * @param value the value to add
     */
    public void addValue(final DeviceConfigContinuation variable, final float value, boolean removeUnique) {

        // Additions within 0.001 of zero are dropped before the row is touched.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        // Empty list?
        if (head == -1) {
            // An empty row always restarts at slot 0.
            head = 0;
            coefficients[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!hasHoles) {
                tail++;
                if (tail >= variableIds.length) {
                    hasHoles = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int numElements = 0;
        int current = head;
        int prevIdx = -1;
        while (current != -1 && numElements < size) {
            if (variableIds[current] == variable.id) {
                coefficients[current] += value;
                // A sum that lands within 0.001 of zero is snapped to 0 and unlinked. For example,
                // 0.5 plus -0.4995 leaves 0.0005, which removes the variable.
                if (coefficients[current] > -0.001f && coefficients[current] < 0.001f) {
                    coefficients[current] = 0;
                } else {
                    return;
                }
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[prevIdx] = nextIndices[current];
                }
                // The row link is dropped only on request; the usage count and size always go
                // down.
                if (removeUnique) {
                    variable.removeFromRow(owner);
                }
                if (hasHoles) {
                    tail = current;
                }
                variable.usageCount--;
                size--;
                return;
            }
            // prevIdx ends at the last entry with a smaller id, which is where the new entry is
            // linked so the ascending order holds.
            if (variableIds[current] < variable.id) {
                prevIdx = current;
            }

            current = nextIndices[current];
            numElements++;
        }

        // Slot choice: first the slot after tail; with holes, tail itself if it was freed; then
        // the first slot marked -1; otherwise grow.
        int idx = tail + 1;
        if (hasHoles) {
            idx = tail;
            if (variableIds[tail] != -1) {
                idx = variableIds.length;
            }
        }
        if (idx >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        idx = i;
                        break;
                    }
                }
            }
        }
        // Growth doubles the arrays, for example from 8 to 16, and places the entry at the old
        // length; tail then advances to that slot.
        if (idx >= variableIds.length) {
            idx = variableIds.length;
            capacity *= 2;
            hasHoles = false;
            tail = idx - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[idx] = variable.id;
        coefficients[idx] = value;
        if (prevIdx != -1) {
            nextIndices[idx] = nextIndices[prevIdx];
            nextIndices[prevIdx] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!hasHoles) {
            tail++;
        }
        if (tail >= variableIds.length) {
            hasHoles = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Removes all elements from the linked list.
     */
    public void clear() {
        // Only row links are dropped. Usage counts and array contents stay, and the next insert
        // starts again at slot 0.
        int current = head;
        int numElements = 0;
        while (current != -1 && numElements < size) {
            // Ids index the holder's variable array; a null entry there is skipped.
            final DeviceConfigContinuation variable = ((DeviceConfigContinuation[]) cache.tertiary)[variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            current = nextIndices[current];
            numElements++;
        }
        head = -1;
        tail = -1;
        hasHoles = false;
        size = 0;
    }

    /**
     * Returns the value of the specified {@link DeviceConfigContinuation} within
     * this {@link VariableRow}, or {@code 0F} if the variable is not represented
     * by the linked list.
     *
     * @param variable the specified {@link DeviceConfigContinuation}
     * @return the value of the specified {@link DeviceConfigContinuation} or 0F if
     * the variable is not within this {@link VariableRow}
     */
    public float getValue(final DeviceConfigContinuation variable) {
        // Linear walk; an absent variable reads as 0.
        float result = 0f;

        int current = head;
        int numElements = 0;
        while (current != -1 && numElements < size) {
            if (variableIds[current] == variable.id) {
                result = coefficients[current];
                break;
            }
            current = nextIndices[current];
            numElements++;
        }

        return result;
    }

    /**
     * Returns the number of variables in this {@link VariableRow}.
     *
     * @return the number of variables in this {@link VariableRow}
     */
    public int size() {
        return size;
    }

    /**
     * Returns the {@link DeviceConfigContinuation} assigned to the index
     * within this {@link VariableRow}.
     *
     * @param index the index of the {@link DeviceConfigContinuation} within this
     *              {@link VariableRow}
     * @return assigned variable
     */
    public DeviceConfigContinuation getVariable(int index) {
        // index counts positions along the chain, not array slots. Each call walks from head, so
        // looping over every index is quadratic.
        int current = head;
        int numElements = 0;
        while (current != -1 && numElements < size) {
            if (numElements == index) {
                return ((DeviceConfigContinuation[]) cache.tertiary)[variableIds[current]];
            }
            current = nextIndices[current];
            numElements++;
        }

        return null;
    }

    /**
     * Returns the {@link DeviceConfigContinuation coefficient} assigned to the index
     * within this {@link VariableRow}.
     *
     * @param index the index of the {@link DeviceConfigContinuation} within this
     *              {@link VariableRow}
     * @return coefficient of index
     */
    public float getCoefficient(int index) {
        int current = head;
        int numElements = 0;
        while (current != -1 && numElements < size) {
            if (numElements == index) {
                return coefficients[current];
            }
            current = nextIndices[current];
            numElements++;
        }

        return 0f;
    }

    /**
     * Sets the value of the specified {@link DeviceConfigContinuation} to the provided
     * value.
     *
     * @param variable the {@link DeviceConfigContinuation} to set the value of
     * @param value the value to assign to the {@link DeviceConfigContinuation}
     */
    public void setValue(final DeviceConfigContinuation variable, final float value) {
        // A zero coefficient removes the variable.
        if (value == 0f) {
            // Only an exact 0 removes here, unlike the 0.001 band in addValue; the row link is
            // dropped too.
            removeVariable(variable, true);
            return;
        }

        // Empty list?
        if (head == -1) {
            head = 0;
            coefficients[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!hasHoles) {
                tail++;
                if (tail >= variableIds.length) {
                    hasHoles = true;
                    tail = variableIds.length - 1;
                    return;
                }
            }
            return;
        }

        int numElements = 0;
        int current = head;
        int prevIdx = -1;
        while (current != -1 && numElements < size) {
            if (variableIds[current] == variable.id) {
                // An existing entry is overwritten in place; its position and the counts stay the
                // same.
                coefficients[current] = value;
                return;
            }

            if (variableIds[current] < variable.id) {
                prevIdx = current;
            }
            current = nextIndices[current];
            numElements++;
        }

        int idx = tail + 1;
        if (hasHoles) {
            idx = tail;
            if (variableIds[tail] != -1) {
                idx = variableIds.length;
            }
        }
        if (idx >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        idx = i;
                        break;
                    }
                }
            }
        }
        if (idx >= variableIds.length) {
            idx = variableIds.length;
            capacity *= 2;
            hasHoles = false;
            tail = idx - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[idx] = variable.id;
        coefficients[idx] = value;
        if (prevIdx != -1) {
            nextIndices[idx] = nextIndices[prevIdx];
            nextIndices[prevIdx] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!hasHoles) {
            tail++;
        }
        // Once every slot is in use, the next insert switches to hole reuse.
        if (size >= variableIds.length) {
            hasHoles = true;
        }
        if (tail >= variableIds.length) {
            hasHoles = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Removes the specified {@link DeviceConfigContinuation} from this {@link VariableRow}.
     *
     * @param variable   the specified {@link DeviceConfigContinuation}
     * @param removeRows Flag that specifies whether the variable should also drop
     *                   its link to the owning row.
     * @return the removed coefficient, or 0F if the variable was not present
     */
    public float removeVariable(final DeviceConfigContinuation variable, final boolean removeRows) {
        // Returns the removed coefficient, which callers use for scaling, or 0 when the variable
        // is absent. The freed slot is marked -1 and, with holes, becomes tail for reuse.
        if (head != -1) {
            int current = head;
            int prevIdx = -1;
            int numElements = 0;
            while (current != -1 && numElements < size) {
                if (variableIds[current] == variable.id) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[prevIdx] = nextIndices[current];
                    }
                    if (removeRows) {
                        variable.removeFromRow(owner);
                    }
                    variable.usageCount--;
                    size--;
                    variableIds[current] = -1;
                    if (hasHoles) {
                        tail = current;
                    }
                    return coefficients[current];
                }
                // prevIdx follows every step here because it is only used to unlink the match.
                prevIdx = current;
                current = nextIndices[current];
                numElements++;
            }
        }
        return 0f;
    }

    @Override
    public String toString() {
        String result = "";

        int current = head;
        int numElements = 0;
        while (current != -1 && numElements < size) {
            result += " -> ";
            result += coefficients[current] + " : ";
            result += ((DeviceConfigContinuation[]) cache.tertiary)[variableIds[current]];
            current = nextIndices[current];
            numElements++;
        }
        return result;
    }
}
