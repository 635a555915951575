package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Scheduled print: a list of the connection's units whose history is pulled back and whose report
 * is printed to a file of the print folder (ConfigPaths.prtFolder, one file per unit named by its
 * serial number and the time) at a set time of day. Print arms the schedule; until it runs, the
 * device window's Print, Export and Scheduled Print controls are held, and ControlsEnabledListener
 * gives them back and starts the pull back of every row (PullBackThread). The list is kept in XML
 * files (Save, Load); Reset lists every unit of the connection again, Clear removes the selected
 * rows and Export writes the list to a text file.
 */
public final class ScheduledPrintJFrame extends BaseFrame
{
	private static final long serialVersionUID = 1L;

	/** The launcher; its device window (getController()) holds the units and the bus. */
	final MainFrame mainFrame;
	final JTable scheduleTable;
	final EditableColumnTableModel scheduleModel;
	/** The time of day of the print, HH:MM. */
	final JTextField timeField = new JTextField(new SimpleDateFormat("HH:mm").format(new Date()), 5);
	final JLabel statusLabel = new JLabel(" ");
	final JButton saveButton = new JButton("Save"), loadButton = new JButton("Load"),
			exportButton = new JButton("Export"), printButton = new JButton("Print"),
			resetButton = new JButton("Reset"), clearButton = new JButton("Clear"),
			closeButton = new JButton("Close");
	private Timer timer;
	/** Index in the device window's units of the row loadRow read last (-1: none). */
	private int loadedUnit = -1;
	/** The file dialog of Save, Load and Export. */
	FileDialog fileDialog = new FileDialog(this);

