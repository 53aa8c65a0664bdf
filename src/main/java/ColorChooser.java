/*
 * Wraps a Swing color chooser; active() opens a modal dialog seeded with the current color, and
 * Swing returns null on cancel.
 */
import java.awt.Color;

import javax.swing.JColorChooser;

public class ColorChooser extends JColorChooser
{
	ColorChooser()
	{
		super();
	}

	public void setColor(Color color)
	{
		super.setColor(color);
	}

	public Color getColor(Color color)
	{
		return super.getColor();
	}
	
	public Color active()
	{
		return JColorChooser.showDialog(this, "Color Chooser", getColor());
	}
}
