/*
 * Plays each level to a win and to a timeout, and walks Lvl_six's tiles through their tap stages
 * and crashes. playLevel and timesOut give Lvl_two to Lvl_five one route: pop every piece, follow
 * next, come back with the back key and win again. They then check that a level left early stays
 * silent and that one left open fails at its time limit.
 */
package com.prilebex.cookie_candychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;

public class LevelsTest extends GameTest {
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Pops every piece left on the open level, checks the win dialog and its next level, and back from there
     * gives a fresh board that wins again. Then a try left by the back key stays silent, and one left open times out.
     */
    private void playLevel(Supplier<Fragment> level, int pieces, int seconds, Class<?> next) {
        // Pops all pieces; count then equals the piece total, for example 21 on Lvl_two.
        pop(pieces);
        assertEquals(String.valueOf(pieces), text(R.id.count));
        assertTrue(won(dialog()));
        clickInDialog(R.id.next);
        assertTrue(next.isInstance(screen()));
        // Back returns to this level with a fresh board, since pop only taps enabled pieces and
        // must still reach a win.
        pressBack();
        pop(pieces);
        assertTrue(won(dialog()));
        clickInDialog(R.id.next);
        click(R.id.back);
        timesOut(level, seconds);
    }

    private void timesOut(Supplier<Fragment> level, int seconds) {
        open(level.get());
        pressBack();
        // A level left by back must never fail: one second past its limit there is still no
        // dialog.
        waitSeconds(seconds + 1);
        assertNull(dialog());
        open(level.get());
        // With Lvl_three's 7 seconds, there is no dialog at 6 seconds, then the failed dialog
        // appears by 8 with the timer at 00:00.
        waitSeconds(seconds - 1);
        assertNull(dialog());
        waitSeconds(2);
        assertFalse(won(dialog()));
        assertEquals("00:00", text(R.id.textView_timerview_time));
    }

    @Test
    public void lvlTwoPopsEachButtonOnceWinsAndTimesOut() {
        Lvl_two level = open(new Lvl_two());
        click(R.id.one);
        View one = view(R.id.one);
        assertFalse(one.isEnabled());
        // A popped piece is disabled and shows the popafter drawable.
        assertEquals(R.drawable.popafter, shadowOf(one.getBackground()).getCreatedFromResId());
        assertEquals("1", text(R.id.count));
        assertNotNull(level.mp);
        assertTrue(level.mp.isPlaying());
        playLevel(Lvl_two::new, 21, 15, Lvl_three.class);
    }

    @Test
    public void lvlThreeWinsAndTimesOut() {
        open(new Lvl_three());
        playLevel(Lvl_three::new, 16, 7, Lvl_four.class);
    }

    @Test
    public void lvlFourWinsAndTimesOut() {
        open(new Lvl_four());
        playLevel(Lvl_four::new, 14, 8, Lvl_five.class);
    }

    @Test
    public void lvlFiveWinsAndTimesOut() {
        open(new Lvl_five());
        playLevel(Lvl_five::new, 25, 10, Lvl_six.class);
    }

    /** Taps a tile until it reaches its last stage, which counts it. */
    private void finish(String tile) {
        int before = Integer.parseInt(text(R.id.count));
        // At most three taps, stopping once count rises: tile one counts on its third tap.
        for (int tap = 0; tap < 3 && Integer.parseInt(text(R.id.count)) == before; tap++) {
            click(id(tile));
        }
        assertEquals(tile, before + 1, Integer.parseInt(text(R.id.count)));
    }

    /** Finishes all 22 tiles but those given, which are finished already: the last one wins. */
    private void finishAllTiles(String... finished) {
        for (String tile : NUMBERS) {
            // NUMBERS has 25 names, but only those with a view on this layout are tiles, 22 on
            // Lvl_six; tiles already finished are skipped.
            if (view(id(tile)) != null && !Arrays.asList(finished).contains(tile)) {
                assertNull(tile, dialog());
                finish(tile);
            }
        }
        assertEquals("22", text(R.id.count));
        assertTrue(won(dialog()));
    }

    @Test
    public void lvlSixTilesGoThroughTheirStagesAndAllFinishedWins() {
        open(new Lvl_six());
        click(R.id.one);
        assertEquals(".", text(R.id.one));
        assertEquals(R.drawable._1_1, shadowOf(view(R.id.one).getBackground()).getCreatedFromResId());
        // The first tap vibrates for 500 ms.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        click(R.id.one);
        assertEquals("..", text(R.id.one));
        click(R.id.one);
        assertEquals("...", text(R.id.one));
        assertEquals(R.drawable._1last, shadowOf(view(R.id.one).getBackground()).getCreatedFromResId());
        assertEquals("1", text(R.id.count));
        finishAllTiles("one");
        clickInDialog(R.id.tryagain);
        assertTrue(screen() instanceof Lvl_six);
        // Try again starts a fresh board with count back at 0.
        assertEquals("0", text(R.id.count));
        finishAllTiles();
        clickInDialog(R.id.next);
        // Next after Lvl_six leads back to Lvl_two.
        assertTrue(screen() instanceof Lvl_two);
        pressBack();
        finishAllTiles();
        clickInDialog(R.id.next);
        click(R.id.back);
        timesOut(Lvl_six::new, 28);
    }

    @Test
    public void lvlSixCrashesShowTheirCracksAndThreeLose() {
        open(new Lvl_six());
        finish("one");
        click(R.id.one);
        click(R.id.back);
        // After back and the back key the board is fresh, since the loop below counts crashes
        // again from 1.
        pressBack();
        String[][] crashes = {{"one", "crack_1_tobotomcenter"}, {"twenty", "crack_3_toleftbotom_2"}, {"six", "crack_3_toleft"}};
        for (int i = 0; i < crashes.length; i++) {
            finish(crashes[i][0]);
            assertEquals(View.GONE, view(id(crashes[i][1])).getVisibility());
            assertNull(crashes[i][0], dialog());
            // Tapping a tile that is already finished is a crash: its crack turns visible and
            // crashes goes up by one, and the third crash loses.
            click(id(crashes[i][0]));
            assertEquals(View.VISIBLE, view(id(crashes[i][1])).getVisibility());
            assertEquals(String.valueOf(i + 1), text(R.id.crashes));
        }
        assertFalse(won(dialog()));
    }
}
