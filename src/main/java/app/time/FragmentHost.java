package app.time;

/** The host TimeManager reads its graph context from (an app.time2.BaseFragment). */
public interface FragmentHost {
}
