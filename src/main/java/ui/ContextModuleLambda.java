/*
 * One-argument callback whose work is chosen by kind, with target holding what that kind acts on.
 * Kind 0 builds singleton bean definitions for a Context and passes them to a module, and kind 1
 * stores a db on its target. Kind 2 prepares a plugin's value for a scope, kind 3 closes its
 * target and kind 4 interrupts video at a playlist entry. The default branch, which the second
 * constructor selects, calls g(null) on its target. Every kind returns w_2.a.
 */
package ui;

import aj.e_2;

import alarm.VideoSchedule;
import alarm.schedule.VideoScheduler;

import android.app.Application;
import android.content.Context;

import app.core.g_2;

import render.Content;
import render.PlaylistEntry;

import dd.d0_2;
import dd.e0_2;

import eg.l_2;

import io.buffer.o_2;

import fg.f_2;
import fg.k_2;
import fg.u_2;

import pf.w_2;

import player.PlayerViewModel;
import player.ViewHolder;

import attributes.d_2;

import x4.i_2;

import yi.c_2;

public final class ContextModuleLambda implements l_2 {
    /**
     * Any value outside 0 to 4 runs the default branch; the second constructor sets 5 for that.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a target that does not match kind fails with
     * ClassCastException.
     */
    public final Object target;

    public ContextModuleLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                cj.a_2 module = (cj.a_2) obj;
                k_2.f(module, "$this$module");
                boolean isApplication = context instanceof Application;
                c_2 singleton = c_2.Singleton;
                fj.b_2 rootScope = gj.a_2.e;
                if (isApplication) {
                    // An Application is registered as itself and additionally bound to Context
                    ContextDefinition applicationDefinition = new ContextDefinition(context, 0);
                    yi.a_2 beanDefinition = new yi.a_2(rootScope, u_2.a(Application.class), applicationDefinition, singleton);
                    aj.b_2 factory = new e_2(beanDefinition);
                    module.a(factory);
                    f_2 contextClass = u_2.a(Context.class);
                    yi.a_2 factoryDefinition = factory.a;
                    factoryDefinition.e = qf.k_2.O0(factoryDefinition.e, contextClass);
                    fj.a_2 qualifier = factoryDefinition.a;
                    // The same factory is passed to module.b a second time, under a key that joins
                    // kj.a_2.a's result for Context, "::" and the definition's qualifier.
                    module.b(kj.a_2.a(contextClass) + "::" + qualifier, factory);
                } else {
                    // A plain Context is bound only as Context, and ContextDefinition kind 1
                    // returns it without a cast.
                    ContextDefinition contextDefinition = new ContextDefinition(context, 1);
                    yi.a_2 contextBeanDefinition = new yi.a_2(rootScope, u_2.a(Context.class), contextDefinition, singleton);
                    module.a(new e_2(contextBeanDefinition));
                }
                return w_2.a;
            case 1:
                o_2 owner = (o_2) this.target;
                f4.a_2 db = (f4.a_2) obj;
                k_2.f(db, "db");
                // Each call replaces the owner's i field, so only the latest db is kept.
                owner.i = db;
                break;
            case 2:
                d0_2 plugin = (d0_2) this.target;
                xc.b_2 scope = (xc.b_2) obj;
                k_2.f(scope, "scope");
                d_2 attributes = (d_2) scope.o.a(e0_2.a, new i_2(1));
                Object config = scope.q.b.get(plugin.getKey());
                k_2.c(config);
                Object prepared = plugin.e((l_2) config);
                // The prepared value goes to m together with the scope before it is stored under
                // the plugin's key in attributes.
                plugin.m(prepared, scope);
                attributes.f(plugin.getKey(), prepared);
                break;
            case 3:
                g_2 closeable = (g_2) this.target;
                Throwable cause = (Throwable) obj;
                // The Throwable is ignored, so the target closes on any cause, null included.
                closeable.close();
                break;
            case 4:
                ViewHolder holder = (ViewHolder) this.target;
                PlaylistEntry entry = (PlaylistEntry) obj;
                k_2.f(entry, "it");
                PlayerViewModel value = (PlayerViewModel) ((pf.e_2) holder.viewModel).getValue();
                value.getClass();
                // The schedule must be a VideoScheduler, because interrupt is called on it after a
                // cast.
                VideoSchedule schedule = value.videoSchedule;
                Content content = entry.content;
                long position = entry.position;
                ((VideoScheduler) schedule).interrupt(content, position, true, false, false);
                break;
            default:
                zg.c_2 completion = (zg.c_2) this.target;
                Throwable error = (Throwable) obj;
                // The error is ignored; g always receives null.
                completion.g(null);
                break;
        }
        return w_2.a;
    }

    /**
     * Fixes kind at 5, which runs the default branch; the zg.b_2 argument is not stored.
     */
    public ContextModuleLambda(zg.c_2 target, zg.b_2 b_) {
        this.kind = 5;
        this.target = target;
    }
}
