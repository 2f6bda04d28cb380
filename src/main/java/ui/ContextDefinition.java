/*
 * Definition body for ContextModuleLambda's singleton bindings, returning the held context. Kind 0
 * casts it to Application and fails with ClassCastException if it is not one; any other kind
 * returns it as a plain Context. The scope and parameter arguments are not otherwise used.
 */
package ui;

import android.app.Application;
import android.content.Context;

import eg.p_2;

import fg.k_2;

public final class ContextDefinition implements p_2 {
    public final Context context;
    public final int kind;

    public ContextDefinition(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ij.a_2 scope = (ij.a_2) obj;
                ej.a_2 parameters = (ej.a_2) obj2;
                k_2.f(scope, "$this$single");
                k_2.f(parameters, "it");
                return (Application) this.context;
            default:
                ij.a_2 scope2 = (ij.a_2) obj;
                ej.a_2 parameters2 = (ej.a_2) obj2;
                k_2.f(scope2, "$this$single");
                k_2.f(parameters2, "it");
                return this.context;
        }
    }
}
