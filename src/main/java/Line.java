/*
 * A drawable straight line whose x, y hold its begin point and w, h its end point, not a width and
 * height. Hit tests check the three handles within limit pixels or nearness to the segment, and
 * exclusive point flags let an editor drag one handle at a time.
 */
import java.awt.Graphics;

public class Line extends MObject
{ public boolean beginSelected = false, endSelected = false, middleSelected = false;

  public Line() 
  { }

  public Line(int _x, int _y) 
  { super(_x, _y); 
  }

  public Line(int _x, int _y, int _w, int _h) 
  { super(_x, _y, _w, _h); 
  }

  public void moveBegin(int _x, int _y)
  { x = _x;
    y = _y;
  }

  public void moveEnd(int _w, int _h)
  { w = _w;
    h = _h;
  }

  /**
   * Shifts both ends by the offset from the integer midpoint so the midpoint lands on the point:
   * for (0,0)-(10,20), moveMiddle(15,10) gives dx 10, dy 0 and the line (10,0)-(20,20).
   */
  public void moveMiddle(int _x, int _y)
  { int dx = _x-(x+w)/2, dy = _y-(y+h)/2;

    x += dx;
    y += dy;
    w += dx;
    h += dy;
  }

  public void selectBegin()
  { beginSelected = true;
    endSelected = false;
    middleSelected = false;
  }

  public void selectEnd()
  { beginSelected = false;
    endSelected = true;
    middleSelected = false;
  }

  public void selectMiddle()
  { beginSelected = false;
    endSelected = false;
    middleSelected = true;
  }

  public void unselectPoints()
  { beginSelected = false;
    endSelected = false;
    middleSelected = false;
  }

  public void unselect()
  { super.unselect();
    unselectPoints();
  }

  /**
   * The strict bounds make the hit area a square reaching limit-1 pixels from the point, 7 by 7
   * for limit 4.
   */
  public boolean isBegin(int _x, int _y)
  { if (_x < x+limit && _x > x-limit && _y < y+limit && _y > y-limit)
    { return true;
    }
    return false;
  }

  public boolean isEnd(int _x, int _y)
  { if (_x < w+limit && _x > w-limit && _y < h+limit && _y > h-limit)
    { return true;
    }
    return false;
  }

  public boolean isMiddle(int _x, int _y)
  { if (_x < (x+w)/2+limit && _x > (x+w)/2-limit && _y < (y+h)/2+limit && _y > (y+h)/2-limit)
    { return true;
    }
    return false;
  }

  public boolean isInside(int _x, int _y)
  { double d = 1000;

    // A zero-length line has no segment to measure, so it never reports a hit.
    if ((d = Math.sqrt((x-w)*(x-w)+(y-h)*(y-h))) > 0)
    { double a = Math.sqrt((x-_x)*(x-_x)+(y-_y)*(y-_y)), c = Math.sqrt((w-_x)*(w-_x)+(h-_y)*(h-_y));
      // distance of the point from the segment: to the nearer end when the angle at either end is
      // not acute, else from the line, via the angle at the line's begin
      double rr = (a*a >= d*d+c*c || c*c >= d*d+a*a)? Math.min(a, c): a*Math.sin(Math.acos(Math.min(1, (d*d+a*a-c*c)/(2*d*a))));

      if (rr < limit)
      { return true;
      }
    }
    return false;
  }

  public String getData()
  { return null;
  }

  public String getASMCode()
  { String s = "";

    s += " \n    ; Draw a Line";
    s += " \n    pusha";
    s += " \n    mov  eax,38";
    // Each register packs two coordinates, the first times 65536 in the high half and the second
    // in the low half.
    s += " \n    mov  ebx," +x+ "*65536+" +w;
    s += " \n    mov  ecx," +y+ "*65536+" +h;

    // getRGB includes alpha, so dropping the first two hex digits leaves red, green and blue, such
    // as c0c0c0 for light gray.
    s += " \n    mov  edx,0x" +Integer.toHexString(bgColor.getRGB()).substring(2);

    s += " \n    int  0x40";
    s += " \n    popa \n";

    return s;
  }

  public void paint(Graphics g)
  { g.setColor(bgColor);
    g.drawLine(x, y, w, h);

    if (isSelected)
    { g.setColor(onColor);
      g.drawRect(x-limit/2, y-limit/2, limit, limit);
      g.drawRect((x+w)/2-limit/2, (y+h)/2-limit/2, limit, limit);
      g.drawRect(w-limit/2, h-limit/2, limit, limit);
    }
  }
}
