/*
 * Defines ten named phases and builds a pipeline over five of them. Mode 1 orders Before, State,
 * Monitoring, Engine, Receive; any other mode orders Before, State, Transform, Render, Send. The
 * same name in both lists still means distinct phase objects.
 */
package app.http;

public final class PipelinePhases extends xd.d_2 {
    public static final a7.a_2 beforePhase = new a7.a_2("Before", 7);
    public static final a7.a_2 statePhase = new a7.a_2("State", 7);
    public static final a7.a_2 transformPhase = new a7.a_2("Transform", 7);
    public static final a7.a_2 renderPhase = new a7.a_2("Render", 7);
    public static final a7.a_2 sendPhase = new a7.a_2("Send", 7);
    public static final a7.a_2 beforeReceivePhase = new a7.a_2("Before", 7);
    public static final a7.a_2 stateReceivePhase = new a7.a_2("State", 7);
    public static final a7.a_2 monitoringPhase = new a7.a_2("Monitoring", 7);
    public static final a7.a_2 enginePhase = new a7.a_2("Engine", 7);
    public static final a7.a_2 receivePhase = new a7.a_2("Receive", 7);

    public final int mode;

    public PipelinePhases(int mode) {
        // The phase array is chosen inside the super call because xd.d_2 needs the order before
        // any field of this class can be set.
        super(mode == 1 ? new a7.a_2[]{beforeReceivePhase, stateReceivePhase, monitoringPhase, enginePhase, receivePhase}
                : new a7.a_2[]{beforePhase, statePhase, transformPhase, renderPhase, sendPhase});

        this.mode = mode;
        this.enabled = true;
    }

    public final boolean enabled;

    @Override
    public final boolean d() {
        switch (this.mode) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }

}
