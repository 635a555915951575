package my.ixbetor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/**
 * Printing the graph image to an external printer.
 */
public final class ImagePrinter implements Printable {
	private final double imageableX;
	private final double imageableY;
	private final BufferedImage image;
	private final PageFormat pageFormat;

	/**
	 * Constructor
	 *
	 * @param owner
	 *            the main program window.
	 * @param printerJob
	 *            current print job.
	 * @param img
	 *            image to print.
	 */
	public ImagePrinter(final MainFrame owner, final PrinterJob printerJob,
			final BufferedImage img) {
		super();

		// Offsets come from the default page, not from the PageFormat handed to print.
		this.pageFormat = printerJob.defaultPage();
		this.imageableX = this.pageFormat.getImageableX();
		this.imageableY = this.pageFormat.getImageableY();

		this.image = img;
	}

	/**
	 * Draws the image on the first page.
	 *
	 * @param g
	 *            the graphics context.
	 * @param pf
	 *            the page format.
	 * @param pi
	 *            the page index.
	 * @return the printing status.
	 */
	public final int print(final Graphics g, final PageFormat pf, final int pi) {
		if (pi != 0) {
			return Printable.NO_SUCH_PAGE;
		}
		int w;
		int h;

		// The image size is fixed per orientation and does not follow the image's own aspect
		// ratio.
		if (pf.getOrientation() == PageFormat.PORTRAIT) {
			w = 450;
			h = 500;
		} else {
			w = 600;
			h = 300;
		}

		g.drawImage(this.image, (int) this.imageableX, (int) this.imageableY, w, h, null);

		return Printable.PAGE_EXISTS;
	}
}
