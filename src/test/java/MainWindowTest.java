/*
 * Drives the main window end to end through GUITestCase. Objects are drawn with the Objects menu
 * and mouse drags, then the tests check their fields, painted pixels, the properties viewer,
 * written files and dialog contents. Each answer call comes before the menu action that opens a
 * modal dialog, because the click blocks until the queued step closes that dialog.
 */
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Jobs 1, 2, 7, 8, 9, 10, 12, 13 and 14, through the main window's menus and mouse.
 */
public class MainWindowTest extends GUITestCase
{
	@Test
	public void startShowsDrawingAreaPropertiesAndMenus()
	{
		BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
		assertSame(panel, layout.getLayoutComponent(BorderLayout.CENTER));
		assertSame(frame.propertiesViewer, layout.getLayoutComponent(BorderLayout.EAST));
		String menus = "";
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
		{
			menus += frame.getJMenuBar().getMenu(i).getText() + " ";
		}
		assertEquals("File Edit Objects Help ", menus);
		assertTrue(frame.isShowing());
	}

	@Test
	public void drawEachKind() throws Exception
	{
		// Dragging from 50,50 to 150,100 gives a rectangle of width 100 and height 50, the
		// differences between the end point and the start point.
		Rectangle r = (Rectangle) draw("Rectangle", 50, 50, 150, 100);
		assertEquals(100, r.w);
		assertEquals(50, r.h);
		// Buttons are expected to be numbered 2 and then 3, in drawing order.
		assertEquals(2, ((Button) draw("Button", 200, 50, 260, 80)).getId());
		assertEquals(3, ((Button) draw("Button", 300, 50, 360, 80)).getId());
		// A line keeps its end point in w and h, here 150,250, rather than a size.
		Line l = (Line) draw("Line", 50, 200, 150, 250);
		assertEquals(50, l.x);
		assertEquals(150, l.w);
		assertEquals(250, l.h);
		// A point lands where the mouse is released, 80,320, not where it was pressed.
		Point p = (Point) draw("Point", 60, 300, 80, 320);
		assertEquals(80, p.x);
		assertEquals(320, p.y);
		assertEquals("Text_0", ((Text) draw("Text", 200, 300, 210, 310)).getLabel());
		Text t = (Text) draw("Text", 300, 300, 300, 300);
		assertEquals("Text_1", t.getLabel());
		assertEquals(300, t.x);
		// The first rectangle is on layer 0, and a rectangle drawn inside it gets layer 1.
		assertEquals(0, r.layer);
		assertEquals(1, draw("Rectangle", 60, 60, 70, 70).layer);
	}

	@Test
	public void higherLayerIsDrawnAboveAndWinsTheClick() throws Exception
	{
		MObject a = draw("Rectangle", 50, 50, 150, 150);
		MObject b = draw("Rectangle", 100, 100, 200, 200);
		a.bgColor = Color.red;
		// At 120,120 both rectangles overlap, and the one drawn later, b, gets the click.
		click(120, 120);
		assertSame(b, panel.SELECTED);
		// At 60,60 only a is hit, so the layer commands act on a.
		click(60, 60);
		menu("Edit", "Layer up");
		menu("Edit", "Layer up");
		assertEquals(2, a.layer);
		click(120, 120);
		assertSame(a, panel.SELECTED);
		// Once a is raised to layer 2, its red fill is painted on top at the overlap point.
		assertEquals(Color.red.getRGB(), paint().getRGB(120, 120));
		menu("Edit", "Layer down");
		menu("Edit", "Layer down");
		assertEquals(0, a.layer);
		click(120, 120);
		assertSame(b, panel.SELECTED);
		assertEquals(b.bgColor.getRGB(), paint().getRGB(120, 120));
	}

	@Test
	public void colorOkSetsAndCancelKeeps() throws Exception
	{
		MObject r = draw("Rectangle", 50, 50, 150, 100);
		// A Color step sets the chooser and presses OK; the Cancel step below leaves red in place.
		answer(Color.red);
		menu("Edit", "Color...");
		assertEquals(Color.red, r.bgColor);
		answer("Cancel");
		menu("Edit", "Color...");
		assertEquals(Color.red, r.bgColor);
		answer(Color.blue);
		// The colour button in the properties viewer opens the same chooser.
		onEdt(() -> frame.propertiesViewer.bgColor.doClick());
		assertEquals(Color.blue, r.bgColor);
	}

	/**
	 * postActionEvent simulates pressing Enter, which fires the field's action listeners so the
	 * value is applied.
	 */
	void type(final JTextField field, final String value) throws Exception
	{
		onEdt(() -> {
			field.setText(value);
			field.postActionEvent();
		});
	}

