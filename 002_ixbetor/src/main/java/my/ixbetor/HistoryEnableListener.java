/*
 * On an action, switches on the frame's shared listener, clears historyActive, sets the history
 * label and the button texts, and refreshes the history view. It then registers that listener for
 * mouse, motion and key events on the tabbed pane, the history table and the summary table. It
 * finishes by starting the history timer.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HistoryEnableListener implements ActionListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	HistoryEnableListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		frame.listener.enabled=true;
		frame.historyActive=false;
		frame.listener.setActive(true);
		float[] hsb=null;
		hsb=Color.RGBtoHSB(51,204,0,null);
		frame.historyEnableLabel.setForeground(Color.getHSBColor(hsb[0],hsb[1],hsb[2]));
		frame.historyEnableLabel.setText("Extended History - Enable");
		frame.enableHistoryButton.setText("Enable Extended History Pull Back");
		frame.disableHistoryButton.setText("Disable Extended History Pull Back");
		frame.refreshHistoryView();
		frame.tabbedPane.addMouseListener(frame.listener);
		frame.tabbedPane.addMouseMotionListener(frame.listener);
		frame.tabbedPane.addKeyListener(frame.listener);
		frame.historyTable.addMouseListener(frame.listener);
		frame.historyTable.addMouseMotionListener(frame.listener);
		frame.historyTable.addKeyListener(frame.listener);
		frame.summaryTable.addMouseListener(frame.listener);
		frame.summaryTable.addMouseMotionListener(frame.listener);
		frame.summaryTable.addKeyListener(frame.listener);
		// With repeats on, the timer fires at every interval until it is stopped, not only once.
		frame.historyTimer.setRepeats(true);
		frame.historyTimer.start();
	}

}
