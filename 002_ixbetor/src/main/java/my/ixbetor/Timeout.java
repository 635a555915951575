/*
 * Opens a 400 by 400 test frame whose mouse, mouse motion and key events all reach one
 * InactivityMonitor built with 10000 ms.
 */
package my.ixbetor;

import java.awt.Frame;

import javax.swing.Timer;

/** Shows a test frame watched by an inactivity timeout listener.
 *
 */
public class Timeout {

	public static void main(String[] args) 
	{
		Frame f = new Frame("Progress Demo");

		TimeoutWindowListener la      = new TimeoutWindowListener();
		InactivityMonitor tickList = new InactivityMonitor(10 * 1000);
		f.addMouseListener(tickList);
		f.addMouseMotionListener(tickList);
		f.addKeyListener(tickList);
		f.addWindowListener(la);
		f.setSize(400,400);
		f.setVisible(true);

		// The same monitor is also this timer's action listener, so it is called every 5000 ms.
		Timer t = new Timer(5 * 1000, tickList);
		t.setRepeats(true);
		t.start();
	}
}
