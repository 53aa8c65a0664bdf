import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Drives the real main window: its menu items, mouse events on its GUIPanel, and its modal dialogs.
 */
public abstract class GUITestCase
{
	/**
	 * A modal dialog that nothing answers blocks the test thread; the timeout fails the test
	 * instead of hanging it.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GUIBuilder frame;
	GUIPanel panel;
	/** The last dialog that answer() handled. */
	JDialog shown;
	/** An answer() step that closes the dialog with the window control. */
	static final Object CLOSE = new Object();

	interface Step
	{
		void run() throws Exception;
	}

	static void onEdt(final Step s) throws Exception
	{
		// The step runs on the event thread and this call waits for it. Checked exceptions are
		// wrapped so the lambda can throw them.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				s.run();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	@Before
	public void open() throws Exception
	{
		onEdt(() -> {
			frame = new GUIBuilder();
			frame.setVisible(true);
		});
		// This read is safe from the test thread because invokeAndWait has already returned.
		panel = frame.guiPanel;
	}

	@After
	public void close() throws Exception
	{
		onEdt(() -> frame.dispose());
	}

	void menu(String menu, String item) throws Exception
	{
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
		{
			JMenu m = frame.getJMenuBar().getMenu(i);
			if (m.getText().equals(menu))
			{
				final AbstractButton b = find(m.getPopupMenu(), AbstractButton.class, item);
				// When the item opens a modal dialog, doClick does not return until the dialog
				// closes, so answer() must be called before menu().
				onEdt(() -> b.doClick());
				return;
			}
		}
		throw new AssertionError("no menu " + menu);
	}

	void mouse(final int id, final int x, final int y) throws Exception
	{
		onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	void drag(int x0, int y0, int x1, int y1) throws Exception
	{
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	void click(int x, int y) throws Exception
	{
		drag(x, y, x, y);
	}

	/** Objects > kind, then a drag on the drawing area. */
	MObject draw(String kind, int x0, int y0, int x1, int y1) throws Exception
	{
		menu("Objects", kind);
		drag(x0, y0, x1, y1);
		// Relies on the drag having appended exactly one object at the end of the list.
		return object(panel.gui.mObjectList.size() - 1);
	}

	/** A rectangle, a button dropped on it, a line, a point and a text. */
	Text drawOneOfEach() throws Exception
	{
		draw("Rectangle", 50, 50, 150, 100);
		draw("Button", 60, 60, 90, 80);
		draw("Line", 300, 50, 350, 60);
		draw("Point", 300, 200, 300, 200);
		return (Text) draw("Text", 300, 300, 300, 300);
	}

	MObject object(int i)
	{
		return (MObject) panel.gui.mObjectList.get(i);
	}

	/** Paints the drawing area once, as the window does, and returns the picture. */
	BufferedImage paint() throws Exception
	{
		final BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> panel.paint(image.getGraphics()));
		return image;
	}

	/**
	 * Answers the next modal dialogs in turn: a File is chosen in a file chooser, a Color is set in
	 * the colour chooser and confirmed with OK, a String presses the button of that name, CLOSE
	 * closes the dialog.
	 */
	void answer(Object... steps)
	{
		final LinkedList<Object> todo = new LinkedList<Object>(Arrays.asList(steps));
		// A Swing Timer fires on the event thread, which keeps pumping while a modal dialog is
		// shown, so it can reach the dialog.
		final Timer t = new Timer(50, null);
		t.addActionListener(e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
			{
				// Each showing dialog takes one step per tick. A dialog opened by a step is
				// handled on a later tick.
				if (w instanceof JDialog && w.isShowing() && !todo.isEmpty())
				{
					shown = (JDialog) w;
					Object step = todo.removeFirst();
					if (step == CLOSE)
					{
						w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
					}
					else if (step instanceof File)
					{
						JFileChooser fc = find(w, JFileChooser.class, null);
						fc.setSelectedFile((File) step);
						fc.approveSelection();
					}
					else
					{
						if (step instanceof Color)
						{
							find(w, JColorChooser.class, null).setColor((Color) step);
							// A colour is set in the chooser and then confirmed with the OK
							// button.
							step = "OK";
						}
						// Any step other than CLOSE, a File or a Color must be a String, or this
						// cast throws.
						find(w, AbstractButton.class, (String) step).doClick();
					}
				}
			}
			if (todo.isEmpty())
			{
				t.stop();
			}
		});
		t.start();
	}

	static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component k : c.getComponents())
		{
			// A non-null text is only valid with button types because of the cast. The search is
			// depth-first and returns the first match.
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
			{
				return type.cast(k);
			}
			T found = k instanceof Container ? find((Container) k, type, text) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
