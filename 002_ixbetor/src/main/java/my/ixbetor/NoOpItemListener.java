/*
 * Item listener that ignores every state change; the MainFrame passed in is not kept.
 */
package my.ixbetor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NoOpItemListener implements ItemListener
{
    NoOpItemListener(MainFrame owner)
    {
        super();

        //empty
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) { /**no op*/ }

}
