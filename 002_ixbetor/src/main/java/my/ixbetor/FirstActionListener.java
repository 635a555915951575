/*
 * Passes each action event, together with the panel given at construction, to the static
 * RangeOperatorPanel.applyPressed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionListener
implements ActionListener
{
	private RangeOperatorPanel owner = null;
	
	FirstActionListener( RangeOperatorPanel owner )
	{ this.owner = owner; }
	
	public final void actionPerformed( ActionEvent e )
	{ RangeOperatorPanel.applyPressed( owner, e ); }
}
