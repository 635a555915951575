/*
 * Prints a given chart image as a one-page job, placed at the imageable origin of the printer
 * job's default page.
 */
package my.ixbetor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/**
 * Provides a printable image from a graph panel.
 *
 */
public final class PrintableGraph implements Printable 
{	private final double imageableX;
	private final double imageableY;

	private final BufferedImage image;
	private final PageFormat pageFormat;

	/**
	 * The origin comes from pj.defaultPage(), not from the page format that is later passed to
	 * print.
	 */
	public PrintableGraph(GraphPanel panel, PrinterJob pj, BufferedImage image) 
	{	this.pageFormat = pj.defaultPage();
		this.imageableX = pageFormat.getImageableX();
		this.imageableY = pageFormat.getImageableY();
		this.image = image;
	}

	public final int print(Graphics g, PageFormat pg, int pagenum) 
	{	if (pagenum == 0)
		{	int w;
			int h;

			// Portrait scales the image to 450 by 500 units and landscape to 600 by 300; any page
			// number but 0 is reported as missing.
			if (pg.getOrientation() == PageFormat.PORTRAIT)
			{	w = 450;
				h = 500;
			}
			else
			{	w = 600;
				h = 300;
			}

			g.drawImage(image, (int)this.imageableX, (int)this.imageableY, w, h, null);

			return Printable.PAGE_EXISTS;
		}
		return Printable.NO_SUCH_PAGE;
	}
}
