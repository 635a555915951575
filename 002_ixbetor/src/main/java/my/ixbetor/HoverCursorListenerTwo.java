/*
 * Shows a hand cursor on the owner while the pointer is over the component this listener is
 * attached to, and restores the default arrow when the pointer leaves. Clicks, presses and
 * releases are ignored.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class HoverCursorListenerTwo implements MouseListener
{
    private GraphicXmlLoader owner;

    HoverCursorListenerTwo(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        //do nothing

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

        // The cursor is set on owner, not on the component that fired the event.
        owner.setCursor(cmy);

    }

}
