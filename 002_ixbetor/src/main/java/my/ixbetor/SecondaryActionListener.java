package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the PSI-to-bar radio button's action event to the converter's handlePToBSelected.
 */
final class SecondaryActionListener
implements ActionListener
{
	private ConverterDialog owner;
	
	SecondaryActionListener(final ConverterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		this.owner.handlePToBSelected(event);
	}
}
