package app.stream.model;

public final class AlarmCompanion {

    public final eh.a_2 serializer() {
        // This returns the shared AlarmSerializer singleton rather than a new instance.
        return AlarmSerializer.INSTANCE;
    }

    public AlarmCompanion() {
    }

}
