/*
 * A number axis that always reports 70 as its widest tick label. The space kept for labels
 * therefore stays the same whatever the tick values are.
 */
package my.ixbetor;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.NumberAxis;

final class FixedWidthAxis extends NumberAxis{
    public FixedWidthAxis(GraphPanel graph) {
    }
    @Override
    public final double findMaximumTickLabelWidth(List ticks, Graphics2D g2, Rectangle2D drawArea, boolean vertical){
        // The ticks, graphics, area and orientation are all ignored, and the value is fixed.
        return 70;
    } 
}
