package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the browse button's action event to its owning dialog's browse handler.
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
		this.owner.actionPerformed_btnBrowse(event);
	}
}
