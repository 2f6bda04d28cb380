/*
 * Checks that RichTextFormatter fills the welcome string's placeholders with the given arguments.
 * Only the argument added with 0 is bolded, not the one added with 2.
 */
package app.richtext;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.callalin.stream.R;

@RunWith(RobolectricTestRunner.class)
public class RichTextFormatterTest {
    @Test
    public void substitutesArgumentsAndBoldsOnlyBoldOnes() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The builder lambda is called from Java, so it returns Unit.INSTANCE and casts its
        // parameter to RichArgBuilder before calling add through the class.
        RichTextFormatter.setRichText(view, R.string.setup_welcome_text, builder -> {
            RichArgBuilder.add((RichArgBuilder) builder, "Start", 0);
            RichArgBuilder.add((RichArgBuilder) builder, "Stream", 2);
            return Unit.INSTANCE;
        });
        Spanned text = (Spanned) view.getText();
        assertEquals("Press Start to start setting up Stream.", text.toString());
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        // Exactly one bold span is expected, and it covers only Start.
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Start", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }
}