	public ScheduledPrintJFrame(MainFrame mainFrame)
	{
		super("Scheduled Print");
		this.mainFrame = mainFrame;
		scheduleModel = new EditableColumnTableModel(this, new Object[0][],
				new Object[] { "Unit", "Address", "Serial #", "Last Print" });
		scheduleTable = new JTable(scheduleModel);

		saveButton.addActionListener(new SaveActionListener2(this));
		loadButton.addActionListener(new LoadActionListener2(this));
		exportButton.addActionListener(new ExportActionListener3(this));
		printButton.addActionListener(new PrintActionListener2(this));
		resetButton.addActionListener(new ResetActionListener3(this));
		clearButton.addActionListener(new ClearActionListener3(this));
		closeButton.addActionListener(new CloseActionListener2(this));

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Print daily at (HH:MM):"));
		top.add(timeField);
		top.add(statusLabel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		for (JButton b : new JButton[] { saveButton, loadButton, exportButton, printButton, resetButton, clearButton,
				closeButton })
			buttons.add(b);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(scheduleTable), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(560, 360);
		fillFromUnits();
	}

	/** One row for every unit of the connection. */
	private void fillFromUnits()
	{
		scheduleModel.setRowCount(0);
		InfoFrame f = mainFrame.getController();
		if (f == null)
			return;
		for (int i = 0; i < f.unitCount; i++)
			if (f.units[i] != null)
				scheduleModel.addRow(new Object[] { f.tabbedPane.getTitleAt(i + 1), f.units[i].getState() & 0xFF,
						f.units[i].statusRecord.serial, "" });
	}

	/** Holds or gives back the device window's Print, Export and Scheduled Print controls. */
	private void holdControls(boolean held)
	{
		InfoFrame f = mainFrame.getController();
		if (f != null) {
			f.getPrintButton().setEnabled(!held);
			f.getExportButton().setEnabled(!held);
			f.getScheduleButton().setEnabled(!held);
		}
	}

	/** Save: the list and the time to an XML file. */
	static void saveButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		File file = frame.chooseFile("Save Schedule", FileDialog.SAVE, new XmlFileNameFilter(frame));
		if (file == null)
			return;
		if (!file.getName().toLowerCase().endsWith(".xml"))
			file = new File(file.getPath() + ".xml");
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("schedule");
			root.setAttribute("time", frame.timeField.getText().trim());
			doc.appendChild(root);
			for (int i = 0; i < frame.scheduleModel.getRowCount(); i++) {
				Element unit = doc.createElement("unit");
				unit.setAttribute("name", String.valueOf(frame.scheduleModel.getValueAt(i, 0)));
				unit.setAttribute("address", String.valueOf(frame.scheduleModel.getValueAt(i, 1)));
				unit.setAttribute("serial", String.valueOf(frame.scheduleModel.getValueAt(i, 2)));
				root.appendChild(unit);
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(file));
			frame.statusLabel.setText("Saved " + file.getName());
		} catch (Exception ex) {
			frame.statusLabel.setText("Save failed: " + ex.getMessage());
		}
	}

	/** Load: a list saved before. */
	static void loadButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		File file = frame.chooseFile("Load Schedule", FileDialog.LOAD, new XmlOrDirectoryFilter(frame));
		if (file == null)
			return;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			Element root = doc.getDocumentElement();
			frame.timeField.setText(root.getAttribute("time"));
			frame.scheduleModel.setRowCount(0);
			NodeList units = root.getElementsByTagName("unit");
			for (int i = 0; i < units.getLength(); i++) {
				Element unit = (Element) units.item(i);
				frame.scheduleModel.addRow(new Object[] { unit.getAttribute("name"),
						Integer.valueOf(unit.getAttribute("address")), Integer.valueOf(unit.getAttribute("serial")), "" });
			}
			frame.statusLabel.setText("Loaded " + file.getName());
		} catch (Exception ex) {
			frame.statusLabel.setText("Load failed: " + ex.getMessage());
		}
	}

	/** Export: the list as a tab-separated text file. */
	static void exportButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		File file = frame.chooseFile("Export Schedule", FileDialog.SAVE, null);
		if (file == null)
			return;
		try (PrintStream out = new PrintStream(file)) {
			out.println("Scheduled print at " + frame.timeField.getText().trim());
			for (int c = 0; c < frame.scheduleModel.getColumnCount(); c++)
				out.print(frame.scheduleModel.getColumnName(c) + "\t");
			out.println();
			for (int i = 0; i < frame.scheduleModel.getRowCount(); i++) {
				for (int c = 0; c < frame.scheduleModel.getColumnCount(); c++)
					out.print(frame.scheduleModel.getValueAt(i, c) + "\t");
				out.println();
			}
		} catch (FileNotFoundException ex) {
			frame.statusLabel.setText("Export failed: " + ex.getMessage());
		}
	}

	/**
	 * Print: arms the print for the next time the clock shows the set time (within this minute it
	 * runs at once). The device window's print controls are held until then.
	 */
	static void printButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		String[] hm = frame.timeField.getText().trim().split(":");
		Calendar at = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		try {
			at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
			at.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		} catch (RuntimeException ex) {
			frame.statusLabel.setText("Enter the time as HH:MM");
			return;
		}
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		if (at.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY) && at.get(Calendar.MINUTE) == now.get(Calendar.MINUTE))
			at = now;
		else if (at.before(now))
			at.add(Calendar.DAY_OF_MONTH, 1);
		if (frame.timer != null)
			frame.timer.stop();
		frame.timer = new Timer((int) Math.max(0, at.getTimeInMillis() - now.getTimeInMillis()),
				new ControlsEnabledListener(frame));
		frame.timer.setRepeats(false);
		frame.holdControls(true);
		frame.statusLabel.setText("Print at " + new SimpleDateFormat("dd MMM HH:mm").format(at.getTime()));
		frame.timer.start();
	}

	/** Reset: stops a print that is armed and lists every unit of the connection again. */
	static void resetButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		frame.stopTimer();
		frame.fillFromUnits();
		frame.statusLabel.setText(" ");
	}

	/** Clear: removes the selected rows. */
	static void clearButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		int[] rows = frame.scheduleTable.getSelectedRows();
		for (int i = rows.length - 1; i >= 0; i--)
			frame.scheduleModel.removeRow(rows[i]);
	}

	/** Close: stops a print that is armed and closes the window. */
	static void closeButtonActionPerformed(ScheduledPrintJFrame frame, ActionEvent e)
	{
		frame.stopTimer();
		frame.dispose();
	}

	private void stopTimer()
	{
		if (timer != null && timer.isRunning()) {
			timer.stop();
			holdControls(false);
		}
	}

	/** Selects the unit of row i (by its bus address) for the next pullBack. */
	final void loadRow(int i)
	{
		InfoFrame f = mainFrame.getController();
		Object address = scheduleModel.getValueAt(i, 1);
		loadedUnit = f == null ? -1 : f.findUnit((byte) Integer.parseInt(String.valueOf(address)));
		currentRow = i;
	}

	private int currentRow;

	/**
	 * Pulls back the history of the unit that loadRow selected and prints its report to the print
	 * folder, on the device window's worker between two of its messages; returns when done.
	 */
	final void pullBack()
	{
		final InfoFrame f = mainFrame.getController();
		final int index = loadedUnit, row = currentRow;
		if (f == null || index < 0 || f.units[index] == null)
			return;
		final UnitSession unit = f.units[index];
		final String stamp = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
		final File file = new File(f.paths.prtFolder, String.format("%06d_%s.txt", unit.statusRecord.serial, stamp));
		final CountDownLatch done = new CountDownLatch(1);
		f.worker.runOnBus(() -> {
			try {
				unit.applyFlag(false);
				file.getParentFile().mkdirs();
				try (PrintStream out = new PrintStream(file)) {
					f.printUnit(out, index);
				}
				SwingUtilities.invokeLater(() -> {
					if (row < scheduleModel.getRowCount())
						scheduleModel.setValueAt(file.getName(), row, 3);
				});
			} catch (Exception ex) {
				f.errorLog.showException(ex, "Scheduled Print", 1);
			} finally {
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		SwingUtilities.invokeLater(new DelegateRunnable(this));
	}

	private File chooseFile(String title, int mode, java.io.FilenameFilter filter)
	{
		fileDialog.setTitle(title);
		fileDialog.setMode(mode);
		fileDialog.setFilenameFilter(filter);
		fileDialog.setFile(filter != null ? "*.xml" : "*.txt");
		fileDialog.setVisible(true);
		if (fileDialog.getFile() == null)
			return null;
		return new File(fileDialog.getDirectory(), fileDialog.getFile());
	}
}
