/*
 * Initializes two shared constants when the class loads: errorHandler, an ErrorHandler of kind 0
 * that logs unhandled coroutine exceptions, and module, a new cj.a_2 into which one Singleton
 * definition is added that pairs the y_2 class with a ModuleFactory(18).
 */
package app.player;

import aj.e_2;

import app.defaults.ModuleFactory;

import fg.Reflection;
import fg.f_2;

import qg.v_2;
import qg.y_2;

import yi.c_2;

public abstract class AudioModule {
    public static final ErrorHandler errorHandler;
    public static final cj.a_2 module;

    static {
        v_2 key = v_2.f;
        errorHandler = new ErrorHandler(key, 0);
        cj.a_2 containerBuilder = new cj.a_2();
        ModuleFactory moduleFactory = new ModuleFactory(18);
        f_2 type = Reflection.a(y_2.class);
        fj.b_2 qualifier = gj.a_2.e;
        c_2 kind = c_2.Singleton;
        yi.a_2 definition = new yi.a_2(qualifier, type, moduleFactory, kind);
        containerBuilder.a(new e_2(definition));
        module = containerBuilder;
    }
}
