/*
 * A MIDlet that shows a tiled background image on a layered canvas, then swaps in a screen of
 * instructions for reaching a game download page. The constructor builds the canvas, background
 * view and theme and records whether the device reports MIDP 2. startApp puts the canvas on the
 * display and starts a thread whose run method waits two seconds and then builds the instructions
 * screen. On MIDP 2 devices that screen also offers a Download command; commandAction handles
 * Download and Exit, and both end the MIDlet.
 */
package com.obvora.games;

import com.obvora.a.a.LabelSeparator;
import com.obvora.a.a.TextPanel;
import com.obvora.a.a.Theme;
import com.obvora.a.a.a.LayerCanvas;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Launcher extends MIDlet implements Runnable, CommandListener {

    public static final Command DOWNLOAD_COMMAND = new Command("Download", Command.OK, 1);
    public static final Command EXIT_COMMAND = new Command("Exit", Command.CANCEL, 1);
    public static final String INSTRUCTIONS_EXIT_WAP = "Instructions:\n"
            + "1. Exit this program and point your phone's WAP browser to\n"
            + " wap.gamehub.example\n"
            + "2. Choose the game you would like to download.\n"
            + "3. Follow the download link.";
    public static final String INSTRUCTIONS_EXIT_HTTP = "Instructions:\n"
            + "1. Exit this program and point your phone's WAP browser to\n"
            + " http://wap.gamehub.example\n"
            + "2. Choose the game you would like to download.\n"
            + "3. Follow the download link.";
    public static final String INSTRUCTIONS_DOWNLOAD_WAP = "Instructions:\n"
            + "1. Press 'Download' to go to the Gamehub download page\n"
            + " wap.gamehub.example\n"
            + "2. Choose the game you would like to download.\n"
            + "3. Follow the download link.\n\n"
            + "Note:\nOn some phones you may need to exit this program"
            + " and manually point your phone's WAP browser to\n"
            + " wap.gamehub.example";
    public static final String INSTRUCTIONS_DOWNLOAD_HTTP = "Instructions:\n"
            + "1. Press 'Download' to go to the Gamehub download page\n"
            + " http://wap.gamehub.example\n"
            + "2. Choose the game you would like to download.\n"
            + "3. Follow the download link.\n\n"
            + "Note:\nOn some phones you may need to exit this program"
            + " and manually point your phone's WAP browser to\n"
            + " http://wap.gamehub.example";
    /**
     * Values stored in isMidp2; any value other than FLAG_ON leads run to the exit-only
     * instructions.
     */
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    private final LayerCanvas canvas;
    private Image backgroundImage;
    private TiledBackground view;
    private Theme theme;
    private int isMidp2;

    public Launcher() {
        super();
        canvas = new LayerCanvas();
        try {
            // If the image cannot be loaded, the error is swallowed and backgroundImage stays
            // null, which is passed to TiledBackground as it is.
            backgroundImage = Image.createImage("/img/bg.png");
        } catch (Exception e) {
        }
        view = new TiledBackground(canvas, backgroundImage);
        canvas.show(view);
        theme = new Theme(this, new Timer());
        // Only MIDP 2.x guarantees platformRequest, so this check decides whether a Download
        // command is offered at all. A null microedition.profiles property would throw here and
        // abort construction.
        if (System.getProperty("microedition.profiles").indexOf("MIDP-2.") >= 0) {
            isMidp2 = FLAG_ON;
        } else {
            isMidp2 = FLAG_OFF;
        }
    }

    /**
     * Each call starts a new thread running run; since run is synchronized on this launcher, such
     * threads build their screens one after another rather than together.
     */
    public synchronized void startApp() {
        Display.getDisplay(this).setCurrent(canvas);
        (new Thread(this)).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == DOWNLOAD_COMMAND) {
            try {
                // A failed request is ignored, so the MIDlet exits whether or not the page opened.
                platformRequest("http://wap.gamehub.example/index.jsp?ref=getjar");
            } catch (ConnectionNotFoundException cnfe) {
            }
            destroyApp(false);
            theme.midlet.notifyDestroyed();
        } else if (c == EXIT_COMMAND) {
            destroyApp(false);
            theme.midlet.notifyDestroyed();
        }
    }

    public synchronized void run() {
        // Lowers the thread below normal priority so the delay and screen building yield to the
        // display.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        // Keep the splash screen up briefly before showing the instructions
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }

        InstructionsScreen screen = new InstructionsScreen(canvas, theme, this);
        screen.setHeader(new LabelSeparator(screen, "Gamehub Games"));
        screen.setWrap(false);
        if (isMidp2 == FLAG_ON) {
            String[] lines;
            // The width picks the text variant: a 176-pixel canvas gets the HTTP text wrapped at
            // 146 pixels, while a 128-pixel canvas gets the WAP text wrapped at 98.
            if (canvas.getWidth() > 128) {
                // Text is wrapped to the canvas width minus 30 pixels in the theme's font, e.g. a
                // 176-pixel screen wraps at 146.
                lines = TextPanel.wrapText(INSTRUCTIONS_DOWNLOAD_HTTP,
                        theme.font,
                        canvas.getWidth() - 30);
            } else {
                lines = TextPanel.wrapText(INSTRUCTIONS_DOWNLOAD_WAP,
                        theme.font,
                        canvas.getWidth() - 30);
            }
            screen.addLines(lines);
            screen.addCommand(DOWNLOAD_COMMAND);
        } else {
            // Without MIDP 2 there is no Download command, so the text tells the user to exit and
            // browse manually.
            String[] lines;
            if (canvas.getWidth() > 128) {
                lines = TextPanel.wrapText(INSTRUCTIONS_EXIT_HTTP,
                        theme.font,
                        canvas.getWidth() - 30);
            } else {
                lines = TextPanel.wrapText(INSTRUCTIONS_EXIT_WAP,
                        theme.font,
                        canvas.getWidth() - 30);
            }
            screen.addLines(lines);
        }
        // Added in both branches, so Exit is offered on every device, and it follows Download when
        // both are present.
        screen.addCommand(EXIT_COMMAND);
        screen.show(null, 0L, 0, 0);
    }
}
