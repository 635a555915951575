package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the pressure tab's Close button to the converter's handlePsiClose.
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
		this.owner.handlePsiClose(event);
	}
}
