package com.obvora.games;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ZentraLauncherTest extends LauncherJobs {
    public ZentraLauncherTest() {
        super("Zentra Games", "wap.zentra.example", "http://wap.zentra.example/index.jsp?ref=mobilerated");
    }

    @Test
    public void pauseAndResumeShowTheSameCanvas() throws Exception {
        Phone phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE).afterSplash();
        Displayable canvas = phone.display().getCurrent();
        MIDletAccess access = MIDletBridge.getMIDletAccess(phone.midlet);
        access.pauseApp();
        access.startApp();
        assertNotNull(canvas);
        assertSame(canvas, phone.afterSplash().display().getCurrent());
    }
}
