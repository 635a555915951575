/*
 * Number axis that always reports 70 as its widest tick label, so the space reserved for labels
 * does not change with their text.
 */
package my.ixbetor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.NumberAxis;

final class FixedWidthNumberAxis extends NumberAxis {
    public FixedWidthNumberAxis(MainFrame owner)
    {
	super();
    }

    public final double findMaximumTickLabelWidth(List list,
	    Graphics2D g2, Rectangle2D bounds, boolean sd)
    {
	return 70;
    }
}
