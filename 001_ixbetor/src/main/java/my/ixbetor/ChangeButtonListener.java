/*
 * Whenever a JButton fires this listener, it shows a fixed 680 by 80, non-resizable MessageFrame
 * about the change window, placed by popupPositioner and given the logo as its icon. Unlike
 * ButtonActionListener, it ignores which button fired and never touches the busy monitor.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.WindowConstants;

final class ChangeButtonListener  implements ActionListener {
	private MainWindow2 mainWindow;
	ChangeButtonListener(MainWindow2 mainWindow) 
	{
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		BufferedImage img;
		MessageFrame mf;
		if (e.getSource() instanceof JButton) {
			// show a popup frame about the change window
			String str;
			mf = new MessageFrame();
			mf.setSize(680, 80);
			mf.setLocation(mainWindow.popupPositioner.locationFor(mf.getWidth(), mf.getHeight()));
			str = new String("That button shows the SI Manual change window. Click [X] "
					+ "to close this popup.");
			mf.setTitle("Change Button Pushed");
			mf.setMessage(str);
			mf.setResizable(false);
			mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			img = null;
			// A failed logo read leaves img null, and the popup still opens.
			try {
				img = ImageIO.read(this.getClass().getResource(
						"/my/ixbetor/images/MCS-ConnectLogo.gif"));
			} catch (IOException ioex) {}
			mf.setIconImage(img);
			mf.setVisible(true);
			mf.repaint();
		}
	} // end actionPerformed
};
