/*
 * Applies one value from a flow to MenuFragment's views, with index choosing the target. Index 0
 * loads an icon URL, 1 sets the title, 2 sets the subtitle, and any other index uses an Integer to
 * drive the update entry in the menu adapter. f builds a fresh instance through create with the
 * incoming value, runs invokeSuspend on it at once and returns w_2.a. Each value is therefore
 * handled by its own instance, and nothing carries over between values.
 */
package app.home;

import android.widget.ImageView;

import pf.w_2;

import w3.h0_2;

public final class HomeScreenCollector extends vf.i_2 implements eg.p_2 {
    /**
     * Set only on the copies made by create; an instance built directly by the constructor leaves
     * this null.
     */
    public Object value;
    public final int index;
    public final MenuFragment fragment;

    public HomeScreenCollector(MenuFragment fragment, tf.c_2 continuation, int index) {
        // The 2 passed up matches the two arguments that f receives: the value and the
        // continuation.
        super(2, continuation);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final tf.c_2 create(Object value, tf.c_2 continuation) {
        // Every branch copies both fragment and index into the new instance, so the copy that does
        // the work always keeps the original's target.
        switch (index) {
            case 0:
                {
                    HomeScreenCollector collector = new HomeScreenCollector(fragment, continuation, 0);
                    collector.value = value;
                    return collector;
                }
            case 1:
                {
                    HomeScreenCollector collector = new HomeScreenCollector(fragment, continuation, 1);
                    collector.value = value;
                    return collector;
                }
            case 2:
                {
                    HomeScreenCollector collector = new HomeScreenCollector(fragment, continuation, 2);
                    collector.value = value;
                    return collector;
                }
            default:
                {
                    HomeScreenCollector collector = new HomeScreenCollector(fragment, continuation, 3);
                    collector.value = value;
                    return collector;
                }
        }
    }

    @Override
    public final Object f(Object value, Object continuation) {
        switch (index) {
            case 0:
                {
                    // Indexes 0 to 2 expect a String and the last branch expects an Integer. A
                    // value of another type fails here with ClassCastException before any view is
                    // touched.
                    HomeScreenCollector collector = (HomeScreenCollector) create((String) value, (tf.c_2) continuation);
                    w_2 unit = w_2.a;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    HomeScreenCollector collector = (HomeScreenCollector) create((String) value, (tf.c_2) continuation);
                    w_2 unit = w_2.a;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    HomeScreenCollector collector = (HomeScreenCollector) create((String) value, (tf.c_2) continuation);
                    w_2 unit = w_2.a;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    HomeScreenCollector collector = (HomeScreenCollector) create((Integer) value, (tf.c_2) continuation);
                    w_2 unit = w_2.a;
                    collector.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int which = index;
        w_2 unit = w_2.a;
        MenuFragment fragment = this.fragment;
        switch (which) {
            case 0:
                {
                    String url = (String) this.value;
                    pf.a_2.e(result);
                    // A null URL hides the icon with GONE (8), so a stale image is not left
                    // showing. A non-null URL makes it VISIBLE (0) before the load begins.
                    if (url != null) {
                        fragment.getBinding().icon.setVisibility(0);
                        ImageView icon = fragment.getBinding().icon;
                        p4.l_2 imageLoader = p4.t_2.a(icon.getContext());
                        // The URL goes into field c and ENABLED into field g, and b5.j_2.b ties
                        // the request to the icon. All of these are set before a() builds the
                        // request, which is then given to the loader obtained for the icon's
                        // context.
                        b5.e_2 requestBuilder = new b5.e_2(icon.getContext());
                        requestBuilder.c = url;
                        b5.j_2.b(requestBuilder, icon);
                        requestBuilder.g = b5.c_2.ENABLED;
                        b5.h request = requestBuilder.a();
                        ((p4.q_2) imageLoader).b(request);
                    } else {
                        fragment.getBinding().icon.setVisibility(8);
                    }
                    return unit;
                }
            case 1:
                {
                    String title = (String) this.value;
                    pf.a_2.e(result);
                    fragment.getBinding().title.setText(title);
                    return unit;
                }
            case 2:
                {
                    String subtitle = (String) this.value;
                    pf.a_2.e(result);
                    fragment.getBinding().subtitle.setText(subtitle);
                    return unit;
                }
            default:
                {
                    // Only the fragment's own adapter and its update group are used, so this
                    // branch never touches the main menu entries.
                    w3.f_2 menuAdapter = fragment.menuAdapter;
                    Object updateItem = fragment.updateItem;
                    Integer version = (Integer) this.value;
                    pf.a_2.e(result);
                    // A non-null version always passes the update item to q and then inserts it at
                    // position 0 of menuAdapter.d. A null version passes it to q only when
                    // updateItem.b() returns true.
                    if (version != null) {
                        // Re-insert the update entry at the top of the menu.
                        menuAdapter.q((h0_2) ((pf.e_2) updateItem).getValue());
                        h0_2 item = (h0_2) ((pf.e_2) updateItem).getValue();
                        menuAdapter.d.a(0, item);
                    } else if (((pf.e_2) updateItem).b()) {
                        menuAdapter.q((h0_2) ((pf.e_2) updateItem).getValue());
                    }
                    return unit;
                }
        }
    }
}
