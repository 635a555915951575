/*
 * Handles clicks on named JButtons of the main window, and marks the shared monitor busy while
 * each click is handled. Names matching status, nav, authorization, dir, lockout reset, alarms,
 * page or toggle only open a small popup that describes the button. Any other name is taken as a
 * file under the configured base path, and that file replaces the loaded data. The finally block's
 * notify wakes code waiting on mainWindow.monitor once a click is done.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.WindowConstants;

final class ButtonActionListener implements ActionListener {
	private MainWindow2 mainWindow;
	ButtonActionListener(MainWindow2 mainWindow) 
	{
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		BufferedImage img;
		MessageFrame mf;
		String str;
		// Events whose source is not a JButton are ignored and leave the busy flag untouched.
		if (e.getSource() instanceof JButton) {
			synchronized(mainWindow.monitor) {
				mainWindow.monitor.busy = true;
			}
			// busy is cleared and one waiter is woken even when a branch below throws.
			try {
			mf = new MessageFrame();
			mf.setSize(600, 80);
			// popupPositioner places the popup from its 600 by 80 size.
			mf.setLocation(mainWindow.popupPositioner.locationFor(mf.getWidth(), mf.getHeight()));
			mf.setResizable(false);
			mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			img = null;
			try {
				// If the logo read throws IOException, img stays null and the popup still opens.
				img = ImageIO.read(this.getClass().getResource(
						"/my/ixbetor/images/MCS-ConnectLogo.gif"));
			} catch (IOException ioex) {}
			mf.setIconImage(img);
			// getName() must not be null for a JButton reaching here, or this throws.
			if (((JButton) e.getSource()).getName().toLowerCase().matches("status")) // if equals status...
			{
				str = new String("That button loads the status screen. Click [X] "
						+ "to close popup.");
				mf.setTitle("Status Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (!((JButton) e.getSource()).getName().startsWith("nav") == false) // if name starts with "nav"
			{
				// Reached when the name starts with nav, such as nav2, because the doubled
				// negation in the test is just startsWith; unlike status, this check is
				// case-sensitive.
				str = new String("That button connects to another controller. Click [X] to "
						+ "close popup.");
				mf.setTitle("Navigation Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (((JButton) e.getSource()).getName().matches("authorization") == true) // if equals authorization...
			{
				// Reached only when the name is exactly authorization, since matches with this
				// literal pattern tests the whole name.
				str = new String("That button open the Auth popup. Click [X] to close "
						+ "popup.");
				mf.setTitle("Authorization Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (!((JButton) e.getSource()).getName().startsWith("dir") == false) {
				str = new String("That button opens a file browser or file. Click [X] to close "
						+ "popup.");
				mf.setTitle("Directory Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (!((JButton) e.getSource()).getName().startsWith("lockoutReset") == false
					|| !((JButton) e.getSource()).getName().startsWith(
							"lockout_reset") == false) {
				// Reached by either prefix spelling, such as lockoutReset1 or lockout_reset.
				str = new String("That button attempts a Lockout Reset. Click [X] to close "
						+ "popup.");
				mf.setTitle("Lockout Reset Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (((JButton) e.getSource()).getName().matches("alarms") == true) // if equals alarms...
			{
				str = new String("That button opens the Alarm Table. Click [X] to close "
						+ "popup.");
				mf.setTitle("Alarms Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (((JButton) e.getSource()).getName().startsWith("page") == true)
			{
				str = new String("That button connects to another controller. Click [X] to "
						+ "close popup.");
				mf.setTitle("Multiboard Page Button Pushed");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else if (((JButton) e.getSource()).getName().startsWith("toggle") == true)
			{
				str = new String("That button will toggle a digital sensor. Click [X] to "
						+ "close popup.");
				mf.setTitle("Digital Sensor Toggle Button");
				mf.setMessage(str);
				mf.setVisible(true);
				mf.repaint();
			} else {
				// any other button names a file to load
				mainWindow.closeFile();
				// Plain concatenation adds no separator, so basePath data/ and name run1.txt give
				// data/run1.txt.
				if (mainWindow.subFolder == null)
					mainWindow.currentFile = new File(mainWindow.config.basePath
							+ ((JButton) e.getSource()).getName());
				else
					mainWindow.currentFile = new File(mainWindow.config.basePath + mainWindow.subFolder
							+ ((JButton) e.getSource()).getName());
				mainWindow.openFile();
				// Offsets are zeroed after openFile and before resetState and loadData, so those
				// calls see the new file at offset zero.
				mainWindow.fileOffset = 0;
				mainWindow.lineOffset = 0;
				mainWindow.rowOffset = 0;
				mainWindow.columnOffset = 0;
				mainWindow.sampleOffset = 0;
				mainWindow.resetState();
				mainWindow.loadData();
				mainWindow.refreshView();
				mainWindow.rebuildPanels();
			}
			} finally {
			synchronized(mainWindow.monitor) {
				mainWindow.monitor.busy = false;
				mainWindow.monitor.notify();
			}
			}
		}
	}
};
