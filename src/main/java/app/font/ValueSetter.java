/*
 * Function object that, when invoked on a PropertyReceiver, stores its fixed long under
 * ValueKeys.VALUE and returns null.
 */
package app.font;

import function.UnaryFunction;

import semantics.PropertyReceiver;

public final class ValueSetter implements UnaryFunction {
    
    public final long value;
    
    public ValueSetter(final long value) {
        this.value = value;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final PropertyReceiver receiver = (PropertyReceiver)o;
        receiver.set(ValueKeys.VALUE, this.value);
        return null;
    }
    
}
