package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.connection.CommLock;

/**
 * The device window of one connection: tab 0 holds the device table, and every unit found on the
 * connection gets a tab of its own, in the order of {@link #units}.
 *
 * <p>How a connection comes up: the launcher (or {@code DialThread}) opens the port, creates
 * {@code new InfoFrame(connection, app)}, then runs {@code worker.start()} and
 * {@code worker.setMode(0)}. The worker's mode 0 calls {@link #scanUnits()} on the worker thread,
 * so the bus is only ever used by that one thread; after the scan the worker polls the units.
 * The Retry button ({@link #getRetryButton()}) asks the worker for a new scan the same way.
 */
public class InfoFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/** Bus addresses that a scan asks, first to last. */
	public static int firstAddress = 1, lastAddress = 32;

	/** Most units one connection can hold. */
	public static final int MAX_UNITS = 32;

	/** The device window opened last; dialogs without an owner are placed over it. */
	public static InfoFrame frame;

	/**
	 * The launcher's display-unit choice (MainFrame.unitPreference); the editors, graphs and
	 * tables read it under the other names below, which are the same array.
	 */
	public static final byte[] unitPreferences = MainFrame.unitPreference;
	public static final byte[] unitSelections = unitPreferences, unitSelection = unitPreferences,
			flagBytes = unitPreferences, statusBytes = unitPreferences, selectedUnits = unitPreferences,
			unitOverrides = unitPreferences, unitCodes = unitPreferences, unitAttributes = unitPreferences,
			unitPositions = unitPreferences, unitBytes = unitPreferences, displayLevels = unitPreferences;
	/** The graphics page's names of the same array. */
	public static final byte[] modeBytes = unitPreferences, ax = unitPreferences, unitModes = unitPreferences,
			unitSettings = unitPreferences;

	/** When set, a report also carries the records that are flagged as hidden. */
	public static boolean recordsFlag;

	/** Outdoor mode as the Options window shows it (set there while the window is open). */
	static boolean outdoorMode;
	public static void setOutdoorMode(boolean on) { outdoorMode = on; }

	/** Dialogs placed through {@link #prepareDialog(JDialog)} that are still open. */
	private static final List<java.awt.Window> openDialogs = new ArrayList<>();

	/** The connection this window talks through. */
	public CommLock connection;

	/** The launcher window that opened this one. */
	public MainFrame app;

	/**
	 * The units found on the connection; unit i shows in tab i + 1. {@code sessions},
	 * {@code devices} and {@code panels} are the same array.
	 */
	public final UnitSession[] units = new UnitSession[MAX_UNITS];
	public final UnitSession[] sessions = units, devices = units, panels = units;

	/** Number of units in {@link #units}. */
	public int unitCount;

	/** Polls the units and carries out scans; {@code controller}, {@code transmitWorker} and {@code printLock} are the same object. */
	public final TransmitWorker worker;
	public final TransmitWorker controller, transmitWorker, printLock;

	public final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	public final JTabbedPane tabbedPane = new JTabbedPane();
	final DefaultTableModel deviceModel = new DefaultTableModel(
			new Object[] { "Unit", "Address", "Model", "Serial #", "Firmware", "Type", "Status" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	public final ColoredTable deviceTable = new ColoredTable();

	/** The record tables that reports and the channel view copy from the selected unit. */
	public final ColoredTable primaryRecords = new ColoredTable(), secondaryRecords = new ColoredTable();

	/** The status line at the bottom; {@code helpLabel} is the same label. */
	public final JLabel statusLabel = new JLabel(" ");
	public final JLabel helpLabel = statusLabel;
	public final JLabel deviceLabel = new JLabel(" "), timeLabel = new JLabel(" "), serialLabel = new JLabel(" ");
	public final JLabel deviceInfoLabel = new JLabel(" ");
	public final JLabel typeFourLabel = deviceInfoLabel, typeTenLabel = deviceInfoLabel,
			typeFiveNineLabel = deviceInfoLabel;

	public final JButton saveButton = new JButton("Save"), printButton = new JButton("Print"),
			exportButton = new JButton("Export"), refreshButton = new JButton("Refresh"),
			writeButton = new JButton("Write"), graphButton = new JButton("Graph"),
			graphicsButton = new JButton("Graphics"), scanButton = new JButton("Scan"),
			retryButton = new JButton("Retry"), connectButton = new JButton("Connect"),
			closeButton = new JButton("Close");

	/** Basic or advanced record tables for the selected unit. */
	public final JComboBox<String> modeSelector = new JComboBox<>(new String[] { "Basic", "Advanced" });

	public final JMenu fileMenu = new JMenu("File"), deviceMenu = new JMenu("Device"),
			viewMenu = new JMenu("View"),
			toolsMenu = new JMenu("Tools"), helpMenu = new JMenu("Help");
	public final JMenuItem exportItem = new JMenuItem("Export to PDF");
	public final JMenuItem scheduleItem = new JMenuItem("Scheduled Print...");

	public FileDialog fileDialog;
	/** The file dialog of the points PDFs (PdfPrinter), owned by parentFrame: this window. */
	public FileDialog pdfDialog;
	public final java.awt.Frame parentFrame = this;
	public java.io.FileFilter fileFilter;

	public byte authLevel;
	public boolean busy, saving, loaded, pendingRefresh, connectOnTab, ignoreChange, graphOpen;
	/** The graph window's panel while graphOpen is set (Graph button). */
	public GraphPanel graph;
	/** The open trend graph windows; the sessions refresh the points these show. */
	public final java.util.concurrent.CopyOnWriteArrayList<GraphSetupFrame> graphs = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** Device > Trend Graphs: a new trend graph and the ones saved for the selected unit. */
	public final JMenu trendMenu = new JMenu("Trend Graphs");
	/** The program's folders (ConfigPaths); trend graphs are kept under graphFolder. */
	public final ConfigPaths paths = new ConfigPaths();
	/** Set when the user stops a running job of the worker (its progress dialog). */
	public volatile boolean cancelRequested;
	public boolean copyBlocked, copyPaused, transmitting, closing;
	public int iconifiedCount;
	public String deviceName = "";
	public File transmitFile;

	/** What the Connect button does with the selected row: 0 opens the unit's tab. */
	int tabIndex;

	/** When the selected tab last changed. */
	long tabStamp = System.currentTimeMillis();

	/** Changes made in a unit tab that are not yet sent; dropped when another tab is chosen. */
	public final List<Object> changeQueue = new ArrayList<>();

	public Font labelFont = new Font("SansSerif", Font.PLAIN, 12), helpFont = labelFont,
			statusFont = new Font("SansSerif", Font.BOLD, 12);

	/** The unit selector of the unit listeners: a tab past 0 is unit tab - 1. */
	public final JTabbedPane unitComboBox = tabbedPane, optionTable = tabbedPane;
	/** The graphics lock of the launcher's options, as ChannelSelectListener sets it on a unit pick. */
	public final GraphicsLock graphicsWindow = new GraphicsLock();

	/** The options' graphics lock: set up when a lock level is given, on while graphicsAlt is set. */
	public static final class GraphicsLock {
		public boolean getGraphics() {
			return MainFrame.getGlal() > 0;
		}

		public void setGraphicsAlt(boolean locked) {
			MainFrame.setGraphicsAlt(locked);
		}
	}

	/**
	 * Opens the window of a connection. The window is built on the event thread; a caller on
	 * another thread (the dial thread) waits for it, and an interrupt ends that wait.
	 */
	public InfoFrame(CommLock connection, MainFrame app) throws InterruptedException {
		super();
		this.connection = connection;
		this.app = app;
		frame = this;
		worker = controller = transmitWorker = printLock = new TransmitWorker(this);
		if (SwingUtilities.isEventDispatchThread())
			showWindow();
		else
			try {
				SwingUtilities.invokeAndWait(this::showWindow);
			} catch (java.lang.reflect.InvocationTargetException ex) {
				throw new IllegalStateException(ex.getCause());
			}
		replayPendingCloudAlarms();
	}

	// ------------------------------------------------------------------ window

	private void showWindow() {
		fileDialog = new FileDialog(this);
		setTitle("MCS-Connect - " + connection.getPortName());
		buildWindow();
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseListener(this));
		addWindowStateListener(new MainWindowStateRelay200(this));
		setSize(1100, 750);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void buildWindow() {
		JMenuBar bar = new JMenuBar();
		bar.add(fileMenu);
		bar.add(deviceMenu);
		bar.add(viewMenu);
		bar.add(toolsMenu);
		bar.add(helpMenu);
		bar.add(alarmSuspendMenu());
		setJMenuBar(bar);

		// Jobs whose logic lives in other classes are joined by those classes' owners: each such
		// relay (listed in the report) goes next to the item below that names its job.
		addItem(fileMenu, "New Connection...", new NewActionListener(this));
		addItem(fileMenu, "Open Configuration...", new OpenActionListener(this));
		addItem(fileMenu, "Save Configuration As...", new SaveAsActionListener(this));
		addItem(fileMenu, "Print to File...", new PrintActionListener(this));
		exportItem.addActionListener(new ExportActionListener(this));
		fileMenu.add(exportItem);
		addItem(fileMenu, "Print BMS Points to PDF...", e -> exportPoints(i -> new PointsPdfSaveWorker(this, i)));
		addItem(fileMenu, "Print MAGNUM BMS Points to PDF...", e -> exportPoints(i -> new BmsPdfSaveWorker(this, i)));
		addItem(fileMenu, "Print GATEWAY BMS Points to PDF...", e -> exportPoints(i -> new GatewayPdfSaveWorker(this, i)));
		fileMenu.addSeparator();
		addItem(fileMenu, "Close Connection", new CloseActionListener(this));
		addItem(fileMenu, "Exit", new ExitActionListener(this));

		// The context menu of the tabs.
		JPopupMenu tabMenu = new JPopupMenu();
		addItem(tabMenu, "Refresh", new RefreshActionListener(this));
		addItem(tabMenu, "Write Changes", new SendActionListener(this));
		addItem(tabMenu, "Clear Alarms", new ClearActionListener(this));
		addItem(tabMenu, "Lockout Reset", new ResetActionListener(this));
		tabMenu.addSeparator();
		addItem(tabMenu, "Load Configuration...", new MainWindowActionRelay2400(this));
		addItem(tabMenu, "Save Configuration...", new MainWindowActionRelay2500(this));
		addItem(tabMenu, "Print to File...", new MainWindowActionRelay2600(this));
		addItem(tabMenu, "Export to PDF...", new MainWindowActionRelay2700(this));
		tabMenu.addSeparator();
		addItem(tabMenu, "Close Connection", new MainWindowActionRelay2800(this));
		addItem(tabMenu, "Exit", new ActionRelay600(this));
		tabbedPane.setComponentPopupMenu(tabMenu);

		// Items 0..23 by position: the tab listener enables 20 and disables 21..23.
		addItem(deviceMenu, "Refresh", new ActionRelay5300(this));
		addItem(deviceMenu, "Write Changes", new ActionRelay5400(this));
		addItem(deviceMenu, "Set Time / Date...", new ActionRelay5500(this));
		addItem(deviceMenu, "Clear Alarms", new ActionRelay5600(this));
		addItem(deviceMenu, "Reset All Point Info", new ActionRelay5700(this));
		addItem(deviceMenu, "Lockout Reset", new ActionRelay5800(this));
		addItem(deviceMenu, "Join Sequencer", new ActionRelay5900(this));
		addItem(deviceMenu, "Leave Sequencer", new ActionRelay6000(this));
		addItem(deviceMenu, "Alarm History", new ActionRelay6100(this));
		addItem(deviceMenu, "Lockout History", new ActionRelay6200(this));
		addItem(deviceMenu, "Print Alarms to File...", new ActionRelay6300(this));
		addItem(deviceMenu, "Graph", new ActionRelay6400(this));
		addItem(deviceMenu, "Graphics", new ActionRelay6500(this));
		addItem(deviceMenu, "Device Info Screen", new ActionRelay6600(this));
		addItem(deviceMenu, "Network Settings...", new ActionRelay6700(this));
		addItem(deviceMenu, "Modbus Map...", new ActionRelay6800(this));
		addItem(deviceMenu, "Diagnostics E-mail...", new ActionRelay6900(this));
		addItem(deviceMenu, "Send Alarms to Cloud", new ActionRelay7000(this));
		addItem(deviceMenu, "Access Level...", new ActionRelay7100(this));
		scheduleItem.addActionListener(new ActionRelay7200(this));
		deviceMenu.add(scheduleItem);
		addItem(deviceMenu, "Transmit Firmware...", new ActionRelay7300(this));
		addItem(deviceMenu, "Transmit Keypad Program...", new ActionRelay7400(this));
		addItem(deviceMenu, "Status Analysis...", new ActionRelay7500(this));
		addItem(deviceMenu, "History Pull-back", new ActionRelay7600(this));
		deviceMenu.add(trendMenu);
		trendMenu.addMenuListener(new javax.swing.event.MenuListener() {
			public void menuSelected(javax.swing.event.MenuEvent e) {
				refreshGraphList();
			}

			public void menuDeselected(javax.swing.event.MenuEvent e) {
			}

			public void menuCanceled(javax.swing.event.MenuEvent e) {
			}
		});
		deviceMenu.setEnabled(false);

		addItem(toolsMenu, "Communication Test", new MainWindowActionRelay8900(this));
		addItem(toolsMenu, "P/T Chart...", new MainWindowActionRelay8300(this));
		addItem(toolsMenu, "Unit Converter...", new MainWindowActionRelay8400(this));
		addItem(toolsMenu, "Options...", new MainWindowActionRelay8200(this));
		addItem(helpMenu, "Help...", new HelpActionListener(this));
		addItem(helpMenu, "About...", new AboutActionListener(this));

		addItem(viewMenu, "Larger Table Text", new ZoomInActionListener(this));
		addItem(viewMenu, "Smaller Table Text", new ZoomOutActionListener(this));
		viewMenu.addSeparator();
		addItem(viewMenu, "Basic Tables", new MainWindowActionRelay7700(this));
		addItem(viewMenu, "Advanced Tables", new MainWindowActionRelay7800(this));
		viewMenu.addSeparator();
		for (int k = 0; k < POINT_KINDS.length; k++) {
			final int kind = k;
			addItem(viewMenu, POINT_KINDS[k], e -> showPoints(kind));
		}
		viewMenu.addSeparator();
		addItem(viewMenu, "Device Table", new MainWindowActionRelay7900(this));
		addItem(viewMenu, "Next Unit", new MainWindowActionRelay8000(this));
		addItem(viewMenu, "Previous Unit", new MainWindowActionRelay8100(this));

		JToolBar tools = new JToolBar();
		tools.setFloatable(false);
		addButton(tools, saveButton, new MainWindowActionRelay1500(this));
		addButton(tools, printButton, new MainWindowActionRelay1600(this));
		addButton(tools, exportButton, new MainWindowActionRelay1700(this));
		addButton(tools, refreshButton, new MainWindowActionRelay1800(this));
		addButton(tools, writeButton, new MainWindowActionRelay1900(this));
		addButton(tools, graphButton, new MainWindowActionRelay2000(this));
		addButton(tools, graphicsButton, new MainWindowActionRelay2100(this));
		addButton(tools, scanButton, new MainWindowActionRelay2200(this));
		modeSelector.setMaximumSize(modeSelector.getPreferredSize());
		tools.add(modeSelector);
		modeSelector.addActionListener(new MainWindowActionRelay2300(this));
		tools.addSeparator();
		addButton(tools, retryButton, new MainWindowActionRelay700(this));
		addButton(tools, closeButton, new ActionRelay500(this));
		for (JButton b : new JButton[] { saveButton, printButton, exportButton, refreshButton, writeButton,
				graphButton, graphicsButton, scanButton })
			b.setEnabled(false);

		deviceTable.setModel(deviceModel);
		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel home = new JPanel(new BorderLayout());
		home.add(new JScrollPane(deviceTable), BorderLayout.CENTER);
		JPanel homeButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		connectButton.addActionListener(new MainWindowActionRelay800(this));
		deviceTable.addMouseListener(new TableMouseAdapter(this));
		deviceTable.getSelectionModel().addListSelectionListener(
				ev -> connectButton.setEnabled(deviceTable.getSelectedRow() >= 0));
		homeButtons.add(connectButton);
		home.add(homeButtons, BorderLayout.SOUTH);
		tabbedPane.addTab("Devices", home);
		tabbedPane.addChangeListener(new TabChangeListener3(this));
		initHistory();

		JPanel status = new JPanel(new GridLayout(1, 4));
		for (JLabel l : new JLabel[] { deviceLabel, timeLabel, serialLabel, statusLabel })
			status.add(l);
		status.add(alarmStatusLabel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tools, BorderLayout.NORTH);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
	}

	/**
	 * Lists under Device > Trend Graphs a new graph and the graphs saved for the selected unit
	 * (GraphXmlWriter files in graphFolder/<serial>/GRAPHS); choosing one opens it.
	 */
	public void refreshGraphList() {
		trendMenu.removeAll();
		UnitSession unit = getSelectedUnit();
		if (unit == null)
			return;
		addItem(trendMenu, "New Trend Graph...", e -> new GraphSetupFrame(this, unit).setVisible(true));
		File[] saved = new File(paths.graphFolder + String.format("%06d", unit.statusRecord.serial) + "//GRAPHS")
				.listFiles((dir, name) -> name.endsWith(".xml"));
		if (saved == null)
			return;
		java.util.Arrays.sort(saved);
		trendMenu.addSeparator();
		for (File file : saved)
			addItem(trendMenu, file.getName().substring(0, file.getName().length() - 4), e -> {
				try {
					GraphSetupFrame.open(this, unit, file);
				} catch (Exception ex) {
					errorLog.showException(ex, "Open trend graph", 0);
				}
			});
	}

	/** Adds a menu item; one without a listener stays disabled until its job is joined. */
	private static void addItem(javax.swing.JComponent menu, String text, ActionListener l) {
		JMenuItem item = new JMenuItem(text);
		if (l != null)
			item.addActionListener(l);
		else
			item.setEnabled(false);
		menu.add(item);
	}

	private static void addButton(JToolBar bar, JButton b, ActionListener l) {
		b.addActionListener(l);
		bar.add(b);
	}

	// ------------------------------------------------------------------ unit discovery

	/**
	 * Asks every bus address from {@link #firstAddress} to {@link #lastAddress} for its identity
	 * (class 0x1F, then 0x01) and gives each unit that answers a row and a tab. A unit that
	 * answers for an address that an earlier unit already holds is the same unit. Runs on the
	 * worker thread; the table and tabs are changed on the event thread.
	 */
	public void scanUnits() {
		SwingUtilities.invokeLater(() -> {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			statusLabel.setText("Scanning for units...");
		});
		clearUnits();
		for (int address = firstAddress; address <= lastAddress && !closing && unitCount < MAX_UNITS; address++) {
			UnitSession probe = new BasicUnitSession(connection);
			probe.setState((byte) address);
			if (!probe.tryAdvanceState() || findUnit(probe.getState()) >= 0)
				continue;
			probe.loadSerialNumber();
			UnitSession unit = createSession(probe);
			unit.owner = this;
			// the poll feeds the window's open trend graphs (GraphSetupFrame adds itself to graphs)
			unit.setListeners(graphs);
			final int index = unitCount;
			units[index] = unit;
			unitCount++;
			runOnEventThread(() -> addUnitTab(index, unit));
		}
		runOnEventThread(() -> {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			statusLabel.setText(unitCount == 0 ? "No units found" : unitCount + " unit(s) found");
			loaded = true;
		});
	}

	/**
	 * Builds the session that the unit's model needs from the identified probe. The family is the
	 * major firmware version in identity label characters 5..9 ("04.10" is MV4, "12.01" MV12);
	 * MV14 covers version 14 and later, and its units on V19 firmware (version 19 or profile kind
	 * 19, byte 67) have the V19 session. Inside a family the model byte (profile byte 68,
	 * deviceSettings.flagI) picks the layout. A family whose class is not in the build, and a
	 * label without a version number, keep the base session.
	 */
	protected UnitSession createSession(UnitSession probe) {
		int version;
		try {
			version = (int) Float.parseFloat(new String(probe.statusRecord.label, 5, 5).trim());
		} catch (NumberFormatException e) {
			return probe;
		}
		if (version >= 14)
			version = version >= 19 || probe.deviceSettings.kind == 19 ? 19 : 14;
		switch (version) {
		case 4: return new DeviceScheduleEditor(probe);
		case 6: return new CircuitTableView(probe);
		case 7: return new DiagnosticsPanel(probe);
		case 10: return new AlarmTablePanel(probe);
		case 11: return new my.ixbetor.display.AlarmTablePanel(probe);
		case 12: return new my.ixbetor.micromag_v12.AlarmLogTab(probe);
		case 14: return new my.ixbetor.history.ReportPrinter(probe);
		case 19: return new my.ixbetor.tables2.AlarmDisplay(probe);
		}
		return probe;
	}

	/** The units whose tab shows their session's status tables (getScrollPane). */
	private final java.util.Set<UnitSession> statusShown = java.util.concurrent.ConcurrentHashMap.newKeySet();

	/**
	 * After a unit's first display has loaded its records: its tab shows the status tables that
	 * its session builds. A model without a status layout (null) keeps the unit's info panel.
	 */
	void showStatusView(int index) {
		UnitSession unit = units[index];
		if (unit == null || !unit.initialized || unit instanceof BasicUnitSession || statusShown.contains(unit))
			return;
		JScrollPane view = unit.getScrollPane();
		if (view == null)
			return;
		unit.scrollPane = view;
		statusShown.add(unit);
		tabbedPane.setComponentAt(index + 1, view);
	}

	/** Whether the unit's poll fills status tables of its tab (the worker then applies it). */
	boolean showsStatus(UnitSession unit) {
		return statusShown.contains(unit);
	}

	/** Index in {@link #units} of the unit on this bus address, or -1. */
	public int findUnit(byte address) {
		for (int i = 0; i < unitCount; i++)
			if (units[i] != null && units[i].getState() == address)
				return i;
		return -1;
	}

	private void clearUnits() {
		for (int i = 0; i < units.length; i++)
			units[i] = null;
		statusShown.clear();
		unitCount = 0;
		runOnEventThread(() -> {
			tabbedPane.setSelectedIndex(0);
			while (tabbedPane.getTabCount() > 1)
				tabbedPane.removeTabAt(1);
			deviceModel.setRowCount(0);
		});
	}

	private void addUnitTab(int index, UnitSession unit) {
		String model = new String(unit.statusRecord.label, 0, 5).trim();
		String firmware = new String(unit.statusRecord.label, 5, 5).trim();
		deviceModel.addRow(new Object[] { index + 1, unit.getState() & 0xFF, model, unit.statusRecord.serial,
				firmware, unit.deviceSettings.flagI & 0xFF, "Online" });
		JScrollPane view = unit.scrollPane;
		if (view == null) {
			JPanel info = new JPanel(new GridLayout(0, 2, 8, 4));
			info.add(new JLabel("Address"));
			info.add(new JLabel(String.valueOf(unit.getState() & 0xFF)));
			info.add(new JLabel("Model"));
			info.add(new JLabel(model));
			info.add(new JLabel("Serial #"));
			info.add(new JLabel(String.valueOf(unit.statusRecord.serial)));
			info.add(new JLabel("Firmware"));
			info.add(new JLabel(firmware));
			info.add(new JLabel("Unit type"));
			info.add(new JLabel(String.valueOf(unit.deviceSettings.flagI & 0xFF)));
			JPanel top = new JPanel(new BorderLayout());
			top.add(info, BorderLayout.NORTH);
			view = new JScrollPane(top);
			unit.scrollPane = view;
		}
		tabbedPane.addTab(model.isEmpty() ? "Unit " + (index + 1) : model + " #" + (unit.getState() & 0xFF), view);
	}

	static void runOnEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException ex) {
				throw new IllegalStateException(ex.getCause());
			}
	}

	// ------------------------------------------------------------------ accessors

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public JTabbedPane getTabs() {
		return tabbedPane;
	}

	public JTable getDeviceTable() {
		return deviceTable;
	}

	public JButton getRetryButton() {
		return retryButton;
	}

	/** The control that rescans the units, as the settings panels call it after a change. */
	public JButton getMainConfig() {
		return retryButton;
	}

	public JButton getGraphicsButton() {
		return graphicsButton;
	}

	public JButton getConnectButton() {
		return connectButton;
	}

	public JButton getConnectControl() {
		return connectButton;
	}

	public void setTabIndex(int i) {
		tabIndex = i;
	}

	/**
	 * Index in {@link #units} of the unit whose tab is selected; on the device table, the selected
	 * row (or 0).
	 */
	public int getSelectedUnitIndex() {
		int tab = tabbedPane.getSelectedIndex();
		if (tab > 0)
			return tab - 1;
		return Math.max(deviceTable.getSelectedRow(), 0);
	}

	public int selectedUnitIndex() {
		return getSelectedUnitIndex();
	}

	public int getSelectedSessionIndex() {
		return getSelectedUnitIndex();
	}

	public int getSelectedPanelIndex() {
		return getSelectedUnitIndex();
	}

	public int getSelectedDevice() {
		return getSelectedUnitIndex();
	}

	/** The selected unit, or null on an empty slot. */
	public UnitSession getSelectedUnit() {
		return units[getSelectedUnitIndex()];
	}

	public long getStamp() {
		return tabStamp;
	}

	static boolean isValidDevice(InfoFrame f, int i) {
		return i >= 0 && i < f.unitCount;
	}

	/** A unit may be written to when its user level allows changes. */
	static boolean canWrite(InfoFrame f, UnitSession unit) {
		return unit != null && unit.authLevel > 0;
	}

	/** Heating units are polled in the heating mode. */
	boolean isHeatingEnabled() {
		UnitSession unit = getSelectedUnit();
		return unit != null && unit.isTypeFiveOrNine();
	}

	/**
	 * A tab was chosen: for a unit's tab, the unit's first display is loaded on the worker thread,
	 * and then the tabs, which the tab listener locks meanwhile, are released.
	 */
	static void refreshTab(InfoFrame f, int unitIndex, int tab, long stamp) {
		f.tabStamp = System.currentTimeMillis();
		if (tab <= 0 || !isValidDevice(f, unitIndex) || f.units[unitIndex] == null)
			return;
		final UnitSession unit = f.units[unitIndex];
		f.worker.runOnBus(() -> {
			try {
				if (!unit.initialized) {
					unit.refreshDisplay();
					// the first display is loaded: choosing the tab again does not load it again
					unit.initialized = true;
				}
			} finally {
				SwingUtilities.invokeLater(() -> {
					setTabsLocked(f, false);
					f.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					f.serialLabel.setText("Serial # " + unit.statusRecord.serial);
					f.showStatusView(unitIndex);
					f.refreshPoints();
				});
			}
		});
	}

	static void setTabsLocked(InfoFrame f, boolean locked) {
		f.tabbedPane.setEnabled(!locked);
	}

	static void setGraphOpen(InfoFrame f, boolean open) {
		f.graphOpen = open;
	}

	public void setBusy(boolean b) {
		busy = b;
		setCursor(new Cursor(b ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	public void setLoading(boolean b) {
		loaded = !b;
	}

	/** Enables the controls that act on a unit. */
	void enableControls() {
		lockControls(false);
		// Transmit Keypad Program, Status Analysis and History Pull-back, which an old unit's tab greys
		for (int item = 21; item <= 23; item++)
			deviceMenu.getItem(item).setEnabled(true);
	}

	/** Disables the controls that act on a unit, as on the device table tab. */
	void disableControls() {
		graphButton.setEnabled(false);
		graphicsButton.setEnabled(false);
		scanButton.setEnabled(false);
	}

	public void lockControls(boolean locked) {
		graphButton.setEnabled(!locked);
		graphicsButton.setEnabled(!locked);
		scanButton.setEnabled(!locked);
		modeSelector.setEnabled(!locked);
	}

	/** Clears the status labels of the previous unit. */
	void resetDisplay() {
		deviceInfoLabel.setText(" ");
	}

	/** Shows the unit list again on the device table tab. */
	void updateHomeTab() {
		for (int i = 0; i < unitCount && i < deviceModel.getRowCount(); i++)
			deviceModel.setValueAt(units[i] != null && units[i].enabled ? "Online" : "Offline", i, 6);
	}

	/** Redraws the selected unit's tab. */
	public void updateDisplay() {
		UnitSession unit = getSelectedUnit();
		if (unit != null && unit.scrollPane != null)
			unit.scrollPane.repaint();
		// a new access level may allow or forbid writing to the unit
		if (unit != null && tabbedPane.getSelectedIndex() > 0 && unit.enabled)
			writeButton.setEnabled(canWrite(this, unit));
		refreshPoints();
	}

	/** Selects the tab of a unit. */
	public void showUnit(UnitSession unit) {
		for (int i = 0; i < unitCount; i++)
			if (units[i] == unit)
				tabbedPane.setSelectedIndex(i + 1);
	}

	public void selectUnit(UnitSession unit) {
		showUnit(unit);
		updateDisplay();
	}

	/** Re-reads the device table from the units. */
	public void refreshUnits() {
		updateHomeTab();
	}

	// ------------------------------------------------------------------ dialogs

	/**
	 * Places a dialog over the device window (or the screen's centre when none is open) and
	 * keeps it until it closes, so that closing the connection closes it too.
	 */
	public static void prepareDialog(java.awt.Window dialog) {
		if (dialog.getWidth() == 0) {
			// Not laid out yet (a file dialog): the platform places it.
		} else if (frame != null && frame.isShowing()) {
			Point p = frame.getLocationOnScreen();
			dialog.setLocation(p.x + (frame.getWidth() - dialog.getWidth()) / 2,
					p.y + (frame.getHeight() - dialog.getHeight()) / 2);
		} else {
			dialog.setLocation(new WindowPlacer().centeredPosition(dialog.getWidth(), dialog.getHeight()));
		}
		synchronized (openDialogs) {
			openDialogs.removeIf(w -> !w.isDisplayable());
			openDialogs.add(dialog);
		}
	}

	public static void register(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void registerWindow(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void registerDialog(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void centerOnScreen(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void placeDialog(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void centerDialog(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void positionWindow(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void positionDialog(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void placeWindow(java.awt.Window d) {
		prepareDialog(d);
	}

	public static void centerOn(java.awt.Window d) {
		prepareDialog(d);
	}

	/** Writes one line to the program's log. */
	public static void log(String text) {
		java.util.logging.Logger.getLogger(InfoFrame.class.getName()).info(text);
	}

	// ------------------------------------------------------------------ cloud alarm alerts

	/**
	 * The cloud alarm alert: when a unit raises an alarm, its diagnostics zip is uploaded to the
	 * cloud service for every enabled, not paused cloud alert (mode 0) whose alarm type mask takes
	 * the alarm (0x01 all, 0x02 codes below 80, 0x04 safety, 0x08 code 310, 0x10 code 311). The
	 * progress shows in a status dialog and the outcome in a message. Returns false when no cloud
	 * alert takes the alarm.
	 */
	public boolean sendCloudAlarmAlerts(SmsGateway[] rules, int alarmCode, boolean safetyAlarm, String siteName,
			String deviceName, String hwSerial, String alarmText, File zipFile) {
		List<String> primary = new ArrayList<>(), cc = new ArrayList<>();
		for (SmsGateway rule : rules == null ? new SmsGateway[0] : rules) {
			int mask = rule.getFlags();
			if (rule.isEnabled() && !rule.pending && rule.isModeZero() && ((mask & 0x01) != 0
					|| (mask & 0x02) != 0 && UnitSession.isLowCode(alarmCode) || (mask & 0x04) != 0 && safetyAlarm
					|| (mask & 0x08) != 0 && UnitSession.isCode310(alarmCode)
					|| (mask & 0x10) != 0 && UnitSession.isCode311(alarmCode))) {
				addAddresses(primary, rule.getBody());
				addAddresses(cc, rule.getSignature());
			}
		}
		my.ixbetor.cloud.Recipients recipients = new my.ixbetor.cloud.Recipients(primary, cc);
		if (recipients.isEmpty())
			return false;
		StatusDialog status = new StatusDialog(this);
		status.showText("Cloud alarm alert for " + alarmText + " (" + siteName + ", serial " + hwSerial + ")");
		long now = System.currentTimeMillis();
		my.ixbetor.cloud.CloudAlarmPackageSender.sendAlarmPackageAsync(siteName, deviceName,
				connection.getPortName(), hwSerial, alarmText, "Alarm Type " + alarmCode + " at " + siteName,
				"type-" + alarmCode + "-time-" + now, now, zipFile, recipients,
				new CloudSendListener(this, status, recipients, alarmText));
		return true;
	}

	/** Splits an alert's address field ("a@x, b@y"); the marker "null" means none. */
	private static void addAddresses(List<String> target, String field) {
		if (field != null && !"null".equalsIgnoreCase(field.trim()))
			for (String address : field.split("[,;\\s]+"))
				if (!address.isEmpty())
					target.add(address);
	}

	/** Uploads left in the pending queue by an earlier run are sent again on a cloud worker. */
	public static void replayPendingCloudAlarms() {
		my.ixbetor.cloud.CloudNotificationConfig config = my.ixbetor.cloud.CloudNotificationConfig.fromRuntimeSettings();
		if (config.isEnabled())
			my.ixbetor.cloud.CloudNotificationRuntime.submit(() -> {
				try (my.ixbetor.cloud.HttpAlarmSender sender = new my.ixbetor.cloud.HttpAlarmSender(config)) {
					log("cloud replay " + my.ixbetor.cloud.CloudNotificationRuntime.replayPending(config, sender));
				} catch (java.io.IOException e) {
					log("cloud replay " + e.getMessage());
				}
			});
	}

	/** Adds a line to an alarm delivery status dialog and shows it. */
	void showAlarmStatus(StatusDialog status, String message) {
		status.showText(message);
	}

	/** Closes an alarm delivery status dialog unless it is held open. */
	void closeAlarmStatus(StatusDialog status) {
		status.closeIfNotHeld();
	}

	/** Shows the outcome of an alarm upload over the device window. */
	void showAlarmResult(my.ixbetor.cloud.AlarmUploadResult result, my.ixbetor.cloud.Recipients recipients,
			String alarmText) {
		SwingUtilities.invokeLater(new AlarmResultDialogTask(this, result, recipients, alarmText));
	}

	/** The last status line of an upload. */
	static String describeUploadResult(my.ixbetor.cloud.AlarmUploadResult result) {
		if (result == null)
			return "No delivery result was returned.";
		return result.isSuccess() ? "Cloud alarm package delivered. " + result.getMessage()
				: (result.shouldRetry() ? "Cloud alarm package queued for retry: " : "Cloud alarm package not sent: ")
						+ result.getMessage();
	}

	/** The message shown once an alarm alert was sent: who gets it, for which alarm. */
	static String buildAlertBody(my.ixbetor.cloud.Recipients recipients, String alarmText) {
		StringBuilder text = new StringBuilder("The alarm alert email");
		if (alarmText != null && !alarmText.trim().isEmpty())
			text.append(" for ").append(alarmText.trim());
		text.append(" was sent to:");
		for (Object address : recipients.getEmailAddresses())
			text.append("\n  ").append(address);
		for (Object address : recipients.getCcEmailAddresses())
			text.append("\n  CC: ").append(address);
		return text.toString();
	}

	private void showMessage(String text) {
		JOptionPane.showMessageDialog(this, text, getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	/** The file the user picks in the window's file dialog, or null. */
	private File chooseFile(String title, int mode, String pattern) {
		fileDialog.setTitle(title);
		fileDialog.setMode(mode);
		fileDialog.setFile(pattern);
		prepareDialog(fileDialog);
		fileDialog.setVisible(true);
		if (fileDialog.getFile() == null)
			return null;
		return new File(fileDialog.getDirectory(), fileDialog.getFile());
	}

	/**
	 * Runs a job on the selected unit on the worker thread, between two of its messages, with the
	 * wait cursor on.
	 */
	private void runUnitJob(String name, Runnable job) {
		if (getSelectedUnit() == null || tabbedPane.getSelectedIndex() == 0)
			return;
		setBusy(true);
		worker.runOnBus(() -> {
			try {
				job.run();
			} catch (RuntimeException ex) {
				if (!errorLog.isDuplicate(name))
					errorLog.showException(ex, name, 1);
			} finally {
				SwingUtilities.invokeLater(() -> setBusy(false));
			}
		});
	}

	// ------------------------------------------------------------------ alarm alerts (e-mail, SMS)

	/** The diagnostic save panel and its dialog while one is shown (Diagnostics E-mail...). */
	public JDialog diagDialog;
	public DiagnosticSavePanel emailOptions;

	/** Set while the alarm alerts are suspended; the suspend timer's AlarmSuspendListener clears it. */
	public boolean alarmsActive;
	public final JMenu suspendButton = new JMenu("Suspend Alarm Alerts ");
	public final JLabel alarmStatusLabel = new JLabel("ALARM ALERTS-ACTIVE");
	private javax.swing.Timer alarmTimer;

	/** The suspend menu: each item's action command is its number of minutes; 0 resumes the alerts. */
	private JMenu alarmSuspendMenu() {
		alarmStatusLabel.setForeground(new Color(51, 204, 0));
		String[][] items = { { "15", "15 Minutes" }, { "30", "30 Minutes" }, { "60", "1 Hour" }, { "120", "2 Hours" },
				{ "0", "Resume Alarm Alerts" } };
		for (String[] item : items) {
			JMenuItem menuItem = new JMenuItem(item[1]);
			menuItem.setActionCommand(item[0]);
			menuItem.addActionListener(new AlarmActionListener(this));
			suspendButton.add(menuItem);
		}
		return suspendButton;
	}

	/** Suspends the alarm alerts for the minutes the event names, or resumes them (0). */
	void setAlarmMinutes(ActionEvent e) {
		int minutes = Integer.parseInt(e.getActionCommand());
		if (alarmTimer != null)
			alarmTimer.stop();
		if (minutes == 0) {
			new AlarmSuspendListener(this).actionPerformed(e);
			return;
		}
		alarmsActive = true;
		suspendButton.setText("Alarm Alerts Suspended ");
		alarmStatusLabel.setForeground(Color.red);
		alarmStatusLabel.setText("ALARM ALERTS-SUSPENDED " + minutes + " MIN");
		alarmTimer = new javax.swing.Timer(minutes * 60000, new AlarmSuspendListener(this));
		alarmTimer.setRepeats(false);
		alarmTimer.start();
	}

	/**
	 * A unit has raised a new alarm (the worker's poll saw the protocol's alarm flag, right after the
	 * session's own poll handled it): the alarm
	 * is acknowledged and, unless the alerts are suspended, each enabled e-mail/SMS alarm alert
	 * whose alarm types take it is sent, with the diagnostics zip when "diagnostic save on alert"
	 * is set, and the cloud alerts get the alarm package. Runs on the worker's thread.
	 */
	public void sendAlarmAlerts(UnitSession unit, int alarmCode) {
		unit.protocol.setWaiting(false);
		unit.protocol.setAckPending(true);
		if (MainFrame.isPrintToFileEnabled())
			printAlarmToFile(unit);
		SmsGateway[] rules = app.alarmRecipients;
		if (alarmsActive || rules == null || rules.length == 0)
			return;
		int index = java.util.Arrays.asList(units).indexOf(unit);
		String serial = DiagnosticSavePanel.serialText(unit);
		String site = new String(unit.statusRecord.label).trim();
		// the alarm named as the session's alarm table names the newest one it logged
		my.ixbetor.packet.StatusFrame[] log = unit.getRecordList();
		String name = log == null ? "" : unit.getSubtitle(unit.getNewestAlarm(log.length)).trim();
		String alarmText = name.isEmpty() ? "Alarm Type " + alarmCode : name;
		boolean cloud = false;
		for (SmsGateway rule : rules)
			cloud |= rule.isEnabled() && !rule.pending && rule.isModeZero();
		File zip = null;
		if (app.diagnosticSaveOnAlert || cloud) {
			String location = app.alarmAlertSaveLocation;
			File folder = new File(location == null || location.isEmpty() ? new ConfigPaths().diagAlarmAlertsFolder : location);
			zip = DiagnosticSavePanel.saveDiagnostics(this, index, new DiagnosticSavePanel(), folder);
		}
		String body = "*** THIS IS AN AUTOMATICALLY GENERATED EMAIL, PLEASE DO NOT REPLY***\n\n"
				+ (zip != null ? "An Alarm occured- Check for Attached Documentation" : "An Alarm occured")
				+ "\nAlarm: " + alarmText + "\nSerial: " + serial + "\nSite Name: " + site;
		// Only the SMTP alerts (mode 1) are mailed here; hasAlertForCode reads the alert's alarm types.
		for (SmsGateway rule : rules) {
			unit.setAlarmRules(new SmsGateway[] { rule });
			if (rule.pending || rule.getInterval() != 1 || !unit.hasAlertForCode(alarmCode))
				continue;
			if (zip != null) {
				my.ixbetor.connection.Mailer.setAttachmentPath(zip.getPath());
				unit.sendAlarmEmail(rule, body);
			} else {
				unit.sendAlarmEmailFlagged(rule, body, true);
			}
		}
		unit.setAlarmRules(rules);
		if (cloud)
			sendCloudAlarmAlerts(rules, alarmCode, unit.isTracing(), site, deviceName, serial, alarmText, zip);
	}

	// ------------------------------------------------------------------ handlers

	/** Retry: scans the bus again (on the worker thread). */
	void handleRetry(ActionEvent e) {
		tabbedPane.setSelectedIndex(0);
		worker.setMode(TransmitWorker.SCAN);
	}

	/** Connect on the device table: opens the selected unit's tab. */
	void handleConnect(ActionEvent e) {
		// The autostart "transmit" action: the selected row's unit gets the firmware file at once.
		if (transmitting) {
			handleFirmware(e);
			return;
		}
		int row = deviceTable.getSelectedRow();
		if (row >= 0 && row < unitCount) {
			tabbedPane.setSelectedIndex(row + 1);
			new ChannelSelectListener(this, row).actionPerformed(e);
		}
	}

	/**
	 * Close: stops the poll, closes the connection and the device window, and shows the launcher
	 * again.
	 */
	void handleCloseConnection(ActionEvent e) {
		releaseResources();
		stopTimers();
		dispose();
		if (app != null)
			app.setVisible(true);
	}

	/** Exit: closes the connection and ends the program. */
	void handleExit(ActionEvent e) {
		releaseResources();
		stopTimers();
		dispose();
		System.exit(0);
	}

	/** Stops the worker and closes the connection. */
	void releaseResources() {
		closing = true;
		worker.halt();
		connection.close();
		synchronized (openDialogs) {
			for (java.awt.Window w : openDialogs)
				w.dispose();
			openDialogs.clear();
		}
		if (frame == this)
			frame = null;
	}

	/** Stops the units' own timers. */
	void stopTimers() {
		for (int i = 0; i < unitCount; i++)
			if (units[i] != null)
				units[i].closing = true;
	}

	/** Refresh: reads the selected unit's configuration again. */
	void handleRefresh(ActionEvent e) {
		runUnitJob("Refresh", () -> getSelectedUnit().refreshDisplay());
	}

	/** Write: sends the selected unit's edited values. */
	void handleWrite(ActionEvent e) {
		runUnitJob("Write", () -> getSelectedUnit().saveAll());
	}

	/** Save: stores the selected unit's configuration in a .cfg file. */
	void handleSaveConfig(ActionEvent e) {
		File f = chooseFile("Save Configuration", FileDialog.SAVE, "*.cfg");
		if (f != null)
			runUnitJob("Save Configuration", () -> getSelectedUnit().loadFile(f));
	}

	/** Load: reads a .cfg file and transmits it to the selected unit. */
	void handleLoadConfig(ActionEvent e) {
		File f = chooseFile("Load Configuration", FileDialog.LOAD, "*.cfg");
		if (f != null)
			runUnitJob("Load Configuration", () -> getSelectedUnit().saveToFile(f));
	}

	/** Print: writes the selected unit's report to a text file. */
	void handlePrint(ActionEvent e) {
		File f = chooseFile("Print to File", FileDialog.SAVE, "*.txt");
		if (f == null)
			return;
		final int index = getSelectedUnitIndex();
		runUnitJob("Print to File", () -> printUnitToFile(f, index));
	}

	/**
	 * "Print to File on Alarm" (Options): the alarmed unit's report is written into the print-to-file
	 * folder, one file per alarm named by the unit's serial and the time.
	 */
	void printAlarmToFile(UnitSession unit) {
		String name = "Alarm " + DiagnosticSavePanel.serialText(unit) + " "
				+ new java.text.SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new java.util.Date()) + ".txt";
		printUnitToFile(new File(MainFrame.getPrintToFilePath(), name), java.util.Arrays.asList(units).indexOf(unit));
	}

	/** Writes unit {@code index}'s report into the file {@code f}. */
	private void printUnitToFile(File f, int index) {
		try (PrintStream out = new PrintStream(f)) {
			printUnit(out, index);
		} catch (FileNotFoundException ex) {
			errorLog.showException(ex, "Print to File Print Stream Error", 1);
		}
	}

	/**
	 * Writes unit {@code index}'s report: its header, then its set point tables, laid out for this
	 * unit (values, then numbers and names, as every session's printRecords reads them). A unit
	 * whose tab was never shown first loads its records. Runs on the worker's thread.
	 */
	public void printUnit(PrintStream out, int index) {
		UnitSession unit = units[index];
		if (!unit.initialized) {
			unit.refreshDisplay();
			unit.initialized = true;
		}
		// the header prints the status tables of the unit's tab, read as a poll reads them
		if (!showsStatus(unit)) {
			runOnEventThread(() -> showStatusView(index));
			unit.updateLabel(statusLabel);
			if (showsStatus(unit)) unit.applyScrollPacket(unit.scrollPane, null);
		}
		final ColoredTable names = new ColoredTable(), values = new ColoredTable();
		runOnEventThread(() -> {
			unit.copyRecords(names, values);
			unit.applyPacketPairRaw(names, values, unitSettings);
		});
		// the two lines that name the report (the PDF of an export leaves them out)
		out.println(new String(unit.statusRecord.label, 0, 5).trim() + " #" + (unit.getState() & 0xFF) + "   Serial # "
				+ unit.statusRecord.serial);
		out.println(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		unit.printHeader(out);
		unit.printRecords(out, values, names);
	}

	/** Export: the selected unit's report as a text file and a PDF of it (PdfExportWorker). */
	void handleExport(ActionEvent e) {
		if (tabbedPane.getSelectedIndex() == 0 || getSelectedUnit() == null)
			return;
		final int index = getSelectedUnitIndex();
		// The export reads the unit itself, so the worker holds off until the export is done.
		worker.runOnBus(() -> {
			worker.waiting = true;
			PdfExportWorker export = new PdfExportWorker(this, index);
			export.addPropertyChangeListener(ev -> {
				if (export.isDone())
					synchronized (worker) {
						worker.waiting = false;
						worker.notifyAll();
						SwingUtilities.invokeLater(() -> {
							busy = false;
							lockControls(false);
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						});
					}
			});
			export.execute();
		});
	}

	/**
	 * The points PDFs of the selected unit: the job's worker asks for the file and prints it, while
	 * the poller waits (the worker wakes it when done).
	 */
	void exportPoints(java.util.function.IntFunction<javax.swing.SwingWorker<?, ?>> job) {
		if (tabbedPane.getSelectedIndex() == 0 || getSelectedUnit() == null)
			return;
		final int index = getSelectedUnitIndex();
		worker.runOnBus(() -> {
			worker.waiting = true;
			job.apply(index).execute();
		});
	}

	/** Places a file dialog like the other dialogs (prepareDialog). */
	public static void prepareFileDialog(FileDialog dialog) {
		prepareDialog(dialog);
	}

	/** Communication test: the worker asks the selected unit for its identity a number of times. */
	void handleCommTest(ActionEvent e) {
		worker.setMode(TransmitWorker.TEST);
	}

	/** Sends one of the controller's plain commands (7, 8, 9, 22, 23) to the selected unit. */
	private void queueCommand(int command, int dataClass) {
		UnitSession unit = getSelectedUnit();
		if (unit != null && tabbedPane.getSelectedIndex() > 0)
			unit.protocol.addChangeRequest((byte) command, dataClass, 1, 1, new byte[0]);
	}

	void handleClearAlarms(ActionEvent e) {
		queueCommand(7, 1);
	}

	void handleResetPointInfo(ActionEvent e) {
		queueCommand(8, 1);
	}

	void handleLockoutReset(ActionEvent e) {
		queueCommand(9, 1);
	}

	void handleJoinSequencer(ActionEvent e) {
		queueCommand(22, 32);
	}

	void handleLeaveSequencer(ActionEvent e) {
		queueCommand(23, 32);
	}

	/** Set Time / Date: the selected unit's clock editor. */
	void handleSetClock(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		if (unit != null && tabbedPane.getSelectedIndex() > 0)
			unit.buildTimeDialog(this);
	}

	/** Alarm History: the selected unit's session shows its alarm table in its Alarms popup. */
	void handleAlarmHistory(ActionEvent e) {
		runUnitJob("Alarm History", () -> getSelectedUnit().refreshPanels());
	}

	/**
	 * Print Alarms to File: the selected unit's alarm log, as its Alarms window shows it, goes to a
	 * text file in the layout of the sessions' alarm-grid prints (PrintAlarmGridListener,
	 * PrintAlarmGridAction): the report line, the two header lines of both halves, then the rows in
	 * two halves side by side (the left half takes the extra row).
	 */
	void handlePrintAlarms(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		File chosen = unit == null || tabbedPane.getSelectedIndex() == 0 ? null
				: chooseFile("Print Alarm Grid", FileDialog.SAVE, "*.txt");
		if (chosen == null)
			return;
		File file = chosen.getName().endsWith(".txt") ? chosen : new File(chosen.getPath() + ".txt");
		unit.applyRecord(alarmTable);
		unit.writeRecord(alarmTable);
		int rows = alarmTable.getRowCount(), half = (rows + 1) / 2;
		String[] widths = { "%-3s\t", "%-18s\t", "%-7s\t", "%-9s\t", "%-8s\t\t" };
		try (PrintStream out = new PrintStream(file)) {
			out.println("MOST CURRENT ALARMS REPORT   " + String.valueOf(unit.deviceSettings.keyA).trim() + "    "
					+ String.valueOf(unit.statusRecord.label).trim());
			for (int line = 0; line < 2; line++) {
				for (int side = 0; side < 2; side++)
					for (int col = 0; col < 5; col++) {
						String[] name = String.valueOf(alarmTable.getModel().getColumnName(col))
								.replaceAll("</?(HTML|CENTER)>", "").split("<BR>");
						out.printf(widths[col], name.length == 1 ? (line == 0 ? "" : name[0]) : name[line]);
					}
				if (line == 0)
					out.print("\r\n");
			}
			for (int row = 0; row < half; row++) {
				out.print("\r\n");
				for (int r = row; r < rows && r <= row + half; r += half)
					for (int col = 0; col < 5; col++)
						out.printf(col == 1 ? "%-15s\t" : widths[col], String.valueOf(alarmTable.getValueAt(r, col)));
			}
			out.println("");
			out.println("");
		} catch (FileNotFoundException ex) {
			errorLog.showException(ex, "Error Printing Alarms", 1);
		}
	}

	/** Lockout History: the selected unit's lockout panel (its session's buildPanel) in a window. */
	void handleLockoutHistory(ActionEvent e) {
		final UnitSession unit = getSelectedUnit();
		runUnitJob("Lockout History", () -> {
			// MV14 / V19 with no alarm chosen in the Alarms popup: the newest alarm of the log (read
			// now) is chosen; the poll reads its lockout history and opens it, as for a popup choice
			if (unit instanceof my.ixbetor.history.ReportPrinter && unit.getSelectedIndex() < 0) {
				((my.ixbetor.history.ReportPrinter) unit).loadTables();
				unit.setSelectedIndex2((unit.eventLog.flagF + 100 - 1) % 100);
				return;
			}
			final JPanel panel = unit.buildPanel(new byte[] { 0, 0 });
			if (panel != null)
				SwingUtilities.invokeLater(() -> {
					BaseFrame frame = new BaseFrame("Lockout History");
					frame.add(panel);
					frame.pack();
					frame.setLocationRelativeTo(this);
					frame.setVisible(true);
				});
		});
	}

	/**
	 * Network Settings: the selected unit's network and BMS settings form (tables3.ConfigPanel, the
	 * form of the MV12 units), filled by the unit's session; its Send writes them to the unit.
	 */
	void handleNetworkSettings(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		if (unit == null || tabbedPane.getSelectedIndex() == 0)
			return;
		if (unit instanceof my.ixbetor.history.ReportPrinter) {
			// MV14 / V19 units: their form (tables2.ConfigPanel) also shows the RS-485 ports, read first
			my.ixbetor.tables2.ConfigPanel form = new my.ixbetor.tables2.ConfigPanel(this);
			runUnitJob("Network Settings", () -> {
				form.readChannels(unit);
				unit.addPanel(form);
				SwingUtilities.invokeLater(() -> {
					BaseFrame window = new BaseFrame("Network Settings");
					window.add(form);
					window.pack();
					window.setLocationRelativeTo(this);
					window.setVisible(true);
				});
			});
			return;
		}
		if (!(unit instanceof my.ixbetor.micromag_v12.AlarmLogTab)) {
			statusLabel.setText("No network settings for this unit");
			return;
		}
		my.ixbetor.tables3.ConfigPanel panel = new my.ixbetor.tables3.ConfigPanel(this);
		unit.addPanel(panel);
		BaseFrame window = new BaseFrame("Network Settings");
		window.add(panel);
		window.pack();
		window.setLocationRelativeTo(this);
		window.setVisible(true);
	}

	/**
	 * Modbus Map: the selected unit's Modbus register block in its window (ModbusConfigLoader); the
	 * user picks whether its changes are sent to the unit or saved to a .cfg file.
	 */
	void handleModbusMap(ActionEvent e) {
		final UnitSession unit = getSelectedUnit();
		if (unit == null || tabbedPane.getSelectedIndex() == 0)
			return;
		String[] targets = { "Transmit to ModBus", "Save .cfg File" };
		int choice = JOptionPane.showOptionDialog(this, "Send the changes to the unit or save them to a .cfg file?",
				"Modbus Map", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, targets, targets[0]);
		if (choice < 0)
			return;
		runUnitJob("Modbus Map", () -> {
			my.ixbetor.modbus.RegisterBlock block = my.ixbetor.modbus.ModbusConfigLoader.read(unit);
			SwingUtilities.invokeLater(() -> {
				my.ixbetor.modbus.ModbusConfigLoader window = new my.ixbetor.modbus.ModbusConfigLoader(unit, block,
						choice == 1);
				window.setLocationRelativeTo(this);
				window.setVisible(true);
			});
		});
	}

	/**
	 * Status Analysis: the analysis window (StatusReport) with the selected unit's report, once the
	 * unit's status (its relays' and inputs' cycle counts) is read again and its relay assignments
	 * (ParamBlock.RELAY_CLASS) are read into its settings object.
	 */
	void handleStatusAnalysis(ActionEvent e) {
		final UnitSession unit = getSelectedUnit();
		runUnitJob("Status Analysis", () -> {
			unit.refreshStatus();
			my.ixbetor.codec.ParamBlock settings = unit.getSettingsObject();
			if (settings != null)
				settings.relaysFromBytes(unit.protocol.transmitMessage(unit.getState(), (byte) 1,
						(byte) my.ixbetor.codec.ParamBlock.RELAY_CLASS, (byte) 1, (byte) 1, 9999) ? unit.protocol.data : null);
			SwingUtilities.invokeLater(() -> StatusReport.show(unit));
		});
	}

	/** Access Level: the level picker (AuthLevelPanel) for the selected unit; Ok sets the unit's level. */
	void handleAccessLevel(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		if (unit == null || tabbedPane.getSelectedIndex() == 0)
			return;
		JDialog dialog = new JDialog(this, "Access Level", true);
		my.ixbetor.tables3.AuthLevelPanel panel = new my.ixbetor.tables3.AuthLevelPanel();
		panel.setLevel(unit.authLevel);
		panel.getOkButton().addActionListener(new ByteSelectionApplyListener(this, unit, panel, dialog));
		panel.getCancelButton().addActionListener(ev -> dialog.dispose());
		dialog.add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	void handleBasicTables(ActionEvent e) {
		modeSelector.setSelectedIndex(0);
	}

	void handleAdvancedTables(ActionEvent e) {
		modeSelector.setSelectedIndex(1);
	}

	/** The mode selector changed: the selected unit's tab is drawn again. */
	void handleModeChange(ActionEvent e) {
		updateDisplay();
	}

	// ------------------------------------------------------------------ point tables

	/** The kinds of point tables, in the order of their View menu items and of pointFrames. */
	static final String[] POINT_KINDS = { "Relay Outputs", "Sensor Inputs", "Analog Outputs", "Set Points", "Alarms",
			"Schedule" };

	/** The Points window's desktop: one internal frame per kind of point table. */
	public final javax.swing.JDesktopPane desktop = new javax.swing.JDesktopPane();
	private JFrame pointsWindow;
	private final javax.swing.JInternalFrame[] pointFrames = new javax.swing.JInternalFrame[POINT_KINDS.length];

	/**
	 * The point tables, built by the selected unit's session, which sets its editors on them
	 * (manual status, names, sensor settings, run-hour resets). Basic Tables shows the one table
	 * of a kind, Advanced Tables its name table and its status table; the rows of a kind's tables
	 * are marked together.
	 * Relay outputs: tableU (basic), leftColorTable and rightColorTable (advanced).
	 */
	public final ColoredTable tableU = new ColoredTable(), leftColorTable = new ColoredTable(),
			rightColorTable = new ColoredTable();
	/** Sensor inputs: tableS (basic), tableT and tableR (advanced). */
	public final ColoredTable tableS = new ColoredTable(), tableT = new ColoredTable(), tableR = new ColoredTable();
	/** Analog outputs: primaryTable (basic), secondaryTable and baseTable (advanced). */
	public final ColoredTable primaryTable = new ColoredTable(), secondaryTable = new ColoredTable(),
			baseTable = new ColoredTable();

	/**
	 * Set points: primaryRecords (number and name) and secondaryRecords (value, time, type). The
	 * unit's alarm log: alarmTable. Its schedule: timeTable (day times) and holidayTable.
	 */
	public final ColoredTable alarmTable = new ColoredTable(), timeTable = new ColoredTable(),
			holidayTable = new ColoredTable();

	{
		tableU.addMouseListener(new SingleColumnSelectListener(this));
		leftColorTable.addMouseListener(new PanelCellMouseListener(this));
		tableS.addMouseListener(new RowSelectMouseListener(this));
		tableT.addMouseListener(new RowHighlightMouseListener(this));
		primaryTable.addMouseListener(new ColorToggleMouseListener(this));
		secondaryTable.addMouseListener(new SecondaryColorMouseListener(this));
		baseTable.addMouseListener(new ClickStatusMouseListener(this));
		baseTable.addMouseListener(new LabelUpdateMouseListener(this));
	}

	/** View > Relay Outputs, Sensor Inputs, Analog Outputs: the selected unit's tables of that kind. */
	void showPoints(int kind) {
		UnitSession unit = getSelectedUnit();
		if (unit == null || tabbedPane.getSelectedIndex() == 0)
			return;
		if (pointsWindow == null) {
			pointsWindow = new JFrame();
			pointsWindow.setContentPane(desktop);
			pointsWindow.setSize(900, 600);
			pointsWindow.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					for (javax.swing.JInternalFrame f : pointFrames)
						if (f != null)
							f.doDefaultCloseAction();
				}
			});
			prepareDialog(pointsWindow);
		}
		javax.swing.JInternalFrame f = pointFrames[kind];
		if (f == null || f.isClosed()) {
			f = new javax.swing.JInternalFrame(POINT_KINDS[kind], true, true, true, true);
			// the unit reads sensor inputs while their frame is open, analog outputs, set points and
			// alarms while theirs is
			if (kind == 0)
				f.addInternalFrameListener(new MainWindowFrameListener(this));
			else if (kind == 1)
				f.addInternalFrameListener(new FrameStateListener2(this));
			else if (kind == 2)
				f.addInternalFrameListener(new FrameStateListener(this));
			else if (kind == 3)
				f.addInternalFrameListener(new GraphFrameStateListener2(this));
			else if (kind == 4)
				f.addInternalFrameListener(new FrameVisibilityListener(this));
			else
				f.addInternalFrameListener(new MessageFrameListener(this));
			f.setBounds(30 * kind, 30 * kind, 780, 420);
			pointFrames[kind] = f;
			desktop.add(f);
		}
		buildPoints(kind, unit);
		pointsWindow.setTitle("Points - " + tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()));
		pointsWindow.setVisible(true);
		f.setVisible(true);
		try {
			f.setSelected(true);
		} catch (java.beans.PropertyVetoException ex) {
			// another frame keeps the focus
		}
	}

	/** The open point tables show the selected unit's points in the chosen mode again. */
	void refreshPoints() {
		UnitSession unit = getSelectedUnit();
		if (pointsWindow == null || !pointsWindow.isShowing() || unit == null || tabbedPane.getSelectedIndex() == 0)
			return;
		for (int kind = 0; kind < pointFrames.length; kind++)
			if (pointFrames[kind] != null && !pointFrames[kind].isClosed())
				buildPoints(kind, unit);
		pointsWindow.setTitle("Points - " + tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()));
	}

	/**
	 * The session builds the tables of a kind; its flag of the kind tells its poll which of them
	 * shows (printable, exportable and reportable: the basic table).
	 */
	private void buildPoints(int kind, UnitSession unit) {
		if (kind >= 3) {
			buildRecords(kind, unit);
			return;
		}
		boolean basic = modeSelector.getSelectedIndex() == 0;
		ColoredTable[] tables;
		if (kind == 0) {
			tables = new ColoredTable[] { tableU, leftColorTable, rightColorTable };
			unit.printable = basic;
			if (basic)
				unit.applyRecordC(tableU);
			else
				unit.applyRecords(leftColorTable, rightColorTable);
		} else if (kind == 1) {
			tables = new ColoredTable[] { tableS, tableT, tableR };
			unit.exportable = basic;
			// an MV14 / V19 poll names both sensor tables of its session ("siTable"): the other one
			// is built too, first, so that the one shown keeps its state
			if (unit instanceof my.ixbetor.history.ReportPrinter && basic)
				unit.writeRecords(tableT, tableR);
			else if (unit instanceof my.ixbetor.history.ReportPrinter)
				unit.copyRecordF(tableS);
			if (basic)
				unit.copyRecordF(tableS);
			else
				unit.writeRecords(tableT, tableR);
		} else {
			tables = new ColoredTable[] { primaryTable, secondaryTable, baseTable };
			unit.reportable = basic;
			// the same for its two analog output tables ("aoTable")
			if (unit instanceof my.ixbetor.history.ReportPrinter && basic)
				unit.compareRecords(secondaryTable, baseTable);
			else if (unit instanceof my.ixbetor.history.ReportPrinter)
				unit.copyRecordE(primaryTable);
			if (basic)
				unit.copyRecordE(primaryTable);
			else
				unit.compareRecords(secondaryTable, baseTable);
		}
		int rows = basic ? tables[0].getRowCount() : tables[1].getRowCount();
		// a row is white until it is marked, in every table of the kind
		for (ColoredTable t : tables)
			if (rows > 0 && t.rowColors.length < rows)
				t.setRowColor(rows - 1, t.rowColor(rows - 1));
		JScrollPane first = new JScrollPane(basic ? tables[0] : tables[1]);
		if (basic) {
			pointFrames[kind].setContentPane(first);
		} else {
			JScrollPane second = new JScrollPane(tables[2]);
			second.getVerticalScrollBar().setModel(first.getVerticalScrollBar().getModel());
			first.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			javax.swing.JSplitPane pair = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, first, second);
			pair.setDividerLocation(220);
			pointFrames[kind].setContentPane(pair);
		}
		pointFrames[kind].revalidate();
	}

	/**
	 * The session lays out its set point, alarm or schedule tables and fills them with what it
	 * has read (the same in both modes).
	 */
	private void buildRecords(int kind, UnitSession unit) {
		java.awt.Container content;
		if (kind == 3) {
			unit.copyRecords(primaryRecords, secondaryRecords);
			unit.applyPacketPairRaw(primaryRecords, secondaryRecords, unitSettings);
			JScrollPane first = new JScrollPane(primaryRecords), second = new JScrollPane(secondaryRecords);
			second.getVerticalScrollBar().setModel(first.getVerticalScrollBar().getModel());
			first.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			javax.swing.JSplitPane pair = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, first, second);
			pair.setDividerLocation(200);
			content = pair;
		} else if (kind == 4) {
			unit.applyRecord(alarmTable);
			unit.writeRecord(alarmTable);
			content = new JScrollPane(alarmTable);
		} else {
			unit.applyRecordPair(timeTable, holidayTable);
			unit.writeRecordPair(timeTable, holidayTable);
			content = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(timeTable),
					new JScrollPane(holidayTable));
		}
		pointFrames[kind].setContentPane(content);
		pointFrames[kind].revalidate();
	}

	/**
	 * After a poll of the selected unit: its open relay, sensor, analog output, set point, alarm and schedule tables
	 * show the values the poll read (the poll reads them while their frames' listeners set the unit's flags).
	 */
	void fillRecords(UnitSession unit) {
		if (pointsWindow == null || unit != getSelectedUnit() || tabbedPane.getSelectedIndex() == 0)
			return;
		if (pointFrames[3] != null && !pointFrames[3].isClosed())
			unit.applyPacketPairRaw(primaryRecords, secondaryRecords, unitSettings);
		if (pointFrames[4] != null && !pointFrames[4].isClosed())
			unit.writeRecord(alarmTable);
		if (pointFrames[5] != null && !pointFrames[5].isClosed())
			unit.writeRecordPair(timeTable, holidayTable);
		// the open sensor table, basic or advanced (the unit's exportable flag), as it is built
		if (pointFrames[1] != null && !pointFrames[1].isClosed() && unit.exportable)
			unit.applyPacket(tableS, false, unitPreferences);
		else if (pointFrames[1] != null && !pointFrames[1].isClosed())
			unit.applyPacketPair(tableT, tableR, false, unitPreferences);
		// the open relay and analog output tables, basic (printable, reportable) or advanced
		if (pointFrames[0] != null && !pointFrames[0].isClosed() && unit.printable)
			unit.writeRecordD(tableU);
		else if (pointFrames[0] != null && !pointFrames[0].isClosed())
			unit.applyRecordsFlagged(leftColorTable, rightColorTable, false);
		if (pointFrames[2] != null && !pointFrames[2].isClosed() && unit.reportable)
			unit.writePacket(primaryTable, false, unitPreferences);
		else if (pointFrames[2] != null && !pointFrames[2].isClosed())
			unit.writePacketPair(secondaryTable, baseTable, false, unitPreferences);
	}

	void handleNextUnit(ActionEvent e) {
		int tab = tabbedPane.getSelectedIndex();
		if (tab + 1 < tabbedPane.getTabCount())
			tabbedPane.setSelectedIndex(tab + 1);
	}

	void handlePreviousUnit(ActionEvent e) {
		int tab = tabbedPane.getSelectedIndex();
		if (tab > 0)
			tabbedPane.setSelectedIndex(tab - 1);
	}

	void handleDeviceTable(ActionEvent e) {
		tabbedPane.setSelectedIndex(0);
	}

	// ------------------------------------------------------------------ firmware, keypad, analysis, history

	/**
	 * Transmit Firmware: the selected unit (on the device table, the selected row) gets a .hex or
	 * .tar file (.mcs on new firmware) through FirmwareLoader, which asks for the file. The
	 * autostart "transmit" action (transmitting set) gives the file in transmitFile instead.
	 */
	void handleFirmware(ActionEvent e) {
		final UnitSession unit = getSelectedUnit();
		final File preset = transmitting ? transmitFile : null;
		transmitting = false;
		if (unit == null)
			return;
		worker.runOnBus(() -> {
			FirmwareLoader loader = new FirmwareLoader(worker);
			loader.setConnection(unit.protocol);
			loader.setDeviceId(unit.getState());
			loader.setDeviceInfo(unit);
			loader.setFile(preset);
			loader.setFinished(true);
			runLoader(loader, loader::isFinished);
		});
	}

	/** Transmit Keypad Program: the selected unit gets a .pyz file in chunks through KeypadLoader. */
	void handleKeypad(ActionEvent e) {
		final UnitSession unit = getSelectedUnit();
		if (unit == null)
			return;
		worker.runOnBus(() -> {
			KeypadLoader loader = new KeypadLoader(worker);
			loader.setConnection(unit.protocol);
			loader.setAddress(unit.getState());
			loader.setSettings(unit);
			loader.setRunning(true);
			runLoader(loader, loader::isRunning);
		});
	}

	/**
	 * Extended history pull-back: while the window is left idle for the minutes set in the Options,
	 * the worker saves the selected unit's history to files (TransmitWorker mode 30) instead of
	 * polling; any input on the window stops that and the poll goes on. {@code listener} is the
	 * idle monitor, {@code historyTimer} its tick; HistoryEnableListener (the Enable button of the
	 * History Pull-back dialog, or the Options setting at start) turns it on.
	 */
	public AdjustFocusListener listener;
	public javax.swing.Timer historyTimer;
	/** Set while the worker saves the history. */
	public volatile boolean historyActive;
	private int historyResumeMode = TransmitWorker.POLL;
	public final JLabel historyEnableLabel = new JLabel("Extended History - Disable");
	public final JButton enableHistoryButton = new JButton("Enable Extended History Pull Back"),
			disableHistoryButton = new JButton("Disable Extended History Pull Back");
	/** Tables of the window whose input also counts as activity. */
	public final ColoredTable historyTable = primaryRecords, summaryTable = secondaryRecords;
	private JDialog historyDialog;

	private void initHistory() {
		long warningDelay = MainFrame.isOutdoorMode() && MainFrame.getOutdoorTimeout() > 0 ? MainFrame.getOutdoorTimeout()
				: Long.MAX_VALUE;
		listener = new AdjustFocusListener(MainFrame.getExtendedHistoryMinutes() * 60000L, false, warningDelay);
		historyTimer = new javax.swing.Timer(1000, listener);
		historyTimer.addActionListener(ev -> checkHistory());
		historyEnableLabel.setForeground(Color.red);
		enableHistoryButton.addActionListener(new HistoryEnableListener(this));
		disableHistoryButton.addActionListener(ev -> disableHistory());
		refreshHistoryView();
		if (MainFrame.isExtendedHistoryEnabled())
			enableHistoryButton.doClick();
	}

	/** History Pull-back: the dialog that turns the extended history pull-back on and off. */
	void handleHistoryPullback(ActionEvent e) {
		if (historyDialog == null) {
			historyDialog = new JDialog(this, "History Pull-back", false);
			JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
			panel.add(historyEnableLabel);
			panel.add(enableHistoryButton);
			panel.add(disableHistoryButton);
			historyDialog.getContentPane().add(panel);
			historyDialog.pack();
			prepareDialog(historyDialog);
		}
		refreshHistoryView();
		historyDialog.setVisible(true);
	}

	/** Shows whether the extended history is on. */
	void refreshHistoryView() {
		enableHistoryButton.setEnabled(!listener.enabled);
		disableHistoryButton.setEnabled(listener.enabled);
		historyEnableLabel.repaint();
	}

	/** The Disable button: the idle monitor stops and a history save in progress ends. */
	void disableHistory() {
		historyTimer.stop();
		listener.setActive(false);
		listener.enabled = false;
		listener.setTimedOut(false);
		for (java.awt.Component c : new java.awt.Component[] { tabbedPane, historyTable, summaryTable }) {
			c.removeMouseListener(listener);
			c.removeMouseMotionListener(listener);
			c.removeKeyListener(listener);
		}
		listener.getInfoDialog().setVisible(false);
		historyEnableLabel.setForeground(Color.red);
		historyEnableLabel.setText("Extended History - Disable");
		stopHistory();
		refreshHistoryView();
	}

	/** Each tick: a timed-out monitor starts the history save, input (no time-out) ends it. */
	private void checkHistory() {
		if (listener.isTimedOut() && !historyActive && !listener.getErrorDialog().isVisible()) {
			historyActive = true;
			historyResumeMode = worker.getMode();
			worker.setMode(TransmitWorker.HISTORY);
		} else if (!listener.isTimedOut() && historyActive) {
			stopHistory();
		}
	}

	/** Ends a history save: the worker goes back to what it did before. */
	void stopHistory() {
		if (historyActive) {
			historyActive = false;
			if (worker.getMode() == TransmitWorker.HISTORY)
				worker.setMode(historyResumeMode);
		}
	}

	/** The history file could not be written: the save ends and the monitor's error window shows. */
	void historyError() {
		stopHistory();
		SwingUtilities.invokeLater(() -> {
			listener.getInfoDialog().setVisible(false);
			listener.getErrorDialog().setVisible(true);
		});
	}

	/**
	 * Starts a loader thread and keeps the worker (the loader's lock) waiting until the loader
	 * signals its end, so that nothing else talks on the connection meanwhile.
	 */
	private void runLoader(Thread loader, java.util.function.BooleanSupplier busy) {
		synchronized (worker) {
			loader.start();
			try {
				while (busy.getAsBoolean())
					worker.wait();
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	// The named listeners (PrintActionListener ...) pass their frame to these.

	static void handleNew(InfoFrame f, ActionEvent e) {
		// Another connection is opened from the launcher; this one stays.
		if (f.app != null)
			f.app.setVisible(true);
	}

	static void handleOpen(InfoFrame f, ActionEvent e) {
		f.handleLoadConfig(e);
	}

	static void handleSaveAs(InfoFrame f, ActionEvent e) {
		f.handleSaveConfig(e);
	}

	static void handlePrint(InfoFrame f, ActionEvent e) {
		f.handlePrint(e);
	}

	static void handleExport(InfoFrame f, ActionEvent e) {
		f.handleExport(e);
	}

	static void handleHelp(InfoFrame f, ActionEvent e) {
		f.handleHelp(e);
	}

	/**
	 * Help: the help texts the program holds, those of the selected unit's setpoints (SetpointHelp,
	 * numbered and named as on the unit) and the status line's help messages.
	 */
	void handleHelp(ActionEvent e) {
		StringBuilder html = new StringBuilder("<html>");
		UnitSession unit = tabbedPane.getSelectedIndex() == 0 ? null : getSelectedUnit();
		if (unit != null && unit.getMainConfig() != null) {
			SetpointHelp.buildHelpTexts(unit);
			html.append("<b>Setpoints</b><ul>");
			for (int i = 0; i < unit.getIndex() && i < SetpointHelp.getHelpTexts().length; i++)
				html.append("<li>#").append(i + 1).append(' ').append(unit.getTextT(i).trim()).append(": ")
						.append(SetpointHelp.getHelpTexts()[i]);
			html.append("</ul>");
		}
		html.append("<b>Status messages</b><ul>");
		for (String message : StatusStrings.helpMessages)
			if (message.startsWith("<li>"))
				html.append(message);
		html.append("</ul></html>");
		javax.swing.JEditorPane text = new javax.swing.JEditorPane("text/html", html.toString());
		text.setEditable(false);
		text.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new java.awt.Dimension(640, 480));
		JOptionPane.showMessageDialog(this, scroll, "Help", JOptionPane.PLAIN_MESSAGE);
	}

	static void handleClose(InfoFrame f, ActionEvent e) {
		f.handleCloseConnection(e);
	}

	/** Graph: pulls the selected unit's history back and shows it in a graph window; pressed again, closes it. */
	void handleGraph(ActionEvent e) {
		if (graphOpen && graph != null) {
			javax.swing.SwingUtilities.getWindowAncestor(graph).dispose();
			return;
		}
		final UnitSession unit = getSelectedUnit();
		runUnitJob("Graph", () -> {
			unit.applyFlag(false);
			SwingUtilities.invokeLater(() -> GraphPanel.showGraph(this, unit));
		});
	}

	/** Graphics: the selected unit's graphics page in its own window (GraphicsView). */
	void handleGraphics(ActionEvent e) {
		GraphicsView.open(this, getSelectedUnitIndex());
	}

	/** Device Info Screen: the selected unit's browser page, its inputs filled with the unit's values. */
	void handleInfoScreen(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		HtmlFormPanel page = new HtmlFormPanel(unit);
		JFrame screen = new JFrame("Device Info Screen - " + new String(unit.statusRecord.label, 0, 5).trim());
		screen.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		screen.add(page);
		screen.setSize(1024, 768);
		screen.setLocationRelativeTo(this);
		page.navigateToPage();
		// the page's inputs follow the unit's values while the screen is open
		final javax.swing.Timer refresh = new javax.swing.Timer(GraphicsView.refreshPeriod, ev -> {
			if (!unit.busy)
				page.submitForm();
		});
		screen.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent ev) {
				refresh.stop();
			}
		});
		screen.setVisible(true);
		refresh.start();
	}

	/** P/T chart: the selected unit's session opens it on the unit's refrigerant. */
	void handlePtChart(ActionEvent e) {
		UnitSession unit = getSelectedUnit();
		if (unit != null && tabbedPane.getSelectedIndex() > 0)
			unit.stopTimers();
	}

	/** Unit converter (temperature and pressure). */
	void handleConverter(ActionEvent e) {
		ConverterDialog converter = new ConverterDialog();
		converter.setLocationRelativeTo(this);
		converter.setVisible(true);
	}

	void handleAbout(ActionEvent e) {
		new AboutDialog(this).setVisible(true);
	}

	static void handleAbout(InfoFrame f, ActionEvent e) {
		f.handleAbout(e);
	}

	/** Scheduled Print: the schedule window of this connection's units. */
	void handleScheduledPrint(ActionEvent e) {
		ScheduledPrintJFrame schedule = new ScheduledPrintJFrame(app);
		schedule.setLocationRelativeTo(this);
		schedule.setVisible(true);
	}

	public javax.swing.JButton getPrintButton() {
		return printButton;
	}

	public javax.swing.JButton getExportButton() {
		return exportButton;
	}

	public JMenuItem getScheduleButton() {
		return scheduleItem;
	}

	static void handleExit(InfoFrame f, ActionEvent e) {
		f.handleExit(e);
	}

	static void handleRefresh(InfoFrame f, ActionEvent e) {
		f.handleRefresh(e);
	}

	static void handleSend(InfoFrame f, ActionEvent e) {
		f.handleWrite(e);
	}

	static void handleClear(InfoFrame f, ActionEvent e) {
		f.handleClearAlarms(e);
	}

	static void handleReset(InfoFrame f, ActionEvent e) {
		f.handleLockoutReset(e);
	}

	static void handleZoomIn(InfoFrame f, ActionEvent e) {
		f.setTableTextSize(f.deviceTable.getFont().getSize2D() + 2f);
	}

	static void handleZoomOut(InfoFrame f, ActionEvent e) {
		f.setTableTextSize(Math.max(8f, f.deviceTable.getFont().getSize2D() - 2f));
	}

	private void setTableTextSize(float size) {
		deviceTable.setFont(deviceTable.getFont().deriveFont(size));
		deviceTable.setRowHeight(Math.round(size * 1.6f));
	}

	/** A double click on a row of the device table opens that unit's tab. */
	static void handleTableClick(InfoFrame f, java.awt.event.MouseEvent e) {
		int row = f.deviceTable.rowAtPoint(e.getPoint());
		if (e.getClickCount() == 2 && row >= 0 && row < f.unitCount)
			f.tabbedPane.setSelectedIndex(row + 1);
	}

	/** Window state: restoring the window redraws the selected unit. */
	void handleWindowState(WindowEvent e) {
		if ((e.getNewState() & ICONIFIED) == 0)
			updateDisplay();
	}
}
