package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import jssc.SerialPortList;
import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.DialThread;
import my.ixbetor.connection.SerialConnection;
import my.ixbetor.connection.SocketConnection;

/**
 * The launcher window: it opens a connection to the controllers (local serial port, ethernet,
 * or remote by modem or through a serial-to-IP server) and hands it to a new device window
 * (InfoFrame). It also holds the program's static settings, which are kept in the settings file
 * that ConfigPaths names (pc1Ini), and the site address book (pc2Ini).
 */
public class MainFrame extends BaseFrame implements Runnable {

	private static final long serialVersionUID = 1L;

	/** TCP port used when the IP field names no port. The code names none for the units. */
	public static final int DEFAULT_TCP_PORT = 10001;

	/** The launcher that is running (set by the constructor and by the start class). */
	public static MainFrame instance;

	/** Set while the temperature converter window is open; its close buttons clear it. */
	public static boolean connected;

	/** Output unit preference per unit type; a negative entry means not chosen yet. */
	public static byte[] unitPreference = new byte[2];

	// ---------------------------------------------------------------- settings

	private static final Properties settings = new Properties();

	private static final String[][] DEFAULTS = {
			{ "baudRate", "19200" }, { "localPort", "0" }, { "remotePort", "1" }, { "baseTimer", "30" },
			{ "somTimer", "1250" }, { "eomTimer", "1000" }, { "modemDelay", "500" },
			{ "serialMessageSize", "512" }, { "ethernetMessageSize", "1024" }, { "turboDownload", "true" },
			{ "dialingCommand", "AT&F&C1&D2L2Q0V1X4M1S0=0S7=60" }, { "localInterface", "" },
			{ "remoteInterface", "" }, { "exceptionPopups", "false" }, { "errorLogEnabled", "false" },
			{ "errorLogPath", "" }, { "hideSpares", "false" }, { "onlyLockoutAlarms", "false" },
			{ "largeDisplay", "false" }, { "largeTableFont", "false" }, { "keypadShown", "true" },
			{ "demoMode", "false" }, { "outdoorMode", "false" }, { "outdoorTimeout", "0" },
			{ "extendedHistory", "false" }, { "extendedHistoryPath", "" }, { "extendedHistoryMinutes", "1" },
			{ "printToFile", "false" }, { "printToFilePath", "" }, { "inactivityShutdown", "false" },
			{ "inactivityShutdownMinutes", "5" }, { "authReset", "false" }, { "authResetMinutes", "5" },
			{ "graphicsAlt", "false" }, { "graphicsAltLevel", "0" }, { "graphicInfoScreen", "false" },
			{ "connectedMode", "false" }, { "unitSystem", "0" }, { "advancedRoTable", "false" },
			{ "advancedSiTable", "false" }, { "advancedAoTable", "false" }, { "autostart", "false" },
			{ "alarmAlertSaveLocation", "" }, { "diagnosticSaveOnAlert", "false" }, { "defaultWorkspace", "0" },
			{ "temperatureUnits", "-1" }, { "pressureUnits", "-1" }, { "ipAddress", "" } };

