/*
 * Saves a design through the File menu and opens it again. One case checks that every kind comes
 * back with its position. The other checks that a file whose selection list holds an outside class
 * opens as an empty design.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Job 11: save the design as a project file and open it again.
 */
public class ProjectFileTest extends GUITestCase
{
	@Test
	public void saveAsThenOpenBringsBackEveryKind() throws Exception
	{
		drawOneOfEach().setText("Hello");
		paint();
		// No extension is given, so chooseFile adds .gui and Open reads design.gui.
		File f = new File(folder.getRoot(), "design");
		answer(f);
		menu("File", "Save as...");
		List saved = panel.gui.mObjectList;
		answer("No", new File(folder.getRoot(), "design.gui"));
		menu("File", "Open...");
		assertNotSame(saved, panel.gui.mObjectList);
		String found = "";
		for (Object o : panel.gui.mObjectList)
		{
			MObject m = (MObject) o;
			found += m.getClass().getName() + " " + m.x + "," + m.y + " " + m.w + "," + m.h + (m instanceof Text ? " " + ((Text) m).getText() : "") + "; ";
		}
		// The expected text size comes from the saved object rather than fixed numbers.
		assertEquals("Rectangle 50,50 100,50; Button 60,60 30,20; Line 300,50 350,60; Point 300,200 0,0; Text 300,300 " + ((MObject) saved.get(4)).w + "," + ((MObject) saved.get(4)).h + " Hello; ", found);
		assertEquals(3, panel.gui.nbButton);
	}

	@Test
	public void openRefusesAClassFromOutside() throws Exception
	{
		draw("Rectangle", 50, 50, 150, 100);
		File f = folder.newFile("foreign.gui");
		answer(f);
		menu("File", "Save as...");
		ArrayList foreign = new ArrayList();
		foreign.add(new File("x"));
		// A java.io.File is put into the selection list, so the next Save writes a class that is
		// not part of the design.
		panel.gui.selectedMObjectList = foreign;
		menu("File", "Save");
		// No declines the save prompt, so the foreign file stays unchanged before it is opened.
		answer("No", f);
		menu("File", "Open...");
		assertEquals(0, panel.gui.mObjectList.size());
	}
}
