package my.ixbetor;

import javax.swing.JToolTip;

/**
 * Tool tip drawn by TextAreaToolTipUI: its text is laid out in a text area that wraps at the
 * width in pixels that resetDelay sets and getDelay returns (0: no wrapping).
 */
final class DelayedToolTip extends JToolTip
{
	private static final long serialVersionUID = 1L;

	private int delay;

	@Override
	public void updateUI()
	{
		setUI(TextAreaToolTipUI.getInstance());
	}

	final void resetDelay(int delay)
	{
		this.delay = delay;
	}

	final int getDelay()
	{
		return delay;
	}
}
