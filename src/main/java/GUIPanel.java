/*
 * The editor's drawing canvas. Mouse events drive a string state machine: ACTION selects adding,
 * single selection or group selection, and OBJECT picks the kind of shape to add. mousePressed
 * decides what the gesture is, mouseDragged applies it and mouseReleased resets ACTION to NONE.
 * Every shape lives in the GUI model, and the PropertiesViewer is kept pointing at the current
 * selection. The panel also copies and pastes, changes layers and color, saves and loads the model
 * as a serialized project (reading only allowed classes), and exports assembly through
 * GUI.saveAsAsm.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.JPanel;

public class GUIPanel extends JPanel implements MouseListener, MouseMotionListener
{

	String version = null;

	ColorChooser colorChooser = new ColorChooser();
	PropertiesViewer propertiesViewer = null;
	GUI gui = new GUI();
	File file;
	public int LIMIT = 3;
	String ACTION = "NONE"; //ADD,SELECT,SELECTGROUP
	String OBJECT = "NONE";
	MObject SELECTED = null;
	/**
	 * Clipboard slot. It holds a reference, not a copy; paste replaces it with each new copy so
	 * repeated pastes keep stepping onward.
	 */
	MObject OLDSELECTED = null;
	/**
	 * Corners of the group-selection box. They stay null until a press in SELECTGROUP mode sets
	 * them.
	 */
	MObject BEGIN = null;
	MObject END = null;
	/**
	 * The grab offset from the selected object's origin, so dragging keeps the same point under the
	 * cursor.
	 */
	int grabX = 0;
	int grabY = 0;
	int nbText = 0;
	/**
	 * True hides the selection box. It goes false only after a group press has set BEGIN and END,
	 * so paint never reads them while they are null.
	 */
	boolean selectionClean = true;

	/**
	 * Constructor
	 */
	public GUIPanel(PropertiesViewer pv)
	{
		// true asks JPanel for double buffering.
		super(true);
		addListener();
		setBackground(Color.white);
		this.propertiesViewer = pv;
	}

	/**
	 * Constructor
	 */
	public GUIPanel(PropertiesViewer pv, int w, int h)
	{
		super();
		setSize(w, h);
		addListener();
		setBackground(Color.white);
		this.propertiesViewer = pv;
	}

	public void setObject(String object)
	{
		OBJECT = object;
	}

	public void setAction(String newAction)
	{
		// DELETE is never stored as a mode: it removes the selected objects and leaves the panel
		// in SELECT. Both branches then clear every selection.
		if (newAction.equals("DELETE"))
		{
			deleteSelected();
			ACTION = "SELECT";
		}
		else
		{
			ACTION = newAction;
		}
		unselectAll();
		selectionClean = true;
		repaint(0L);
	}

	public String getAction()
	{
		return ACTION;
	}

	public void clean()
	{
		// A fresh model also restarts button ids at 2.
		gui = new GUI();
		repaint(0L);
	}


	public void initContent()
	{
		unselectAll();
		repaint(0L);
	}


	/**
	 * Not used yet
	 */
	public void mouseMoved(MouseEvent e)
	{
	}

	/**
	 * When the user move the mouse with the button pressed
	 */
	public void mouseDragged(MouseEvent e)
	{
		if ("SELECTGROUP".equals(ACTION))
		{
			// END exists only because the SELECTGROUP press created it, so a press must come
			// before any drag in this mode.
			END.move(e.getX(), e.getY());
			repaint(0L);
		}
		else if (SELECTED != null)
		{
			if ("ADD".equals(ACTION))
			{
				if (SELECTED instanceof Line)
				{
					// A line gets the raw cursor position.
					SELECTED.resize(e.getX(), e.getY());
				}
				else if ((SELECTED instanceof Text) || (SELECTED instanceof Point))
				{
					// Text and points are centred on the cursor: w=40, h=10 and cursor (100,50)
					// give move(80,45).
					SELECTED.move(e.getX() - SELECTED.w() / 2, e.getY() - SELECTED.h() / 2);
				}
				else
				{
					// Other shapes grow from a fixed origin: origin (10,10) and cursor (60,40)
					// give resize(50,30).
					SELECTED.resize(e.getX() - SELECTED.x(), e.getY() - SELECTED.y());
				}
			}
			else if ("SELECT".equals(ACTION))
			{
				mouseDraggedObject(e);
			}

			// Refreshes the property fields on every drag step so they follow the shape.
			propertiesViewer.initObject();

			repaint(0L);
		}
	}

	public void mouseDraggedObject(MouseEvent e)
	{
		int newX = 0;
		int newY = 0;
		newX = e.getX();
		newY = e.getY();

		if (SELECTED instanceof Line)
		{
			// The handle flags were set by mousePressed. If none is set, the line stays put.
			if (((Line) SELECTED).beginSelected)
			{
				((Line) SELECTED).moveBegin(newX, newY);
			}
			else if (((Line) SELECTED).endSelected)
			{
				((Line) SELECTED).moveEnd(newX, newY);
			}
			else if (((Line) SELECTED).middleSelected)
			{
				((Line) SELECTED).moveMiddle(newX, newY);
			}
		}
		else if (((SELECTED instanceof Rectangle) || (SELECTED instanceof Button)) && ((Rectangle) SELECTED).isRightBottomSelected)
		{
			SELECTED.resize(newX - SELECTED.x(), newY - SELECTED.y());
		}
		else
		{
			// Subtracting the grab offset keeps the same point under the cursor: an object at
			// (30,40) grabbed at (35,50) has offset (5,10), so cursor (100,100) gives move(95,90).
			SELECTED.move(newX - grabX, newY - grabY);
		}
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	// *************************************************************
	// Action when the mouse button is pressed
	// *************************************************************
	public void mousePressed(MouseEvent e)
	{
		int newX = 0;
		int newY = 0;
		newX = e.getX();
		newY = e.getY();
		// The hit test runs first because both the new-object layering and the selection changes
		// depend on it.
		MObject oCurrent = getSelectedObject(newX, newY);
		MObject oToSelect = null;

		if ("SELECTGROUP".equals(ACTION))
		{
			// Both corners start at the press point; dragging then moves only END.
			BEGIN = new Point(newX, newY);
			END = new Point(newX, newY);
			selectionClean = false;
		}
		else if ("ADD".equals(ACTION))
		{
			if ("RECTANGLE".equals(OBJECT))
			{
				oToSelect = new Rectangle(newX, newY);
				select(oToSelect);
			}
			else if ("BUTTON".equals(OBJECT))
			{
				// The post-increment hands out the current counter as the id.
				oToSelect = new Button(newX, newY, gui.nbButton++);
				select(oToSelect);
			}
			else if ("LINE".equals(OBJECT))
			{
				oToSelect = new Line(newX, newY);
				select(oToSelect);
			}
			else if ("POINT".equals(OBJECT))
			{
				oToSelect = new Point(newX, newY);
				select(oToSelect);
			}
			else if ("TEXT".equals(OBJECT))
			{
				oToSelect = new Text(newX, newY, "Text String", "Text_" + (nbText++));
				select(oToSelect);
			}
			// Puts the new shape one layer above the topmost object under the cursor, so it paints
			// over it.
			if (oCurrent != null)
			{
				SELECTED.setLayer(oCurrent.getLayer() + 1);
			}
			// The shape joins the model at once, before the drag gives it a size.
			gui.addObject(SELECTED);
		}
		// Begin Select
		else
		{
			// No selected Object
			if (SELECTED == null)
			{
				// A click on empty space with nothing selected resets both modes.
				if (oCurrent == null)
				{
					ACTION = "NONE";
					OBJECT = "NONE";
				}
				else
				{
					ACTION = "SELECT";
					oToSelect = oCurrent;
					select(oToSelect);
				}
			}
			// Selected Object
			else
			{
				if (oCurrent == null)
				{
					// The bottom-right handle is checked even where no object was hit, so a grab
					// just outside the shape still starts a resize.
					if (((SELECTED instanceof Rectangle) || (SELECTED instanceof Button)) && ((Rectangle) SELECTED).isRightBottom(newX, newY))
					{
						((Rectangle) SELECTED).selectRightBottom();
						ACTION = "SELECT";
					}
					else if ((SELECTED instanceof Rectangle) || (SELECTED instanceof Button))
					{
						((Rectangle) SELECTED).unselectRightBottom();
						unselect(SELECTED);
						ACTION = "NONE";
					}
					else
					{
						ACTION = "NONE";
						OBJECT = "NONE";
						OLDSELECTED = null;
						unselect(SELECTED);
					}
				}
				else
				{
					ACTION = "SELECT";
					// The handle takes priority even when another object lies under the cursor.
					if (((SELECTED instanceof Rectangle) || (SELECTED instanceof Button)) && ((Rectangle) SELECTED).isRightBottom(newX, newY))
					{
						((Rectangle) SELECTED).selectRightBottom();
						ACTION = "SELECT";
					}
					else if ((SELECTED instanceof Rectangle) || (SELECTED instanceof Button))
					{
						((Rectangle) SELECTED).unselectRightBottom();
						unselect(SELECTED);
						select(oCurrent);
					}
					else if (!SELECTED.equals(oCurrent))
					{
						unselect(SELECTED);
						oToSelect = oCurrent;
						select(oToSelect);
					}
				}
			}
			if (SELECTED != null)
			{
				// The grab offset is recorded for every selection; mouseDraggedObject uses it.
				grabX = newX - SELECTED.x();
				grabY = newY - SELECTED.y();
				if (SELECTED instanceof Line)
				{
					// Tested in the order begin, end, middle; the first hit wins.
					if (((Line) SELECTED).isBegin(newX, newY))
					{
						((Line) SELECTED).selectBegin();
					}
					else if (((Line) SELECTED).isEnd(newX, newY))
					{
						((Line) SELECTED).selectEnd();
					}
					else if (((Line) SELECTED).isMiddle(newX, newY))
					{
						((Line) SELECTED).selectMiddle();
					}
					else
					{
						((Line) SELECTED).unselectPoints();
					}
				}
			}

		}
	}

	public void mouseReleased(MouseEvent e)
	{
		// object unselect the points
		if (SELECTED instanceof Line)
		{
			((Line) SELECTED).unselectPoints();
		}
		// object unselect right bottom angle
		else if (SELECTED instanceof Rectangle)
		{
			((Rectangle) SELECTED).unselectRightBottom();
		}
		// Group selection happens only on release, using the final box.
		if ("SELECTGROUP".equals(ACTION))
		{
			selectAll();
		}
		// Every release ends the gesture, including group selection, so the next press must set
		// the mode again.
		ACTION = "NONE";
		repaint(0L);
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void addListener()
	{
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	public void removeListener()
	{
		this.removeMouseListener(this);
		this.removeMouseMotionListener(this);
	}

	public final MObject getSelectedObject(int x, int y)
	{
		return gui.getSelectedObject(x, y);
	}

	/**
	 * Select an object given in parameter
	 */
	private final void select(MObject oCurrent)
	{
		// SELECTED holds one object. When selectAll selects several, the last one becomes SELECTED
		// and the others keep only their isSelected flag.
		oCurrent.setIsSelected(true);
		SELECTED = oCurrent;
		gui.select(oCurrent);
		propertiesViewer.setObject(oCurrent);
	}

	/**
	 *Select all object in the area between this one
	 */
	public void selectAll()
	{
		int sizeOfList = gui.mObjectList.size();
		MObject currentObject = null;

		for (int i = 0; i < sizeOfList; i++)
		{
			currentObject = (MObject) gui.mObjectList.get(i);
			if (isInSelection(currentObject))
			{
				select(currentObject);
			}
		}
	}

	/**
	 * Unselect object
	 */
	private final void unselect(MObject obj)
	{
		// A null argument is ignored, so callers may pass SELECTED without checking it.
		if (obj != null)
		{

			if (obj instanceof Line)
			{
				((Line) obj).unselectPoints();
			}
			obj.setIsSelected(false);
			SELECTED = null;
			gui.unselect(obj);
			propertiesViewer.setObject(null);
		}
	}

	/**
	 * Unselect all object in the window
	 */
	private final void unselectAll()
	{
		int sizeOfList;
		int i;
		sizeOfList = gui.mObjectList.size();

		for (i = 0; i < sizeOfList; i++)
		{
			((MObject) gui.mObjectList.get(i)).setIsSelected(false);
		}
		gui.selectedMObjectList = null;
		SELECTED = null;
	}

	/**
	 * delete all object selected
	 */
	public void deleteSelected()
	{
		int i = 0;
		int sizeOfList = 0;
		sizeOfList = gui.mObjectList.size();
		MObject currentMObject = null;
		// Walks backwards so that each removal shifts only indices already visited.
		for (i = sizeOfList - 1; i >= 0; i--)
		{
			currentMObject = (MObject) gui.mObjectList.get(i);
			if (currentMObject.isSelected())
			{
				gui.delObject(currentMObject);
			}
		}
	}

	/**
	 * test function to do and action
	 */
	public void doAction(String newAction, String newObject)
	{
		// The mode is set first because setAction clears every selection; the shape kind comes
		// after.
		setAction(newAction);
		setObject(newObject);
	}

	public void setColor()
	{
		// A cancelled dialog returns null and leaves the color unchanged.
		Color temp = colorChooser.active();
		if (temp != null && SELECTED != null)
		{
			SELECTED.bgColor = temp;
			repaint(0L);
		}
	}

	public Color getColor()
	{
		if (SELECTED != null)
		{
			return SELECTED.bgColor;
		}
		return null;
	}

	public void upLayer()
	{
		if (SELECTED != null)
		{
			SELECTED.upLayer();
			repaint(0L);
		}
	}

	public void downLayer()
	{
		if (SELECTED != null)
		{
			SELECTED.downLayer();
			repaint(0L);
		}
	}

	public void copySelected()
	{
		if (SELECTED != null)
		{
			OLDSELECTED = SELECTED;
		}
	}

	public void cutSelected()
	{
		copySelected();
		// Removes every object flagged as selected, not just SELECTED. OBJECTSELECTED still keeps
		// the cut object for paste.
		deleteSelected();
		repaint(0L);
	}

	public void paste()
	{
		if (OLDSELECTED != null)
		{
			if (SELECTED != null)
			{
				unselect(SELECTED);
			}
			// Button is tested before Rectangle because every Button is a Rectangle; swapping the
			// tests would paste buttons as plain rectangles.
			if (OLDSELECTED instanceof Button)
			{
				SELECTED = new Button(OLDSELECTED.x() + 20, OLDSELECTED.y() + 20, OLDSELECTED.w(), OLDSELECTED.h(), gui.nbButton++);
				select(SELECTED);
			}
			else if (OLDSELECTED instanceof Rectangle)
			{
				SELECTED = new Rectangle(OLDSELECTED.x() + 20, OLDSELECTED.y() + 20, OLDSELECTED.w(), OLDSELECTED.h());
				select(SELECTED);
			}
			else if (OLDSELECTED instanceof Text)
			{
				SELECTED = new Text(OLDSELECTED.x() + 20, OLDSELECTED.y() + 20, ((Text) OLDSELECTED).getText(), "Text_" + (nbText++));
				select(SELECTED);
			}
			else if (OLDSELECTED instanceof Line)
			{
				SELECTED = new Line(OLDSELECTED.x() + 20, OLDSELECTED.y() + 20, OLDSELECTED.w() + 20, OLDSELECTED.h() + 20);
				select(SELECTED);
			}
			else if (OLDSELECTED instanceof Point)
			{
				SELECTED = new Point(OLDSELECTED.x() + 20, OLDSELECTED.y() + 20);
				select(SELECTED);
			}
			// Colors and layer are copied over, so the copy looks like the source and paints on
			// the same layer.
			SELECTED.fgColor = OLDSELECTED.fgColor;
			SELECTED.bgColor = OLDSELECTED.bgColor;
			SELECTED.onColor = OLDSELECTED.onColor;
			SELECTED.setLayer(OLDSELECTED.getLayer());
			gui.addObject(SELECTED);
			select(SELECTED);
			// The next paste offsets from this copy: a source at (10,10) pastes to (30,30), then
			// to (50,50).
			OLDSELECTED = SELECTED;
			repaint(0L);
		}
	}

	/**
	 * 
	 *@return true if the oThis is in the area of the current selection
	 *        false if it's not included
	 *        
	 */
	public final boolean isInSelection(MObject oThis)
	{
		// Only the object's origin is tested, so its size does not matter. Taking min and max lets
		// the box be dragged in any direction: a box from (100,100) to (0,0) still takes an object
		// at (50,50).
		if (oThis.x > Math.max(BEGIN.x(), END.x()))
		{
			return false;
		}
		if (oThis.x < Math.min(BEGIN.x(), END.x()))
		{

			return false;
		}
		if (oThis.y > Math.max(BEGIN.y(), END.y()))
		{
			return false;
		}
		if (oThis.y < Math.min(BEGIN.y(), END.y()))
		{
			return false;
		}

		return true;
	}

	public final void paintSelectionArea(Graphics g)
	{
		g.setColor(Color.red);
		// The two zero-length lines mark the corners as single pixels; the area itself is drawn as
		// the diagonal between them.
		g.drawLine(BEGIN.x(), BEGIN.y(), BEGIN.x(), BEGIN.y());
		g.drawLine(END.x(), END.y(), END.x(), END.y());
		g.drawLine(BEGIN.x(), BEGIN.y(), END.x(), END.y());
		g.drawLine(END.x(), END.y(), BEGIN.x(), BEGIN.y());
	}

	public final void paint(Graphics g)
	{
		g.setColor(getBackground());
		// paint is overridden directly, so the background has to be cleared here.
		g.fillRect(0, 0, getWidth(), getHeight());
		if (ACTION.equals("SELECTGROUP") && !selectionClean)
		{
			paintSelectionArea(g);
		}
		gui.paint(g);
	}

	/**
	 *@return false when the file could not be written
	 */
	public boolean writeFile(File f)
	{
		setFile(f);
		try (FileOutputStream fos = new FileOutputStream(file))
		{
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(gui);
			// The flush pushes the object stream's buffered bytes to fos before try-with-resources
			// closes the file.
			oos.flush();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public void readFile(File f)
	{
		setFile(f);
		try (FileInputStream fis = new FileInputStream(f))
		{
			ObjectInputStream ois = new ObjectInputStream(fis)
			{
				// Rejects any class outside isProjectClass before it is loaded, so the stream
				// cannot build unexpected types.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if (!isProjectClass(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "unexpected class in project file");
					}
					return super.resolveClass(desc);
				}
			};
			// The model is reset before reading; if the read fails, the panel is left with an
			// empty model, not the old one.
			gui = new GUI();
			repaint(0L);
			gui = (GUI) ois.readObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even after a failed load, so no stale selection survives.
		unselectAll();
	}

	/**
	 * @return true if the class may appear in a project file
	 */
	private static boolean isProjectClass(String name)
	{
		String n = name;
		// Strips array dimensions and the L...; wrapper: "[[Ljava.lang.String;" becomes
		// "java.lang.String", and a primitive array such as "[I" passes at once.
		while (n.startsWith("["))
		{
			n = n.substring(1);
		}
		if (n.startsWith("L") && n.endsWith(";"))
		{
			n = n.substring(1, n.length() - 1);
		}
		else if (n.length() == 1 && name.startsWith("["))
		{
			return true;
		}
		int dot = n.lastIndexOf('.');
		if (dot == -1)
		{
			// A name with no package passes, which covers the editor's own classes.
			return true;
		}
		String pkg = n.substring(0, dot);
		// java.util admits the ArrayList holding the objects, and java.awt with its subpackages
		// admits colors.
		return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.awt") || pkg.startsWith("java.awt.");
	}

	/**
	 * @return Returns the file.
	 */
	public File getFile()
	{
		return file;
	}

	/**
	 * @param file The file to set.
	 */
	public void setFile(File file)
	{
		this.file = file;
	}

	public void setVersion(String v)
	{
		this.version = v;
	}

	public void saveAsAsm(File fasmfile)
	{
		try (FileWriter fw = new FileWriter(fasmfile))
		{
			fw.write("; \n; Automaticaly generated by \"MenuetGUIBuilder " + version + "\"");
			gui.saveAsAsm(fw);
		}
		catch (IOException e)
		{
			// The writer is still closed by try-with-resources; the failure only shows as this
			// message.
			System.err.println("Can't generate asm code to file " + fasmfile.getName());
		}
	}
}
