package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the compression button's action event to its owning dialog's compression handler.
 */
final class QuinaryActionListener
implements ActionListener
{
	private ConverterDialog owner;
	
	QuinaryActionListener(final ConverterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		this.owner.actionPerformed_btnCompression(event);
	}
}
