/*
 * Builds the fixed header that opens every generated assembly program: an 8-byte id, a header
 * version, and the START and I_END labels, which GUI.saveAsAsm later defines around the code and
 * data it writes.
 */
import java.io.Serializable;

public class AppHeader implements Serializable
{

	public String getASMCode()
	{
		String initCode = "";
		initCode += " \nuse32";
		initCode += " \n   org    0x0";
		initCode += " \n   db     'MENUET01'              ; 8 byte id";
		initCode += " \n   dd     0x01                    ; header version";
		initCode += " \n   dd     START                   ; start of code";
		initCode += " \n   dd     I_END                   ; size of image";
		initCode += " \n   dd     0x100000                ; memory for app";
		initCode += " \n   dd     0x7fff0                 ; esp";
		initCode += " \n   dd     0x0 , 0x0               ; I_Param , I_Icon \n";
		initCode += " \n";
		return initCode;
	}

}
