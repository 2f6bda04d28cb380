package app.stream.model;

public final class PowerModeCompanion {

    public PowerModeCompanion() {
    }

    public final eh.a_2 serializer() {
        // The serializer comes from PowerMode.serializerLazy$delegate, which PowerMode's static
        // block sets.
        return (eh.a_2)((pf.e_2)PowerMode.serializerLazy$delegate).getValue();
    }

}
