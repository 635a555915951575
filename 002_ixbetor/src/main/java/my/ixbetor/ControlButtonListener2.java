/*
 * Handles clicks on buttons of a loaded graphic and keeps owner.busy set while it works. Names of
 * known control kinds (status, nav, authorization, dir, lockout reset, alarms, page, toggle) only
 * raise an explanatory popup. Any other name is taken as a graphic file path under
 * owner.paths.root, plus owner.subPath when that is set, and that file is loaded and rebuilt into
 * the display. The finally block clears busy and notifies the owner even if loading throws, so a
 * thread waiting on the owner is woken.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.WindowConstants;

final class ControlButtonListener2 implements ActionListener
{
    private GraphicXmlLoader owner;

    // Constructor.
    ControlButtonListener2(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Events from sources other than a JButton are ignored, and busy is never touched for
        // them.
        if ( e.getSource() instanceof JButton )
        {
            //take the lock
            synchronized ( owner )
            {
                // Busy is written under the owner's monitor, but the lock is released at once; the
                // work below runs without holding it.
                owner.busy = true;

            }

            try
            {
            //popup
            final MessageDialog wc = new MessageDialog();
            wc.setSize(600, 80);
            // The size is set first because the centre point is computed from the window's width
            // and height.
            wc.setLocation(owner.timingState.centerPoint(wc.getWidth(), wc.getHeight()));
            wc.setResizable(false);
            wc.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            BufferedImage icon = null;

            try
            {
                // If the image cannot be read, the IOException is swallowed and icon stays null.
                icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));

            }
            catch ( final IOException ex) {}

            wc.setIconImage(icon);

            //Is it the Status Button?
            if ( ( (JButton) e.getSource() ).getName().toLowerCase().matches("status") )
            {
                // Only this test lowercases the name, so STATUS also matches. A matches call with
                // a plain word needs the whole name to equal it, while the startsWith tests below
                // accept suffixes such as nav2.
                wc.setTitle("Status Button Pushed");
                wc.setMessage("That button loads the status screen. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //Is it a Navigation button?
            else if ( ( (JButton) e.getSource() ).getName().startsWith("nav") )
            {
                wc.setTitle("Navigation Button Pushed");
                wc.setMessage("That button connects to another controller. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //Is it an Authorization button?
            else if ( ( (JButton) e.getSource() ).getName().matches("authorization") )
            {
                // Unlike the status test, this test and the alarms test are case-sensitive.
                wc.setTitle("Authorization Button Pushed");
                wc.setMessage("That button open the Auth popup. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //Is it a directory button?
            else if ( ( (JButton) e.getSource() ).getName().startsWith("dir") )
            {
                wc.setTitle("Directory Button Pushed");
                wc.setMessage("That button opens a file browser or file. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //Is it a lockout reset button?
            else if ( ( (JButton) e.getSource() ).getName().startsWith("lockoutReset") || ( (JButton) e.getSource() ).getName().startsWith("lockout_reset") )
            {
                // Both the camel-case and the underscore spelling of the prefix are accepted.
                wc.setTitle("Lockout Reset Button Pushed");
                wc.setMessage("That button attempts a Lockout Reset. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //is it the alarms button?
            else if ( ( (JButton) e.getSource() ).getName().matches("alarms") )
            {
                wc.setTitle("Alarms Button Pushed");
                wc.setMessage("That button opens the Alarm Table. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //is it the multiboard page button?
            else if ( ( (JButton) e.getSource() ).getName().startsWith("page") )
            {
                wc.setTitle("Multiboard Page Button Pushed");
                wc.setMessage("That button connects to another controller. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //is it the digital toggle button?
            else if ( ( (JButton) e.getSource() ).getName().startsWith("toggle") )
            {
                wc.setTitle("Digital Sensor Toggle Button");
                wc.setMessage("That button will toggle a digital sensor. Click [X] to close popup.");
                wc.setVisible(true);
                wc.repaint();

            }
            //otherwise load the graphic file named by the button
            else
            {
                // Any name not caught above lands here and is loaded as a file, including near
                // misses such as status2.
                owner.reset();

                if ( owner.subPath == null )
                {
                    // The path is built by plain string concatenation, so any separator must
                    // already end root or subPath. For example, root gfx/ and name boiler.xml give
                    // gfx/boiler.xml.
                    owner.graphFile = new File(owner.paths.root + ( (JButton) e.getSource() ).getName());

                }
                else
                {
                    owner.graphFile = new File(owner.paths.root + owner.subPath + ( (JButton) e.getSource() ).getName());

                }

                owner.loadFile();
                // These counters are zeroed after loadFile and before loadImages and the component
                // builders run.
                owner.imageChangeIndex = 0;
                owner.imageChangeStep  = 0;
                owner.selectedColorIndex = 0;
                owner.blinkPhase = 0;
                owner.updateCounter = 0;

                owner.loadImages();
                owner.addPictureComponents();

                owner.createGauges();
                owner.addHotspotButtons();

            }

            }
            finally
            {
            // done the lock
            synchronized ( owner )
            {
                owner.busy = false;
                // Busy is cleared before notify, so a thread woken from a wait on owner sees
                // false.
                owner.notify();

            }
            }

        }

    }

}
