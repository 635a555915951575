/*
 * Draws a JFreeChart chart with a translucent box of label lines at the upper right of the plot,
 * and prints it as one landscape page. Printing briefly resizes the component to the page's
 * printable area and repaints through paintComponent, so the overlay is printed with the chart.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Chart panel with a label box overlay and landscape printing.
 */
public final class ChartPrintPanel extends ChartPanel {
	/**
	 * The box is drawn only when this holds at least one line, and it starts empty.
	 */
	private String[] labels = new String[0];

	/**
	 * Constructor
	 *
	 * @param owner
	 *            the chart to display.
	 */
	public ChartPrintPanel(final JFreeChart owner) {
		super(owner);
	}

	public final void paintComponent(final Graphics g) {
		super.paintComponent(g);

		Rectangle2D plotArea = this.getScreenDataArea();

		Graphics chart = g;
		if (labels.length > 0) {
			FontMetrics fm = chart.getFontMetrics();

			int x = (int) plotArea.getX();
			int y = (int) plotArea.getY();
			int w = (int) plotArea.getWidth();
			int h = (int) plotArea.getHeight();

			// The box covers the right quarter of the data area, shifted 10 pixels left and down.
			// For example, a plot at x=50, y=20 with width 400 puts the box at 340,30 with width
			// 100.
			int xa = x + (w * 3 / 4 - 10);
			int ya = y + 10;
			int wa = w / 4;
			// The height fits every line. With 3 labels, font height 15 and ascent 12, it is 10 +
			// 2*18 + 12 + 3 = 61.
			int ha = 10 + (this.labels.length - 1) * (fm.getHeight() + 3)
					+ fm.getAscent() + 3;

			chart.setColor(new Color(0.3f, 0.5f, 0.7f, 0.3f));
			chart.fillRect(xa, ya, wa, ha);
			chart.setColor(new Color(0.0f, 0.0f, 0.0f, 0.6f));
			chart.drawRect(xa, ya, wa, ha);

			chart.setColor(new Color(0.0f, 0.0f, 0.0f, 0.8f));

			int ss = fm.getAscent();
			int sh = fm.getHeight();
			int tx = xa + 5;
			int ty = ya + 5 + ss;
			int th = sh + 3;

			// Each line sits one font height plus 3 pixels below the previous one, 15 pixels in
			// from the box edge.
			for (int i = 0; i < this.labels.length; i++) {
				chart.drawString(this.labels[i], tx + 10, ty + (i * th));
			}
		}
	}

	/**
	 * Method overridden for printing.
	 *
	 * @param g
	 *            the graphics context.
	 * @param pf
	 *            the page format.
	 * @param pi
	 *            the page index.
	 *
	 * @return the printing status.
	 */
	public final int print(final Graphics g, final PageFormat pf, final int pi) {
		if (pi != 0) {
			return Printable.NO_SUCH_PAGE;
		}

		Graphics2D g2 = (Graphics2D) g;
		double x = pf.getImageableX();
		double y = pf.getImageableY();
		double w = pf.getImageableWidth();
		double h = pf.getImageableHeight();

		Dimension size;
		size = this.getSize();
		// Laying the chart out at the printable size makes it fill the page, and the saved size is
		// restored after painting.
		this.setSize((int) w, (int) h);
		g2.translate(x, y);

		this.paintComponent(g2);

		this.setSize(size);

		return Printable.PAGE_EXISTS;
	}

	/**
	 * Shows the print dialog and prints the chart in landscape orientation.
	 */
	public final void createChartPrintJob() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		PageFormat pf2 = new PageFormat();
		pf2.setOrientation(PageFormat.LANDSCAPE);
		pj.setPrintable(this, pf2);
		// Nothing prints if the dialog is cancelled.
		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (PrinterException e) {
				JOptionPane.showMessageDialog(this, e);
			}
		}
	}
}
