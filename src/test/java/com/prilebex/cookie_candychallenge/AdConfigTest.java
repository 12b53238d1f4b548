/*
 * Checks which ad SDK a level picks from its remote configuration by serving a copy of ads.json,
 * with one quoted word swapped, from a loopback server at HostUrl's port and path. Each test plays
 * Lvl_two from home, waits for the level's chose field to be set, and reads the stub SDKs'
 * ShadowLog lines to see what was loaded and when it was shown.
 */
package com.prilebex.cookie_candychallenge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The levels' ad configuration, served at HostUrl from the same file as stubs/adconfig serves. */
public class AdConfigTest extends GameTest {
    private HttpServer server;

    /** Serves ads.json with one quoted word in it replaced. */
    private void serve(String word, String replacement) throws IOException {
        // Only the quoted form is replaced, so serve("admob", "unity") turns every "admob" into
        // "unity", and serve("ban_admob", "banner") renames that key.
        byte[] config = new String(Files.readAllBytes(Paths.get("stubs/adconfig/ads.json")), UTF_8)
                .replace("\"" + word + "\"", "\"" + replacement + "\"").getBytes(UTF_8);
        URI url = URI.create(activity.getString(R.string.HostUrl));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the byte count of the UTF-8 bytes, which matches what is written
            // next.
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // The test without a server never calls serve, so server can still be null here.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Plays Lvl_two from home, and gives the configuration request a second to be answered. */
    private Lvl_two play() throws InterruptedException {
        click(R.id.play);
        Lvl_two level = (Lvl_two) screen();
        // At most 20 rounds of 50 ms, about a second; the loop stops early once chose is set, and
        // otherwise returns the level with chose still null.
        for (int i = 0; i < 20 && level.chose == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return level;
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The configured SDK is loaded once the reply is in, and back shows its interstitial. */
    private void assertLoadedAndShownAtBack(String sdk, String tag, String loaded, String shown) throws Exception {
        serve("admob", sdk);
        assertEquals(sdk, play().chose);
        // The interstitial must be loaded by this point but not shown until back is clicked.
        assertTrue(logged(tag, loaded));
        assertFalse(logged(tag, shown));
        click(R.id.back);
        assertTrue(logged(tag, shown));
    }

    @Test
    public void admobLoadsItsInterstitialWithTheConfiguredUnitAndBackShowsIt() throws Exception {
        assertLoadedAndShownAtBack("admob", "AdMob", "interstitial admob-interstitial-unit loaded",
                "interstitial admob-interstitial-unit shown");
    }

    @Test
    public void anyOtherSdkLoadsIronSourceAndBackShowsIt() throws Exception {
        assertLoadedAndShownAtBack("unity", "IronSource", "interstitial loaded", "interstitial DefaultInterstitial shown");
    }

    @Test
    public void aConfigLackingAKeyChoosesNoSdkAndBackStillGoesHome() throws Exception {
        serve("ban_admob", "banner");
        assertNull(play().chose);
        click(R.id.back);
        assertTrue(screen() instanceof Frg_Home);
    }

    @Test
    public void withNoServerTheLevelStillPlaysAndShowsNoAd() throws Exception {
        play();
        // Popping all 21 pieces wins Lvl_two with no reply ever given, and afterwards neither stub
        // logs a shown interstitial.
        pop(21);
        assertTrue(won(dialog()));
        clickInDialog(R.id.tryagain);
        click(R.id.back);
        assertTrue(screen() instanceof Frg_Home);
        assertFalse(logged("AdMob", "interstitial admob-interstitial-unit shown"));
        assertFalse(logged("IronSource", "interstitial DefaultInterstitial shown"));
    }
}
