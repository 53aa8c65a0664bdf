/*
 * Exercises mouse editing on the drawing panel, together with cut, copy and paste. Objects are
 * moved and resized by dragging, several are picked with a group-selection drag, and the tests
 * check coordinates after each step.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Jobs 3, 4, 5 and 6: select, move and resize with the mouse, group selection, cut, copy and paste.
 */
public class MouseEditingTest extends GUITestCase
{
	@Test
	public void dragKeepsTheGrabPointAndMovesTheGrabbedPart() throws Exception
	{
		MObject b = draw("Button", 200, 200, 260, 230);
		click(500, 500);
		assertNull(panel.SELECTED);
		assertNull(frame.propertiesViewer.getObject());
		// The button moves by the drag's offset of 30,30, from 200,200 to 230,230, so the grab
		// point stays under the mouse.
		drag(210, 210, 240, 240);
		assertEquals("230,230", b.x + "," + b.y);
		assertSame(b, frame.propertiesViewer.getObject());

		Line l = (Line) draw("Line", 50, 50, 150, 100);
		click(500, 500);
		// A click inside the line's bounding box but away from the line selects nothing.
		click(250, 150);
		assertNull(panel.SELECTED);
		// Grabbing near the end point moves only the end, to 200,200.
		drag(149, 99, 200, 200);
		assertEquals("50,50 200,200", l.x + "," + l.y + " " + l.w + "," + l.h);
		drag(52, 52, 60, 40);
		assertEquals("60,40 200,200", l.x + "," + l.y + " " + l.w + "," + l.h);
		// A grab in the middle moves both ends by 10,10: 60,40 becomes 70,50, and 200,200 becomes
		// 210,210.
		drag(130, 120, 140, 130);
		assertEquals("70,50 210,210", l.x + "," + l.y + " " + l.w + "," + l.h);

		MObject r = draw("Rectangle", 300, 300, 400, 350);
		// Dragging the bottom-right corner resizes: 450-300 gives a width of 150, and 420-300
		// gives a height of 120.
		drag(399, 349, 450, 420);
		assertEquals("300,300 150x120", r.x + "," + r.y + " " + r.w + "x" + r.h);
	}

	@Test
	public void selectGroupThenDeleteRemovesTheGroup() throws Exception
	{
		draw("Rectangle", 50, 50, 80, 80);
		draw("Point", 100, 100, 100, 100);
		MObject third = draw("Rectangle", 300, 300, 350, 350);
		menu("Objects", "Select group");
		mouse(MouseEvent.MOUSE_PRESSED, 40, 40);
		mouse(MouseEvent.MOUSE_DRAGGED, 150, 150);
		// While the group drag is still under way, the selection frame is painted red.
		assertEquals(Color.red.getRGB(), paint().getRGB(95, 95));
		mouse(MouseEvent.MOUSE_RELEASED, 150, 150);
		// Only the objects inside the dragged box from 40,40 to 150,150 are selected.
		assertTrue(object(0).isSelected && object(1).isSelected && !third.isSelected);
		menu("Edit", "Delete");
		assertEquals(1, panel.gui.mObjectList.size());
		assertSame(third, object(0));
	}

	@Test
	public void cutThenPasteBringsTheObjectBack() throws Exception
	{
		draw("Rectangle", 50, 50, 150, 100);
		menu("Edit", "Cut");
		assertEquals(0, panel.gui.mObjectList.size());
		menu("Edit", "Paste");
		Rectangle r = (Rectangle) object(0);
		// The pasted copy is offset by 20 on each axis, from 50,50 to 70,70.
		assertEquals("70,70 100x50", r.x + "," + r.y + " " + r.w + "x" + r.h);
	}

	@Test
	public void pasteCopiesKindColoursLayerAndCascades() throws Exception
	{
		draw("Rectangle", 50, 50, 300, 300);
		Button b = (Button) draw("Button", 60, 60, 120, 90);
		b.bgColor = Color.red;
		menu("Edit", "Copy");
		menu("Edit", "Paste");
		menu("Edit", "Paste");
		Button p = (Button) object(3);
		// Each paste adds 20 more, 60 then 80 then 100. Copies get new ids 3 and 4, and keep layer
		// 1 and the red colour.
		assertEquals("100,100 60x30 id 4 layer 1", p.x + "," + p.y + " " + p.w + "x" + p.h + " id " + p.getId() + " layer " + p.layer);
		assertEquals(3, ((Button) object(2)).getId());
		assertEquals(Color.red, p.bgColor);

		Text t = (Text) draw("Text", 400, 400, 400, 400);
		t.setText("Hello");
		menu("Edit", "Copy");
		menu("Edit", "Paste");
		Text c = (Text) object(5);
		// The text copy keeps its text but gets a new label, Text_1.
		assertEquals("420,420 Hello Text_1", c.x + "," + c.y + " " + c.getText() + " " + c.getLabel());
	}
}
