package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the open button's action event to its owning dialog's open handler.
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
		this.owner.actionPerformed_btnOpen(event);
	}
}
