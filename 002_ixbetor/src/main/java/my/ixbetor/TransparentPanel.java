/*
 * A non-opaque panel whose paintComponent sets the graphics colour to the panel's background
 * before the default painting runs.
 */
package my.ixbetor;

import java.awt.Graphics;

import javax.swing.JPanel;

final class TransparentPanel extends JPanel
{
    TransparentPanel(GraphicXmlLoader owner)
    {
        super();

        setOpaque(false);

    }

    @Override
    public final void paintComponent(final Graphics g)
    {
        g.setColor(getBackground());
        super.paintComponent(g);

    }

}
