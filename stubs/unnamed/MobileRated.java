/*
 * Stand-in for the MobileRated SDK, compiled into the Zentra Games jar in place of the real SDK.
 * It never ends or holds back the MIDlet itself: the first start of a MIDlet answers 0, a later
 * start of the same MIDlet (after a pause) answers 2, and the destroy hooks answer false.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public class MobileRated {
    private static MIDlet started;

    public static synchronized int mr_startApp(MIDlet midlet) {
        if (midlet == started) {
            return 2;
        }
        started = midlet;
        return 0;
    }

    public static boolean mr_destroyApp(boolean unconditional) {
        return false;
    }

    public static boolean mr_notifyDestroyed() {
        return false;
    }
}
