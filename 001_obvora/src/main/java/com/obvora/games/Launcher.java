/*
 * Runs an application that tiles a background image, waits two seconds on a worker thread, and
 * then shows an instructions screen explaining how to reach the games download site. startApp goes
 * through MobileRated hooks to old_con and old_sa. old_con builds the canvas, background and theme
 * and picks the download mode. old_sa shows the canvas and starts run. The text depends on whether
 * platformRequest is available and on the screen width. Download opens the site, and either
 * Download or Exit then ends the application through destroyApp2 and notifyDestroyed2.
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
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MobileRated;

// Shows the user instructions on how to download games from the WAP site

public class Launcher extends MIDlet implements Runnable, CommandListener {
	public final static Command DOWNLOAD_COMMAND = new Command("Download", Command.OK, 1);
	public final static Command EXIT_COMMAND = new Command("Exit", Command.CANCEL, 1);

	/**
	 * There are four text variants. The EXIT ones tell the user to browse by hand, and the
	 * DOWNLOAD ones go with the Download command. The HTTP ones are used on canvases wider than
	 * 128 pixels.
	 */
	public static final String INSTRUCTIONS_EXIT_WAP =
		"Instructions:\n" +
		"1. Exit this program and point your phone's WAP browser to\n wap.zentra.example\n" +
		"2. Choose the game you would like to download.\n" +
		"3. Follow the download link.";

	public static final String INSTRUCTIONS_EXIT_HTTP =
		"Instructions:\n" +
		"1. Exit this program and point your phone's WAP browser to\n http://wap.zentra.example\n" +
		"2. Choose the game you would like to download.\n" +
		"3. Follow the download link.";

	public static final String INSTRUCTIONS_DOWNLOAD_WAP =
		"Instructions:\n" +
		"1. Press 'Download' to go to the Zentra download page\n wap.zentra.example\n" +
		"2. Choose the game you would like to download.\n" +
		"3. Follow the download link.\n" +
		"\n" +
		"Note:\n" +
		"On some phones you may need to exit this program and manually point your phone's WAP browser to\n wap.zentra.example";

	public static final String INSTRUCTIONS_DOWNLOAD_HTTP =
		"Instructions:\n" +
		"1. Press 'Download' to go to the Zentra download page\n http://wap.zentra.example\n" +
		"2. Choose the game you would like to download.\n" +
		"3. Follow the download link.\n" +
		"\n" +
		"Note:\n" +
		"On some phones you may need to exit this program and manually point your phone's WAP browser to\n http://wap.zentra.example";

	/**
	 * These are the values of downloadMode, set once in old_con.
	 */
	public static final int NO_DOWNLOAD = 0;
	public static final int DOWNLOAD = 1;

	private LayerCanvas canvas;
	private Image background;
	private TiledBackground backgroundPainter;
	private Theme theme;
	private int downloadMode;
	
    /**
     * This runs on every start or resume that the hook allows, so each call starts a fresh thread
     * that builds a new instructions screen.
     */
    public synchronized void old_sa() {
    	Display.getDisplay(this).setCurrent(canvas);
    	(new Thread(this)).start();
    }

    public void pauseApp() {
    }
    
	public void old_da(boolean unconditional) {
		Display.getDisplay(this).setCurrent(null);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == DOWNLOAD_COMMAND) {
			try {
				// A ConnectionNotFoundException is swallowed, so the application still exits when
				// the request cannot be handled.
				platformRequest("http://wap.zentra.example/index.jsp?ref=mobilerated");
			} catch (ConnectionNotFoundException e) {
				// ignore
			}
			
			destroyApp2(false);
			((Launcher)theme.midlet).notifyDestroyed2();
		} else if (c == EXIT_COMMAND) {
			destroyApp2(false);
			((Launcher)theme.midlet).notifyDestroyed2();
		}
    }

    public synchronized void run() {
    	// The minimum priority and the two-second sleep leave the tiled background alone on screen
    	// first. An interrupted sleep just shows the instructions early.
    	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    
    	try {
    		Thread.sleep(2000);
    	}
    	catch (Exception e) { }

        InstructionsScreen instrScreen = new InstructionsScreen(canvas, theme, this);

        instrScreen.setHeader(new LabelSeparator(instrScreen, "Zentra Games"));
        instrScreen.setWrap(false);
        
        if (downloadMode == NO_DOWNLOAD) {
        	String[] instrLines;
        	
        	// For example, a 176-pixel canvas takes the HTTP text wrapped to 146 pixels, while a
        	// canvas 128 pixels wide or narrower takes the WAP text.
        	if (canvas.getWidth() > 128) {
        		// expanded screen size
        		instrLines = TextPanel.wrapText(INSTRUCTIONS_EXIT_HTTP, theme.font, canvas.getWidth() - 30);
        	} else {
       			instrLines = TextPanel.wrapText(INSTRUCTIONS_EXIT_WAP, theme.font, canvas.getWidth() - 30);
        	}
	        instrScreen.addLines(instrLines);
        } else {
        	String[] instrLines;
        	
        	if (canvas.getWidth() > 128) {
        		// expanded screen size
        		instrLines = TextPanel.wrapText(INSTRUCTIONS_DOWNLOAD_HTTP, theme.font, canvas.getWidth() - 30);
        	} else {
        		instrLines = TextPanel.wrapText(INSTRUCTIONS_DOWNLOAD_WAP, theme.font, canvas.getWidth() - 30);
        	}
        	instrScreen.addLines(instrLines);
        	// Download is offered only in DOWNLOAD mode, while Exit is added in both modes.
        	instrScreen.addCommand(DOWNLOAD_COMMAND);
        }
        
        instrScreen.addCommand(EXIT_COMMAND);
        // A null command and a zero timeout mean no auto-dismiss is scheduled. The screen waits
        // for Download or Exit, which come back to this class's commandAction as the screen's
        // listener.
        instrScreen.show(null, 0, 0, 0);
    }

    public void old_con() {
    	canvas = new LayerCanvas();
    	
    	try {
            // If the image cannot be loaded, background stays null and is passed to the painter as
            // is.
            background = Image.createImage("/img/bg.png");
        } catch (Exception e) { }
        
    	backgroundPainter = new TiledBackground(canvas, background);
        canvas.show(backgroundPainter);
        
        // InstructionsScreen schedules its dismiss tasks on the Timer held by this theme.
        theme = new Theme(this, new Timer());

        // MIDP 2.0 added platformRequest, so only MIDP 2.x phones are offered the Download command;
        // MIDP 1.0 phones get the exit-and-browse text instead.
        if (System.getProperty("microedition.profiles").indexOf("MIDP-2.")>= 0){
        	// midp2
        	downloadMode = DOWNLOAD;
        } else {
        	// midp1
        	downloadMode = NO_DOWNLOAD;
        }
    }

    protected final void startApp() throws MIDletStateChangeException {
		// Return values other than 0 and 2 leave the application unchanged.
		int i = MobileRated.mr_startApp(this);
		// 0: first start, initialize and show; 2: show only
		if (i == 0) {
			old_con();
			old_sa();
		} else if (i == 2) {
			old_sa();
		}
    }
    
    protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    	old_da(unconditional);
    	boolean b = MobileRated.mr_destroyApp(unconditional);
    	// A true result from the hook refuses destruction by throwing MIDletStateChangeException.
    	if (b) {
    		throw new MIDletStateChangeException();
    	}
    }
    
    public final void destroyApp2(boolean unconditional) {
    	old_da(unconditional);
    }
    
    public final void notifyDestroyed2() {
    	// notifyDestroyed is called only when the hook returns false.
    	boolean b = MobileRated.mr_notifyDestroyed();
    	if (!b) {notifyDestroyed();}
    }
}
