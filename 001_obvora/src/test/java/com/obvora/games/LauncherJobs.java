package com.obvora.games;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The jobs that both launchers do, run on the launcher of the module that extends this class. */
public abstract class LauncherJobs {
    private final String brand;
    private final String host;
    private final String page;

    protected LauncherJobs(String brand, String host, String page) {
        this.brand = brand;
        this.host = host;
        this.page = page;
    }

    @Test
    public void splashThenInstructionsWithSoftKeys() throws Exception {
        Phone phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE);
        assertEquals(Collections.emptyList(), phone.screen());
        List<String> screen = phone.afterSplash().screen();
        assertEquals(asList(brand, "Instructions:", "1. Press 'Download' to go"), screen.subList(0, 3));
        assertTrue(screen.contains(" http://" + host));
        int wrapWidth = phone.display().getCurrent().getWidth() - 30;
        for (String line : screen.subList(1, screen.size())) {
            // a line wider than the wrap width holds one word that cannot be broken
            assertTrue(line, Font.getDefaultFont().stringWidth(line) <= wrapWidth || line.trim().indexOf(' ') < 0);
        }
        assertEquals(asList("Download", "Exit"), phone.softKeys());
    }

    @Test
    public void upAndDownScrollTheInstructionsAndAHeldKeyRepeatsUntilReleased() throws Exception {
        Phone phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE).afterSplash();
        List<String> start = phone.screen();
        phone.press(Canvas.DOWN);
        phone.release(Canvas.DOWN);
        assertEquals(start.get(2), phone.screen().get(1));
        phone.press(Canvas.UP);
        phone.release(Canvas.UP);
        assertEquals(start, phone.screen());
        phone.press(Canvas.DOWN);
        Phone.pause(1000);
        phone.release(Canvas.DOWN);
        List<String> held = phone.screen();
        // one row at once, then one after 600 ms and every 200 ms
        assertTrue(start.indexOf(held.get(1)) >= 4);
        Phone.pause(500);
        assertEquals(held, phone.screen());
    }

    @Test
    public void midp1GivesExitAndBrowseTextAndOnlyExitButALaterMidp2GivesDownload() throws Exception {
        Phone phone = new Phone("MIDP-1.0", Phone.DEFAULT_DEVICE).afterSplash();
        assertTrue(phone.screen().contains("1. Exit this program and"));
        assertEquals(asList("Exit"), phone.softKeys());
        assertEquals(asList("Download", "Exit"), new Phone("MIDP-2.1", Phone.DEFAULT_DEVICE).afterSplash().softKeys());
    }

    @Test
    public void narrowScreenGivesTextWithoutHttp() throws Exception {
        List<String> screen = new Phone("MIDP-2.0", Phone.NARROW_DEVICE).afterSplash().screen();
        assertTrue(screen.contains(" " + host));
        assertFalse(screen.toString().contains("http://"));
    }

    @Test
    public void downloadOpensThePageAndEnds() throws Exception {
        Phone phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE).afterSplash();
        phone.softKey("Download");
        assertEquals(asList(page), phone.requests);
        assertTrue(phone.destroyed);
    }

    @Test
    public void exitEndsWithoutRequest() throws Exception {
        Phone phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE).afterSplash();
        phone.softKey("Exit");
        assertEquals(Collections.emptyList(), phone.requests);
        assertTrue(phone.destroyed);
    }
}