	static {
		for (String[] d : DEFAULTS) settings.setProperty(d[0], d[1]);
		settings.setProperty("errorLogPath", new ConfigPaths().installFolder + "error.txt");
		File file = settingsFile();
		if (file != null && file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				settings.load(in);
			} catch (IOException ignored) {
			}
		}
		unitPreference[0] = (byte) number("temperatureUnits");
		unitPreference[1] = (byte) number("pressureUnits");
	}

	private static File settingsFile() {
		String path = new ConfigPaths().pc1Ini;
		return path == null ? null : new File(path);
	}

	/** Writes the settings to the settings file. */
	public static void saveSettings() {
		File file = settingsFile();
		if (file == null) return;
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			settings.store(out, "Program settings");
		} catch (IOException e) {
			new ErrorPopup(getExceptionPopups()).showException(e, "Main-saveSettings", 1);
		}
	}

	/** Saves the settings, with this window's option fields (the Options window's Apply). */
	public void saveIni() {
		put("autostart", autostart);
		put("alarmAlertSaveLocation", alarmAlertSaveLocation);
		put("diagnosticSaveOnAlert", diagnosticSaveOnAlert);
		put("defaultWorkspace", defaultWorkspace);
		unitPreference[0] = (byte) (displayUnits[0] - 1);
		unitPreference[1] = (byte) (displayUnits[1] - 1);
		put("temperatureUnits", unitPreference[0]);
		put("pressureUnits", unitPreference[1]);
		saveSettings();
	}

	// Options kept as fields of the launcher; saveIni stores them.
	public boolean autostart = flag("autostart");
	public String alarmAlertSaveLocation = settings.getProperty("alarmAlertSaveLocation");
	public boolean diagnosticSaveOnAlert = flag("diagnosticSaveOnAlert");
	public int defaultWorkspace = number("defaultWorkspace");
	/**
	 * Temperature and pressure display units as the Options window picks them: 0 the unit's own
	 * (config) units, then 1 to 3 (F, C, K; psi, bar, kPa). The sessions read unitPreference, the
	 * same choice counted from the first unit (0 F, 1 C, 2 K; -1 the config units); Save sets it.
	 */
	public byte[] displayUnits = { (byte) (unitPreference[0] + 1), (byte) (unitPreference[1] + 1) };

	/** The alarm alert setups (Options window), kept in the alarm alert file. */
	public SmsGateway[] alarmRecipients = readAlarmAlerts(new File(new ConfigPaths().alarmAlertXml));
	/** The application version sent with cloud e-mail verifications. */
	public String cloudContext = String.valueOf(MainFrame.class.getPackage().getImplementationVersion());

	/** Writes the alarm alert setups to the file and keeps them as this window's setups. */
	public void saveAlarmAlerts(File file, SmsGateway[] alerts) {
		alarmRecipients = alerts;
		file.getParentFile().mkdirs();
		try (java.beans.XMLEncoder out = new java.beans.XMLEncoder(new FileOutputStream(file))) {
			out.writeObject(alerts);
		} catch (IOException e) {
			new ErrorPopup(getExceptionPopups()).showException(e, "Main-saveAlarmAlerts", 1);
		}
	}

	/** Reads the alarm alert setups; a missing or unreadable file gives none. */
	static SmsGateway[] readAlarmAlerts(File file) {
		try (java.beans.XMLDecoder in = new java.beans.XMLDecoder(new FileInputStream(file), null, null,
				MainFrame.class.getClassLoader())) {
			return (SmsGateway[]) in.readObject();
		} catch (IOException | RuntimeException e) {
			return new SmsGateway[0];
		}
	}

	private static boolean flag(String key) {
		return Boolean.parseBoolean(settings.getProperty(key));
	}

	private static int number(String key) {
		try {
			return Integer.parseInt(settings.getProperty(key).trim());
		} catch (NumberFormatException e) {
			for (String[] d : DEFAULTS) if (d[0].equals(key)) return Integer.parseInt(d[1]);
			return 0;
		}
	}

	private static void put(String key, Object value) {
		settings.setProperty(key, String.valueOf(value));
	}

	// communication
	public static int getBaudRate() { return number("baudRate"); }
	public static void setBaudRate(int baud) { put("baudRate", baud); }
	/** Local COM port, zero-based (COM1 = 0). */
	public static int getLocalPort() { return number("localPort"); }
	public static void setLocalPort(int port) { put("localPort", port); }
	/** Modem COM port, zero-based (COM1 = 0). */
	public static int getRemotePort() { return number("remotePort"); }
	public static void setRemotePort(int port) { put("remotePort", port); }
	/** True when the stored local port is not among the machine's serial ports. */
	public static boolean isLocalPortInvalid() {
		return !Arrays.asList(SerialPortList.getPortNames()).contains("COM" + (getLocalPort() + 1));
	}
	public static int getBaseTimer() { return number("baseTimer"); }
	public static void setBaseTimer(int value) { put("baseTimer", value); }
	/** Start-of-message (reply) timeout in ms. */
	public static int getSomTimer() { return number("somTimer"); }
	public static void setSomTimer(int ms) { put("somTimer", ms); }
	public static int getDelayStart() { return getSomTimer(); }
	/** End-of-message (lull) timeout in ms. */
	public static int getEomTimer() { return number("eomTimer"); }
	public static void setEomTimer(int ms) { put("eomTimer", ms); }
	public static int getEomStart() { return getEomTimer(); }
	/** Extra delay in ms for the first message over a modem. */
	public static int getModemDelay() { return number("modemDelay"); }
	public static void setModemDelay(int ms) { put("modemDelay", ms); }
	public static int getDelay1stMsg() { return getModemDelay(); }
	/** Largest data block asked for over a serial line. */
	public static int getSerialMessageSize() { return number("serialMessageSize"); }
	public static void setSerialMessageSize(int size) { put("serialMessageSize", size); }
	public static int getSerial() { return getSerialMessageSize(); }
	/** Largest data block asked for over ethernet. */
	public static int getEthernetMessageSize() { return number("ethernetMessageSize"); }
	public static void setEthernetMessageSize(int size) { put("ethernetMessageSize", size); }
	public static boolean isTurboDownload() { return flag("turboDownload"); }
	public static void setTurboDownload(boolean on) { put("turboDownload", on); }
	public static boolean getTurboDl() { return isTurboDownload(); }
	/** Modem initialisation string sent before dialing. */
	public static String getDialingCommand() { return settings.getProperty("dialingCommand"); }
	public static void setDialingCommand(String command) { put("dialingCommand", command); }
	public static String getDialString() { return getDialingCommand(); }
	public static String getLocalInterface() { return settings.getProperty("localInterface"); }
	public static void setLocalInterface(String name) { put("localInterface", name); }
	public static String getRemoteInterface() { return settings.getProperty("remoteInterface"); }
	public static void setRemoteInterface(String name) { put("remoteInterface", name); }

	// error reporting
	public static boolean getExceptionPopups() { return flag("exceptionPopups"); }
	public static boolean isExceptionPopupsEnabled() { return getExceptionPopups(); }
	public static void setExceptionPopupsEnabled(boolean on) { put("exceptionPopups", on); }
	/** Error log save: reports are appended to the error log file. */
	public static boolean isLoggingEnabled() { return flag("errorLogEnabled"); }
	public static void setErrorLogEnabled(boolean on) { put("errorLogEnabled", on); }
	public static String getErrorLogPath() { return settings.getProperty("errorLogPath"); }
	public static void setErrorLogPath(String path) { put("errorLogPath", path); }

	// display
	public static boolean getHideSpares() { return flag("hideSpares"); }
	public static boolean isHideSpares() { return getHideSpares(); }
	public static void setHideSpares(boolean hide) { put("hideSpares", hide); }
	/** Alarm lists show lockout alarms only. */
	public static boolean getLockouts() { return flag("onlyLockoutAlarms"); }
	public static boolean isPending() { return getLockouts(); }
	public static boolean isOnlyLockoutAlarms() { return getLockouts(); }
	public static void setOnlyLockoutAlarms(boolean only) { put("onlyLockoutAlarms", only); }
	/** Large display: windows and fonts are scaled up. */
	public static boolean getBigFont() { return flag("largeDisplay"); }
	public static boolean isLargeDisplay() { return getBigFont(); }
	public static boolean isCompactMode() { return getBigFont(); }
	public static boolean isLargeTableFont() { return flag("largeTableFont"); }
	public static void setLargeTableFont(boolean large) { put("largeTableFont", large); }
	public static boolean isKeypadShown() { return flag("keypadShown"); }
	public static void setKeypadShown(boolean shown) { put("keypadShown", shown); }
	public static boolean isGraphicInfoScreen() { return flag("graphicInfoScreen"); }
	public static void setGraphicInfoScreen(boolean on) { put("graphicInfoScreen", on); }
	/** Advanced (full) relay output, sensor input and analog output tables. */
	public static boolean isAdvancedRoTable() { return flag("advancedRoTable"); }
	public static void setAdvancedRoTable(boolean on) { put("advancedRoTable", on); }
	public static boolean isAdvancedSiTable() { return flag("advancedSiTable"); }
	public static void setAdvancedSiTable(boolean on) { put("advancedSiTable", on); }
	public static boolean isAdvancedAoTable() { return flag("advancedAoTable"); }
	public static void setAdvancedAoTable(boolean on) { put("advancedAoTable", on); }
	/** Unit system code (0 = US, 1 = metric, 2 = metric with bar). */
	public static int getUnitSystem() { return number("unitSystem"); }

	// modes
	public static boolean isDemoMode() { return flag("demoMode"); }
	public static boolean isOutdoorMode() { return flag("outdoorMode"); }
	public static void setOutdoorMode(boolean on) { put("outdoorMode", on); }
	/** Outdoor mode time-out in ms (0 = none). */
	public static Long getOutdoorTimeout() { return Long.valueOf(settings.getProperty("outdoorTimeout").trim()); }
	public static void setOutdoorTimeout(long ms) { put("outdoorTimeout", ms); }
	/** Unit tabs connect to their unit when selected. */
	public static boolean isConnectedMode() { return flag("connectedMode"); }
	/** The graphics window is locked; getGlal() is the access level that unlocks it. */
	public static boolean getGraphicsAlt() { return flag("graphicsAlt"); }
	public static void setGraphicsAlt(boolean locked) { put("graphicsAlt", locked); }
	public static int getGlal() { return number("graphicsAltLevel"); }

	// history, printing, time-outs
	public static boolean isExtendedHistoryEnabled() { return flag("extendedHistory"); }
	public static void setExtendedHistoryEnabled(boolean on) { put("extendedHistory", on); }
	public static String getExtendedHistoryPath() { return settings.getProperty("extendedHistoryPath"); }
	public static void setExtendedHistoryPath(String path) { put("extendedHistoryPath", path); }
	public static int getExtendedHistoryMinutes() { return number("extendedHistoryMinutes"); }
	public static void setExtendedHistoryMinutes(int minutes) { put("extendedHistoryMinutes", minutes); }
	public static boolean isPrintToFileEnabled() { return flag("printToFile"); }
	public static void setPrintToFileEnabled(boolean on) { put("printToFile", on); }
	public static String getPrintToFilePath() { return settings.getProperty("printToFilePath"); }
	public static void setPrintToFilePath(String path) { put("printToFilePath", path); }
	public static boolean isInactivityShutdownEnabled() { return flag("inactivityShutdown"); }
	public static void setInactivityShutdownEnabled(boolean on) { put("inactivityShutdown", on); }
	public static int getInactivityShutdownMinutes() { return number("inactivityShutdownMinutes"); }
	public static void setInactivityShutdownMinutes(int minutes) { put("inactivityShutdownMinutes", minutes); }
	public static boolean isAuthResetEnabled() { return flag("authReset"); }
	public static void setAuthResetEnabled(boolean on) { put("authReset", on); }
	public static int getAuthResetMinutes() { return number("authResetMinutes"); }
	public static void setAuthResetMinutes(int minutes) { put("authResetMinutes", minutes); }

	/** The options window offers autostart settings only where an autostart file is named. */
	public static boolean autostartSupported = new ConfigPaths().autostartFile != null;
	/** Set while the options window is open. */
	public static boolean setupDialogOpen;
	/** Set while the settings window is open. */
	public static boolean windowOpen;

	public static MainFrame getInstance() { return instance; }

	// ---------------------------------------------------------------- address book

	/** One named site of the address book. */
	public static final class Site {
		public String name;
		public String address = "";
		public String ip = "";
		public String dial = "";

		public Site(String name) {
			this.name = name;
		}
	}

	/** The saved sites; combo entry n is addressBook[n - 1], entry 0 is "New site". */
	public Site[] addressBook = new Site[0];
	/** The combo entry last picked; typed text renames this entry. */
	public int portIndex;

	// ---------------------------------------------------------------- window

	public JComboBox<String> siteCombo = new JComboBox<String>();
	public JButton deleteButton = new JButton("Delete Site");
	private final JButton saveSiteButton = new JButton("Save Site");
	private final JButton localButton = new JButton("Local Connect");
	private final JButton ethernetButton = new JButton("Ethernet Connect");
	private final JRadioButton modemRadio = new JRadioButton("Modem", true);
	private final JRadioButton ipRadio = new JRadioButton("Serial server (IP)");
	private final JTextField networkField = new JTextField(14);
	private final JTextField ipField = new JTextField(14);
	private final JTextField dialField = new JTextField(14);
	private final JButton remoteButton = new JButton("Remote Connect");
	private final JButton exitButton = new JButton("Exit");
	private final JLabel statusLabel = new JLabel(" ");

	/** The device window opened from this launcher. */
	public InfoFrame controller;

	/** The Options window while it is open; the Options button opens it and its Save also saves the options to the files. */
	public OptionsDialog connectionManager;
	public final JButton optionsButton = new JButton("Options");

	public void openOptions() {
		if (setupDialogOpen) return;
		setupDialogOpen = true;
		connectionManager = new OptionsDialog(this);
		String[] sites = new String[siteCombo.getItemCount()];
		for (int i = 0; i < sites.length; i++) sites[i] = siteCombo.getItemAt(i);
		connectionManager.addWorkspaces(sites);
		connectionManager.getWorkspaceCombo().setSelectedIndex(Math.min(defaultWorkspace, sites.length - 1));
		connectionManager.setTemperatureUnits(unitPreference[0] + 1);
		connectionManager.setPressureUnits(unitPreference[1] + 1);
		connectionManager.loadNetworkInterfaces();
		connectionManager.setPrintToFileState(isPrintToFileEnabled());
		connectionManager.setErrorLogState(isLoggingEnabled());
		connectionManager.setExtendedHistoryState(isExtendedHistoryEnabled());
		connectionManager.loadTableOptions(isAdvancedRoTable(), isAdvancedSiTable(), isAdvancedAoTable());
		connectionManager.refreshAlarmTable();
		connectionManager.getSaveButton().addActionListener(new ApplyDialogListener(this));
		connectionManager.setLocationRelativeTo(this);
		connectionManager.setVisible(true);
	}

	private final ErrorPopup errorLog = new ErrorPopup(getExceptionPopups());

	public MainFrame() {
		super("Connect");
		instance = this;
		// The default graphics pages (ConfigPaths graphicErrorXml, graphicError) are installed in
		// the graphics folder from the resources when they are not there.
		ConfigPaths installed = new ConfigPaths();
		for (String page : new String[] { installed.graphicErrorXml, installed.graphicError }) {
			File file = new File(page);
			if (file.exists()) continue;
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("graphics/" + file.getName())) {
				java.nio.file.Files.copy(in, file.toPath());
			} catch (IOException ex) {
				if (!errorLog.isDuplicate("Main-Pages")) errorLog.showException(ex, "Main-Pages", 1);
			}
		}
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		try {
			BufferedImage icon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
			setIconImage(icon);
		} catch (IOException | IllegalArgumentException ex) {
			if (!errorLog.isDuplicate("Main-Constr")) errorLog.showException(new IOException(ex), "Image Error", 1);
		}
		Font font = new Font("Tahoma", Font.BOLD, getBigFont() ? 18 : 12);

		JPanel sitePanel = new JPanel(new GridBagLayout());
		sitePanel.setBorder(BorderFactory.createTitledBorder("Site"));
		siteCombo.setEditable(true);
		siteCombo.addItem("New site");
		loadAddressBook();
		siteCombo.addActionListener(new ComboSelectionListener(this));
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(e -> deleteSite());
		saveSiteButton.addActionListener(e -> saveSite());
		add(sitePanel, siteCombo, 0, 0, 2);
		add(sitePanel, saveSiteButton, 0, 1, 1);
		add(sitePanel, deleteButton, 1, 1, 1);

		JPanel localPanel = new JPanel(new GridBagLayout());
		localPanel.setBorder(BorderFactory.createTitledBorder("Local (serial)"));
		localButton.addActionListener(e -> connectLocal());
		add(localPanel, new JLabel("Port COM" + (getLocalPort() + 1) + " at " + getBaudRate() + " baud"), 0, 0, 1);
		add(localPanel, localButton, 0, 1, 1);
		ethernetButton.addActionListener(e -> connectEthernet());
		add(localPanel, new JLabel("Ethernet to the IP address field"), 0, 2, 1);
		add(localPanel, ethernetButton, 0, 3, 1);

		JPanel remotePanel = new JPanel(new GridBagLayout());
		remotePanel.setBorder(BorderFactory.createTitledBorder("Remote"));
		ButtonGroup group = new ButtonGroup();
		group.add(modemRadio);
		group.add(ipRadio);
		add(remotePanel, modemRadio, 0, 0, 1);
		add(remotePanel, ipRadio, 1, 0, 1);
		add(remotePanel, new JLabel("Unit address"), 0, 1, 1);
		add(remotePanel, networkField, 1, 1, 1);
		add(remotePanel, new JLabel("IP address[:port]"), 0, 2, 1);
		add(remotePanel, ipField, 1, 2, 1);
		add(remotePanel, new JLabel("Phone number"), 0, 3, 1);
		add(remotePanel, dialField, 1, 3, 1);
		ipField.setText(settings.getProperty("ipAddress"));
		remoteButton.addActionListener(e -> connectRemote());
		add(remotePanel, remoteButton, 0, 4, 2);

		JPanel center = new JPanel(new GridBagLayout());
		add(center, sitePanel, 0, 0, 2);
		add(center, localPanel, 0, 1, 1);
		add(center, remotePanel, 1, 1, 1);
		exitButton.addActionListener(e -> System.exit(0));
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(statusLabel, BorderLayout.CENTER);
		bottom.add(exitButton, BorderLayout.EAST);
		optionsButton.addActionListener(e -> openOptions());
		bottom.add(optionsButton, BorderLayout.WEST);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		for (JComponent c : new JComponent[] { localButton, ethernetButton, remoteButton, exitButton,
				saveSiteButton, deleteButton, modemRadio, ipRadio })
			c.setFont(font);
		pack();
		setLocationRelativeTo(null);
	}

	private static void add(JPanel panel, JComponent c, int x, int y, int width) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = x;
		gc.gridy = y;
		gc.gridwidth = width;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		panel.add(c, gc);
	}

	/** Shows the window; the start class passes the frame to SwingUtilities.invokeLater. */
	@Override
	public void run() {
		setVisible(true);
		startIdleTimers();
	}

	/**
	 * The idle timers of the Options. Any key or mouse input in the program counts as activity;
	 * after the minutes set (read at start) without any, inactivity shutdown ends the program like
	 * Exit, and auth reset drops the access level of every device window and unit to the lowest.
	 * Whether each is on is read at every tick, so the Options switch them at once.
	 */
	private void startIdleTimers() {
		InactivityMonitor shutdown = new InactivityMonitor(getInactivityShutdownMinutes() * 60000L),
				authReset = new InactivityMonitor(getAuthResetMinutes() * 60000L);
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			for (InactivityMonitor m : new InactivityMonitor[] { shutdown, authReset })
				if (e instanceof java.awt.event.KeyEvent)
					m.keyPressed((java.awt.event.KeyEvent) e);
				else if (e.getID() != java.awt.event.MouseEvent.MOUSE_EXITED)
					m.mouseMoved((java.awt.event.MouseEvent) e);
		}, java.awt.AWTEvent.KEY_EVENT_MASK | java.awt.AWTEvent.MOUSE_EVENT_MASK
				| java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
		new javax.swing.Timer(1000, e -> {
			shutdown.actionPerformed(e);
			authReset.actionPerformed(e);
			if (isInactivityShutdownEnabled() && shutdown.isTimedOut())
				System.exit(0);
			if (isAuthResetEnabled() && authReset.isTimedOut())
				for (Frame f : getFrames())
					if (f instanceof InfoFrame) {
						InfoFrame device = (InfoFrame) f;
						device.authLevel = 0;
						for (UnitSession unit : device.units)
							if (unit != null)
								unit.authLevel = 0;
					}
		}).start();
	}

	// ---------------------------------------------------------------- controls the start class uses

	/** Local (serial) connect. */
	public JButton getCloseButton() { return localButton; }
	/** Ethernet connect to the IP field's address. */
	public JButton getEthernetButton() { return ethernetButton; }
	/** Remote by modem. */
	public JRadioButton getRadioAuto() { return modemRadio; }
	/** Remote through a serial-to-IP server. */
	public JRadioButton getSerialButton() { return ipRadio; }
	/** Remote connect. */
	public JButton getCancelButton() { return remoteButton; }
	public JTextField getNetworkField() { return networkField; }
	public JTextField getIpField() { return ipField; }
	public JTextField getDialField() { return dialField; }

	/** The device window opened from this launcher (also when the dial thread opened it). */
	public InfoFrame getController() {
		if (controller == null) {
			for (Frame f : getFrames()) {
				if (f instanceof InfoFrame && ((InfoFrame) f).app == this) controller = (InfoFrame) f;
			}
		}
		return controller;
	}

	// ---------------------------------------------------------------- connecting

	private void connectLocal() {
		String port = "COM" + (getLocalPort() + 1);
		SerialConnection connection = new SerialConnection(getSerialMessageSize());
		if (connection.open(port, getBaudRate())) {
			openController(connection);
		} else {
			showConnectFailure("Cannot open serial port " + port);
		}
	}

	private void connectEthernet() {
		connectSocket(ipField.getText());
	}

	private void connectRemote() {
		if (modemRadio.isSelected()) {
			DialThread dialer = new DialThread(this);
			dialer.setParentWindow(this);
			dialer.setPhoneNumber(dialField.getText().trim());
			dialer.start();
		} else {
			connectSocket(ipField.getText());
		}
	}

	/** Opens a TCP connection to "host" or "host:port" (port DEFAULT_TCP_PORT when none). */
	private void connectSocket(String text) {
		String address = text.trim();
		int port = DEFAULT_TCP_PORT;
		int colon = address.lastIndexOf(':');
		try {
			if (colon > 0) {
				port = Integer.parseInt(address.substring(colon + 1).trim());
				address = address.substring(0, colon).trim();
			}
			if (address.isEmpty()) {
				showConnectFailure("Enter the IP address of the unit");
				return;
			}
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(address, port), 5000);
			// The address is kept for the next start (autostart's ethernet connect gives none).
			put("ipAddress", text.trim());
			saveSettings();
			SocketConnection connection = new SocketConnection(getEthernetMessageSize());
			connection.setSocket(socket);
			openController(connection);
		} catch (IOException | NumberFormatException e) {
			showConnectFailure("Cannot connect to " + text.trim() + ": " + e.getMessage());
		}
	}

	private void openController(CommLock connection) {
		statusLabel.setText(" ");
		// The same start as the dial thread's: the worker scans the connection for units.
		try {
			controller = new InfoFrame(connection, this);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			connection.close();
			return;
		}
		controller.getConnectControl().setEnabled(false);
		controller.worker.start();
		controller.worker.setMode(0);
		dispose();
	}

	private void showConnectFailure(String text) {
		statusLabel.setText(text);
		errorLog.showPopup(text, "Connection", JOptionPane.ERROR_MESSAGE);
	}

	// ---------------------------------------------------------------- address book

	private static File addressBookFile() {
		String path = new ConfigPaths().pc2Ini;
		return path == null ? null : new File(path);
	}

	/** Reads the sites from the address book file into addressBook and the combo. */
	private void loadAddressBook() {
		File file = addressBookFile();
		Properties book = new Properties();
		if (file != null && file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				book.load(in);
			} catch (IOException e) {
				errorLog.showException(e, "Main-loadSites", 1);
			}
		}
		List<Site> sites = new ArrayList<Site>();
		for (int i = 0; book.getProperty("site" + i + ".name") != null; i++) {
			Site site = new Site(book.getProperty("site" + i + ".name"));
			site.address = book.getProperty("site" + i + ".address", "");
			site.ip = book.getProperty("site" + i + ".ip", "");
			site.dial = book.getProperty("site" + i + ".dial", "");
			sites.add(site);
			siteCombo.addItem(site.name);
		}
		addressBook = sites.toArray(new Site[0]);
	}

	/** Writes addressBook to the address book file. */
	public void saveAddressBook() {
		File file = addressBookFile();
		if (file == null) return;
		Properties book = new Properties();
		for (int i = 0; i < addressBook.length; i++) {
			book.setProperty("site" + i + ".name", addressBook[i].name);
			book.setProperty("site" + i + ".address", addressBook[i].address);
			book.setProperty("site" + i + ".ip", addressBook[i].ip);
			book.setProperty("site" + i + ".dial", addressBook[i].dial);
		}
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			book.store(out, "Sites");
		} catch (IOException e) {
			errorLog.showException(e, "Main-saveSites", 1);
		}
	}

	/** Fills the connection fields from the picked site (called by the combo's listener). */
	public void onSiteSelected() {
		if (portIndex > 0 && portIndex <= addressBook.length) {
			Site site = addressBook[portIndex - 1];
			networkField.setText(site.address);
			ipField.setText(site.ip);
			dialField.setText(site.dial);
		}
	}

	/** Stores the connection fields in the picked site, or in a new one for entry 0. */
	private void saveSite() {
		Site site;
		if (portIndex > 0 && portIndex <= addressBook.length) {
			site = addressBook[portIndex - 1];
		} else {
			String name = JOptionPane.showInputDialog(this, "Site name", "Save Site", JOptionPane.QUESTION_MESSAGE);
			if (name == null || name.trim().isEmpty()) return;
			site = new Site(name.trim());
			addressBook = Arrays.copyOf(addressBook, addressBook.length + 1);
			addressBook[addressBook.length - 1] = site;
			siteCombo.addItem(site.name);
		}
		site.address = networkField.getText().trim();
		site.ip = ipField.getText().trim();
		site.dial = dialField.getText().trim();
		saveAddressBook();
		siteCombo.setSelectedIndex(addressBook.length > 0 ? Arrays.asList(addressBook).indexOf(site) + 1 : 0);
	}

	private void deleteSite() {
		int index = siteCombo.getSelectedIndex();
		if (index <= 0 || index > addressBook.length) return;
		List<Site> sites = new ArrayList<Site>(Arrays.asList(addressBook));
		sites.remove(index - 1);
		addressBook = sites.toArray(new Site[0]);
		siteCombo.setSelectedIndex(0);
		siteCombo.removeItemAt(index);
		saveAddressBook();
	}
}
