/*
 * Builds one Koin Module when the class is initialized and exposes it as registry.
 */
package app.gesture;

import kotlin.jvm.internal.Reflection;

import app.adb.DependencyModuleFactory;

import app.core2.Helpers;

import app.elevator.ElevatorController;
import app.elevator.ElevatorFloorStore;

import org.koin.core.module.Module;

public abstract class TypeRegistry {

   public static final Module registry;

   static {
      Module builder = new Module(false);
      // Registers ElevatorFloorStore as a single, created by the factory with argument 16.
      Helpers.single(
         builder,
         Reflection.getOrCreateKotlinClass(ElevatorFloorStore.class),
         new DependencyModuleFactory(16)
      );
      // The inner call runs first and registers ElevatorController with factory 17. Its result,
      // Binding.class and Session.class are then passed to d_2.e, and that result becomes the key
      // registered with factory 18.
      Helpers.single(
         builder,
         androidx.datastore.preferences.protobuf.d_2.e(
            Binding.class,
            Helpers.single(
               builder,
               Reflection.getOrCreateKotlinClass(ElevatorController.class),
               new DependencyModuleFactory(17)
            ),
            Session.class
         ),
         new DependencyModuleFactory(18)
      );
      registry = builder;
   }
}
