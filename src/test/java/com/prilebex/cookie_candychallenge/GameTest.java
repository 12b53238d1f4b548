package com.prilebex.cookie_candychallenge;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the launcher activity as a player does, and gives the tests its screens and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static final String[] NUMBERS = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
            "nineteen", "twenty", "twentyone", "twentytwo", "twentythree", "twentyfour", "twentyfive"};

    protected MainActivity activity;

    @Before
    public void startApp() {
        // Frames take no time, so a redraw does not move the clock on to the timer's next tick.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetMedia() {
        ShadowMediaPlayer.resetStaticState();
    }

    /** The screen in R.id.container. */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens a level the way the levels open each other. */
    protected <T extends Fragment> T open(T level) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, level);
        transaction.addToBackStack(null);
        transaction.commit();
        idle();
        return level;
    }

    /** The system back key. */
    protected void pressBack() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    protected View view(int id) {
        return screen().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Pops the first pieces of the open level that are not popped yet; no dialog shows before the last. */
    protected void pop(int pieces) {
        for (int i = 0; i < pieces; i++) {
            assertNull(NUMBERS[i], dialog());
            if (view(id(NUMBERS[i])).isEnabled()) {
                click(id(NUMBERS[i]));
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The result dialog on screen, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static boolean won(Dialog dialog) {
        return dialog.findViewById(R.id.next) != null;
    }

    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }
}
