/*
 * A Swing file-chooser filter that shows directories and any file whose extension is one of the
 * given strings, under a fixed description.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FilechooserFilter extends FileFilter
{
	private String[] acceptedFiles = null;
	private String filterDescription = null;

	public FilechooserFilter(String acceptedFiles[], String description)
	{
		this.acceptedFiles = acceptedFiles;
		this.filterDescription = description;
	}

	public boolean accept(File f)
	{
		boolean ret = false;
		if (f.isDirectory())
		{
			// Directories always pass so the user can browse into them.
			ret = true;
		}
		else
		{
			String extension = null;
			//	Test if the extension is accepted
			String name = f.getName();
			if (name.lastIndexOf('.') != -1)
			{
				// Takes only the text after the last dot, so "a.tar.gz" gives "gz". equals() is
				// case-sensitive. A name with no dot is rejected.
				extension = name.substring(name.lastIndexOf('.') + 1);
				for (int i = 0; i < acceptedFiles.length; i++)
				{
					if (extension.equals(acceptedFiles[i]))
					{
						ret = true;
						break;
					}
				}
			}
		}
		return ret;
	}

	public String getDescription()
	{
		return this.filterDescription;
	}
}
