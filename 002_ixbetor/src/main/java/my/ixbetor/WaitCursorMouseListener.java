/*
 * Mouse listener for a GaugePanel that shows a hand cursor while the pointer is over the component
 * and a wait cursor after a click. The wait cursor lasts until the pointer exits, which restores
 * the default, or until other code changes the cursor.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class WaitCursorMouseListener implements MouseListener
{
    private GaugePanel frame;

    WaitCursorMouseListener(GaugePanel panel)
    {
        frame = panel;
    }
    public final void mouseClicked(MouseEvent e)
    {
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
    }

    public final void mousePressed(MouseEvent e)
    {
        
    }

    public final void mouseReleased(MouseEvent e)
    {
        
    }

    public final void mouseEntered(MouseEvent e)
    {
        frame.setCursor(new Cursor(Cursor.HAND_CURSOR)); 
    } 

    public final void mouseExited(MouseEvent e)
    {
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
    }
}
