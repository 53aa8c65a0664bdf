/*
 * Text item with a visible string and an assembler label name, emitted as a data block that holds
 * the string and a code block that writes it. Its box size is not set by hand: each paint measures
 * the string and resizes the object, so isInside uses the size from the last paint.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Text extends MObject{
	public boolean	isRightBottomSelected = false;
	
	public String	text = "", label = null;	
	private int		fontHeight = 8;
	private transient Font	font = null;
	private transient FontMetrics fontmetrics = null;
	
	public Text(){
		hasData = true;
	}
	
	public Text(int x, int y){
		super(x, y);
		hasData = true;
	}
	
	public Text(int x, int y, String txt, String lab){
		super(x, y);
		text = txt;
		label = lab;
		hasData = true;
	}
	
	public void setText(String txt){
		text = txt;
	}		
	
	public String getText(){
		return text;
	}
	
	public void setLabel(String lab){
		label = lab;
	}		
	
	public String getLabel(){
		return label;
	}
	
	@Override
	public boolean isInside(int x0, int y0){
		if(x0 < x + w && x0 > x && y0 < y + h && y0 > y) 
			return true;
		else 
			return false;
	}
	@Override
	public String getASMCode(){
		String tmp = "";
		tmp += " \n    ; Draw a String";
		tmp += " \n    pusha ";
		tmp += " \n    mov  eax,4";
		tmp += " \n    mov  ebx,"+x+"*65536+"+y;
		tmp += " \n    mov  ecx,0x00"+Integer.toHexString(bgColor.getRGB()).substring(2);
		tmp += " \n    mov  edx,"+label;
		// label_l is emitted by getData right after the string, so label_l-label is its byte
		// length.
		tmp += " \n    mov  esi,"+label+"_l-"+label;
		tmp += " \n    int  0x40";
		tmp += " \n    popa \n";
		return tmp;
	}
	@Override
	public String getData(){
		String tmp = "";
		tmp += "\n ";
		tmp += 				" \n"+label+":";
		// A quote inside single quotes is written twice, as the assembler reads it.
		tmp += 				" \n    db  '"+text.replace("'", "''")+"'";
		tmp += 				" \n"+label+"_l: \n";
		return tmp;
	}
	@Override
	public void paint(Graphics g){
		font = new Font("DIALOG", Font.PLAIN, fontHeight);
 		g.setFont(font);
		fontmetrics = g.getFontMetrics(font);
		// Width becomes the rendered string width and height the font's maximum ascent; the string
		// is drawn on the baseline y+h so it fills that box.
		resize(fontmetrics.stringWidth(text), fontmetrics.getMaxAscent());
		g.setColor(bgColor);
		g.drawString(text, x, y+h);
		if(isSelected){
			g.setColor(onColor);
			g.drawRect(x, y, w, h);
		}
	}
}
