package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the quit button's action event to its owning dialog's quit handler.
 */
final class QuaternaryActionListener
implements ActionListener
{
	private ConverterDialog owner;
	
	QuaternaryActionListener(final ConverterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		this.owner.actionPerformed_btnQuit(event);
	}
}
