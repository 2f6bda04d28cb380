package app.richtext;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.core.SwitchTask;

import java.util.List;

public abstract class RichTextFormatter {
    public static final ng.n_2 PLACEHOLDER_PATTERN;

    /**
     * Loads string resource n and substitutes the args collected by block into its placeholders,
     * bolding bold args.
     */
    public static final void setRichText(final TextView textView, final int n, final eg.l_2 block) {
        String s = textView.getContext().getString(n);
        final RichArgBuilder richArgBuilder = new RichArgBuilder();
        block.invoke(richArgBuilder);
        final List toList = qf.k_2.Z0(richArgBuilder.args);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final ng.n_2 pattern = RichTextFormatter.PLACEHOLDER_PATTERN;
        if (s.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + s.length());
        }
        final SwitchTask findFirst = new SwitchTask(5, pattern, s);
        final ng.m_2 findNext = ng.m_2.m;
        final ag.i_2 matches = new ag.i_2(1, findFirst, findNext);
        final mg.i_2 iterator = new mg.i_2(matches);
        int parsedPosition = 0;
        int argIndex = 0;
        while (iterator.hasNext()) {
            final ng.l_2 matchResult = (ng.l_2) iterator.next();
            final String substring = s.substring(parsedPosition, matchResult.b().f);
            spannableStringBuilder.append(substring);
            final String position = (String) ((ng.j_2) matchResult.a()).get(1);
            int nextIndex;
            // An explicit "n$" does not move the sequential counter. "%s %2$s %s" uses args 0, 1,
            // 1.
            if (position.length() > 0) {
                // Strip the trailing '$' from an explicit "n$" position.
                final char[] trimChars = { '$' };
                int end = position.length() - 1;
                CharSequence trimmed;
                // The pattern guarantees digits before a single '$', so the trimmed text is always
                // numeric.
                trim: {
                    if (end >= 0) {
                        while (true) {
                            final int before = end - 1;
                            final char c = position.charAt(end);
                            int found = 0;
                            while (true) {
                                if (found >= trimChars.length) {
                                    found = -1;
                                    break;
                                }
                                if (c == trimChars[found]) {
                                    break;
                                }
                                found++;
                            }
                            if (found < 0) {
                                end++;
                                trimmed = position.subSequence(0, end);
                                break trim;
                            }
                            if (before < 0) {
                                break;
                            }
                            end = before;
                        }
                    }
                    trimmed = "";
                }
                // "2$" gives "2", which is index 1.
                final int explicitIndex = Integer.parseInt(trimmed.toString()) - 1;
                nextIndex = argIndex;
                argIndex = explicitIndex;
            }
            else {
                nextIndex = argIndex + 1;
            }
            final RichArg richArg = (RichArg) qf.k_2.H0(argIndex, toList);
            // A placeholder whose arg lookup returns null adds nothing.
            if (richArg != null) {
                final int length2 = spannableStringBuilder.length();
                spannableStringBuilder.append(richArg.value);
                final int length3 = spannableStringBuilder.length();
                if (richArg.bold) {
                    // Style 1 is Typeface.BOLD, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new StyleSpan(1), length2, length3, 33);
                }
            }
            parsedPosition = matchResult.b().g + 1;
            argIndex = nextIndex;
        }
        // Copies the text after the last placeholder. A string with none is copied whole.
        final String substring2 = s.substring(parsedPosition);
        spannableStringBuilder.append(substring2);
        textView.setText(spannableStringBuilder);
    }

    static {
        // Matches only %s, %S and %n$s. Other specifiers such as %d stay literal.
        PLACEHOLDER_PATTERN = new ng.n_2("%([0-9]+\\$)?[sS]");
    }
}