	@Test
	public void propertiesSetTheSelectedObject() throws Exception
	{
		PropertiesViewer pv = frame.propertiesViewer;
		MObject r = draw("Rectangle", 50, 50, 150, 100);
		type(pv.x, "70");
		type(pv.y, "80");
		type(pv.w, "30");
		type(pv.h, "40");
		type(pv.limit, "6");
		type(pv.layer, "3");
		assertEquals("70 80 30 40 6 3", r.x + " " + r.y + " " + r.w + " " + r.h + " " + r.limit + " " + r.layer);
		draw("Line", 300, 50, 350, 60);
		// A selected line disables the w and text fields, a button enables w again, and a text
		// disables id.
		assertFalse(pv.w.isEnabled());
		assertFalse(pv.text.isEnabled());
		Button b = (Button) draw("Button", 300, 200, 350, 230);
		assertTrue(pv.w.isEnabled());
		type(pv.id, "7");
		assertEquals(7, b.getId());
		Text t = (Text) draw("Text", 300, 300, 300, 300);
		assertFalse(pv.id.isEnabled());
		type(pv.label, "hello");
		type(pv.text, "Hi there");
		assertEquals("hello", t.getLabel());
		assertEquals("Hi there", t.getText());
	}

	@Test
	public void newAsksThenEmpties() throws Exception
	{
		draw("Rectangle", 50, 50, 150, 100);
		// Abort keeps the design, No empties it without saving, and closing the box with the
		// window control keeps it like Abort.
		answer("Abort");
		menu("File", "New");
		assertEquals(1, panel.gui.mObjectList.size());
		answer("No");
		menu("File", "New");
		assertEquals(0, panel.gui.mObjectList.size());
		draw("Rectangle", 50, 50, 150, 100);
		answer(CLOSE);
		menu("File", "New");
		assertEquals(1, panel.gui.mObjectList.size());
	}

	@Test
	public void generateAsmWritesTheWholeSource() throws Exception
	{
		drawOneOfEach().setText("it's");
		File f = folder.newFile("app.asm");
		answer(f);
		menu("File", "Generate ASM...");
		String asm = new String(Files.readAllBytes(f.toPath()));
		// Each part must start after the index where the previous part begins; the strict > means
		// the first part cannot sit at index 0.
		String[] parts = {"MENUET01", "still:", "draw_window:", "Draw a Rectangle", "Draw a Line", "Draw a Point", "Draw a String", "Draw a Button", "DATA AREA", "labelt:", "Text_0:", "I_END:"};
		int at = 0;
		for (String part : parts)
		{
			assertTrue(part, asm.indexOf(part, at) > at);
			at = asm.indexOf(part, at);
		}
		// The replace matches getASMCode, which writes a space before each newline. The colour is
		// the RGB value in hex with its alpha byte removed by substring(2).
		assertTrue(asm.contains("mov  eax,1\n    mov  ebx,300\n    mov  ecx,200\n    mov  edx,0xc0c0c0\n".replace("\n", " \n")));
		assertTrue(asm.contains("db   'EXAMPLE APPLICATION'"));
		// The apostrophe in the text is doubled inside the quoted db string.
		assertTrue(asm.contains("db  'it''s'"));
		assertTrue(asm.contains("mov  edx,0x02ffffff"));
		assertTrue(asm.trim().endsWith("I_END:"));
	}

	@Test
	public void aboutShowsNameAndVersion() throws Exception
	{
		answer("Close");
		menu("Help", "About");
		String labels = "";
		// shown still points to the About dialog after Close, so its labels can be read.
		for (Component c : shown.getContentPane().getComponents())
		{
			labels += c instanceof JLabel ? ((JLabel) c).getText() + ";" : "";
		}
		assertEquals(GUIBuilder.NAME + ";Version " + GUIBuilder.VERSION + ";", labels);
		assertFalse(shown.isShowing());
	}

	@Test
	public void quitAsksAndAbortKeepsTheProgramOpen() throws Exception
	{
		draw("Rectangle", 50, 50, 150, 100);
		answer("Abort");
		menu("File", "Quit");
		assertTrue(frame.isDisplayable());
		File f = new File(folder.getRoot(), "design.gui");
		// Ok saves, and the file chooser then receives design.gui; the window-closing event goes
		// through quit.
		answer("Ok", f);
		onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frame.isDisplayable());
		assertTrue(f.length() > 0);
		// open() builds a new window with an empty design for each of the next two quits.
		open();
		answer("No");
		menu("File", "Quit");
		assertFalse(frame.isDisplayable());
		open();
		// Saving into a folder that does not exist is expected to fail, so the quit is abandoned
		// and the window stays.
		answer("Ok", new File(folder.getRoot(), "missing/design.gui"));
		menu("File", "Quit");
		assertTrue(frame.isDisplayable());
	}
}
