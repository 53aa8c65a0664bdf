/*
 * Builds the editor window, with the drawing panel in the centre, the properties viewer on the
 * right and four menus, and sends every menu item to one listener that picks the command by the
 * item's label. New, Open, Quit and closing the window first go through askSave, which may save
 * through save and chooseFile. Editing and object commands are passed straight to the GUIPanel.
 * The properties viewer is created before the panel because the panel is built with it.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window: the drawing area in the centre, the properties on the right, and the menus.
 */
public class GUIBuilder extends JFrame
{
	static final String NAME = "MenuetGUIBuilder";
	static final String VERSION = "1.0";

	PropertiesViewer propertiesViewer = new PropertiesViewer();
	/**
	 * Field initialisers run in declaration order, so propertiesViewer is already set here;
	 * declaring guiPanel first would pass null.
	 */
	GUIPanel guiPanel = new GUIPanel(propertiesViewer);

	/**
	 * Every menu item reports its own name as the action command.
	 */
	ActionListener menuListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent event)
		{
			// No item sets an action command, so Swing reports the item's text. The labels built
			// in the constructor must match these strings exactly; an unmatched label falls
			// through to the final branch as an ADD of that label in upper case.
			String c = event.getActionCommand();
			if (c.equals("New"))
			{
				if (askSave())
				{
					guiPanel.clean();
				}
			}
			else if (c.equals("Open..."))
			{
				// When askSave returns false, the file chooser is not shown. Opening keeps the
				// chosen name as it is, with no extension added.
				File f = askSave() ? chooseFile("gui", "GUI project (*.gui)", true) : null;
				if (f != null)
				{
					guiPanel.readFile(f);
				}
			}
			else if (c.equals("Save"))
			{
				save(false);
			}
			else if (c.equals("Save as..."))
			{
				save(true);
			}
			else if (c.equals("Generate ASM..."))
			{
				// Exporting assembler does not ask to save the project first.
				File f = chooseFile("asm", "FASM source (*.asm)", false);
				if (f != null)
				{
					guiPanel.saveAsAsm(f);
				}
			}
			else if (c.equals("Quit"))
			{
				quit();
			}
			else if (c.equals("Copy"))
			{
				guiPanel.copySelected();
			}
			else if (c.equals("Cut"))
			{
				guiPanel.cutSelected();
			}
			else if (c.equals("Paste"))
			{
				guiPanel.paste();
			}
			else if (c.equals("Delete"))
			{
				guiPanel.setAction("DELETE");
			}
			else if (c.equals("Color..."))
			{
				guiPanel.setColor();
			}
			else if (c.equals("Layer up"))
			{
				guiPanel.upLayer();
			}
			else if (c.equals("Layer down"))
			{
				guiPanel.downLayer();
			}
			else if (c.equals("Select"))
			{
				guiPanel.doAction("SELECT", "NONE");
			}
			else if (c.equals("Select group"))
			{
				guiPanel.doAction("SELECTGROUP", "NONE");
			}
			else if (c.equals("About"))
			{
				new GrafxDialog(GUIBuilder.this, new String[] {NAME, "Version " + VERSION});
			}
			else
			{
				// Rectangle, Button, Line, Point and Text
				guiPanel.doAction("ADD", c.toUpperCase());
			}
		}
	};

	public GUIBuilder()
	{
		super(NAME + " " + VERSION);
		guiPanel.setVersion(VERSION);
		setIconImage(IconManager.getIcon("icon.png").getImage());
		getContentPane().add(guiPanel, BorderLayout.CENTER);
		getContentPane().add(propertiesViewer, BorderLayout.EAST);

		JMenuBar bar = new JMenuBar();
		bar.add(menu("File", new String[] {"New", "Open...", "Save", "Save as...", "Generate ASM...", "Quit"}));
		bar.add(menu("Edit", new String[] {"Copy", "Cut", "Paste", "Delete", "Color...", "Layer up", "Layer down"}));
		bar.add(menu("Objects", new String[] {"Select", "Select group", "Rectangle", "Button", "Line", "Point", "Text"}));
		bar.add(menu("Help", new String[] {"About"}));
		setJMenuBar(bar);

		// With DO_NOTHING_ON_CLOSE the window is not disposed automatically; closing goes through
		// quit, so an aborted or failed save keeps it open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				quit();
			}
		});
		setSize(900, 600);
	}

	/**
	 * Each item gets the shared menuListener, and its text becomes the command that the listener
	 * compares.
	 */
	private JMenu menu(String name, String[] items)
	{
		JMenu m = new JMenu(name);
		for (int i = 0; i < items.length; i++)
		{
			JMenuItem item = new JMenuItem(items[i]);
			item.addActionListener(menuListener);
			m.add(item);
		}
		return m;
	}

	/**
	 * Asks whether to save the current project first.
	 *@return false when the user aborts
	 */
	boolean askSave()
	{
		// The box shows the current file's name, or an empty string while the design has never
		// been saved.
		String choice = new GrafxConfirmBox(this, "Save", "Save the current project first?", guiPanel.getFile() == null ? "" : guiPanel.getFile().getName()).getChoice();
		// "OK" saves and returns the result of that save. "CANCEL" returns true, so the caller
		// goes on without saving. Any other choice, null included, returns false and stops the
		// caller.
		if ("OK".equals(choice))
		{
			return save(false);
		}
		return "CANCEL".equals(choice);
	}

	/**
	 *@return false when no file was chosen or it could not be written
	 */
	boolean save(boolean as)
	{
		File f = guiPanel.getFile();
		// Save as, or a design with no file yet, asks for a file; otherwise the current file is
		// overwritten without a dialog.
		if (as || f == null)
		{
			f = chooseFile("gui", "GUI project (*.gui)", false);
		}
		// When f is null, writeFile is not called, because && stops the evaluation first.
		return f != null && guiPanel.writeFile(f);
	}

	File chooseFile(String extension, String description, boolean open)
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FilechooserFilter(new String[] {extension}, description));
		// Cancel or an error from either dialog gives null.
		if ((open ? fc.showOpenDialog(this) : fc.showSaveDialog(this)) != JFileChooser.APPROVE_OPTION)
		{
			return null;
		}
		File f = fc.getSelectedFile();
		// The extension is added only when saving, so "design" becomes "design.gui". The check is
		// case-sensitive, so "design.GUI" becomes "design.GUI.gui".
		if (!open && !f.getName().endsWith("." + extension))
		{
			f = new File(f.getPath() + "." + extension);
		}
		return f;
	}

	void quit()
	{
		if (askSave())
		{
			dispose();
		}
	}

	public static void main(String[] args)
	{
		new GUIBuilder().setVisible(true);
	}
}
