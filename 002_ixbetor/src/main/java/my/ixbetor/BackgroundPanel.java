/*
 * A transparent panel: the constructor turns off opacity, and each paint sets the graphics colour
 * to the panel background before the standard panel painting runs.
 */
package my.ixbetor;

import java.awt.Graphics;

import javax.swing.JPanel;

final class BackgroundPanel extends JPanel
{
    private BackgroundPanel(final GaugePanel gaugePanel) {
        this.setOpaque(false);
    }
    
    @Override
    public final void paintComponent(final Graphics graphics) {
        graphics.setColor(this.getBackground());
        super.paintComponent(graphics);
    }
    
    BackgroundPanel(final GaugePanel gaugePanel, final byte marker) {
        this(gaugePanel);
    }
}
