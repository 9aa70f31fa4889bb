/*
 * Opens NoticeActivity through the router with a label and a text, then checks the spans on the
 * shown text. There should be one RoundBackgroundSpan, and one ClickableSpan covering only the
 * hyphenated phone number, not a digit run that ends in a letter. Tapping that span is expected to
 * start a dial intent with a tel: URI.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.util.RoundBackgroundSpan;
import com.scorpio.mylib.Routers.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void onlyWholePhoneNumbersAreLinkedAndATapDials() {
        // blankj's Utils keeps the application of an earlier test; the dial goes through it.
        Utils.init(RuntimeEnvironment.getApplication());
        // The second digit run is immediately followed by a letter, so it must not be treated as a
        // whole number.
        String text = "客服 0871-65123456，单号 138123456789a";
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/notice?label=" + Uri.encode("公告") + "&text=" + Uri.encode(text))
                .context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        // The notice is expected to be the content view's only direct child and to be a TextView.
        TextView view = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        Spanned shown = (Spanned) view.getText();

        // Exactly one background span is expected; this test does not check which range it covers.
        assertEquals(1, shown.getSpans(0, shown.length(), RoundBackgroundSpan.class).length);
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("0871-65123456", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());

        links[0].onClick(view);
        // The dial intent is read from the application's shadow because it is started through the
        // context passed to Utils.init above.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:0871-65123456", dial.getDataString());
    }
}
