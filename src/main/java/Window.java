/*
 * Top-level application window whose isInside never reports a hit and which supplies the program's
 * window setup. getData emits the position and size variables and the title string, and getASMCode
 * emits the draw_window routine that reads those same symbols. The names x_start, x_size, labelt,
 * labellen and the others must therefore match between the two methods.
 */
import java.awt.Graphics;

public class Window extends MObject{
 	public String	name = null;
	public int	type = 0;
	public Window(){
		// type is later written as decimal digits into the work-area colour word; the default 2
		// yields 0x02ffffff.
		type = 0x02;
		name = "EXAMPLE APPLICATION";
		hasData = true;
	}
	public Window(int x, int y){
		super(x, y);
		type = 0x02;
		name = "EXAMPLE APPLICATION";
		hasData = true;
	}
	public Window(int x, int y, int w, int h){
		super(x, y, w, h);
		type = 0x02;
		name = "EXAMPLE APPLICATION";
		hasData = true;
	}
	public int getType(){
		return type;
	}
	public void setType(int nType){
		type = nType;
	}
	public String getName(){
		return name;
	}
	public void setName(String nName){
		name = nName;
	}
	/**
	 * Always false, whatever the point.
	 */
	public final boolean isInside(int px,int py){
		return false;
	}
	public MObject dupplicate(){
		return null;
	}
	@Override
	public String getData(){
		String tmp = "";
		tmp += "\n ";
		tmp += " \nx_start  dd "+x()+" \ny_start  dd "+y()+" \n";
		tmp += " \nx_size   dd "+w()+" \ny_size   dd "+h()+" \n";
		tmp += " \nx_end    dd 0 \ny_end    dd 0 \n";
		tmp += " \n    ret \nlabelt:";
		// Quotes in the title are doubled for the assembler, and labellen right after the string
		// gives its length.
		tmp += " \n    db   '"+name.replace("'", "''")+"'";
		tmp += " \nlabellen: \n";
		return tmp;
	}
	@Override
	public String getASMCode(){
		String tmp = "";
		tmp += " \n;   *********************************************";
		tmp += " \n;   *******  WINDOW DEFINITIONS AND DRAW ********";
		tmp += " \n;   ********************************************* \n";
		tmp += " \n draw_window: \n";
		tmp += " \n    mov  eax,12                    ; function 12:tell os about windowdraw";
		tmp += " \n    mov  ebx,1                     ; 1, start of draw";
		tmp += " \n    int  0x40 \n";
		tmp += " \n                                   ; DRAW WINDOW";
		tmp += " \n    mov  eax,0                     ; function 0 : define and draw window";
		// Builds x_start*65536 + x_size - 1 in ebx, placing the start in the high 16 bits; ecx is
		// built the same way from the y values.
		tmp += " \n    mov  ebx,[x_start]";
		tmp += " \n    shl  ebx,16";
		tmp += " \n    add  ebx,[x_size]";
		tmp += " \n    dec  ebx";
		tmp += " \n    mov  ecx,[y_start]";
		tmp += " \n    shl  ecx,16";
		tmp += " \n    add  ecx,[y_size]";
		tmp += " \n    dec  ecx";
		tmp += " \n    mov  edx,0x0"+type+"ffffff            ; color of work area RRGGBB,8->color gl";
		tmp += " \n    mov  esi,0x805090d0            ; color of grab bar  RRGGBB,8->color gl";
		tmp += " \n    mov  edi,0x008899ff            ; color of frames    RRGGBB";
		tmp += " \n    int  0x40 \n";
		tmp += " \n                                   ; WINDOW LABEL";
		tmp += " \n    mov  eax,4                     ; function 4 : write text to window";
		tmp += " \n    mov  ebx,8*65536+8             ; [x start] *65536 + [y start]";
		tmp += " \n    mov  ecx,0x00ddeeff            ; color of text RRGGBB";
		tmp += " \n    mov  edx,labelt                ; pointer to text beginning";
		tmp += " \n    mov  esi,labellen-labelt       ; text length";
		tmp += " \n    int  0x40 \n";
		tmp += " \n                                   ; CLOSE BUTTON";
		tmp += " \n    mov  eax,8                     ; function 8 : define and draw button";
		// Puts the close button's x start, x_size - 19, in the high half and its width 12 in bx; a
		// 200-wide window gives a start of 181.
		tmp += " \n    mov  ebx,[x_size]";
		tmp += " \n    sub  ebx,19";
		tmp += " \n    shl  ebx,16";
		tmp += " \n    mov  bx,12                     ; [x start] *65536 + [x size]";
		tmp += " \n    mov  ecx,5*65536+12            ; [y start] *65536 + [y size]";
		tmp += " \n    mov  edx,1                     ; button id";
		tmp += " \n    mov  esi,0x6677cc              ; button color RRGGBB";
		tmp += " \n    int  0x40 \n";
		return tmp;
	}
	@Override
	public void paint(Graphics g){
		g.setColor(bgColor);
		g.fillRect(x, y, w, h);
	}
}
