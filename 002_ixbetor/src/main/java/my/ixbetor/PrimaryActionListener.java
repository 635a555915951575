package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the C-to-F radio button's action event to the converter's handleCToFSelected.
 */
final class PrimaryActionListener
implements ActionListener
{
	private ConverterDialog owner;
	
	PrimaryActionListener(final ConverterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		this.owner.handleCToFSelected(event);
	}
}
