/*
 * Passes each action event, together with the panel given at construction, to the static
 * RangeOperatorPanel.cancelPressed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdActionListener
implements ActionListener
{
	private RangeOperatorPanel owner = null;
	
	ThirdActionListener( RangeOperatorPanel owner )
	{ this.owner = owner; }
	
	public final void actionPerformed( ActionEvent event )
	{ RangeOperatorPanel.cancelPressed( owner, event ); }
}
