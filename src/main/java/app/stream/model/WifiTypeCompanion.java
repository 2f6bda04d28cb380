package app.stream.model;

public final class WifiTypeCompanion {
   public final eh.a_2 serializer() {
      // Delegates to WifiSecurity's $$lazySerializer; no serializer object is kept here.
      return (eh.a_2)((pf.e_2)WifiSecurity.$$lazySerializer).getValue();
   }
}
