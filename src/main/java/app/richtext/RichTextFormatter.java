/*
 * Fills a string resource's %s placeholders with styled arguments and puts the result on a
 * TextView. The caller's block adds arguments to a RichArgBuilder. Each match of
 * PLACEHOLDER_PATTERN is replaced by the chosen argument's text, with a bold span when the
 * argument asks for one.
 */
package app.richtext;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class RichTextFormatter {
    public static final Regex PLACEHOLDER_PATTERN;

    /**
     * n is a string resource id, and block is run once on a fresh builder before any parsing
     * starts.
     */
    public static final void setRichText(final TextView textView, final int n, final Function1 block) {
        String s = textView.getContext().getString(n);
        final RichArgBuilder richArgBuilder = new RichArgBuilder();
        block.invoke(richArgBuilder);
        final List toList = CollectionsKt.toList(richArgBuilder.args);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final Regex pattern = RichTextFormatter.PLACEHOLDER_PATTERN;
        if (s.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + s.length());
        }
        final Iterator iterator = pattern.findAll(s, 0).iterator();
        int parsedPosition = 0;
        int argIndex = 0;
        while (iterator.hasNext()) {
            final MatchResult matchResult = (MatchResult) iterator.next();
            // The literal text between the end of the previous placeholder and this one is copied
            // unchanged.
            final String substring = s.substring(parsedPosition, matchResult.getRange().getFirst());
            spannableStringBuilder.append(substring);
            // Group 1 holds an explicit position such as "2$", or an empty string for a plain %s.
            final String position = (String) matchResult.getGroupValues().get(1);
            int nextIndex;
            // An explicit position uses that argument but does not move the sequential counter.
            // For "%s %1$s %s" with [A, B] the output is "A A B".
            if (position.length() > 0) {
                // Strip the trailing '$' from an explicit "n$" position.
                final char[] trimChars = { '$' };
                int end = position.length() - 1;
                CharSequence trimmed;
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
                // "2$" is trimmed to "2", which gives index 1; "0$" gives -1, which getOrNull
                // turns into no argument.
                final int explicitIndex = Integer.parseInt(trimmed.toString()) - 1;
                nextIndex = argIndex;
                argIndex = explicitIndex;
            }
            else {
                // A plain %s takes the current argument and moves on to the next one.
                nextIndex = argIndex + 1;
            }
            // When no argument exists at that index, the placeholder is dropped and nothing is
            // inserted.
            final RichArg richArg = (RichArg) CollectionsKt.getOrNull(toList, argIndex);
            if (richArg != null) {
                final int length2 = spannableStringBuilder.length();
                spannableStringBuilder.append(richArg.value);
                final int length3 = spannableStringBuilder.length();
                if (richArg.bold) {
                    // StyleSpan(1) is Typeface.BOLD, and 33 is SPAN_INCLUSIVE_EXCLUSIVE, covering
                    // just the inserted value.
                    spannableStringBuilder.setSpan(new StyleSpan(1), length2, length3, 33);
                }
            }
            // Parsing resumes after the placeholder, and the saved sequential index is restored.
            parsedPosition = matchResult.getRange().getLast() + 1;
            argIndex = nextIndex;
        }
        // The text after the last placeholder, or the whole string if there were none, is added at
        // the end.
        final String substring2 = s.substring(parsedPosition);
        spannableStringBuilder.append(substring2);
        textView.setText(spannableStringBuilder);
    }

    static {
        // Matches %s or %S, with an optional run of digits followed by '$' to give an explicit
        // 1-based position.
        PLACEHOLDER_PATTERN = new Regex("%([0-9]+\\$)?[sS]");
    }
}
