package app.stream.model;

public final class WifiInfoCompanion {
   /**
    * Returns the shared serializer instance; nothing new is built per call.
    */
   public final eh.a_2 serializer() {
      return WifiInfoSerializer.INSTANCE;
   }
}
