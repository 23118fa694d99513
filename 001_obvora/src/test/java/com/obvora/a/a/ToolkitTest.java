package com.obvora.a.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.obvora.a.a.a.LayerCanvas;
import com.obvora.games.InstructionsScreen;
import com.obvora.games.Phone;

/** The toolkit's jobs for other callers, on a canvas of its own in a running MIDlet. */
public class ToolkitTest {
    private static final Font FONT = Font.getDefaultFont();
    private static Phone phone;
    private LayerCanvas canvas;
    private Theme theme;

    @BeforeClass
    public static void startPhone() throws Exception {
        phone = new Phone("MIDP-2.0", Phone.DEFAULT_DEVICE).afterSplash();
    }

    @Before
    public void showCanvas() {
        canvas = new LayerCanvas();
        theme = new Theme(phone.midlet, new Timer());
        Display.getDisplay(phone.midlet).setCurrent(canvas);
        phone.settle();
    }

    private void key(int gameAction) {
        phone.press(gameAction);
        phone.release(gameAction);
    }

    /** A list with a selectable row for each label and a text row for each null. */
    private ItemList shownList(String... labels) {
        ItemList list = new ItemList(canvas, theme, 1, true);
        for (String label : labels) {
            list.addItem(label == null ? new TextItem(list, "text", FONT) : new LabelSeparator(list, label));
        }
        list.showCentred(0, 0);
        return list;
    }

    @Test
    public void selectableListMovesOverSelectableRowsAndOffersKeysToTheSelectedRow() {
        final List<Integer> offered = new ArrayList<Integer>();
        ItemList list = shownList("one", null, "two");
        list.addItem(new LabelSeparator(list, "three") {
            public void handleAction(ItemList.ScrollTask task) {
                offered.add(task.action);
                task.handled = true;
            }
        });
        assertEquals(asList("one", "text", "two", "three"), phone.screen());
        assertEquals(0, list.selected);
        key(Canvas.DOWN);
        assertEquals(2, list.selected);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        assertEquals(3, list.selected);
        assertEquals(asList(Canvas.DOWN), offered);
    }

    @Test
    public void scrollSkipsTextRowsAndWrapsOnlyWhenAsked() {
        ItemList list = shownList("one", null, "two");
        list.scrollDown();
        assertEquals(2, list.selected);
        list.scrollDown();
        assertEquals(0, list.selected);
        list.scrollUp();
        assertEquals(2, list.selected);
        list.setWrap(false);
        list.scrollDown();
        assertEquals(2, list.selected);
        list.scrollUp();
        list.scrollUp();
        assertEquals(0, list.selected);
    }

    @Test
    public void insertAndRemoveKeepTheSelectedRow() {
        ItemList list = shownList("one", "two", "three");
        list.scrollDown();
        ListItem two = list.getItem(1);
        list.insertItem(new LabelSeparator(list, "zero"), 0);
        assertSame(two, list.getItem(list.selected));
        list.insertItem(new LabelSeparator(list, "four"), 4);
        list.removeItem(0);
        assertSame(two, list.getItem(list.selected));
        list.removeItem(list.selected);
        assertEquals(-1, list.selected);
    }

    @Test
    public void textPanelShowsWrappedTextAloneAndScrollsUntilCovered() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 100; i++) {
            text.append("word ").append(i).append(' ');
        }
        shownList("below");
        TextPanel panel = new TextPanel(canvas, FONT, text.toString(), theme);
        panel.show();
        List<String> before = phone.screen();
        assertEquals("word 0 word 1", before.get(0).substring(0, 13));
        for (String line : before) {
            assertTrue(line, FONT.stringWidth(line) <= canvas.getWidth() - 7);
        }
        key(Canvas.DOWN);
        assertEquals(before.get(1), phone.screen().get(0));
        phone.press(Canvas.DOWN);
        canvas.showOnTop(new ItemList(canvas, theme, 1, false));
        Phone.pause(900);
        assertEquals(before.get(2), phone.screen().get(0));
    }

    @Test
    public void wrapTextBreaksAtSpacesAndNewlines() {
        int width = FONT.stringWidth("aaa bbb");
        assertArrayEquals(new String[] {"aaa bbb"}, TextPanel.wrapText("aaa bbb", FONT, width));
        assertArrayEquals(new String[] {"aaa", " bbb"}, TextPanel.wrapText("aaa bbb", FONT, width - 1));
        assertArrayEquals(new String[] {"aaaaaaaaa", " b"}, TextPanel.wrapText("aaaaaaaaa b", FONT, width / 2));
        assertArrayEquals(new String[] {"a", "", "b"}, TextPanel.wrapText("a\n\nb", FONT, width));
    }

    private final List<Command> fired = new ArrayList<Command>();
    private final Command ok = new Command("OK", Command.OK, 1);

    private InstructionsScreen dialog() {
        InstructionsScreen screen = new InstructionsScreen(canvas, theme, new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                fired.add(c);
            }
        });
        screen.setText("Press FIRE to go on");
        return screen;
    }

    @Test
    public void dialogFiresItsCommandOnceOnFire() {
        InstructionsScreen screen = dialog();
        screen.show(ok, 0, 0, 0);
        assertEquals(asList("Press FIRE to go on"), phone.screen());
        key(Canvas.FIRE);
        key(Canvas.FIRE);
        assertEquals(asList(ok), fired);
    }

    @Test
    public void dialogTimeoutIgnoresEarlyFireThenFiresByItself() {
        dialog().show(ok, 1000, 0, 0);
        key(Canvas.FIRE);
        Phone.pause(800);
        assertEquals(asList(), fired);
        Phone.pause(500);
        assertEquals(asList(ok), fired);
    }

    @Test
    public void fireOrNewShowMakesOlderTimerDoNothing() {
        InstructionsScreen screen = dialog();
        screen.show(ok, 1000, 0, 0);
        Phone.pause(500);
        key(Canvas.FIRE);
        assertEquals(asList(ok), fired);
        screen.show(ok, 1000, 0, 0);
        Phone.pause(500);
        screen.show(ok, 1000, 0, 0);
        Phone.pause(700);
        assertEquals(asList(ok), fired);
        Phone.pause(600);
        assertEquals(asList(ok, ok), fired);
    }
}
