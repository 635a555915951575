/*
 * A panel shown after a diagnostic save: it lists the saved files, offers auto or custom e-mail of
 * the zip with a message capped at 200 characters, and holds an OK button that saveAndOffer wires
 * to DiagnosticEmailListener. It also owns two 100-slot file lists and a zip path: callers fill
 * slots with setSaveFile or setTempFile, set the zip path, then call zipSaveFiles or zipTempFiles.
 * saveDiagnostics writes the report, configuration and error-log entries through the worker, and
 * saveAndOffer then shows the panel on the Swing event thread.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public final class DiagnosticSavePanel extends JPanel {

	/**
	 * Each array has 100 fixed slots, so an index outside 0..99 throws
	 * ArrayIndexOutOfBoundsException; null slots are skipped when zipping.
	 */
	private String[] saveFiles, tempFiles;
	private String zipPath;
	/**
	 * These mirror the two checkboxes and are written by the checkbox listeners.
	 */
	boolean autoEmail, customEmail;
	private JTextArea statusArea;

	// Variables declaration
	JCheckBox customEmailBox, autoEmailBox;
	JTextField emailField;
	JLabel emailLabel;
	private JScrollPane scrollPane;
	JTextArea messageArea;
	private JButton okButton;

	public  DiagnosticSavePanel() {

		// Construct the error popup handler.

		new ErrorPopup(MainFrame.getExceptionPopups());

		saveFiles = new String[100];
		tempFiles = new String[100];
		zipPath = null;
		autoEmail = false;
		customEmail = false;

		// Must run before the setDocument call below, which needs messageArea to exist.
		initComponents();

		for (int i = 0; i < saveFiles.length; i++) {
			saveFiles[i] = null;
			tempFiles[i] = null;
		}

		// Replaces the area's document so that every insert is checked against the 200-character
		// limit.
		messageArea.setDocument(new DialogWindowListener2(this));

	}

	public final JButton getOkButton() { return okButton; }

	public final String getEmailAddress() { return emailField.getText(); }

	public final String getEmailMessage() { return messageArea.getText(); }

	public final String[] getTempFiles() { return tempFiles; }

	/**
	 * Clears only saveFiles; the tempFiles entries keep their names.
	 */
	public final void clearSaveFiles() { for (int i = 0; i < saveFiles.length; i++) saveFiles[i] = null; }

	public final void setSaveFile(int i, String name) { saveFiles[i] = name; }

	public final void setTempFile(int i, String name) { tempFiles[i] = name; }

	public final void setStatus(String text) { statusArea.setText(text); }

	public final void setZipPath(String path) { zipPath = path; }

	/**
	 * Call setZipPath first: with zipPath null, the FileOutputStream constructor throws
	 * NullPointerException, which the catch does not take. Each non-null slot, in index order,
	 * becomes one entry named by the file's bare name, so two files with the same name in
	 * different folders make the second putNextEntry fail with a ZipException, and the remaining
	 * files are not added.
	 */
	public final void zipSaveFiles() {

		try {
			int len;
			byte[] buffer = new byte[1024];

			FileOutputStream fos = new FileOutputStream(zipPath);
			ZipOutputStream zos = new ZipOutputStream(fos);

			for (int i = 0; i < saveFiles.length; i++) {
				if (saveFiles[i] != null) {
					File file = new File(saveFiles[i]);
					FileInputStream in = new FileInputStream(file);
					zos.putNextEntry(new ZipEntry(file.getName()));
					// Copies 1024 bytes at a time and stops when read returns -1 at end of file.
					while ((len = in.read(buffer)) > 0)
						zos.write(buffer, 0, len);
					zos.closeEntry();
					in.close();
				}
			}
			zos.close();
		} catch (IOException e) {
			System.out.println("Error creating zip file: " + e);
		}
	}

	/**
	 * Works like zipSaveFiles but over tempFiles, and removes each file once it has been zipped.
	 */
	public final void zipTempFiles() {

		try {
			int len;
			byte[] buffer = new byte[1024];

			FileOutputStream fos = new FileOutputStream(zipPath);
			ZipOutputStream zos = new ZipOutputStream(fos);

			for (int i = 0; i < tempFiles.length; i++) {
				if (tempFiles[i] != null) {
					File file = new File(tempFiles[i]);
					FileInputStream in = new FileInputStream(file);
					zos.putNextEntry(new ZipEntry(file.getName()));
					while ((len = in.read(buffer)) > 0)
						zos.write(buffer, 0, len);
					zos.closeEntry();
					in.close();
					// If the file cannot be deleted now, the JVM is asked to delete it at exit
					// instead.
					if (!file.delete()) file.deleteOnExit();
				}
			}
			zos.close();
		} catch (IOException e) {
			System.out.println("Error creating zip file: " + e);
		}
	}

	/**
	 * The diagnostic save of unit index of the device window: the unit's report (as Print to File
	 * writes it), its configuration file and the error log go into folder, are listed on the panel
	 * and zipped there. Runs on the worker's thread. Returns the zip, or null when the report
	 * cannot be written.
	 */
	public static File saveDiagnostics(InfoFrame frame, int index, DiagnosticSavePanel panel, File folder) {
		UnitSession unit = frame.units[index];
		// The base name is the serial followed by the local time, so serial 4213 on old firmware
		// gives 004213_ then yyyyMMdd-HHmmss, and saves of one unit sort by time.
		String base = serialText(unit) + "_" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
		// The result is ignored: if the folder cannot be made, the PrintStream below fails and the
		// method returns null.
		folder.mkdirs();
		File report = new File(folder, base + "-Diagnostic.txt");
		// try-with-resources closes the report before it is listed and zipped, and a
		// FileNotFoundException lands in the catch.
		try (PrintStream out = new PrintStream(report)) {
			frame.printUnit(out, index);
		} catch (IOException e) {
			frame.errorLog.showException(e, "Diagnostic Save Error", 1);
			return null;
		}
		File config = new File(folder, base + "-Config.cfg");
		// Save Configuration's save (InfoFrame.handleSaveConfig); saveToFile transmits a file
		unit.loadFile(config);
		// When there is no error-log path, there is no third file.
		File errors = MainFrame.getErrorLogPath() == null ? null : new File(MainFrame.getErrorLogPath());
		int n = 0;
		StringBuilder status = new StringBuilder("Saved to " + folder + ":\n");
		// Only files that exist are listed, so the slots stay consecutive from 0: if the config
		// was not written, the error log takes slot 1.
		for (File f : new File[] { report, config, errors })
			if (f != null && f.isFile()) {
				panel.setSaveFile(n++, f.getPath());
				status.append(f.getName()).append('\n');
			}
		File zip = new File(folder, base + "-Diagnostic.zip");
		panel.setZipPath(zip.getPath());
		// Needs the path set on the line above. zipSaveFiles only prints its errors, so the zip is
		// returned even when zipping failed.
		panel.zipSaveFiles();
		panel.setStatus(status.append("Zip file: ").append(zip.getName()).toString());
		return zip;
	}

	/**
	 * Diagnostics E-mail of the device window: saves the selected unit's diagnostics under the
	 * diagnostics folder, then shows this panel; its OK e-mails the zip as the boxes say.
	 */
	public static void saveAndOffer(final InfoFrame frame) {
		final int index = frame.getSelectedUnitIndex();
		final UnitSession unit = frame.getSelectedUnit();
		// When nothing is selected, no save runs and no panel is shown.
		if (unit == null || index < 0)
			return;
		final DiagnosticSavePanel panel = new DiagnosticSavePanel();
		// diagFolder is joined with the serial as plain text; saveDiagnostics creates the folder
		// later.
		final File folder = new File(new ConfigPaths().diagFolder + serialText(unit));
		// The file work goes through the worker, off the Swing thread; the dialog is built back on
		// the event thread through invokeLater.
		frame.worker.runOnBus(() -> {
			final File zip = saveDiagnostics(frame, index, panel, folder);
			// A null zip means the report could not be written and its error was already shown, so
			// no dialog opens.
			if (zip != null)
				SwingUtilities.invokeLater(() -> {
					frame.emailOptions = panel;
					// The dialog is non-modal, so the device window stays usable while the panel
					// is open.
					frame.diagDialog = new JDialog(frame, "Diagnostic Save", false);
					// The listener receives only the zip path and the unit; the checkbox choices
					// stay on the panel, which is also stored in frame.emailOptions.
					panel.getOkButton().addActionListener(new DiagnosticEmailListener(frame.worker, zip.getPath(), unit));
					frame.diagDialog.getContentPane().add(panel);
					frame.diagDialog.pack();
					frame.diagDialog.setLocationRelativeTo(frame);
					frame.diagDialog.setVisible(true);
				});
		});
	}

	/** The unit's serial as the alarm alerts give it: the hardware id on new firmware, else six digits. */
	static String serialText(UnitSession unit) {
		// %06d pads with zeros to six digits but never shortens: 4213 gives 004213, while 1234567
		// stays 1234567.
		return unit.isNewFirmware() ? unit.hardwareInfo.plainHex() : String.format("%06d", unit.statusRecord.serial);
	}

	/**
	 * Lays the components out top to bottom with a GroupLayout: the status text in a 226-pixel
	 * scroll area, the two e-mail checkboxes, the address row, the message area and the OK button.
	 */
	private void initComponents() {

		scrollPane = new JScrollPane();
		statusArea = new JTextArea();
		autoEmailBox = new JCheckBox();
		customEmailBox = new JCheckBox();
		emailLabel = new JLabel();
		emailField = new JTextField();
		messageArea = new JTextArea();
		okButton = new JButton();

		//======== this ========
		setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Diagnostic Save is COMPLETE.",
			TitledBorder.CENTER,
			TitledBorder.TOP, new Font("sansserif", Font.BOLD, 14)));
		setPreferredSize(new Dimension(495, 523));

		//======== scrollPane ========
		{

			//---- statusArea ----
			statusArea.setColumns(20);
			statusArea.setRows(5);
			scrollPane.setViewportView(statusArea);
		}

		//---- autoEmailBox ----
		autoEmailBox.setFont(new Font("Dialog", Font.BOLD, 14));
		autoEmailBox.setText("<html>Auto Email zip file to support@vendor.example <br>(Internet connection required).");
		autoEmailBox.setToolTipText("");
		// Only the checkbox listeners enable the address row and the message area; all three start
		// disabled below.
		autoEmailBox.addActionListener(new AutoEmailListener(this));

		//---- customEmailBox ----
		customEmailBox.setFont(new Font("Dialog", Font.BOLD, 14));
		customEmailBox.setText("<html>Email zip file to custom email (Internet connection required).");
		customEmailBox.setToolTipText("");
		customEmailBox.addActionListener(new DecreaseFocusListener(this));

		//---- emailLabel ----
		emailLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		emailLabel.setText("Email Address:");
		emailLabel.setEnabled(false);

		//---- emailField ----
		emailField.setEnabled(false);

		//---- messageArea ----
		messageArea.setColumns(20);
		messageArea.setLineWrap(true);
		messageArea.setRows(3);
		messageArea.setWrapStyleWord(true);
		// The 200-character limit in this title is enforced by the DialogWindowListener2 document
		// set in the constructor.
		messageArea.setBorder(BorderFactory.createTitledBorder(null, "Email Message (Jobsite,contact info, company, etc.) Limit 200 chars.", TitledBorder.LEFT, TitledBorder.ABOVE_TOP));
		messageArea.setEnabled(false);

		//---- okButton ----
		okButton.setFont(new Font("sansserif", Font.BOLD, 12));
		okButton.setText("OK");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup()
								.addComponent(autoEmailBox)
								.addGroup(layout.createSequentialGroup()
									.addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addComponent(emailField)))
							.addGap(61, 61, 61))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(messageArea, GroupLayout.Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.Alignment.LEADING)
								.addComponent(customEmailBox, GroupLayout.Alignment.LEADING)
								.addComponent(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addContainerGap())))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
					.addGap(6, 6, 6)
					.addComponent(autoEmailBox, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addGap(2, 2, 2)
					.addComponent(customEmailBox, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(emailLabel))
					.addGap(18, 18, 18)
					.addComponent(messageArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18, 18, 18)
					.addComponent(okButton)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}
}
