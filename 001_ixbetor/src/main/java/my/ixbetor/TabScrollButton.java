/*
 * Scroll arrow for ScrollArrowTabbedPaneUI drawn as a pair of small triangles in a fixed 70 by 70
 * button; the four colors are not used.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

final class TabScrollButton extends ArrowScrollButton {
    
    TabScrollButton(ScrollArrowTabbedPaneUI owner, int direction, Color selected, Color shadow, Color darkShadow, Color highlight) {
        super(owner.owner, direction);
    }

    @Override
    public final Dimension getPreferredSize() {
        return new Dimension(70, 70);
    }

    // Draws two smaller triangles side by side, shifted down.
    @Override
    public final void paintTriangle(Graphics grphcs, int xDraw, int yDraw, int scale, int direction, boolean wantsEnter) {
        // For scale 12: offset 3, two triangles of scale 4 placed at xDraw - 3 and xDraw + 3, both
        // 34 pixels lower.
        int offset = scale / 4;
        yDraw += 34;
        super.paintTriangle(grphcs, xDraw - offset, yDraw, scale / 3, direction, wantsEnter);
        super.paintTriangle(grphcs, xDraw + offset, yDraw, scale / 3, direction, wantsEnter);
    }
}
