/*
 * Accepts directories, and files whose name ends in ".xml" in any letter case, so "Graph.XML"
 * passes. The frame argument is not stored.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class XmlFileNameFilter implements FilenameFilter
{
	XmlFileNameFilter(ScheduledPrintJFrame frame)
	{
	}
	
	@Override
	public final boolean accept(File dir, String name)
	{
		File file = new File(dir, name);
		
		// accept directories
		if(file.isDirectory())
		{
			return true;
		}
		
		// filter all files but .xml
		String lowerCaseName = file.getName().toLowerCase();
		return lowerCaseName.endsWith(".xml");
	}
}
