import java.awt.Graphics;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GUI implements Serializable
{

	/**
	 * Starts at 2 because id 1 is the close button in the generated event loop. Each new or pasted
	 * button takes the next number.
	 */
	public int nbButton = 2;
	public AppHeader header = new AppHeader();
	public Event event = new Event();
	public Window window = new Window(20, 20, 600, 450);
	public List mObjectList = new ArrayList();
	public List selectedMObjectList = new ArrayList();
	public MObject selectedMObject = null;

	public GUI()
	{
	}

	/**
	 * Search in the list if an object is present in the coordinates x and y.
	 * The function select the object in the window before the others
	 * (with the layer).
	 * 
	 *@return the selected object
	 */
	public final MObject getSelectedObject(int x, int y)
	{
		MObject currentObject = null;
		int sizeOfList = mObjectList.size();
		// Scanning runs from the end of the list. The highest layer wins, and on equal layers the
		// object found first, the one later in the list, is kept.
		for (int i = sizeOfList - 1; i >= 0; i--)
		{
			if (((MObject) mObjectList.get(i)).isInside(x, y))
			{
				if (currentObject == null)
				{
					currentObject = (MObject) mObjectList.get(i);
				}
				else
				{
					MObject oMObject = currentObject;
					currentObject = (MObject) mObjectList.get(i);
					// keep the previous object unless the new one is on a higher layer
					if (currentObject.layer <= oMObject.layer)
					{
						currentObject = oMObject;
					}
				}
			}
		}

		return currentObject;
	}

	/**
	 * Old function to check with the selected object (without layer)
	 */
	public final MObject getSelectedObjectOld(int x, int y)
	{
		MObject currentObject = null;
		int sizeOfList = mObjectList.size();
		for (int i = sizeOfList - 1; i >= 0; i--)
		{
			currentObject = (MObject) mObjectList.get(i);
			if (currentObject.isInside(x, y))
			{
				return currentObject;
			}
		}

		return null;
	}

	public void select(MObject ob)
	{
		selectedMObject = ob;
	}

	/**
	 * Unselect an object 'unselectedMObject'
	 */
	public void unselect(MObject unselectedMObject)
	{
		unselectedMObject.isSelected = false;
		selectedMObject = null;
	}

	/**
	 * Paint all object in the window
	 */
	public final void paint(Graphics g)
	{
		//Paint the Objects of the list, layer by layer
		int sizeOfList = mObjectList.size();
		// Objects are drawn in ascending layer order starting at 0, and in list order within a
		// layer. The loop ends only once every object has been drawn.
		MObject o = null;
		int currentNumberObjectPaint = 0;
		int currentLayer = 0;

		while (currentNumberObjectPaint < sizeOfList)
		{
			for (int i = 0; i < sizeOfList; i++)
			{
				o = ((MObject) mObjectList.get(i));
				if (o.layer == currentLayer)
				{
					o.paint(g);
					currentNumberObjectPaint++;
				}
			}
			currentLayer++;
		}
	}

	/**
	 * insert a new Graphic Object in the list
	 */
	public final MObject addObject(MObject object)
	{
		mObjectList.add(object);
		return object;
	}

	/**
	 * delete an object of the list
	 */
	public final void delObject(MObject object)
	{
		// Removes the first entry equal to the object.
		mObjectList.remove(mObjectList.indexOf(object));
	}

	/**
	 * Save the current GUI in an asm source file
	 * @param fw : The FileWriter corresponding to the file to save
	 */
	public void saveAsAsm(FileWriter fw) throws IOException
	{
		// Object data is collected while the code is written, and is appended only after the code
		// area.
		String dataToWrite = "";
		// The output order is header, START, event loop, window code, objects, end-of-draw, ret,
		// data and I_END. Labels referenced earlier are defined further down.
		fw.write(" \n; \n;   MENUET OS APPLICATION \n; \n;   Compile with FASM for Menuet \n; \n");
		fw.write(header.getASMCode());
		fw.write(" \nSTART:                          ; start of execution");
		fw.write(" \n    call draw_window            ; at first, draw the window \n");
		fw.write(event.getASMCode());
		fw.write(window.getASMCode());
		// The window's data is placed before any object data.
		dataToWrite += window.getData();
		// Object
		int sizeOfList = mObjectList.size();
		MObject o = null;
		int currentNumberObjectPaint = 0;
		int currentLayer = 0;

		// This uses the same layer order as paint, so the generated drawing stacks objects the way
		// the editor shows them.
		while (currentNumberObjectPaint < sizeOfList)
		{
			for (int i = 0; i < sizeOfList; i++)
			{
				o = ((MObject) mObjectList.get(i));
				if (o.layer == currentLayer)
				{
					fw.write(o.getASMCode());
					currentNumberObjectPaint++;
					// Only objects flagged hasData add to the data area.
					if (o.hasData)
					{
						dataToWrite += o.getData();
					}
				}
			}
			currentLayer++;
		}

		// Draw area End
		fw.write(" \n \n    mov  eax,12                    ; function 12:tell os about windowdraw");
		fw.write(" \n    mov  ebx,2                     ; 2, end of draw");
		fw.write(" \n    int  0x40 \n");
		// /////////// CODE AREA ///////////////////////////////////////////
		fw.write(" \n    ret \n");
		// /////////// DATA AREA ///////////////////////////////////////////
		fw.write(" \n; DATA AREA \n");

		// get data of the objects and write
		fw.write(dataToWrite);
		// Marks the image end that the header uses for its size field.
		fw.write(" \nI_END: \n");
	}

}
