/*
 * Passes each action event, together with the panel given at construction, to the static
 * RangeOperatorPanel.okPressed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener
implements ActionListener
{
	private RangeOperatorPanel owner = null;
	
	SecondActionListener( RangeOperatorPanel owner )
	{ this.owner = owner; }
	
	public final void actionPerformed( ActionEvent e )
	{ RangeOperatorPanel.okPressed( owner, e ); }
}
