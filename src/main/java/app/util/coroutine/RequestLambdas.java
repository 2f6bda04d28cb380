/*
 * A two-argument function whose kind, fixed at construction, picks one of eight unrelated
 * behaviours on a shared payload. These are: filtering request headers into a builder, handling
 * menu item clicks, computing a retry delay, adding a header list, finding the next delimiter by
 * character set or by string list, copying headers to another target, and checking that a flow
 * emission comes from the expected coroutine. Each branch casts the payload and both arguments to
 * its own types, so a kind paired with the wrong payload fails with ClassCastException.
 */
package app.util.coroutine;

import android.content.Intent;

import app.home.AppsFragment;
import app.home.MenuFragment;
import app.ui.controller.ContentMenuState;
import app.ui.controller.OverlayHost;
import app.ui.controller.PlaylistMenuState;

import dd.a1_2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;

import nd.u_2;

import qg.b1_2;
import qg.m1_2;

import settings.DebugSettings;

import tg.w0_2;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.HomeActivity;
import ua.callalin.stream.ui.logs.LogsActivity;
import ua.callalin.stream.ui.screen.setup.FinishSetupActivity;

import vg.q_2;

import control.ListItemView;

import z0.h0_2;

public final class RequestLambdas implements eg.p_2 {
    /**
     * Values 0 to 6 each have their own case; any other value runs the flow-check branch in
     * default.
     */
    public final int kind;
    public final Object payload;

