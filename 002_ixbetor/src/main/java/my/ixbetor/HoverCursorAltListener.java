/*
 * Mouse listener that shows a hand cursor on the given GaugePanel while the pointer is over the
 * listened component and restores the default cursor when it leaves; clicks, presses and releases
 * change nothing.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class HoverCursorAltListener implements MouseListener
{
    private GaugePanel frame;

    HoverCursorAltListener(GaugePanel panel)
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
