/*
 * Plays the app through Robolectric from launch: home to Lvl_two, back out of a level, and
 * Lvl_three's background toggle.
 */
package com.prilebex.cookie_candychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;

public class AppTest extends GameTest {

    @Test
    public void startShowsHomeAndPlayStartsLvlTwoWithItsTimer() {
        assertTrue(screen() instanceof Frg_Home);
        click(R.id.play);
        assertTrue(screen() instanceof Lvl_two);
        waitSeconds(2);
        String time = ((TextView) view(R.id.textView_timerview_time)).getText().toString();
        // Lvl_two times out after 15 seconds, so 2 simulated seconds leave 00:13, or 00:12 with
        // one tick of slack.
        assertTrue(time, time.matches("00:1[23]"));
    }

    @Test
    public void backReturnsHomeAndTheTimerNoLongerFires() {
        open(new Lvl_five());
        click(R.id.back);
        assertTrue(screen() instanceof Frg_Home);
        // Twelve seconds passes Lvl_five's 10-second limit, so a timer still running after back
        // would have shown a dialog.
        waitSeconds(12);
        assertNull(dialog());
    }

    @Test
    public void changeBackgroundTogglesBetweenTheTwoColours() {
        open(new Lvl_three());
        click(R.id.changebackground);
        // detect_back tracks the colour in use: 2 for teal_200 and 1 for bckg_one.
        assertEquals("2", ((TextView) view(R.id.detect_back)).getText().toString());
        assertEquals(activity.getColor(R.color.teal_200), ((ColorDrawable) view(R.id.img_background).getBackground()).getColor());
        click(R.id.changebackground);
        assertEquals("1", ((TextView) view(R.id.detect_back)).getText().toString());
        assertEquals(activity.getColor(R.color.bckg_one), ((ColorDrawable) view(R.id.img_background).getBackground()).getColor());
    }
}