    public RequestLambdas(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object f(Object arg1, Object arg2) {
        int kindValue = kind;
        Unit result = Unit.INSTANCE;
        Object payloadValue = payload;
        switch (kindValue) {
            case 0: {
                // The payload receives the headers through f; the arguments are one header name
                // and all its values.
                bd.i_2 headerFilter = (bd.i_2) payloadValue;
                String headerName = (String) arg1;
                Iterable headerValues = (List) arg2;
                List headerNames = u_2.a;
                // Content-Length and Content-Type are dropped here, and no f call is made for
                // them.
                if (!"Content-Length".equals(headerName) && !"Content-Type".equals(headerName)) {
                    // Names listed in separateHeaders get one f call per value rather than a
                    // single combined value.
                    if (!MemoryRecoveryRequest.separateHeaders.contains(headerName)) {
                        // Cookie values are handed to K0 with the separator "; ", and every other
                        // header uses ",".
                        if (!"Cookie".equals(headerName)) {
                            headerFilter.f(headerName, qf.k_2.K0(headerValues, ",", null, null, null, 62));
                        } else {
                            headerFilter.f(headerName, qf.k_2.K0(headerValues, "; ", null, null, null, 62));
                        }
                    } else {
                        for (String clientCacheAdvisory : (Iterable<String>) headerValues) {
                            headerFilter.f(headerName, clientCacheAdvisory);
                        }
                    }
                }
                return result;
            }
            case 1: {
                // The arguments are the clicked item's id and its row view; only the "debug" case
                // uses the view.
                MenuFragment menuFragment = (MenuFragment) payloadValue;
                String itemId = (String) arg1;
                ListItemView listItemView = (ListItemView) arg2;
                // Dispatches on the item id; an unknown id falls to default and does nothing, and
                // every path returns Unit.
                switch (itemId) {
                    case "apps": {
                        h0_2 fragmentManager = menuFragment.q();
                        z0.a_2 fragmentTransaction = new z0.a_2(fragmentManager);
                        // The transaction targets R.id.menuContainer with a new AppsFragment and
                        // no tag.
                        fragmentTransaction.i(R.id.menuContainer, new AppsFragment(), null);
                        // Before g and i are set and e is called, the transaction's h flag must be
                        // true, or an IllegalStateException ends the click.
                        if (!fragmentTransaction.h) {
                            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                        }
                        fragmentTransaction.g = true;
                        fragmentTransaction.i = null;
                        fragmentTransaction.e(true, true);
                        break;
                    }
                    case "logs": {
                        Intent intentLogs = new Intent(menuFragment.L(), LogsActivity.class);
                        menuFragment.L().startActivity(intentLogs);
                        break;
                    }
                    case "debug": {
                        // Negates the current debugEnabled value: a current false gives true. The
                        // switch shows the new value before it is written to the settings flow.
                        boolean enabled = !((Boolean) menuFragment.getViewModel().debugEnabled.getValue()).booleanValue();
                        listItemView.setSwitchChecked(enabled);
                        w0_2 enabledFlow = ((DebugSettings) menuFragment.getViewModel().debugSettings).enabled;
                        enabledFlow.j(null, enabled);
                        break;
                    }
                    case "setup": {
                        Intent intentSetup = new Intent(menuFragment.K(), FinishSetupActivity.class);
                        menuFragment.P(intentSetup);
                        break;
                    }
                    case "playlistMenu": {
                        // The fragment's host is cast to OverlayHost and then HomeActivity, so
                        // this item needs HomeActivity as its host.
                        OverlayHost controller = (OverlayHost) menuFragment.K();
                        PlaylistMenuState menuType = PlaylistMenuState.playlistMenu;
                        ((HomeActivity) controller).changeOverlay(menuType);
                        break;
                    }
                    case "contentMenu": {
                        // Needs the same HomeActivity host as the playlistMenu item, but switches
                        // to the content menu overlay.
                        OverlayHost controller = (OverlayHost) menuFragment.K();
                        ContentMenuState menuState = ContentMenuState.contentMenu;
                        ((HomeActivity) controller).changeOverlay(menuState);
                        break;
                    }
                    case "refresh": {
                        // The refresh item only fetches the view model and starts no other work.
                        menuFragment.getViewModel();
                        break;
                    }
                    case "update": {
                        ((update.UpdateRepository) menuFragment.getViewModel().updater).startIfIdle();
                        break;
                    }
                    case "settings": {
                        // Opens the system settings screen through the generic settings intent
                        // action.
                        menuFragment.L().startActivity(new Intent("android.settings.SETTINGS"));
                        break;
                    }
                    default:
                        break;
                }
                return result;
            }
            case 2: {
                // The payload gives the base delay for an attempt; the arguments are the retry
                // context and the attempt number.
                bk.a_2 delayCalculator = (bk.a_2) payloadValue;
                a1_2 context = (a1_2) arg1;
                Integer retryCount = (Integer) arg2;
                int attempt = retryCount.intValue();
                nd.v_2 response = context.a;
                Long retryAfterDelay = null;
                // A missing response, missing headers, a missing Retry-After header or a null from
                // X all leave the header delay at zero.
                if (response != null) {
                    ud.j_2 headers = response.a();
                    if (headers != null) {
                        List headerNames = u_2.a;
                        String retryAfterHeader = headers.e("Retry-After");
                        if (retryAfterHeader != null) {
                            Long delaySeconds = ng.v_2.X(retryAfterHeader);
                            if (delaySeconds != null) {
                                long seconds = delaySeconds.longValue();
                                // The header counts seconds and the result counts milliseconds, so
                                // 3 seconds gives 3000.
                                retryAfterDelay = Long.valueOf(seconds * 1000);
                            }
                        }
                    }
                }
                long baseDelay = ((Number) delayCalculator.f(context, Integer.valueOf(attempt))).longValue();
                long additionalDelay = retryAfterDelay != null ? retryAfterDelay.longValue() : 0L;
                // The larger delay wins: a base of 1000 with Retry-After 3 returns 3000, and a
                // base of 5000 with no header returns 5000.
                return Long.valueOf(Math.max(baseDelay, additionalDelay));
            }
            case 3: {
                nd.h0_2 headersBuilder = (nd.h0_2) payloadValue;
                String key = (String) arg1;
                List values = (List) arg2;
                // The key and its whole value list go to headersBuilder.i in one call, and the
                // branch returns Unit.
                headersBuilder.i.d(key, values);
                return result;
            }
            case 4: {
                char[] delimiterChars = (char[]) payloadValue;
                CharSequence charSequence = (CharSequence) arg1;
                int startIndex = ((Integer) arg2).intValue();
                // The payload chars and startIndex go to g0, and ignoreCase is false.
                int index = ng.o_2.g0(charSequence, delimiterChars, startIndex, false);
                // Any index of 0 or more gives the pair (index, 1), because each delimiter is a
                // single char; a negative index gives null.
                if (index >= 0) {
                    return new pf.h(Integer.valueOf(index), Integer.valueOf(1));
                }
                return null;
            }
            case 5: {
                // Returns the pair (position, matched length) for the first delimiter found from
                // startIndex, or null when there is none.
                List delimiters = (List) payloadValue;
                CharSequence charSequence = (CharSequence) arg1;
                int startIndex = ((Integer) arg2).intValue();
                pf.h result2;
                search: {
                    // With exactly one delimiter the search uses f0 directly, and the size checks
                    // that follow find a size of 1.
                    if (delimiters.size() == 1) {
                        int size = delimiters.size();
                        String str;
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        } else if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        } else {
                            str = (String) delimiters.get(0);
                        }
                        int index = ng.o_2.f0(charSequence, str, startIndex, false, 4);
                        if (index >= 0) {
                            result2 = new pf.h(Integer.valueOf(index), str);
                        } else {
                            result2 = null;
                        }
                    } else {
                        // A negative startIndex is clamped to 0. The range runs from there to the
                        // text length in steps of 1, and its g and h fields supply the last
                        // position and the step.
                        int startIndexClamped = startIndex >= 0 ? startIndex : 0;
                        kg.d_2 range = new kg.e_2(startIndexClamped, charSequence.length(), 1);
                        int step = range.h;
                        int endInclusive = range.g;
                        // String input is checked with S and other CharSequence types with n0; the
                        // two loops are otherwise the same.
                        if ((charSequence instanceof String)) {
                            if ((step > 0 && startIndexClamped <= endInclusive) || (step < 0 && endInclusive <= startIndexClamped)) {
                                // At each position the delimiters are tried in list order and the
                                // first one accepted wins, so later items are tried only when
                                // earlier ones fail at that position.
                                while (true) {
                                    String str = null;
                                    Iterator it = delimiters.iterator();
                                    while (it.hasNext()) {
                                        String item = (String) it.next();
                                        if (ng.v_2.S(0, startIndexClamped, item.length(), item, (String) charSequence, false)) {
                                            str = item;
                                            break;
                                        }
                                    }
                                    if (str != null) {
                                        result2 = new pf.h(Integer.valueOf(startIndexClamped), str);
                                        // Leaves the labelled block with the hit, which skips the
                                        // null assignment below.
                                        break search;
                                    }
                                    // Stops after the last position in the range; the scan then
                                    // falls through to a null result.
                                    if (startIndexClamped == endInclusive) {
                                        break;
                                    }
                                    startIndexClamped += step;
                                }
                            }
                        } else {
                            if ((step > 0 && startIndexClamped <= endInclusive) || (step < 0 && endInclusive <= startIndexClamped)) {
                                while (true) {
                                    String str = null;
                                    Iterator it = delimiters.iterator();
                                    while (it.hasNext()) {
                                        String item = (String) it.next();
                                        if (ng.o_2.n0(item, 0, charSequence, startIndexClamped, item.length(), false)) {
                                            str = item;
                                            break;
                                        }
                                    }
                                    if (str != null) {
                                        result2 = new pf.h(Integer.valueOf(startIndexClamped), str);
                                        break search;
                                    }
                                    if (startIndexClamped == endInclusive) {
                                        break;
                                    }
                                    startIndexClamped += step;
                                }
                            }
                        }
                        // Reached only when no position matched any delimiter.
                        result2 = null;
                    }
                }
                if (result2 != null) {
                    // Replaces the matched string with its length, so a hit of "ab" at 4 becomes
                    // (4, 2).
                    return new pf.h(result2.f, Integer.valueOf(((String) result2.g).length()));
                }
                return null;
            }
            case 6: {
                b9.a_2 copyTarget = (b9.a_2) payloadValue;
                String headerName = (String) arg1;
                List headerValues = (List) arg2;
                // Passes one header name with its full value list to copyTarget through d, then
                // returns Unit.
                copyTarget.d(headerName, headerValues);
                return result;
            }
            default: {
                // Folds over the elements of the emitting coroutine's context. The payload's g
                // field holds the expected context, and the first argument is the running count of
                // matching elements.
                ug.u_2 context = (ug.u_2) payloadValue;
                int count = ((Integer) arg1).intValue();
                tf.f_2 elemAcc = (tf.f_2) arg2;
                tf.g_2 keyElem = elemAcc.getKey();
                tf.f_2 currentElem = context.g.J(keyElem);
                // For the job key the walk below must reach the expected job; for any other key
                // the two elements must be the same object.
                if (keyElem == qg.v_2.g) {
                    b1_2 expectedParent = (b1_2) currentElem;
                    b1_2 actualParent = (b1_2) elemAcc;
                    b1_2 prev = null;
                    // Walk up through scope coroutines to the nearest job that is not one of them.
                    while (actualParent != null) {
                        if (actualParent == expectedParent || !(actualParent instanceof q_2)) {
                            prev = actualParent;
                            break;
                        }
                        qg.l_2 next = (qg.l_2) m1_2.g.get((q_2) actualParent);
                        if (next != null) {
                            actualParent = next.getParent();
                            continue;
                        }
                        actualParent = null;
                    }
                    // A different ancestor means the emission came from another coroutine, so the
                    // branch throws with a message naming both jobs.
                    if (prev != expectedParent) {
                        String sb = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + prev + ", expected child of " + expectedParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                        throw new IllegalStateException(sb.toString());
                    }
                    // The count grows only when an expected job exists; a null expected job still
                    // passes if the walk ended at null.
                    if (expectedParent != null) {
                        count++;
                    }
                } else {
                    if (elemAcc != currentElem) {
                        // Any differing non-job element sets the count to Integer.MIN_VALUE, far
                        // below any count that increments alone can reach.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                }
                return count;
            }
        }
    }
}
