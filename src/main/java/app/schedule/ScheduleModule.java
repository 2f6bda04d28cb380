/*
 * Builds the static module once at class load, handing the builder the CallScope,
 * DailyRebootScheduler and DeviceConfigContinuation classes along with ServiceDefinitions
 * instances 6 and 7.
 */
package app.schedule;

import app.wifi.ServiceDefinitions;

import kotlin.jvm.internal.Reflection;

public abstract class ScheduleModule {
    public static final cj.a_2 module;

    static {
        Class cls = DeviceConfigContinuation.class;
        cj.a_2 containerBuilder = new cj.a_2();
        g1.g_2.c(containerBuilder, androidx.datastore.preferences.protobuf.d_2.e(cls, g1.g_2.c(containerBuilder, Reflection.getOrCreateKotlinClass(CallScope.class), new ServiceDefinitions(6)), DailyRebootScheduler.class), new ServiceDefinitions(7));
        module = containerBuilder;
    }
}
