package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * The graphics window of a device window: shows one unit's graphics page (a GaugePanel), offers
 * the display units, and hands the page's status, authorization and alarm buttons on to the
 * device window. It is the owner of the page's dialogs.
 */
public class DesktopPane extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * The display-unit choice (temperature, pressure) that the page converts to; the same array as
	 * the launcher's unitPreference, read under the names the page's listeners use.
	 */
	public static final byte[] displayUnits = InfoFrame.unitPreferences, unitTypes = displayUnits,
			flags = displayUnits;

	/** The device window whose units the page shows. */
	final InfoFrame frame;
	/** The device window's poller; page jobs that need the bus set its waiting flag. */
	final TransmitWorker pageRenderer;
	final boolean largeDisplay = MainFrame.getBigFont();

	/** The display-unit names, in the order of their index in displayUnits. */
	final String[] temperatureUnits = { "Fahrenheit", "Celsius", "Kelvin" };
	final String[] pressureUnits = { "PSI", "Bar", "Kilopascals" };
	final JRadioButtonMenuItem fahrenheitItem = new JRadioButtonMenuItem(temperatureUnits[0]),
			celsiusItem = new JRadioButtonMenuItem(temperatureUnits[1]),
			kelvinItem = new JRadioButtonMenuItem(temperatureUnits[2]);
	final JRadioButtonMenuItem psiItem = new JRadioButtonMenuItem(pressureUnits[0]),
			barItem = new JRadioButtonMenuItem(pressureUnits[1]),
			kilopascalsItem = new JRadioButtonMenuItem(pressureUnits[2]);

	private final JButton statusButton = new JButton("Status"), accessButton = new JButton("Access Level"),
			alarmsButton = new JButton("Alarms");

	/** The page shown; set by GraphicsView when it opens the window. */
	GaugePanel page;

	/** Page > Preview with Simulated Values: the shown page's file in a preview window. */
	final JMenuItem previewItem = new JMenuItem("Preview with Simulated Values");

	/** The graphics lock of the launcher's options: while it is on, the page's buttons stay locked. */
	public static boolean isLocked() {
		return MainFrame.getGraphicsAlt();
	}

	public DesktopPane(InfoFrame frame) {
		super("Graphics");
		this.frame = frame;
		this.pageRenderer = frame.worker;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());

		JMenuBar bar = new JMenuBar();
		JMenu units = new JMenu("Units");
		addUnitItems(units, new JRadioButtonMenuItem[] { fahrenheitItem, celsiusItem, kelvinItem }, 0);
		units.addSeparator();
		addUnitItems(units, new JRadioButtonMenuItem[] { psiItem, barItem, kilopascalsItem }, 1);
		bar.add(units);
		JMenu pageMenu = new JMenu("Page");
		previewItem.addActionListener(e -> {
			if (page != null && page.getPageFile() != null)
				GraphicsView.preview(frame, page.count, page.getPageFile());
		});
		pageMenu.add(previewItem);
		bar.add(pageMenu);
		setJMenuBar(bar);

		// Status goes back to the unit's tab in the device window; the other two open what the
		// device window's menu offers for them.
		statusButton.addActionListener(e -> {
			if (page != null)
				frame.showUnit(page.account);
			frame.toFront();
		});
		accessButton.addActionListener(e -> clickDeviceItem("Access Level..."));
		alarmsButton.addActionListener(e -> clickDeviceItem("Alarm History"));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(statusButton);
		buttons.add(accessButton);
		buttons.add(alarmsButton);
		add(buttons, BorderLayout.SOUTH);
	}

	private void addUnitItems(JMenu menu, JRadioButtonMenuItem[] items, int which) {
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < items.length; i++) {
			final byte index = (byte) i;
			group.add(items[i]);
			items[i].setSelected(displayUnits[which] == index);
			ActionListener choose = e -> {
				displayUnits[which] = index;
				if (page != null)
					page.repaint();
			};
			items[i].addActionListener(choose);
			menu.add(items[i]);
		}
	}

	private void clickDeviceItem(String text) {
		for (Component c : frame.deviceMenu.getMenuComponents())
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()) && c.isEnabled())
				((JMenuItem) c).doClick();
	}

	/** Shows the page in this window. */
	void setPage(GaugePanel page) {
		this.page = page;
		// a preview offers no preview of itself
		previewItem.setEnabled(!(page instanceof GraphicXmlLoader));
		add(new JScrollPane(page), BorderLayout.CENTER);
	}

	/** The page's "status" button: back to the unit in the device window. */
	public JButton getEthernetSw() {
		return statusButton;
	}

	/** The device window's tabs: tab n + 1 shows unit n, for the page's navigation buttons. */
	public JTabbedPane getHistorySavingEnabled() {
		return frame.getTabbedPane();
	}

	/** The page's "authorization" button: the device window's access level dialog. */
	public JButton getRemoteNetworkIp() {
		return accessButton;
	}

	/** The page's "alarms" button: the device window's alarm table. */
	public JButton getIst() {
		return alarmsButton;
	}
}
