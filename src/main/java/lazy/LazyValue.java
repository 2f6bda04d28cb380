/*
 * Serves two uses chosen by kind. Kind 1 is a lazily computed value: getValue runs the stored
 * initializer the first time the value field still equals t_2.a, caches the result and drops the
 * initializer. Other kinds hold two parallel lists of message keys and argument arrays, which
 * formatMessage turns into one localized string.
 */
package lazy;

import fg.k_2;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import pf.e_2;
import pf.t_2;

public final class LazyValue implements Serializable, e_2 {
    public final int kind;
    public Object initializer;
    public Object value;

    public LazyValue(int kind) {
        this.kind = kind;
        // Kind 1 leaves both fields null; the other kinds start with two empty lists that
        // formatMessage reads in step by index.
        switch (kind) {
            case 1:
                return;
            default:
                this.initializer = new ArrayList();
                this.value = new ArrayList();
                new HashMap();
                return;
        }
    }

    public String formatMessage(Locale locale) {
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList = (ArrayList) this.initializer;
        int size = arrayList.size();
        int i = 0;
        for (int index = 0; index < size; index++) {
            MessageKey messageKey = (MessageKey) arrayList.get(index);
            Object[] objArr = (Object[]) ((ArrayList) this.value).get(index);
            messageKey.getClass();
            String str = messageKey.defaultPattern;
            try {
                ResourceBundle bundle = ResourceBundle.getBundle("assets/" + MessageKey.class.getName().replaceAll("\\.", "/"), locale);
                // The bundle's text is used only when its language matches the requested one;
                // otherwise, or when the bundle or key is missing, the key's defaultPattern stays.
                if (bundle.getLocale().getLanguage().equals(locale.getLanguage())) {
                    str = bundle.getString(messageKey.toString());
                }
            } catch (MissingResourceException ignored) {
            }
            sb.append(new MessageFormat(str, locale).format(objArr));
            i++;
            // The separator goes only between entries, so three entries give a: b: c.
            if (i < size) {
                sb.append(": ");
            }
        }
        return sb.toString();
    }

    @Override
    public boolean b() {
        return this.value != t_2.a;
    }

    @Override
    public Object getValue() {
        if (this.value == t_2.a) {
            eg.a_2 function = (eg.a_2) this.initializer;
            k_2.c(function);
            // Clearing the initializer after the result is cached means every later call returns
            // the stored value directly.
            this.value = function.a();
            this.initializer = null;
        }
        return this.value;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 1:
                return b() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
            default:
                return super.toString();
        }
    }
}
