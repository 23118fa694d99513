/*
 * Shows a centred list of text lines and can fire a command on the listener automatically when it
 * is given a command and a timeout. showNotify starts a two-stage timer on the theme's shared
 * timer. The first stage runs after DELAY_MS and the second after the rest of the timeout. The
 * dismissTask field names the only task allowed to act. keyPressed and commandAction clear it, so
 * a pending task finds itself stale and stops. The dismissed flag keeps a repeated FIRE from
 * sending the command twice.
 */
package com.obvora.games;

import com.obvora.a.a.ItemList;
import com.obvora.a.a.TextItem;
import com.obvora.a.a.TextPanel;
import com.obvora.a.a.Theme;
import com.obvora.a.a.a.LayerCanvas;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

// Displays a simple instructions or prompt screen

public class InstructionsScreen extends ItemList implements CommandListener {

	/**
	 * Each instance is one stage of the auto-dismiss timer, and firstStage tells which. For
	 * example, a timeout of 1000 gives a first run at 400 ms, which schedules a second run 600 ms
	 * later that fires the command.
	 */
	private static class DismissTask extends TimerTask {
		private final InstructionsScreen owner;
		public boolean firstStage;

		public DismissTask(InstructionsScreen owner, boolean firstStage) {
			this.owner = owner;
			this.firstStage = firstStage;
		}

		public void run() {
			synchronized(owner) {
				// A task that is no longer the current one was replaced or cleared by input, so it
				// does nothing.
				if (this != owner.dismissTask) {
					return;
				}
		
				if (!this.firstStage) {
					// second stage: the timeout has run out, dismiss the dialog
					owner.dismissed = true;
				}
			}
	
			// second stage or no remaining delay: fire the command
			long remaining = owner.timeout - InstructionsScreen.DELAY_MS;
	
			// With a timeout of 300, remaining is -100, so the first stage fires the command at
			// once instead of scheduling a second stage.
			if (this.firstStage && remaining > 0) {
				owner.dismissTask = new DismissTask(owner, false);
				owner.theme.timer.schedule(owner.dismissTask, remaining);
			} else if (owner.command != null) {
				owner.listener.commandAction(owner.command, owner.canvas);
			}
		}
	}

	public static final int DELAY_MS = 400;

	private DismissTask dismissTask;
	private boolean dismissed;
	private Command command;
	private long timeout;
	private CommandListener listener;

	public InstructionsScreen(LayerCanvas canvas, Theme theme, CommandListener listener) {
        super(canvas, theme, 1, false);
        this.listener = listener;
        command = null;
        timeout = 0;
        setCommandListener(this);
	}
	
	public void addLines(String[] lines) {
        for(int i = 0; i < lines.length; i++) {
            TextItem controlLine = new TextItem(this, lines[i], theme.font);

            controlLine.setAlign(TextItem.LEFT);

            // Lines containing the site host get colour 0xFF, and all other lines keep the default
            // colour.
            if (lines[i].indexOf("zentra.example/wap") >= 0)
            	controlLine.setColor(0xFF);

            addItem(controlLine);
        }
	}

    public void setText(String text) {
   		// Wraps the text to the canvas width less 7 pixels.
   		String[] instrLines = TextPanel.wrapText(text, theme.boldFont, getWidth() - 7);
   		addLines(instrLines);
    }

    public void show(final Command command, final long timeout, final int offsetXPixels, final int offsetYPixels) {
   		show(command, timeout, offsetXPixels, offsetYPixels, 1);
    }

    public void show(final Command command, final long timeout, final int offsetXPixels, final int offsetYPixels, int mode) {
		this.command = command;
        this.timeout = timeout;

        int width = preferredWidth();
        int height = getContentHeight();
        // The panel height is capped 10 pixels short of the screen height, however much content
        // there is.
        if (height > getHeight() - 10) {
        	height = getHeight() - 10;
        }

        // This centres the panel and then shifts it by the offsets. For example, a 176-pixel
        // screen and a 140-pixel panel give x1 = 18 with no offset.
        int x1 = (getWidth() - width) / 2 + offsetXPixels;
        int y1 = (getHeight() - height) / 2 + offsetYPixels;
        setColumnWidth(0, getColumnWidth(0));

        setRowHeight(getMaxItemHeight());
        setBounds(x1, y1, width, height);
        focusFirst();
        canvas.show(this, mode);
    }

	/**
	 * Only a non-null command with a positive timeout starts the timer. The dismissed flag is
	 * reset on every showing.
	 */
	public void showNotify() {
		if (command != null && timeout > 0) {
			dismissTask = new DismissTask(this, true);
			theme.timer.schedule(dismissTask, DELAY_MS);
		}

		dismissed = false;
	}
    
    public void keyPressed(int keyCode) {
		int gameAction = canvas.getGameAction(keyCode);
	    
		if (gameAction == Canvas.FIRE) {
	    	synchronized(this) {
	    		// Presses during the first DELAY_MS are swallowed, and once the screen is
	    		// dismissed further presses are ignored.
	    		if (dismissTask != null && dismissTask.firstStage) {
	    			return;
	    		}

	    		if (dismissed) {
					return;
				}
		
				dismissed = true;
				// Clearing the task makes any pending stage see itself as stale, which cancels it.
				dismissTask = null;
			}

	    	if (command != null) {
	    		listener.commandAction(command, canvas);
	    	}
	    } else if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
			super.keyPressed(keyCode);
		}
    }

	public void commandAction(Command c, Displayable displ) {
    	synchronized(this) {
    		if (dismissTask != null && dismissTask.firstStage) {
    			return;
    		}

    		dismissed = true;
    		dismissTask = null;
    	}

    	listener.commandAction(c, canvas);
    }
}
