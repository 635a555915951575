package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Hotspot listener for input text fields: shows a hand cursor on hover and, on click, a notice
 * about the input change window.
 */
final class InputChangeMouseListener implements MouseListener
{
    private GraphicXmlLoader owner;

    InputChangeMouseListener(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        //If they click on an input area, show a popup about the input change window

        //detect which input hotspot is getting clicked

        //get the name that we tagged onto the textfield
        final String  nam         = ((JTextField) e.getSource()).getName();

        // The field name is colon-separated and must have at least three parts with an integer in
        // the third, or this throws.
        String[] values = nam.split(":");

        //what input index did they click?
        final int inputIndex = Integer.parseInt(values[2]);

        //only show the popup when the page index is at or past the style's row count
        final ChartStyle cs  = owner.buttonAreas[inputIndex];

        // The notice appears only once the page index has reached the style's row count; on
        // earlier pages the click does nothing.
        if ( owner.account.authLevel >= cs.rowCount )
        {
            final MessageDialog wc = new MessageDialog();
            wc.setSize(620, 80);

            wc.setLocation(owner.timingState.centerPoint(wc.getWidth(), wc.getHeight()));

            wc.setTitle("Change Button Pushed");
            wc.setMessage("That button shows the input change window. Click [X] to close this popup.");
            wc.setResizable(false);
            wc.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            BufferedImage icon = null;

            // A missing or unreadable icon leaves the icon null and the dialog still opens.
            try
            {
                icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));

            }
            catch ( IOException ex) {}

            wc.setIconImage(icon);
            wc.setVisible(true);
            wc.repaint();

        }

    }

    @Override
    public final void mouseExited(final MouseEvent e)
    {
        final Cursor cmy = new Cursor(Cursor.DEFAULT_CURSOR);

        owner.setCursor(cmy);

    }

    @Override
    public final void mousePressed(final MouseEvent e)
    {
        //do nothing

    }

    @Override
    public final void mouseReleased(final MouseEvent e)
    {
        //do nothing

    }

    @Override
    public final void mouseEntered(final MouseEvent e)
    {
        final Cursor cmy = new Cursor(Cursor.HAND_CURSOR);

        owner.setCursor(cmy);

    }

}
