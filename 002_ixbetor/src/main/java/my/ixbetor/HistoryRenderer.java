/*
 * Colors each history point green or red from one flag, read through the owning GraphPanel's row
 * tables and data source. getItemPaint and drawFirstPassShape both use itemColor, which takes
 * either a packed status bit or a raw record value.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

final class HistoryRenderer extends XYLineAndShapeRenderer 
{	private GraphPanel plot;

	HistoryRenderer(GraphPanel parent)
	{	super();
		plot = parent;
	}
	
	public final Paint getItemPaint(int series, int item)
	{	// Get a color appropriate for displaying a status bit
		Paint p = itemColor(series, item);

		if (p == null)
			p = super.getItemPaint(series, item);

		return p;
	}	

	private Color itemColor(int series, int item)
	{	double v;

		System.out.println(item + "," + plot.historyDataset.getY(series, item));

		// A row entry of 0xff selects a raw record value instead of a status bit.
		if (plot.historyRows[series] != 0xff)
		{	int nBitNumber = plot.historyRows[series];
	
			// Status bits are packed 6 per byte on type five or nine devices, else 8 per byte inverted.
			if (plot.dataSource.isTypeFiveOrNine() == true)
			{	byte bob;

				byte  statVal = 0;
				byte  statBit = 0;
				
				// Six bits per tag byte, so bit 13 is bit 1 of byte 2.
				statBit = (byte)(nBitNumber % 6);

				statVal = plot.dataSource.getEntryQ(item).tag[nBitNumber / 6];

				bob = statVal;
				bob >>=  statBit;
				bob &=   1;

				v = bob;
			}
			else
			{	byte b2;
	
				byte  statVal = 0;
				byte  statBit = 0;
	
				statBit = (byte)(nBitNumber % 8);

				statVal = plot.dataSource.getEntryQ(item).tag[nBitNumber / 8];

				// Inverted first, so a clear bit gives 1 and green; with eight bits per byte, bit
				// 13 is bit 5 of byte 1.
				b2 = ((byte)(~statVal));
				b2 >>= statBit;
				b2 &= 1;

				v = b2;
			}	
		}
		else
		{	v = plot.dataSource.getRecord(item).rawValues[plot.historyRowsExtra[series-plot.seriesOffset]];
			// Zero maps to 1 (green), any other value to 0 (red).
			if (v == 0) v = 1;
			else        v = 0;
		}	

		if (v <= 0.0)
			return Color.red;
		else if (v <= 1.0)
			return Color.green;
		else        
			return null;
	}

	protected final void drawFirstPassShape(Graphics2D g2, int pass, int series, int item, Shape shape) 
	{	g2.setStroke(getItemStroke(series, item));

		Color c1 = itemColor(series, item);
		Color c2 = itemColor(series, item-1);
		// The line fades vertically from this item's color to the previous item's color over 300
		// units.
		GradientPaint gp = new GradientPaint(0.0F, 0.0F, c1, 0.0F, 300.0F, c2);
		g2.setPaint(gp);
		g2.draw(shape);
	}
}
