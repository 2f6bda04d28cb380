/*
 * Per-view focus data: the layout it serves and the scale used while focused (1.1 unless changed).
 * The constructor makes the view focusable and clickable and turns off clipping, so the enlarged
 * view stays visible.
 */
package control;

public final class FocusState {
    public float focusedScale;
    public final control.FocusScaleLayout view;
    public FocusState(FocusScaleLayout view) {
        this.view=view;
        this.focusedScale = 1.1f;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        view.setClipToOutline(false);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        view.setOutlineProvider(null);
    }
}
