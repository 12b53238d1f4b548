/*
 * Checks the buttons shared by the won and failed result dialogs: share, rate and try again. The
 * failed dialog is reached by a timeout on Lvl_three and the won one by popping Lvl_four.
 */
package com.prilebex.cookie_candychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class DialogsTest extends GameTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.prilebex.cookie_candychallenge";

    /** Share opens a chooser for a text that links the store page, and rate opens that page. */
    private void assertShareAndRate() {
        clickInDialog(R.id.share);
        // Each call takes the next started intent off the shadow's queue, so the rate check below
        // sees only what rate started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        clickInDialog(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());
    }

    /** Try again closes the dialog and replaces the level with a new try of the same level. */
    private void assertTryAgain(Fragment level) {
        clickInDialog(R.id.tryagain);
        assertNull(dialog());
        assertEquals(level.getClass(), screen().getClass());
        // Same class but a different instance, so the board is a new try and not the old fragment
        // kept.
        assertNotSame(level, screen());
    }

    @Test
    public void failedDialogSharesRatesAndTriesAgain() {
        Lvl_three level = open(new Lvl_three());
        // Eight seconds passes Lvl_three's 7-second limit.
        waitSeconds(8);
        assertFalse(won(dialog()));
        assertShareAndRate();
        assertTryAgain(level);
    }

    @Test
    public void wonDialogSharesRatesAndTriesAgain() {
        Lvl_four level = open(new Lvl_four());
        // Fourteen pops clear every piece of Lvl_four.
        pop(14);
        assertTrue(won(dialog()));
        assertShareAndRate();
        assertTryAgain(level);
    }
}
