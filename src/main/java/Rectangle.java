/*
 * Axis-aligned filled rectangle that can be hit-tested, painted with a selection outline and a
 * bottom-right resize handle, and emitted as one assembler drawing call.
 */
import java.awt.Graphics;

public class Rectangle extends MObject{
	public boolean		isRightBottomSelected = false;
	
	public Rectangle(){}
	
	public Rectangle(int x, int y){
		super(x, y);
	}	
	
	public Rectangle(int x, int y, int w, int h){
		super(x, y, w, h);
	}
	public void selectRightBottom(){
		isRightBottomSelected = true;
	}
	public void unselectRightBottom(){
		isRightBottomSelected = false;
	}
	public void unselect(){
		super.unselect();
		unselectRightBottom();
	}
	/**
	 * True when the point lies strictly within limit of the corner (x+w, y+h) on both axes; with
	 * x=10, w=40 and limit=5, x0 must fall between 45 and 55, ends excluded.
	 */
	public boolean isRightBottom(int x0, int y0){
		if(x0 < x + w + limit && x0 > x + w - limit && y0 < y + h + limit && y0 > y + h - limit)
			return true;
		else
			return false;
	}
	@Override
	public boolean isInside(int x0, int y0){
		if(x0 < x + w && x0 > x && y0 < y + h && y0 > y)
			return true;
		else
			return false;
	}
	@Override
	public String getData(){
		return null;
	}
	@Override
	public String getASMCode(){
		String tmp = "";
		tmp += " \n    ; Draw a Rectangle";
		tmp += " \n    pusha ";
		tmp += " \n    mov  eax,13";
		// Packs x into the high 16 bits and w into the low 16 bits; x=10 and w=50 emit
		// 10*65536+50.
		tmp += " \n    mov  ebx,"+x+"*65536+"+w;
		tmp += " \n    mov  ecx,"+y+"*65536+"+h;
		tmp += " \n    mov  edx,0x"+Integer.toHexString(bgColor.getRGB()).substring(2);
		tmp += " \n    int  0x40";
		tmp += " \n    popa \n";
		return tmp;
	}
	@Override
	public void paint(Graphics g){
		g.setColor(bgColor);
		g.fillRect(x, y, w, h);
		if(isSelected){
			g.setColor(onColor);
			g.drawRect(x, y, w, h);
			g.drawRect(x + w - limit/2, y + h - limit/2, limit, limit);
		}
	}
}
