/*
 * Mouse listener that sets a hand cursor on the given GaugePanel when the pointer enters the
 * listened component and the default cursor when it exits; the other mouse events are ignored.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class HoverCursorListener implements MouseListener
{
    private GaugePanel frame;

    HoverCursorListener(GaugePanel panel)
    {
        frame = panel;
    }
    public final void mouseClicked(MouseEvent e)
    {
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
