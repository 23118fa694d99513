package com.obvora.games;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts a MIDlet in MicroEmulator's headless mode and plays the phone's side: paints the screen,
 * presses keys and soft keys, and records what the MIDlet asks of the phone.
 */
public class Phone {
    public static final String DEFAULT_DEVICE = "org/microemu/device/default/device.xml";
    /** The device stand-in with a screen 128 px wide. */
    public static final String NARROW_DEVICE = "org/microemu/device/default/device128.xml";
    public final List<String> requests = new ArrayList<String>();
    public volatile boolean destroyed;
    public final MIDlet midlet;

    public Phone(String profiles, String device) throws Exception {
        System.setProperty("microedition.profiles", profiles);
        Headless.main(new String[] {"--device", device, "--usesystemclassloader", "com.obvora.games.Launcher"});
        midlet = MIDletBridge.getCurrentMIDlet();
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            requests.add((String) args[0]);
                        } else if (method.getName().equals("notifyDestroyed")) {
                            destroyed = true;
                        }
                        try {
                            return method.invoke(emulator, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }));
    }

    public DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits out the splash and the building of the instructions. */
    public Phone afterSplash() {
        pause(2500);
        synchronized (midlet) {
            return this;
        }
    }

    /** The strings drawn when the current screen is painted, in order. */
    public List<String> screen() {
        final List<String> drawn = new ArrayList<String>();
        display().paint(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                drawn.add(s);
            }
            public void setColor(int rgb) {
            }
            public void setFont(Font font) {
            }
            public void setClip(int x, int y, int width, int height) {
            }
            public void fillRect(int x, int y, int width, int height) {
            }
            public void drawRect(int x, int y, int width, int height) {
            }
            public void drawLine(int x1, int y1, int x2, int y2) {
            }
            public void drawImage(Image img, int x, int y, int anchor) {
            }
        });
        return drawn;
    }

    public List<String> softKeys() {
        List<String> labels = new ArrayList<String>();
        for (Object command : display().getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) command).getCommand().getLabel());
        }
        return labels;
    }

    public void softKey(String label) {
        for (Object command : display().getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) command).getCommand();
            if (c.getLabel().equals(label)) {
                display().commandAction(c, display().getCurrent());
            }
        }
    }

    /** Waits until the phone has handled the events sent so far. */
    public void settle() {
        final CountDownLatch handled = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        try {
            handled.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses the key of a game action; it stays held until release. */
    public void press(int gameAction) {
        display().keyPressed(((Canvas) display().getCurrent()).getKeyCode(gameAction));
        settle();
    }

    public void release(int gameAction) {
        display().keyReleased(((Canvas) display().getCurrent()).getKeyCode(gameAction));
        settle();
    }
}
