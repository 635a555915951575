/*
 * Answers a button click with a fixed informational popup instead of a real SI Manual change
 * window. The popup is a 680 by 80 MessageDialog, centred through owner.timingState, not
 * resizable, disposed on close and carrying a classpath icon. Events from other sources are
 * ignored.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.WindowConstants;

final class SiManualChangeButtonListener implements ActionListener
{
    private GraphicXmlLoader owner;

    SiManualChangeButtonListener(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        if ( e.getSource() instanceof JButton )
        {
            final MessageDialog wc = new MessageDialog();
            wc.setSize(680, 80);

            // The size is set first because the centre point is computed from the width and
            // height.
            wc.setLocation(owner.timingState.centerPoint(wc.getWidth(), wc.getHeight()));

            wc.setTitle("Change Button Pushed");
            wc.setMessage("That button shows the SI Manual change window. Click [X] to close this popup.");
            wc.setResizable(false);
            wc.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            BufferedImage icon = null;

            try
            {
                // A failed read leaves icon null and is swallowed, and the popup still appears.
                icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));

            }
            catch ( final IOException ex) {}

            wc.setIconImage(icon);
            wc.setVisible(true);
            wc.repaint();

        }

    }

}
