/*
 * Emits the main loop of the generated program. It waits for an event, then dispatches: a redraw
 * calls draw_window, a key press is read and discarded, and a button press reads the button id.
 * Button 1 ends the program; every other id jumps back to waiting.
 */
import java.io.Serializable;

public class Event implements Serializable
{

	public String getASMCode()
	{
		String initCode = "";
		// event
		initCode += " \nstill: \n";
		initCode += " \n    mov  eax,10                 ; wait here for event";
		initCode += " \n    int  0x40 \n";
		initCode += " \n    cmp  eax,1                  ; redraw request ?";
		initCode += " \n    je   red";
		initCode += " \n    cmp  eax,2                  ; key in buffer ?";
		initCode += " \n    je   key";
		initCode += " \n    cmp  eax,3                  ; button in buffer ?";
		initCode += " \n    je   button \n";
		initCode += " \n    jmp  still";
		initCode += " \n  red:                          ; redraw";
		// The call target must be defined in the generated output; GUI.saveAsAsm closes that
		// routine with ret after the window and object code.
		initCode += " \n    call draw_window";
		initCode += " \n    jmp  still \n";
		initCode += " \n  key:                          ; key";
		initCode += " \n    mov  eax,2                  ; just read it and ignore";
		initCode += " \n    int  0x40";
		initCode += " \n    jmp  still \n";
		initCode += " \n  button:                       ; button";
		initCode += " \n    mov  eax,17                 ; get id";
		initCode += " \n    int  0x40 \n";
		// Id 1 is the close button. GUI.nbButton starts at 2, so buttons made in the editor never
		// reach this exit.
		initCode += " \n    cmp  ah,1                   ; button id=1 ?";
		initCode += " \n    jne  noclose";
		initCode += " \n    mov  eax,-1                 ; close this program";
		initCode += " \n    int  0x40";
		initCode += " \n  noclose: \n";

		initCode += " \n    jmp  still \n";
		return initCode;
	}
}
