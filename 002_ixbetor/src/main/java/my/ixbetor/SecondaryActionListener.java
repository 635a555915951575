package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save button's action event to its owning dialog's save handler.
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
		this.owner.actionPerformed_btnSave(event);
	}
}
