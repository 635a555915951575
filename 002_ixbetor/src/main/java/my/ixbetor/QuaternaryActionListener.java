package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the pressure tab's Convert button to the converter's handlePsiConvert.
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
		this.owner.handlePsiConvert(event);
	}
}
