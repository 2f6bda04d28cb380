package app.stream.model;

public final class SchemaCompanion {
   /**
    * Returns the shared serializer instance; nothing new is built per call.
    */
   public final eh.a_2 serializer() {
      return SchemaSerializer.INSTANCE;
   }
}
