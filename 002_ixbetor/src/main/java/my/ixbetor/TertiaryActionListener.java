package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the bar-to-PSI radio button's action event to the converter's handleBToPSelected.
 */
final class TertiaryActionListener
implements ActionListener
{
	private ConverterDialog owner;
	
	TertiaryActionListener(final ConverterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		this.owner.handleBToPSelected(event);
	}
}
