import java.awt.Graphics;

public class Point extends MObject
{ public Point(int _x, int _y)
  { super(_x, _y);
  }

  /**
   * The point is hit when the given point lies strictly within limit of it on both axes.
   */
  public boolean isInside(int _x, int _y)
  { if (_x < x+limit && _x > x-limit && _y < y+limit && _y > y-limit)
    { return true;
    }
    return false;
  }

  public String getData()
  { return null;
  }

  public String getASMCode()
  { String s = "";

    s += " \n    ; Draw a Point";
    s += " \n    pusha";
    s += " \n    mov  eax,1";
    s += " \n    mov  ebx," +x;
    s += " \n    mov  ecx," +y;
    // getRGB() includes alpha, so an opaque 0xffc0c0c0 gives "ffc0c0c0" and substring(2) leaves
    // "c0c0c0".
    s += " \n    mov  edx,0x" +Integer.toHexString(bgColor.getRGB()).substring(2);
    s += " \n    int  0x40";
    s += " \n    popa \n";

    return s;
  }

  public void paint(Graphics g)
  { g.setColor(bgColor);
    // A line with equal ends paints a single pixel.
    g.drawLine(x, y, x, y);

    if (isSelected)
    { g.setColor(onColor);
      // Handle of side limit centred on the point.
      g.drawRect(x-limit/2, y-limit/2, limit, limit);
    }
  }
}
