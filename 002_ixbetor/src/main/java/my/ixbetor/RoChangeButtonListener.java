/*
 * Answers a button click with a fixed informational popup instead of a real RO change window. The
 * popup is a 600 by 80 MessageDialog, centred through owner.timingState, not resizable, disposed
 * on close and carrying an icon loaded from the classpath. Events from other sources are ignored.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.WindowConstants;

final class RoChangeButtonListener implements ActionListener
{
    private GraphicXmlLoader owner;

    RoChangeButtonListener(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        //If they push a RO change button, show warning pop up

        if ( e.getSource() instanceof JButton )
        {
            final MessageDialog wc = new MessageDialog();

            wc.setSize(600, 80);
            // The size is set first because the centre point is computed from the width and
            // height.
            wc.setLocation(owner.timingState.centerPoint(wc.getWidth(), wc.getHeight()));
            wc.setTitle("Change Button Pushed");
            wc.setMessage("That button shows the RO change window. Click [X] to close this popup.");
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
