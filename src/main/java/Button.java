/**
 * A clickable button shape that turns its position, size, id and background color into one
 * assembly call that draws it.
 */
public class Button extends Rectangle
{

	/**
	 * Stays -1 for the constructors that take no id, and is then emitted as the button id
	 * unchanged.
	 */
	private int id = -1;
	private boolean hasText = false;
	private Text text = null;

	/**
	 * Constructor
	 */
	public Button(int id)
	{
		super();
		this.id = id;
	}

	/**
	 * Constructor
	 */
	public Button(int x, int y)
	{
		super(x, y);
	}

	/**
	 * Constructor
	 */
	public Button(int x, int y, int id)
	{
		super(x, y);
		this.id = id;
	}

	/**
	 * Constructor
	 */
	public Button(int x, int y, int w, int h)
	{
		super(x, y, w, h);
	}

	/**
	 * Constructor
	 */
	public Button(int x, int y, int w, int h, int id)
	{
		super(x, y, w, h);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getData()
	{
		return null;
	}

	/**
	 * Return Assembler code
	 */
	public String getASMCode()
	{
		String initCode = "";

		initCode += " \n    ; Draw a Button";
		initCode += " \n    pusha";
		initCode += " \n    mov  eax,8";
		// The product is written as text for the assembler to evaluate, packing x into the high 16
		// bits and width into the low: x=10, w=80 gives "10*65536+80".
		initCode += " \n    mov  ebx,"+x+"*65536+"+w;
		initCode += " \n    mov  ecx,"+y+"*65536+"+h;
		initCode += " \n    mov  edx,"+id+"";
		// getRGB returns ARGB, so an opaque color prints as 8 hex digits and dropping the first
		// two removes alpha: red gives "ffff0000", then "ff0000".
		initCode += " \n    mov  esi,0x"+Integer.toHexString(bgColor.getRGB()).substring(2);
		initCode += " \n    int  0x40";

		initCode += " \n    popa \n";
		return initCode;
	}
}
