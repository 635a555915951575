/*
 * As the watched window starts closing, clears the static MainFrame.connected flag and then hands
 * over to the default adapter; the constructor's argument is not kept.
 */
package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener4 extends WindowAdapter
{
    DialogWindowListener4(MainFrame owner)
    {
        super();

        //empty
    }

    @Override
    public final void windowClosing(final WindowEvent evt)
    {
        MainFrame.connected = false;
        super.windowClosing(evt);

    }

}
