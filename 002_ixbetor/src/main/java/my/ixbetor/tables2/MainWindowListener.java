/*
 * Keeps the report window's windowOpen flag in step with window events. It is set true when the
 * window opens and false on closing or when closed; the other events leave it unchanged.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public final class
MainWindowListener
    implements WindowListener
{
    private ReportPrinter window;

    public MainWindowListener ( ReportPrinter window1 )
    {
        super();
        window = window1;
    }   

    public final void
    windowDeactivated ( WindowEvent e )
    {
        // dummy
    }

    public final void
    windowOpened ( WindowEvent e )
    {
        window.windowOpen = true;
    }

    public final void
    windowClosing ( WindowEvent e )
    {
        // Cleared on the close request as well, since windowClosed only arrives once the window is
        // disposed.
        window.windowOpen = false;
    }

    public final void
    windowClosed ( WindowEvent e )
    {
        window.windowOpen = false;
    }

    public final void
    windowIconified ( WindowEvent e )
    {
        // dummy
    }

    public final void
    windowDeiconified ( WindowEvent e )
    {
        // dummy
    }

    public final void
    windowActivated ( WindowEvent e )
    {
        // dummy
    }
}
