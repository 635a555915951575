package my.ixbetor;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * A panel with an "Open" button that lets the user pick a file or folder, starting in
 * startDirectory. The choice is left in fileChooser's selected file; a cancelled choice leaves it
 * null.
 */
final class DemoJFileChooser extends JPanel {

	File startDirectory;
	final JButton openButton = new JButton("Open");
	final JFileChooser fileChooser = new JFileChooser();

	DemoJFileChooser() {
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		add(openButton);
		openButton.addActionListener(e -> {
			if (startDirectory != null) {
				fileChooser.setCurrentDirectory(startDirectory);
			}
			if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
				fileChooser.setSelectedFile(null);
			}
		});
	}
}
