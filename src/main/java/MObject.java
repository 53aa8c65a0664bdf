/*
 * Base for editable shapes, holding public position and size fields, a hit tolerance, a layer
 * number, colours, and selection and resize flags. Subclasses supply painting, hit testing, data
 * text and assembly output.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public abstract class MObject implements Serializable
{ public int x = 0, y = 0, w = 0, h = 0, limit = 4, layer = 0;
  public Color bgColor = Color.lightGray, fgColor = Color.black, onColor = Color.magenta;
  public boolean isSelected = false, isResizable = true, hasData = false;

  public MObject()
  { }

  public MObject(int _x, int _y)
  { x = _x;
    y = _y;
  }

  public MObject(int _x, int _y, int _w, int _h)
  { x = _x;
    y = _y;
    w = _w;
    h = _h;
  }

  public int x()
  { return x;
  }

  public int y()
  { return y;
  }

  public int w()
  { return w;
  }

  public int h()
  { return h;
  }

  public int getLimit()
  { return limit;
  }

  public void setLimit(int l)
  { limit = l;
  }

  public int getLayer()
  { return layer;
  }

  public void setLayer(int l)
  { layer = l;
  }

  public void upLayer()
  { layer += 1;
  }

  /**
   * Floors at 0: a layer of 2 becomes 1, 1 and 0 become 0, and any negative layer jumps to 0.
   */
  public void downLayer()
  { layer = layer > 1? layer-1: 0;
  }

  public void move(int _x, int _y)
  { x = _x;
    y = _y;
  }

  /**
   * Silently ignored when the shape is not resizable, while move has no such check.
   */
  public void resize(int _w, int _h)
  { if (isResizable)
    { w = _w;
      h = _h;
    }
  }

  public boolean isSelected()
  { return isSelected;
  }

  public void setIsSelected(boolean b)
  { isSelected = b;
  }

  public boolean isResizable()
  { return isResizable;
  }

  public void setIsResizable(boolean b)
  { isResizable = b;
  }

  public boolean hasData()
  { return hasData;
  }

  public void setHasData(boolean b)
  { hasData = b;
  }

  public void select()
  { isSelected = true;
  }

  public void unselect()
  { isSelected = false;
  }

  public abstract void paint(Graphics g);
  public abstract boolean isInside(int _x, int _y);
  public abstract String getData();
  public abstract String getASMCode();
}
