package my.ixbetor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.imageio.ImageIO;
import javax.mail.MessagingException;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import jssc.SerialPortList;

import my.ixbetor.connection.Mailer;
import my.ixbetor.cloud.CloudEmailVerificationDialog;
import my.ixbetor.cloud.CloudNotificationConfig;
import my.ixbetor.cloud.CredentialLoadResult;
import my.ixbetor.cloud.InstallCredentialStore;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class OptionsDialog extends BaseFrame implements ItemListener {

	MainFrame settings;
	private String[] usableInterfaceLabels = new String[500];
	String[] usableInterfaceNames = new String[500];
	private String[] allInterfaceLabels = new String[500];
	String[] allInterfaceNames = new String[500];
	private String[][] interfaceDetails = new String[500][3]; // display name, name, IPv4 address
	Long outdoorTimeoutMillis;
	boolean closeRequested = false;
	boolean saveRequested = false;
	final ErrorPopup errorReporter = new ErrorPopup(MainFrame.isExceptionPopupsEnabled());
	private String[] carrierNames = new String[]{"T-Mobile", "Virgin Mobile", "Cingular", "Sprint", "Verizon",
		"Nextel", "US Cellular", "SunCom", "Powertel", "AT&T", "AT&T MMS", "Alltel", "Metro PCS"};
	String[] carrierGateways = new String[]{"@tmomail.net", "@vmobl.com", "@cingularme.com",
		"@messaging.sprintpcs.com", "@vzwpix.com", "@messaging.nextel.com", "@email.uscc.net", "@tms.suncom.com",
		"@ptel.net", "@txt.att.net", "@MMS.att.net", "@message.alltel.com", "@MyMetroPcs.com"};
	private String[] emailProviders = new String[]{"MCS","Office365", "None"};
	SmsGateway[] alarmRecipients;
	private boolean errorLogListenerAdded;
	ConfigPaths paths = new ConfigPaths();

	private ButtonGroup aoTableGroup;
	JLabel alarmSaveLocationLabel;
	JTable alarmTable;
	private JScrollPane alarmAlertsScroll;
	private JPanel alarmAutoPrintPanel;
	private ButtonGroup printToFileGroup;
	JTextPane printFilePath;
	private JCheckBox showAllAlarmsBox;
	JCheckBox authResetDisabledBox;
	JCheckBox authResetEnabledBox;
	JComboBox authResetMinutes;
	private ButtonGroup authResetGroup;
	private JPanel keypadPanel;
	private JSpinner baseTimer;
	private JRadioButton baud115200Button;
	private JRadioButton baud38400Button;
	private JRadioButton baud57600Button;
	private JRadioButton baud19200Button;
	private ButtonGroup baudGroup;
	private JPanel baudPanel;
	private JButton cancelButton;
	private JPanel timersPanel;
	private JPanel dialingPanel;
	private JTextPane dialingCommand;
	private JPanel communicationsPanel;
	private JComboBox workspaceCombo;
	private JCheckBox disableAutostartBox;
	private JRadioButton printToFileDisableButton;
	private JRadioButton errorLogDisableButton;
	private JRadioButton extendedHistoryDisableButton;
	private JSpinner eomTimer;
	JCheckBox enableAutostartBox;
	private JPanel autostartPanel;
	private JRadioButton printToFileEnableButton;
	private ButtonGroup autostartGroup;
	private JRadioButton errorLogEnableButton;
	private JPanel errorLogInnerPanel;
	private JRadioButton extendedHistoryEnableButton;
	private JPanel extendedHistoryInnerPanel;
	private JPanel printToFileInnerPanel;
	private JPanel errorLogPanel;
	private JSpinner ethernetMessageSize;
	private JPanel exceptionPopupsPanel;
	private ButtonGroup exceptionPopupsGroup;
	private JCheckBox exceptionOffBox;
	private JCheckBox exceptionOnBox;
	JComboBox extendedHistoryMinutes;
	JPanel extendedHistoryPanel;
	JPanel autoPrintPanel;
	private ButtonGroup tableFontGroup;
	private JPanel graphicInfoPanel;
	private JCheckBox keypadHideBox;
	private JCheckBox spareHideBox;
	private ButtonGroup extendedHistoryGroup;
	JTextPane extendedHistoryPath;
	private JPanel extendedHistoryTab;
	private JTextPane extendedHistoryNote;
	private JTextPane autoPrintNote;
	private JPanel inactivityPanel;
	private ButtonGroup inactivityGroup;
	private JComboBox localPortCombo;
	private JPanel localPortPanel;
	JTextField localInterfaceField;
	private ButtonGroup alarmTableGroup;
	private ButtonGroup errorLogGroup;
	JTextPane errorLogPath;
	private JTextPane errorLogNote;
	JPanel errorLogSavePanel;
	private JPanel messageSizesPanel;
	private JSpinner modemDelay;
	private JLabel networkStatusLabel;
	JList allInterfacesList;
	JScrollPane allInterfacesScroll;
	private JPanel networkPanel;
	JList usableInterfacesList;
	JScrollPane usableInterfacesScroll;
	private JButton okButton;
	private JCheckBox onlyLockoutBox;
	private JPanel generalPanel;
	JCheckBox outdoorDisabledBox;
	JCheckBox outdoorEnabledBox;
	private JPanel outdoorPanel;
	private JLabel pressureLabel;
	private JComboBox pressureUnitsCombo;
	private ButtonGroup roTableGroup;
	private JComboBox remotePortCombo;
	private JPanel remotePortPanel;
	JTextField remoteInterfaceField;
	private ButtonGroup siTableGroup;
	private JSpinner somTimer;
	private JButton saveButton;
	JButton selectErrorLogButton;
	private JButton selectExtendedHistoryButton;
	private JButton selectAutoPrintButton;
	private JSpinner serialMessageSize;
	private JTabbedPane tabs;
	JCheckBox showAllInterfacesBox;
	private JCheckBox keypadShowBox;
	private JCheckBox showSparesBox;
	private ButtonGroup keypadGroup;
	private ButtonGroup spareGroup;
	private JPanel tablesPanel;
	private JComboBox temperatureUnitsCombo;
	private JLabel temperatureLabel;
	JCheckBox inactivityDisabledBox;
	JCheckBox inactivityEnabledBox;
	JComboBox inactivityMinutes;
	private JPanel turboPanel;
	private JCheckBox turboOffBox;
	private JCheckBox turboOnBox;
	private ButtonGroup turboGroup;
	private JScrollPane alarmTableScroll;
	private JCheckBox aoAdvancedBox;
	private JCheckBox aoBasicBox;
	private JButton createAlarmButton;
	JButton deleteAlarmButton;
	JCheckBox graphicDisabledBox;
	JButton editAlarmButton;
	private JButton editSaveLocationButton;
	JCheckBox graphicEnabledBox;
	JComboBox extendedHistoryTimeout;
	JLabel inactivityMinutesLabel;
	private JLabel localInterfaceLabel;
	private JLabel remoteInterfaceLabel;
	private JLabel tableFontNote;
	private JLabel workspaceLabel;
	JLabel authResetLabel;
	private JLabel extendedHistoryLabel;
	private JPanel spareRowPanel;
	private JPanel tableFontPanel;
	private JPanel siTablePanel;
	private JPanel aoTablePanel;
	private JPanel authResetPanel;
	private JPanel alarmAlertsPanel;
	private JPanel buttonPanel;
	private JPanel unitsPanel;
	private JPanel alarmTablePanel;
	private JPanel mainPanel;
	private JPanel workspacePanel;
	private JPanel roTablePanel;
	private JScrollPane localPortScroll;
	private JScrollPane printFileScroll;
	private JScrollPane autoPrintNoteScroll;
	private JScrollPane remotePortScroll;
	private JScrollPane extendedHistoryPathScroll;
	private JScrollPane dialingScroll;
	private JScrollPane extendedHistoryNoteScroll;
	private JScrollPane errorLogPathScroll;
	private JScrollPane errorLogNoteScroll;
	private JTextPane localPortNote;
	private JTextPane remotePortNote;
	JCheckBox tableFontLargeBox;
	JCheckBox diagnosticSaveBox;
	private JScrollPane mainScroll;
	private JCheckBox roAdvancedBox;
	private JCheckBox roBasicBox;
	private JCheckBox siAdvancedBox;
	private JCheckBox siBasicBox;
	JCheckBox tableFontSmallBox;
	JButton testAlertButton;

	/**
	 * Creates the options setup screen.
	 *
	 * @param settings the application settings
	 */
	@SuppressWarnings({"unchecked", "OverridesJavaxSwingComponentMethod"})
	public OptionsDialog(MainFrame settings) {
		this.settings = settings;
		alarmRecipients = this.settings.alarmRecipients;
		initComponents();
		autostartPanel.setVisible(MainFrame.autostartSupported);

		if (MainFrame.isLocalPortInvalid()) {
			localPortPanel.setBackground(Color.red);
		} else {
			localPortPanel.setBackground(new java.awt.Color(240, 240, 240));
		}

		List<String> portNames = new ArrayList<>();
		portNames.addAll(Arrays.asList(SerialPortList.getPortNames()));

		DefaultComboBoxModel localComboModel = new DefaultComboBoxModel();


		if (!MainFrame.isDemoMode()) {
			for (int i = 0; i < portNames.size(); i++) {
				localComboModel.addElement(portNames.get(i));
			}
		}
		localPortCombo.setModel(localComboModel);

		// Demo mode offers a fixed COM1 to COM6, and the stored zero-based port is used directly
		// as the index.
		if (MainFrame.isDemoMode()) {
			for (int i = 0; i < 6; i++) {
				localPortCombo.addItem("COM" + String.valueOf(i + 1));
			}
			localPortCombo.setSelectedIndex(MainFrame.getLocalPort());
		} else {
			// Stored ports are zero based, so port 2 is shown as "COM3".
			String localPort = "COM" + String.valueOf(MainFrame.getLocalPort() + 1);
			if (portNames.contains(localPort)) {
				localPortCombo.setSelectedIndex(portNames.indexOf(localPort));
			} else {
				localPortCombo.addItem(localPort);
				localPortPanel.setBackground(Color.red);
				localPortCombo.setSelectedIndex(localPortCombo.getItemCount() - 1);
			}
		}

		DefaultComboBoxModel remoteComboModel = new DefaultComboBoxModel();
		for (int i = 0; i < portNames.size(); i++) {
			remoteComboModel.addElement(portNames.get(i));
		}
		remotePortCombo.setModel(remoteComboModel);

		String remotePort = "COM" + String.valueOf(MainFrame.getRemotePort() + 1);
		if (portNames.contains(remotePort)) {
			remotePortCombo.setSelectedIndex(portNames.indexOf(remotePort));
		} else {
			remotePortCombo.addItem(remotePort);
			if (!MainFrame.isDemoMode()) {
				remotePortPanel.setBackground(Color.red);
			}
			remotePortCombo.setSelectedIndex(remotePortCombo.getItemCount() - 1);
		}

		baseTimer.setValue(MainFrame.getBaseTimer());
		baseTimer.addChangeListener(new OwnerChangeListener(this));

		somTimer.setValue(MainFrame.getSomTimer());
		somTimer.addChangeListener(ce -> {
			// The clamp range is 5 to 9900. The same rule applies to the EOM timer and the modem
			// delay below.
			if (somTimer.getValue().toString().matches("[0-9]*")) {
				final int current = Integer.parseInt(somTimer.getValue().toString());
				if (current > 9900) {
					somTimer.setValue(9900);
				} else if (current < 5) {
					somTimer.setValue(5);
				}
			} else {
				somTimer.setValue(MainFrame.getSomTimer());
			}
		});

		eomTimer.setValue(MainFrame.getEomTimer());
		eomTimer.addChangeListener(ce -> {
			if (eomTimer.getValue().toString().matches("[0-9]*")) {
				final int current = Integer.parseInt(eomTimer.getValue().toString());
				if (current > 9900) {
					eomTimer.setValue(9900);
				} else if (current < 5) {
					eomTimer.setValue(5);
				}
			} else {
				eomTimer.setValue(MainFrame.getEomTimer());
			}
		});

		modemDelay.setValue(MainFrame.getModemDelay());
		modemDelay.addChangeListener(ce -> {
			if (modemDelay.getValue().toString().matches("[0-9]*")) {
				int current = Integer.parseInt(modemDelay.getValue().toString());
				if (current > 9900) {
					modemDelay.setValue(9900);
				} else if (current < 5) {
					modemDelay.setValue(5);
				}
			} else {
				modemDelay.setValue(MainFrame.getModemDelay());
			}
		});

		serialMessageSize.setValue(MainFrame.getSerialMessageSize());
		serialMessageSize.addChangeListener(ce -> {
			// The clamp range is 512 to 1025, which matches the spinner model's maximum. The
			// model's own minimum is 511.
			if (serialMessageSize.getValue().toString().matches("[0-9]*")) {
				int current = Integer.parseInt(serialMessageSize.getValue().toString());
				if (current > 1025) {
					serialMessageSize.setValue(1025);
				} else if (current < 512) {
					serialMessageSize.setValue(512);
				}
			} else {
				serialMessageSize.setValue(MainFrame.getSerialMessageSize());
			}
		});

		ethernetMessageSize.setValue(MainFrame.getEthernetMessageSize());
		ethernetMessageSize.addChangeListener(ce -> {
			if (ethernetMessageSize.getValue().toString().matches("[0-9]*")) {
				int current = Integer.parseInt(ethernetMessageSize.getValue().toString());
				if (current > 1025) {
					ethernetMessageSize.setValue(1025);
				} else if (current < 512) {
					ethernetMessageSize.setValue(512);
				}
			} else {
				ethernetMessageSize.setValue(MainFrame.getEthernetMessageSize());
			}
		});

		switch (MainFrame.getBaudRate()) {
			case 19200:
				baud19200Button.setSelected(true);
				break;
			case 38400:
				baud38400Button.setSelected(true);
				break;
			case 57600:
				baud57600Button.setSelected(true);
				break;
			case 115200:
				baud115200Button.setSelected(true);
				break;
			// An unknown stored baud rate is shown as 19200.
			default:
				baud19200Button.setSelected(true);
				break;
		}
		baud19200Button.addItemListener(this);
		baud38400Button.addItemListener(this);
		baud57600Button.addItemListener(this);
		baud115200Button.addItemListener(this);
		dialingCommand.setText(MainFrame.getDialingCommand());

		if (MainFrame.isTurboDownload()) {
			turboOnBox.setSelected(true);
			turboOffBox.setSelected(false);
		} else {
			turboOnBox.setSelected(false);
			turboOffBox.setSelected(true);
		}

		if (MainFrame.isExceptionPopupsEnabled()) {
			exceptionOnBox.setSelected(true);
			exceptionOffBox.setSelected(false);
		} else {
			exceptionOnBox.setSelected(false);
			exceptionOffBox.setSelected(true);
		}

		if (MainFrame.isKeypadShown()) {
			keypadShowBox.setSelected(true);
			keypadHideBox.setSelected(false);
		} else {
			keypadShowBox.setSelected(false);
			keypadHideBox.setSelected(true);
		}

		if (MainFrame.isInactivityShutdownEnabled()) {
			inactivityEnabledBox.setSelected(true);
			inactivityDisabledBox.setSelected(false);
			inactivityMinutes.setEnabled(true);
			// This relies on the stored minutes being a multiple of 5 between 5 and 30. For
			// example, 20 gives index 3.
			inactivityMinutes.setSelectedIndex(MainFrame.getInactivityShutdownMinutes() / 5 - 1);
		} else {
			inactivityDisabledBox.setSelected(true);
			inactivityEnabledBox.setSelected(false);
			inactivityMinutesLabel.setVisible(false);
			inactivityMinutes.setVisible(false);
		}

		if (MainFrame.isAuthResetEnabled()) {
			authResetEnabledBox.setSelected(true);
			authResetDisabledBox.setSelected(false);
			authResetMinutes.setEnabled(true);
			authResetMinutes.setSelectedIndex(MainFrame.getAuthResetMinutes() / 5 - 1);
		} else {
			authResetDisabledBox.setSelected(true);
			authResetEnabledBox.setSelected(false);
			authResetLabel.setVisible(false);
			authResetMinutes.setVisible(false);
		}

		enableAutostartBox.setSelected(this.settings.autostart);
		disableAutostartBox.setSelected(!this.settings.autostart);

		okButton.setVisible(false);

		BufferedImage myPicture = null;
		try {
			myPicture = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ex) {
			errorReporter.log(ex, "OSUI1", "OSUI1", 1, true);
		}
		setIconImage(myPicture);

		final Dimension preferredSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
		mainScroll.setPreferredSize(preferredSize);
		mainScroll.setViewportView(mainPanel);

		graphicInfoPanel.setVisible(false);
		alarmSaveLocationLabel.setVisible(true);

		alarmSaveLocationLabel.setText("Alarm Alert Save Location: " + settings.alarmAlertSaveLocation);
		diagnosticSaveBox.setSelected(settings.diagnosticSaveOnAlert);
		if (MainFrame.isLargeTableFont()) {
			tabs.setFont(new Font("Tahoma", Font.BOLD, 18));
			editSaveLocationButton.setVisible(false);
		}

		// The timeout is matched by its text in milliseconds: 600000 is 10 minutes and 7200000 is
		// 2 hours. The index order must match the "10m", "30m", "1h", "2h" items and the listener
		// that maps them back.
		switch (MainFrame.getOutdoorTimeout().toString()) {
			case "600000":
				extendedHistoryTimeout.setSelectedIndex(0);
				break;
			case "1800000":
				extendedHistoryTimeout.setSelectedIndex(1);
				break;
			case "3600000":
				extendedHistoryTimeout.setSelectedIndex(2);
				break;
			case "7200000":
				extendedHistoryTimeout.setSelectedIndex(3);
				break;
			default:
				System.out.println("TIMEOUT VALUE : " + MainFrame.getOutdoorTimeout().toString());
				extendedHistoryTimeout.setSelectedIndex(0);
				break;
		}

		if (MainFrame.isOutdoorMode()) {
			outdoorDisabledBox.setSelected(false);
			outdoorEnabledBox.setSelected(true);
			InfoFrame.setOutdoorMode(true);
			extendedHistoryTimeout.setEnabled(true);
		} else {
			outdoorEnabledBox.setSelected(false);
			outdoorDisabledBox.setSelected(true);
			InfoFrame.setOutdoorMode(false);
			extendedHistoryTimeout.setEnabled(false);
		}

		keypadPanel.setToolTipText("Show an onscreen keypad when entering an auth code");

		exceptionPopupsPanel.setToolTipText("Show program exceptions or errors as popups if they happen");

		inactivityPanel.setToolTipText("If MCS-Connect has not been interacted with set a timer to close Connect");

		turboPanel.setToolTipText("When over rs485 set whether to use 115200 when transmitting configs or firmware");

		outdoorPanel.setToolTipText("Set a screen timeout with a pattern unlock, "
			+ "Prevents raindrops from clicking on points");

		autostartPanel.setToolTipText("Set MCS-Connect to startup when system turns on");

	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		baudGroup = new ButtonGroup();
		extendedHistoryGroup = new ButtonGroup();
		errorLogGroup = new ButtonGroup();
		printToFileGroup = new ButtonGroup();
		roTableGroup = new ButtonGroup();
		siTableGroup = new ButtonGroup();
		aoTableGroup = new ButtonGroup();
		new ButtonGroup();
		keypadGroup = new ButtonGroup();
		exceptionPopupsGroup = new ButtonGroup();
		inactivityGroup = new ButtonGroup();
		turboGroup = new ButtonGroup();
		authResetGroup = new ButtonGroup();
		spareGroup = new ButtonGroup();
		tableFontGroup = new ButtonGroup();
		alarmTableGroup = new ButtonGroup();
		autostartGroup = new ButtonGroup();
		mainScroll = new JScrollPane();
		mainPanel = new JPanel();
		tabs = new JTabbedPane();
		communicationsPanel = new JPanel();
		baudPanel = new JPanel();
		baud19200Button = new JRadioButton();
		baud38400Button = new JRadioButton();
		baud57600Button = new JRadioButton();
		baud115200Button = new JRadioButton();
		timersPanel = new JPanel();
		baseTimer = new JSpinner();
		somTimer = new JSpinner();
		eomTimer = new JSpinner();
		modemDelay = new JSpinner();
		remotePortPanel = new JPanel();
		remotePortScroll = new JScrollPane();
		remotePortNote = new JTextPane();
		remotePortCombo = new JComboBox<>();
		dialingPanel = new JPanel();
		dialingScroll = new JScrollPane();
		dialingCommand = new JTextPane();
		localPortPanel = new JPanel();
		localPortScroll = new JScrollPane();
		localPortNote = new JTextPane();
		localPortCombo = new JComboBox<>();
		messageSizesPanel = new JPanel();
		serialMessageSize = new JSpinner();
		ethernetMessageSize = new JSpinner();
		generalPanel = new JPanel();
		turboPanel = new JPanel();
		turboOnBox = new JCheckBox();
		turboOffBox = new JCheckBox();
		exceptionPopupsPanel = new JPanel();
		exceptionOnBox = new JCheckBox();
		exceptionOffBox = new JCheckBox();
		keypadPanel = new JPanel();
		keypadHideBox = new JCheckBox();
		keypadShowBox = new JCheckBox();
		inactivityPanel = new JPanel();
		inactivityEnabledBox = new JCheckBox();
		inactivityDisabledBox = new JCheckBox();
		inactivityMinutes = new JComboBox<>();
		inactivityMinutesLabel = new JLabel();
		workspacePanel = new JPanel();
		workspaceCombo = new JComboBox<>();
		workspaceLabel = new JLabel();
		authResetPanel = new JPanel();
		authResetEnabledBox = new JCheckBox();
		authResetDisabledBox = new JCheckBox();
		authResetMinutes = new JComboBox<>();
		authResetLabel = new JLabel();
		outdoorPanel = new JPanel();
		outdoorDisabledBox = new JCheckBox();
		outdoorEnabledBox = new JCheckBox();
		extendedHistoryTimeout = new JComboBox<>();
		graphicInfoPanel = new JPanel();
		graphicEnabledBox = new JCheckBox();
		graphicDisabledBox = new JCheckBox();
		unitsPanel = new JPanel();
		temperatureUnitsCombo = new JComboBox<>();
		pressureUnitsCombo = new JComboBox<>();
		temperatureLabel = new JLabel();
		pressureLabel = new JLabel();
		autostartPanel = new JPanel();
		disableAutostartBox = new JCheckBox();
		enableAutostartBox = new JCheckBox();
		tablesPanel = new JPanel();
		spareRowPanel = new JPanel();
		showSparesBox = new JCheckBox();
		spareHideBox = new JCheckBox();
		alarmTablePanel = new JPanel();
		showAllAlarmsBox = new JCheckBox();
		onlyLockoutBox = new JCheckBox();
		tableFontPanel = new JPanel();
		tableFontSmallBox = new JCheckBox();
		tableFontLargeBox = new JCheckBox();
		tableFontNote = new JLabel();
		roTablePanel = new JPanel();
		roBasicBox = new JCheckBox();
		roAdvancedBox = new JCheckBox();
		siTablePanel = new JPanel();
		siBasicBox = new JCheckBox();
		siAdvancedBox = new JCheckBox();
		aoTablePanel = new JPanel();
		aoBasicBox = new JCheckBox();
		aoAdvancedBox = new JCheckBox();
		networkPanel = new JPanel();
		allInterfacesScroll = new JScrollPane();
		allInterfacesList = new JList<>();
		localInterfaceField = new JTextField();
		remoteInterfaceField = new JTextField();
		localInterfaceLabel = new JLabel();
		remoteInterfaceLabel = new JLabel();
		usableInterfacesScroll = new JScrollPane();
		usableInterfacesList = new JList<>();
		networkStatusLabel = new JLabel();
		showAllInterfacesBox = new JCheckBox();
		extendedHistoryTab = new JPanel();
		extendedHistoryInnerPanel = new JPanel();
		extendedHistoryEnableButton = new JRadioButton();
		extendedHistoryDisableButton = new JRadioButton();
		extendedHistoryPanel = new JPanel();
		selectExtendedHistoryButton = new JButton();
		extendedHistoryPathScroll = new JScrollPane();
		extendedHistoryPath = new JTextPane();
		extendedHistoryNoteScroll = new JScrollPane();
		extendedHistoryNote = new JTextPane();
		extendedHistoryLabel = new JLabel();
		extendedHistoryMinutes = new JComboBox<>();
		alarmAlertsScroll = new JScrollPane();
		alarmAlertsPanel = new JPanel();
		alarmTableScroll = new JScrollPane();
		alarmTable = new JTable();
		createAlarmButton = new JButton();
		testAlertButton = new JButton();
		editAlarmButton = new JButton();
		deleteAlarmButton = new JButton();
		editSaveLocationButton = new JButton();
		alarmSaveLocationLabel = new JLabel();
		diagnosticSaveBox = new JCheckBox();
		alarmAutoPrintPanel = new JPanel();
		printToFileInnerPanel = new JPanel();
		printToFileEnableButton = new JRadioButton();
		printToFileDisableButton = new JRadioButton();
		autoPrintPanel = new JPanel();
		selectAutoPrintButton = new JButton();
		printFileScroll = new JScrollPane();
		printFilePath = new JTextPane();
		autoPrintNoteScroll = new JScrollPane();
		autoPrintNote = new JTextPane();
		errorLogPanel = new JPanel();
		errorLogInnerPanel = new JPanel();
		errorLogEnableButton = new JRadioButton();
		errorLogDisableButton = new JRadioButton();
		errorLogSavePanel = new JPanel();
		selectErrorLogButton = new JButton();
		errorLogPathScroll = new JScrollPane();
		errorLogPath = new JTextPane();
		errorLogNoteScroll = new JScrollPane();
		errorLogNote = new JTextPane();
		buttonPanel = new JPanel();
		saveButton = new JButton();
		okButton = new JButton();
		cancelButton = new JButton();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Options Setup Screen");
		setMinimumSize(new Dimension(440, 450));
		setResizable(false);
		setSize(new Dimension(800, 600));
		getContentPane().setLayout(new AbsoluteLayout());

		mainScroll.setMaximumSize(new Dimension(795, 570));
		mainScroll.setPreferredSize(new Dimension(800, 400));

		mainPanel.setMaximumSize(new Dimension(790, 580));
		mainPanel.setPreferredSize(new Dimension(795, 480));
		mainPanel.setVerifyInputWhenFocusTarget(false);

		tabs.setFont(new Font("Tahoma", 1, 12));
		tabs.setPreferredSize(new Dimension(795, 566));

		communicationsPanel.setPreferredSize(new Dimension(795, 400));
		communicationsPanel.setRequestFocusEnabled(false);

		baudPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Baud Rate", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 11)));

		baudGroup.add(baud19200Button);
		baud19200Button.setFont(new Font("Tahoma", 1, 11));
		baud19200Button.setText("19200");

		baudGroup.add(baud38400Button);
		baud38400Button.setFont(new Font("Tahoma", 1, 11));
		baud38400Button.setText("38400");

		baudGroup.add(baud57600Button);
		baud57600Button.setFont(new Font("Tahoma", 1, 11));
		baud57600Button.setText("57600");

		baudGroup.add(baud115200Button);
		baud115200Button.setFont(new Font("Tahoma", 1, 11));
		baud115200Button.setText("115200");

		GroupLayout baudPanelLayout = new GroupLayout(baudPanel);
		baudPanel.setLayout(baudPanelLayout);
		baudPanelLayout.setHorizontalGroup(
				baudPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(baudPanelLayout.createSequentialGroup()
								.addContainerGap(-1, Short.MAX_VALUE)
								.add(baudPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(baud19200Button, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
										.add(baud38400Button)
										.add(baud57600Button, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
										.add(baud115200Button))));
		baudPanelLayout.setVerticalGroup(
				baudPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(baudPanelLayout.createSequentialGroup()
								.add(baud19200Button)
								.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(baud38400Button)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(baud57600Button)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(baud115200Button)
								.add(30, 30, 30)));

		timersPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Communication Timers and Message Indicators", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		baseTimer.setFont(new Font("Courier", 1, 18));
		baseTimer.setModel(new SpinnerNumberModel(30, null, null, 1));
		baseTimer.setBorder(BorderFactory.createTitledBorder(null, "Base Timer", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));
		baseTimer.setMinimumSize(new Dimension(47, 43));
		baseTimer.setPreferredSize(new Dimension(47, 43));

		somTimer.setFont(new Font("Courier", 1, 18));
		somTimer.setModel(new SpinnerNumberModel(1250, null, null, 5));
		somTimer.setBorder(BorderFactory.createTitledBorder(null, "SOM Timer", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));
		somTimer.setMinimumSize(new Dimension(47, 43));
		somTimer.setPreferredSize(new Dimension(47, 43));

		eomTimer.setFont(new Font("Courier", 1, 18));
		eomTimer.setModel(new SpinnerNumberModel(1000, null, null, 5));
		eomTimer.setBorder(BorderFactory.createTitledBorder(null, "EOM Timer", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));
		eomTimer.setMinimumSize(new Dimension(47, 43));
		eomTimer.setPreferredSize(new Dimension(47, 43));

		modemDelay.setFont(new Font("Courier", 1, 18));
		modemDelay.setModel(new SpinnerNumberModel(500, null, null, 5));
		modemDelay.setBorder(BorderFactory.createTitledBorder(null, "Modem Delay", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));
		modemDelay.setMinimumSize(new Dimension(47, 43));
		modemDelay.setName("Base Timer");
		modemDelay.setPreferredSize(new Dimension(47, 43));

		GroupLayout timersPanelLayout = new GroupLayout(timersPanel);
		timersPanel.setLayout(timersPanelLayout);
		timersPanelLayout.setHorizontalGroup(
				timersPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(timersPanelLayout.createSequentialGroup()
								.add(15, 15, 15)
								.add(timersPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(timersPanelLayout.createSequentialGroup()
												.add(baseTimer, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(eomTimer, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
										.add(timersPanelLayout.createSequentialGroup()
												.add(modemDelay, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(somTimer, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
								.add(42, 42, 42)));
		timersPanelLayout.setVerticalGroup(
				timersPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(timersPanelLayout.createSequentialGroup()
								.add(3, 3, 3)
								.add(timersPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(baseTimer, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
										.add(eomTimer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.add(18, 18, 18)
								.add(timersPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(somTimer, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
										.add(modemDelay, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		remotePortPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"REMOTE Comm. COM Port Selecton", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 11), new Color(0, 51, 51)));
		remotePortPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		remotePortPanel.setPreferredSize(new Dimension(368, 81));
		remotePortPanel.setRequestFocusEnabled(false);

		remotePortNote.setEditable(false);
		remotePortNote.setBackground(new Color(236, 233, 216));
		remotePortNote.setFont(new Font("Tahoma", 1, 10));
		remotePortNote.setText("Use the dropdown to select the appropriate COM Port for REMOTE communications.  "
			+ "Com shown are based on Current Available Ports.  Com 1 through Com 99 are supported.");
		remotePortScroll.setViewportView(remotePortNote);

		remotePortCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4",
				"Item 5", "Item 6"}));
		remotePortCombo.addActionListener(new ForwardToSettingsDialog000Listener(this));

		GroupLayout remotePortPanelLayout = new GroupLayout(remotePortPanel);
		remotePortPanel.setLayout(remotePortPanelLayout);
		remotePortPanelLayout.setHorizontalGroup(
				remotePortPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, remotePortPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(remotePortScroll, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE)
								.add(8, 8, 8)
								.add(remotePortCombo, 0, 90, Short.MAX_VALUE)
								.addContainerGap()));
		remotePortPanelLayout.setVerticalGroup(
				remotePortPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(remotePortScroll)
						.add(remotePortCombo));

		dialingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Initialization of the Modem's Dialing Command String", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		dialingCommand.setFont(new Font("Tahoma", 1, 14));
		dialingCommand.setText("AT&F&C1&D2L2Q0V1X4M1S0=0S7=60");
		dialingScroll.setViewportView(dialingCommand);

		GroupLayout dialingPanelLayout = new GroupLayout(dialingPanel);
		dialingPanel.setLayout(dialingPanelLayout);
		dialingPanelLayout.setHorizontalGroup(
				dialingPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(dialingPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(dialingScroll, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
								.addContainerGap()));
		dialingPanelLayout.setVerticalGroup(
				dialingPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(dialingScroll, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE));

		localPortPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"LOCAL Comm. COM Port Selection", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 11)));

		localPortNote.setEditable(false);
		localPortNote.setBackground(new Color(236, 233, 216));
		localPortNote.setFont(new Font("Tahoma", 1, 10));
		localPortNote.setText("Use the dropdown to select the appropriate COM Port for LOCAL communications.  "
			+ "Com shown are based on Current Available Ports.  Com 1 through Com 99 are supported.");
		localPortScroll.setViewportView(localPortNote);

		localPortCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4",
				"Item 5", "Item 6"}));

		GroupLayout localPortPanelLayout = new GroupLayout(localPortPanel);
		localPortPanel.setLayout(localPortPanelLayout);
		localPortPanelLayout.setHorizontalGroup(
				localPortPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(localPortPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(localPortScroll, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(localPortCombo, 0, 86, Short.MAX_VALUE)
								.addContainerGap()));
		localPortPanelLayout.setVerticalGroup(
				localPortPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(localPortScroll, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
						.add(localPortCombo));

		messageSizesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0,
			0, 0)), "Magnum Message Sizes (Range=512-1024)", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		serialMessageSize.setFont(new Font("Courier", 1, 18));
		serialMessageSize.setModel(new SpinnerNumberModel(512, 511, 1025, 1));
		serialMessageSize.setBorder(BorderFactory.createTitledBorder(null, "Serial Comm.", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));

		ethernetMessageSize.setFont(new Font("Courier", 1, 18));
		ethernetMessageSize.setModel(new SpinnerNumberModel(1024, 511, 1025, 1));
		ethernetMessageSize.setBorder(BorderFactory.createTitledBorder(null, "Ethernet Comm.", TitledBorder.LEFT,
			TitledBorder.ABOVE_TOP, new Font("Courier New", 1, 12)));

		GroupLayout messageSizesPanelLayout = new GroupLayout(messageSizesPanel);
		messageSizesPanel.setLayout(messageSizesPanelLayout);
		messageSizesPanelLayout.setHorizontalGroup(
				messageSizesPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(messageSizesPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(serialMessageSize, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, 116, Short.MAX_VALUE)
								.add(ethernetMessageSize, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
								.add(28, 28, 28)));
		messageSizesPanelLayout.setVerticalGroup(
				messageSizesPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(messageSizesPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(messageSizesPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(serialMessageSize)
										.add(ethernetMessageSize))
								.addContainerGap()));

		GroupLayout communicationsPanelLayout = new GroupLayout(communicationsPanel);
		communicationsPanel.setLayout(communicationsPanelLayout);
		communicationsPanelLayout.setHorizontalGroup(
				communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(communicationsPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(communicationsPanelLayout.createSequentialGroup()
												.add(localPortPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.add(3, 3, 3)
												.add(remotePortPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE))
										.add(communicationsPanelLayout.createSequentialGroup()
												.add(timersPanel, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(communicationsPanelLayout.createSequentialGroup()
																.add(baudPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.RELATED)
																.add(messageSizesPanel, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addContainerGap())
														.add(dialingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
															GroupLayout.PREFERRED_SIZE)))))
		);
		communicationsPanelLayout.setVerticalGroup(
				communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(communicationsPanelLayout.createSequentialGroup()
								.add(communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(localPortPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(remotePortPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											Short.MAX_VALUE))
								.add(18, 29, Short.MAX_VALUE)
								.add(communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(timersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(communicationsPanelLayout.createSequentialGroup()
												.add(communicationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(baudPanel, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
														.add(messageSizesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
															GroupLayout.PREFERRED_SIZE))
												.add(18, 18, 18)
												.add(dialingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)))
								.add(39, 39, 39)));
		tabs.addTab("Communications", communicationsPanel);
		communicationsPanel.getAccessibleContext().setAccessibleParent(tabs);

		turboPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Turbo Download", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));
		turboPanel.setPreferredSize(new Dimension(191, 47));
		turboPanel.setRequestFocusEnabled(false);

		turboGroup.add(turboOnBox);
		turboOnBox.setFont(new Font("Tahoma", 1, 14));
		turboOnBox.setText("ON");

		turboGroup.add(turboOffBox);
		turboOffBox.setFont(new Font("Tahoma", 1, 14));
		turboOffBox.setText("OFF");

		GroupLayout turboPanelLayout = new GroupLayout(turboPanel);
		turboPanel.setLayout(turboPanelLayout);
		turboPanelLayout.setHorizontalGroup(
				turboPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(turboPanelLayout.createSequentialGroup()
								.add(24, 24, 24)
								.add(turboOnBox)
								.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(turboOffBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		turboPanelLayout.setVerticalGroup(
				turboPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(turboPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(turboOnBox)
								.add(turboOffBox)));

		exceptionPopupsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0,
			0, 0)), "Exception Popups", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		exceptionPopupsGroup.add(exceptionOnBox);
		exceptionOnBox.setFont(new Font("Tahoma", 1, 14));
		exceptionOnBox.setText("ON");
		exceptionOnBox.addActionListener(new ParentActionForwarderOne(this));

		exceptionPopupsGroup.add(exceptionOffBox);
		exceptionOffBox.setFont(new Font("Tahoma", 1, 14));
		exceptionOffBox.setText("OFF");

		GroupLayout exceptionPopupsPanelLayout = new GroupLayout(exceptionPopupsPanel);
		exceptionPopupsPanel.setLayout(exceptionPopupsPanelLayout);
		exceptionPopupsPanelLayout.setHorizontalGroup(
				exceptionPopupsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(exceptionPopupsPanelLayout.createSequentialGroup()
								.addContainerGap(34, Short.MAX_VALUE)
								.add(exceptionOnBox)
								.add(29, 29, 29)
								.add(exceptionOffBox)
								.add(28, 28, 28)));
		exceptionPopupsPanelLayout.setVerticalGroup(
				exceptionPopupsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(exceptionPopupsPanelLayout.createSequentialGroup()
								.add(exceptionPopupsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(exceptionOnBox)
										.add(exceptionOffBox))
								.add(0, 0, Short.MAX_VALUE)));

		keypadPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Authorization Keypad", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		keypadGroup.add(keypadHideBox);
		keypadHideBox.setFont(new Font("Tahoma", 1, 14));
		keypadHideBox.setText("Hide Keypad");
		keypadHideBox.setToolTipText("");
		keypadHideBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		keypadGroup.add(keypadShowBox);
		keypadShowBox.setFont(new Font("Tahoma", 1, 14));
		keypadShowBox.setText("Show Keypad");
		keypadShowBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		GroupLayout keypadPanelLayout = new GroupLayout(keypadPanel);
		keypadPanel.setLayout(keypadPanelLayout);
		keypadPanelLayout.setHorizontalGroup(
				keypadPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(keypadPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(keypadShowBox, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(keypadHideBox, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addContainerGap()));
		keypadPanelLayout.setVerticalGroup(
				keypadPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(keypadPanelLayout.createSequentialGroup()
								.add(keypadPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(keypadShowBox)
										.add(keypadHideBox))
								.add(0, 8, Short.MAX_VALUE)));

		inactivityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0,
			0)), "Inactivity Shutdown Timer", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));
		inactivityPanel.setName("");
		inactivityPanel.setPreferredSize(new Dimension(140, 49));

		inactivityGroup.add(inactivityEnabledBox);
		inactivityEnabledBox.setFont(new Font("Tahoma", 1, 14));
		inactivityEnabledBox.setText("Enabled");
		inactivityEnabledBox.addActionListener(new ParentActionForwarderTwo(this));

		inactivityGroup.add(inactivityDisabledBox);
		inactivityDisabledBox.setFont(new Font("Tahoma", 1, 14));
		inactivityDisabledBox.setText("Disabled");
		inactivityDisabledBox.addActionListener(new ParentActionForwarderThree(this));

		inactivityMinutes.setFont(new Font("Tahoma", 1, 14));
		inactivityMinutes.setModel(new DefaultComboBoxModel<>(new String[]{"5", "10", "15", "20", "25", "30"}));
		inactivityMinutes.setSelectedItem(0);
		inactivityMinutes.setToolTipText("");

		inactivityMinutesLabel.setFont(new Font("Tahoma", 1, 14));
		inactivityMinutesLabel.setLabelFor(inactivityMinutes);
		inactivityMinutesLabel.setText(" Min. before Shutdown");

		GroupLayout inactivityPanelLayout = new GroupLayout(inactivityPanel);
		inactivityPanel.setLayout(inactivityPanelLayout);
		inactivityPanelLayout.setHorizontalGroup(
				inactivityPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(inactivityPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(inactivityEnabledBox)
								.add(18, 18, 18)
								.add(inactivityDisabledBox)
								.add(18, 18, 18)
								.add(inactivityMinutesLabel, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, 12, Short.MAX_VALUE)
								.add(inactivityMinutes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
								.add(42, 42, 42)));
		inactivityPanelLayout.setVerticalGroup(
				inactivityPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(inactivityPanelLayout.createSequentialGroup()
								.add(inactivityPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(inactivityEnabledBox)
										.add(inactivityDisabledBox)
										.add(inactivityMinutesLabel)
										.add(inactivityMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(0, 4, Short.MAX_VALUE)));

		workspacePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Default Workspace Selector", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		workspaceCombo.setFont(new Font("Tahoma", 1, 14));
		workspaceCombo.setMaximumRowCount(100);
		workspaceCombo.setToolTipText("");

		workspaceLabel.setFont(new Font("Tahoma", 1, 14));
		workspaceLabel.setLabelFor(inactivityMinutes);
		workspaceLabel.setText("Default Workspace :");
		workspaceLabel.setToolTipText("");

		GroupLayout workspacePanelLayout = new GroupLayout(workspacePanel);
		workspacePanel.setLayout(workspacePanelLayout);
		workspacePanelLayout.setHorizontalGroup(
				workspacePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(workspacePanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(workspaceLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(18, 18, 18)
								.add(workspaceCombo, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		workspacePanelLayout.setVerticalGroup(
				workspacePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(workspacePanelLayout.createSequentialGroup()
								.add(workspacePanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(workspaceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(workspaceLabel))
								.add(0, 14, Short.MAX_VALUE)));

		authResetPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Authorization Reset Timer", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));
		authResetPanel.setName("");
		authResetPanel.setPreferredSize(new Dimension(140, 49));

		authResetGroup.add(authResetEnabledBox);
		authResetEnabledBox.setFont(new Font("Tahoma", 1, 14));
		authResetEnabledBox.setText("Enabled");
		authResetEnabledBox.addActionListener(new ParentActionForwarderFour(this));

		authResetGroup.add(authResetDisabledBox);
		authResetDisabledBox.setFont(new Font("Tahoma", 1, 14));
		authResetDisabledBox.setText("Disabled");
		authResetDisabledBox.addActionListener(new ForwardToSettingsDialog500Listener(this));

		authResetMinutes.setFont(new Font("Tahoma", 1, 14));
		authResetMinutes.setModel(new DefaultComboBoxModel<>(new String[]{"5", "10", "15", "20", "25", "30"}));
		authResetMinutes.setSelectedItem(0);
		authResetMinutes.setToolTipText("");

		authResetLabel.setFont(new Font("Tahoma", 1, 14));
		authResetLabel.setLabelFor(inactivityMinutes);
		authResetLabel.setText(" Minutes before Reset");

		GroupLayout authResetPanelLayout = new GroupLayout(authResetPanel);
		authResetPanel.setLayout(authResetPanelLayout);
		authResetPanelLayout.setHorizontalGroup(
				authResetPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(authResetPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(authResetEnabledBox)
								.add(18, 18, 18)
								.add(authResetDisabledBox)
								.add(18, 18, 18)
								.add(authResetLabel, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(authResetMinutes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		authResetPanelLayout.setVerticalGroup(
				authResetPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(authResetPanelLayout.createSequentialGroup()
								.add(authResetPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(authResetEnabledBox)
										.add(authResetDisabledBox)
										.add(authResetLabel)
										.add(authResetMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(0, 4, Short.MAX_VALUE)));

		outdoorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Outdoor Mode", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		outdoorDisabledBox.setFont(new Font("sansserif", 1, 14));
		outdoorDisabledBox.setSelected(true);
		outdoorDisabledBox.setText("Disabled");
		outdoorDisabledBox.addActionListener(new OwnerActionListener1000(this));

		outdoorEnabledBox.setFont(new Font("sansserif", 1, 14));
		outdoorEnabledBox.setText("Enabled");
		outdoorEnabledBox.addActionListener(new OwnerActionListener1100(this));

		extendedHistoryTimeout.setModel(new DefaultComboBoxModel<>(new String[]{"10m", "30m", "1h", "2h"}));
		extendedHistoryTimeout.addActionListener(new OwnerActionListener1200(this));

		GroupLayout outdoorPanelLayout = new GroupLayout(outdoorPanel);
		outdoorPanel.setLayout(outdoorPanelLayout);
		outdoorPanelLayout.setHorizontalGroup(
				outdoorPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(outdoorPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(outdoorEnabledBox, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(extendedHistoryTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(outdoorDisabledBox)
								.addContainerGap()));
		outdoorPanelLayout.setVerticalGroup(
				outdoorPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(outdoorPanelLayout.createSequentialGroup()
								.add(outdoorPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(outdoorEnabledBox)
										.add(outdoorDisabledBox)
										.add(extendedHistoryTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(0, 0, Short.MAX_VALUE)));

		graphicInfoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0,
			0)), "Graphic Device Info Screen", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		graphicEnabledBox.setFont(new Font("sansserif", 1, 14));
		graphicEnabledBox.setText("Enabled");
		graphicEnabledBox.addActionListener(new OwnerActionListener1300(this));

		graphicDisabledBox.setFont(new Font("sansserif", 1, 14));
		graphicDisabledBox.setText("Disabled");
		graphicDisabledBox.addActionListener(new OwnerActionListener1400(this));

		GroupLayout graphicInfoPanelLayout = new GroupLayout(graphicInfoPanel);
		graphicInfoPanel.setLayout(graphicInfoPanelLayout);
		graphicInfoPanelLayout.setHorizontalGroup(
				graphicInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(graphicInfoPanelLayout.createSequentialGroup()
								.add(22, 22, 22)
								.add(graphicEnabledBox, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(graphicDisabledBox)
								.add(27, 27, 27)));
		graphicInfoPanelLayout.setVerticalGroup(
				graphicInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, graphicInfoPanelLayout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(graphicInfoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(graphicEnabledBox)
										.add(graphicDisabledBox))
								.add(14, 14, 14)));

		unitsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Default Display Units", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		temperatureUnitsCombo.setFont(new Font("Tahoma", 1, 14));
		temperatureUnitsCombo.setSelectedItem(0);
		temperatureUnitsCombo.setToolTipText("");
		temperatureUnitsCombo.addActionListener(new OwnerActionListener1500(this));

		pressureUnitsCombo.setFont(new Font("Tahoma", 1, 14));
		pressureUnitsCombo.setSelectedItem(0);
		pressureUnitsCombo.setToolTipText("");
		pressureUnitsCombo.addActionListener(new OwnerActionListener1600(this));

		temperatureLabel.setFont(new Font("SansSerif", 1, 14));
		temperatureLabel.setText("Temperature");

		pressureLabel.setFont(new Font("SansSerif", 1, 14));
		pressureLabel.setText("Pressure");

		GroupLayout unitsPanelLayout = new GroupLayout(unitsPanel);
		unitsPanel.setLayout(unitsPanelLayout);
		unitsPanelLayout.setHorizontalGroup(
				unitsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(unitsPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(unitsPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(temperatureLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(temperatureUnitsCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.add(30, 30, 30)
								.add(unitsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(pressureUnitsCombo, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
										.add(pressureLabel))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		unitsPanelLayout.setVerticalGroup(
				unitsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, unitsPanelLayout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(unitsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(temperatureLabel)
										.add(pressureLabel))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(unitsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(pressureUnitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(temperatureUnitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(20, 20, 20)));

		autostartPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0,
			0, 0)), "Enable Autostart", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		autostartGroup.add(disableAutostartBox);
		disableAutostartBox.setFont(new Font("Tahoma", 1, 14));
		disableAutostartBox.setText("Disable Autostart");
		disableAutostartBox.setToolTipText("");
		disableAutostartBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		autostartGroup.add(enableAutostartBox);
		enableAutostartBox.setFont(new Font("Tahoma", 1, 14));
		enableAutostartBox.setText("Enable Autostart");
		enableAutostartBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// A change listener also fires on the programmatic setSelected in the constructor, so
		// settings.autostart is refreshed from the box there too.
		enableAutostartBox.addChangeListener(ce -> {
			settings.autostart = enableAutostartBox.isSelected();
		});

		GroupLayout autostartPanelLayout = new GroupLayout(autostartPanel);
		autostartPanel.setLayout(autostartPanelLayout);
		autostartPanelLayout.setHorizontalGroup(
				autostartPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(autostartPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(enableAutostartBox, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(disableAutostartBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addContainerGap())
		);
		autostartPanelLayout.setVerticalGroup(
				autostartPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(autostartPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(enableAutostartBox)
								.add(disableAutostartBox))
		);

		GroupLayout generalPanelLayout = new GroupLayout(generalPanel);
		generalPanel.setLayout(generalPanelLayout);
		generalPanelLayout.setHorizontalGroup(
				generalPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(generalPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(generalPanelLayout.createSequentialGroup()
												.add(inactivityPanel, GroupLayout.PREFERRED_SIZE, 543, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(turboPanel, GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE))
										.add(GroupLayout.TRAILING, generalPanelLayout.createSequentialGroup()
												.add(keypadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(exceptionPopupsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE))
										.add(generalPanelLayout.createSequentialGroup()
												.add(unitsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(autostartPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.add(0, 0, Short.MAX_VALUE))
										.add(generalPanelLayout.createSequentialGroup()
												.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
														.add(workspacePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
															Short.MAX_VALUE)
														.add(authResetPanel, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE))
												.add(18, 18, 18)
												.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(outdoorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
															Short.MAX_VALUE)
														.add(graphicInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
															Short.MAX_VALUE))))
								.add(41, 41, 41)));
		generalPanelLayout.setVerticalGroup(
				generalPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(generalPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(generalPanelLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(exceptionPopupsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(keypadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(generalPanelLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(inactivityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(turboPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(11, 11, 11)
								.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(workspacePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(graphicInfoPanel, GroupLayout.PREFERRED_SIZE, 59, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(authResetPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(outdoorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(generalPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(unitsPanel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
										.add(autostartPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(27, 27, 27)));

		outdoorPanel.getAccessibleContext().setAccessibleName("");

		tabs.addTab("General ", generalPanel);
		generalPanel.getAccessibleContext().setAccessibleParent(tabs);

		spareRowPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Spare Row Display in Tables", TitledBorder.CENTER, TitledBorder.TOP,
			new Font("Tahoma", 1, 12)));

		spareGroup.add(showSparesBox);
		showSparesBox.setFont(new Font("Tahoma", 1, 14));
		showSparesBox.setText("Show Spares");
		showSparesBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		spareGroup.add(spareHideBox);
		spareHideBox.setFont(new Font("Tahoma", 1, 14));
		spareHideBox.setText("Hide Spares");
		spareHideBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		GroupLayout spareRowPanelLayout = new GroupLayout(spareRowPanel);
		spareRowPanel.setLayout(spareRowPanelLayout);
		spareRowPanelLayout.setHorizontalGroup(
				spareRowPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(spareRowPanelLayout.createSequentialGroup()
								.add(showSparesBox, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(spareHideBox, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
								.addContainerGap()));
		spareRowPanelLayout.setVerticalGroup(
				spareRowPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(spareRowPanelLayout.createSequentialGroup()
								.add(spareRowPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(showSparesBox)
										.add(spareHideBox))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						));

		alarmTablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0,
			0)), "Alarm Table", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		alarmTableGroup.add(showAllAlarmsBox);
		showAllAlarmsBox.setFont(new Font("Tahoma", 1, 14));
		showAllAlarmsBox.setText("Show All Alarms");
		showAllAlarmsBox.setToolTipText("");
		showAllAlarmsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		alarmTableGroup.add(onlyLockoutBox);
		onlyLockoutBox.setFont(new Font("Tahoma", 1, 14));
		onlyLockoutBox.setText("Only Lockout Alarms");
		onlyLockoutBox.setToolTipText("");
		onlyLockoutBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		GroupLayout alarmTablePanelLayout = new GroupLayout(alarmTablePanel);
		alarmTablePanel.setLayout(alarmTablePanelLayout);
		alarmTablePanelLayout.setHorizontalGroup(
				alarmTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(alarmTablePanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(onlyLockoutBox, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
								.add(50, 50, 50)
								.add(showAllAlarmsBox, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
								.add(24, 24, 24)));
		alarmTablePanelLayout.setVerticalGroup(
				alarmTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(alarmTablePanelLayout.createSequentialGroup()
								.add(alarmTablePanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(onlyLockoutBox)
										.add(showAllAlarmsBox))
								.add(0, 14, Short.MAX_VALUE)));

		tableFontPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0,
			0)), "Table Font Size", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		tableFontGroup.add(tableFontSmallBox);
		tableFontSmallBox.setFont(new Font("Tahoma", 1, 14));
		tableFontSmallBox.setText("Small");
		tableFontSmallBox.addActionListener(new OwnerActionListener1700(this));

		tableFontGroup.add(tableFontLargeBox);
		tableFontLargeBox.setFont(new Font("Tahoma", 1, 14));
		tableFontLargeBox.setText("Large");
		tableFontLargeBox.addActionListener(new OwnerActionListener1800(this));

		tableFontNote.setFont(new Font("Tahoma", 1, 12));
		tableFontNote.setText("<HTML>This Setting only affects<br> Magnum V14 and older and MicroMag Firmware<br>"
			+ "  versions.</HTML");
		tableFontNote.setToolTipText("");

		GroupLayout tableFontPanelLayout = new GroupLayout(tableFontPanel);
		tableFontPanel.setLayout(tableFontPanelLayout);
		tableFontPanelLayout.setHorizontalGroup(
				tableFontPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(tableFontPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(tableFontPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(tableFontPanelLayout.createSequentialGroup()
												.add(tableFontSmallBox, GroupLayout.PREFERRED_SIZE, 89,
													GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED, 17, Short.MAX_VALUE)
												.add(tableFontLargeBox, GroupLayout.PREFERRED_SIZE, 91,
													GroupLayout.PREFERRED_SIZE))
										.add(tableFontPanelLayout.createSequentialGroup()
												.add(tableFontNote, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
												.add(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		tableFontPanelLayout.setVerticalGroup(
				tableFontPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, tableFontPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(tableFontPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(tableFontSmallBox)
										.add(tableFontLargeBox))
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(tableFontNote, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.add(28, 28, 28)));

		roTablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Default RO Table ", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		roTableGroup.add(roBasicBox);
		roBasicBox.setFont(new Font("Tahoma", 1, 14));
		roBasicBox.setText("Basic");

		roTableGroup.add(roAdvancedBox);
		roAdvancedBox.setFont(new Font("Tahoma", 1, 14));
		roAdvancedBox.setText("Advanced");

		GroupLayout roTablePanelLayout = new GroupLayout(roTablePanel);
		roTablePanel.setLayout(roTablePanelLayout);
		roTablePanelLayout.setHorizontalGroup(
				roTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(roTablePanelLayout.createSequentialGroup()
								.add(roBasicBox, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(roAdvancedBox, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
								.addContainerGap()));
		roTablePanelLayout.setVerticalGroup(
				roTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(roTablePanelLayout.createSequentialGroup()
								.add(roTablePanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(roBasicBox)
										.add(roAdvancedBox))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		siTablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Default SI Table ", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		siTableGroup.add(siBasicBox);
		siBasicBox.setFont(new Font("Tahoma", 1, 14));
		siBasicBox.setText("Basic");

		siTableGroup.add(siAdvancedBox);
		siAdvancedBox.setFont(new Font("Tahoma", 1, 14));
		siAdvancedBox.setText("Advanced");

		GroupLayout siTablePanelLayout = new GroupLayout(siTablePanel);
		siTablePanel.setLayout(siTablePanelLayout);
		siTablePanelLayout.setHorizontalGroup(
				siTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(siTablePanelLayout.createSequentialGroup()
								.add(siBasicBox, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(siAdvancedBox, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
								.addContainerGap()));
		siTablePanelLayout.setVerticalGroup(
				siTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(siTablePanelLayout.createSequentialGroup()
								.add(siTablePanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(siBasicBox)
										.add(siAdvancedBox))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		aoTablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)),
			"Default AO Table ", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));

		aoTableGroup.add(aoBasicBox);
		aoBasicBox.setFont(new Font("Tahoma", 1, 14));
		aoBasicBox.setText("Basic");

		aoTableGroup.add(aoAdvancedBox);
		aoAdvancedBox.setFont(new Font("Tahoma", 1, 14));
		aoAdvancedBox.setText("Advanced");

		GroupLayout aoTablePanelLayout = new GroupLayout(aoTablePanel);
		aoTablePanel.setLayout(aoTablePanelLayout);
		aoTablePanelLayout.setHorizontalGroup(
				aoTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(aoTablePanelLayout.createSequentialGroup()
								.add(aoBasicBox, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(aoAdvancedBox, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
								.addContainerGap()));
		aoTablePanelLayout.setVerticalGroup(
				aoTablePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(aoTablePanelLayout.createSequentialGroup()
								.add(aoTablePanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(aoBasicBox)
										.add(aoAdvancedBox))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout tablesPanelLayout = new GroupLayout(tablesPanel);
		tablesPanel.setLayout(tablesPanelLayout);
		tablesPanelLayout.setHorizontalGroup(
				tablesPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(tablesPanelLayout.createSequentialGroup()
								.add(12, 12, 12)
								.add(tablesPanelLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(aoTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(siTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE)
										.add(tablesPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
												.add(alarmTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.add(tablesPanelLayout.createSequentialGroup()
														.add(spareRowPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
															GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
															Short.MAX_VALUE)
														.add(roTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
															GroupLayout.PREFERRED_SIZE))))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(tableFontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.addContainerGap(75, Short.MAX_VALUE)));
		tablesPanelLayout.setVerticalGroup(
				tablesPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(tablesPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(tablesPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(tablesPanelLayout.createSequentialGroup()
												.add(alarmTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.add(tablesPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(tablesPanelLayout.createSequentialGroup()
																.addPreferredGap(LayoutStyle.RELATED)
																.add(spareRowPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE))
														.add(GroupLayout.TRAILING, tablesPanelLayout.createSequentialGroup()
																.add(12, 12, 12)
																.add(roTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(siTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE))
										.add(tableFontPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
											Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(aoTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.addContainerGap(98, Short.MAX_VALUE)));

		alarmTablePanel.getAccessibleContext().setAccessibleName("Lockout Alarm Display");

		tabs.addTab("Tables", tablesPanel);

		networkPanel.setPreferredSize(new Dimension(795, 400));
		networkPanel.setLayout(new AbsoluteLayout());

		allInterfacesList.setBorder(BorderFactory.createTitledBorder(null, "All Network Interfaces",
			TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));
		allInterfacesList.setFont(new Font("Tahoma", 1, 12));
		allInterfacesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		allInterfacesScroll.setViewportView(allInterfacesList);

		networkPanel.add(allInterfacesScroll, new AbsoluteConstraints(50, 60, 730, 160));

		localInterfaceField.setFont(new Font("Tahoma", 1, 14));
		networkPanel.add(localInterfaceField, new AbsoluteConstraints(490, 230, 117, -1));

		remoteInterfaceField.setFont(new Font("Tahoma", 1, 14));
		networkPanel.add(remoteInterfaceField, new AbsoluteConstraints(490, 260, 117, -1));

		localInterfaceLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		localInterfaceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		localInterfaceLabel.setText("Local Communication Network Interface Name:");
		networkPanel.add(localInterfaceLabel, new AbsoluteConstraints(40, 230, 391, -1));

		remoteInterfaceLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		remoteInterfaceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		remoteInterfaceLabel.setText("Remote Communication Network Interface Name:");
		networkPanel.add(remoteInterfaceLabel, new AbsoluteConstraints(40, 260, 391, -1));

		usableInterfacesList.setBorder(BorderFactory.createTitledBorder(null, "Usable Network Interfaces",
			TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 12)));
		usableInterfacesList.setFont(new Font("Tahoma", 1, 12));
		usableInterfacesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		usableInterfacesScroll.setViewportView(usableInterfacesList);

		networkPanel.add(usableInterfacesScroll, new AbsoluteConstraints(50, 60, 730, 150));

		networkStatusLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		networkStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		networkPanel.add(networkStatusLabel, new AbsoluteConstraints(10, 30, 753, 23));

		showAllInterfacesBox.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		showAllInterfacesBox.setText("Show ALL Network Interfaces (Advanced users only)");
		showAllInterfacesBox.addActionListener(new OwnerActionListener1900(this));

		networkPanel.add(showAllInterfacesBox, new AbsoluteConstraints(50, 10, 570, -1));

		tabs.addTab("Network", networkPanel);

		extendedHistoryTab.setName(""); // NOI18N
		extendedHistoryTab.setPreferredSize(new Dimension(795, 400));
		extendedHistoryTab.setLayout(new AbsoluteLayout());

		extendedHistoryGroup.add(extendedHistoryEnableButton);
		extendedHistoryEnableButton.setFont(new Font("Tahoma", 1, 14));
		extendedHistoryEnableButton.setText("Enable Extended History Save");
		extendedHistoryEnableButton.addActionListener(new OwnerActionListener2000(this));

		extendedHistoryGroup.add(extendedHistoryDisableButton);
		extendedHistoryDisableButton.setFont(new Font("Tahoma", 1, 14));
		extendedHistoryDisableButton.setText("Disable Extended History Save");
		extendedHistoryDisableButton.addActionListener(new OwnerActionListener2100(this));

		GroupLayout extendedHistoryInnerPanelLayout = new GroupLayout(extendedHistoryInnerPanel);
		extendedHistoryInnerPanel.setLayout(extendedHistoryInnerPanelLayout);
		extendedHistoryInnerPanelLayout.setHorizontalGroup(
				extendedHistoryInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(extendedHistoryInnerPanelLayout.createSequentialGroup()
								.add(42, 42, 42)
								.add(extendedHistoryEnableButton, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(extendedHistoryDisableButton, GroupLayout.PREFERRED_SIZE, 343, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(26, Short.MAX_VALUE)));
		extendedHistoryInnerPanelLayout.setVerticalGroup(
				extendedHistoryInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(extendedHistoryInnerPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(extendedHistoryInnerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(extendedHistoryEnableButton)
										.add(extendedHistoryDisableButton))
								.addContainerGap(12, Short.MAX_VALUE)));

		extendedHistoryTab.add(extendedHistoryInnerPanel, new AbsoluteConstraints(10, 11, -1, -1));

		extendedHistoryPanel.setBorder(BorderFactory.createTitledBorder(null, "File Location Selection", TitledBorder.CENTER,
			TitledBorder.TOP, new Font("Tahoma", 1, 14))); // NOI18N

		extendedHistoryPanel.setMaximumSize(new Dimension(756, 219));

		selectExtendedHistoryButton.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		selectExtendedHistoryButton.setText("Select Save Location");
		selectExtendedHistoryButton.addActionListener(new OwnerActionListener2200(this));

		extendedHistoryPath.setEditable(false);
		extendedHistoryPath.setFont(new Font("Tahoma", 1, 14));
		extendedHistoryPath.setMargin(new Insets(9, 3, 3, 3));
		extendedHistoryPathScroll.setViewportView(extendedHistoryPath);

		extendedHistoryNote.setEditable(false);
		extendedHistoryNote.setBackground(new Color(204, 204, 204));
		extendedHistoryNote.setFont(new Font("Dialog", 1, 12));
		extendedHistoryNote.setText("This feature is no longer dependent on "
			+ "the presence of a screensaver to trigger the start of the "
			+ "save. It is now triggered by user inactivity for the "
			+ "specified number of minutes. Once user activity resumes "
			+ "MCS-Connect will cease the current history pullback and "
			+ "resume updating the currently displayed screen. Any "
			+ "incomplete history files will be saved in an incomplete state.");
		extendedHistoryNote.setToolTipText("");
		extendedHistoryNoteScroll.setViewportView(extendedHistoryNote);

		extendedHistoryLabel.setFont(new Font("Tahoma", 1, 14));
		extendedHistoryLabel.setLabelFor(inactivityMinutes);
		extendedHistoryLabel.setText(" Minutes of inactivity before disabling status updates and begin saving history: ");

		extendedHistoryMinutes.setFont(new Font("Tahoma", 1, 14));
		extendedHistoryMinutes.setModel(new DefaultComboBoxModel<>(new String[]{"1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10"}));
		extendedHistoryMinutes.setSelectedItem(0);
		extendedHistoryMinutes.setToolTipText("");

		GroupLayout extendedHistoryPanelLayout = new GroupLayout(extendedHistoryPanel);
		extendedHistoryPanel.setLayout(extendedHistoryPanelLayout);
		extendedHistoryPanelLayout.setHorizontalGroup(
				extendedHistoryPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(extendedHistoryPanelLayout.createSequentialGroup()
								.add(18, 18, 18)
								.add(extendedHistoryPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(GroupLayout.TRAILING, extendedHistoryNoteScroll, GroupLayout.DEFAULT_SIZE, 712,
											Short.MAX_VALUE)
										.add(extendedHistoryPanelLayout.createSequentialGroup()
												.add(extendedHistoryLabel, GroupLayout.PREFERRED_SIZE, 566, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(extendedHistoryMinutes, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
												.add(0, 0, Short.MAX_VALUE))
										.add(extendedHistoryPanelLayout.createSequentialGroup()
												.add(selectExtendedHistoryButton, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
												.add(18, 18, 18)
												.add(extendedHistoryPathScroll, GroupLayout.PREFERRED_SIZE, 507, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap())
		);
		extendedHistoryPanelLayout.setVerticalGroup(
				extendedHistoryPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(extendedHistoryPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(extendedHistoryPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(extendedHistoryPathScroll)
										.add(selectExtendedHistoryButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED, 22, Short.MAX_VALUE)
								.add(extendedHistoryPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(extendedHistoryLabel)
										.add(extendedHistoryMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
											GroupLayout.PREFERRED_SIZE))
								.add(18, 18, 18)
								.add(extendedHistoryNoteScroll, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
		);

		extendedHistoryTab.add(extendedHistoryPanel, new AbsoluteConstraints(30, 70, 756, 219));

		tabs.addTab("Extended History", extendedHistoryTab);
		extendedHistoryTab.getAccessibleContext().setAccessibleParent(tabs);

		alarmAlertsScroll.setPreferredSize(new Dimension(795, 400));

		alarmAlertsPanel.setPreferredSize(new Dimension(750, 300));
		alarmAlertsPanel.setRequestFocusEnabled(false);
		alarmAlertsPanel.setVerifyInputWhenFocusTarget(false);

		alarmTable.setFont(new Font("Tahoma", 0, 10));
		alarmTable.setModel(new DefaultTableModel(
			new Object[][]{

			},
			new String[]{
				"Server", "Server Email", "Phone Info", "Primary Email", "Cc Email", "Alarm Type",
				"Verified?", "Enabled?"
			}
		) {
			boolean[] canEdit = new boolean[]{
				false, false, false, false, false, false, false, false
			};

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		alarmTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		alarmTableScroll.setViewportView(alarmTable);

		createAlarmButton.setText("Create New");
		createAlarmButton.setToolTipText("Open the Alarm Alert creation wizard.");
		createAlarmButton.setPreferredSize(new Dimension(120, 26));
		createAlarmButton.addActionListener(new ForwardToSettingsDialog700Listener(this));

		testAlertButton.setText("Test Setup ");
		testAlertButton.setToolTipText("Send a test message to the specified Alarm Alert contact.");
		testAlertButton.setPreferredSize(new Dimension(120, 26));
		testAlertButton.addActionListener(new ForwardToSettingsDialog600Listener(this));

		editAlarmButton.setText("Edit Setup");
		editAlarmButton.setToolTipText("Edit the highlighted Alarm Alert Setup.");
		editAlarmButton.setPreferredSize(new Dimension(120, 26));
		editAlarmButton.addActionListener(new ForwardToSettingsDialog800Listener(this));

		deleteAlarmButton.setText("Delete Setup ");
		deleteAlarmButton.setToolTipText("Delete selected Alarm Alert Setup.");
		deleteAlarmButton.setPreferredSize(new Dimension(138, 26));
		deleteAlarmButton.addActionListener(new OwnerActionListener2300(this));

		editSaveLocationButton.setText("Edit Save Location");
		editSaveLocationButton.setToolTipText("Specify directory for Diagnostic Save files -BETA");
		editSaveLocationButton.addActionListener(new OwnerActionListener2400(this));

		alarmSaveLocationLabel.setText("Alarm Alert Save Location: ");
		alarmSaveLocationLabel.setToolTipText("");
		alarmSaveLocationLabel.setPreferredSize(new Dimension(153, 14));

		diagnosticSaveBox.setSelected(true);
		diagnosticSaveBox.setText("Make diagnostic save on alert send");

		GroupLayout alarmAlertsPanelLayout = new GroupLayout(alarmAlertsPanel);
		alarmAlertsPanel.setLayout(alarmAlertsPanelLayout);
		alarmAlertsPanelLayout.setHorizontalGroup(
				alarmAlertsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(alarmAlertsPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(alarmAlertsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(alarmAlertsPanelLayout.createSequentialGroup()
												.add(alarmSaveLocationLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
													Short.MAX_VALUE)
												.add(25, 25, 25)
												.add(diagnosticSaveBox)
										)
										.add(alarmAlertsPanelLayout.createSequentialGroup()
												.add(alarmAlertsPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(alarmTableScroll, GroupLayout.PREFERRED_SIZE, 753, GroupLayout.PREFERRED_SIZE)
														.add(alarmAlertsPanelLayout.createSequentialGroup()
																.add(26, 26, 26)
																.add(createAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
																.add(18, 18, 18)
																.add(editAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
																.add(18, 18, 18)
																.add(testAlertButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
																.add(18, 18, 18)
																.add(deleteAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																	GroupLayout.PREFERRED_SIZE)
																.add(18, 18, 18)
																.add(editSaveLocationButton)))
												.add(0, 0, Short.MAX_VALUE)))
								.addContainerGap(61, Short.MAX_VALUE)));
		alarmAlertsPanelLayout.setVerticalGroup(
				alarmAlertsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, alarmAlertsPanelLayout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(alarmTableScroll, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(alarmAlertsPanelLayout.createParallelGroup(
										GroupLayout.BASELINE)
										.add(alarmSaveLocationLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
										.add(diagnosticSaveBox))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(alarmAlertsPanelLayout.createParallelGroup(
										GroupLayout.BASELINE)
										.add(createAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(editAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(testAlertButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(deleteAlarmButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(editSaveLocationButton))
								.add(16, 16, 16)));

		alarmAlertsScroll.setViewportView(alarmAlertsPanel);

		tabs.addTab("Alarm Alerts", alarmAlertsScroll);

		alarmAlertsScroll.getAccessibleContext().setAccessibleName("");

		alarmAutoPrintPanel.setPreferredSize(new Dimension(795, 566));
		alarmAutoPrintPanel.setVerifyInputWhenFocusTarget(false);

		printToFileGroup.add(printToFileEnableButton);
		printToFileEnableButton.setFont(new Font("Tahoma", 1, 14));
		printToFileEnableButton.setText("Enable Print to File on Alarm");
		printToFileEnableButton.addActionListener(new OwnerActionListener2500(this));

		printToFileGroup.add(printToFileDisableButton);
		printToFileDisableButton.setFont(new Font("Tahoma", 1, 14));
		printToFileDisableButton.setText("Disable Print to File on Alarm");
		printToFileDisableButton.addActionListener(new ForwardToSettingsDialog2600Listener(this));

		GroupLayout printToFileInnerPanelLayout = new GroupLayout(printToFileInnerPanel);
		printToFileInnerPanel.setLayout(printToFileInnerPanelLayout);
		printToFileInnerPanelLayout.setHorizontalGroup(
				printToFileInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(printToFileInnerPanelLayout.createSequentialGroup()
								.add(47, 47, 47)
								.add(printToFileEnableButton, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE)
								.add(34, 34, 34)
								.add(printToFileDisableButton, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(79, Short.MAX_VALUE)));
		printToFileInnerPanelLayout.setVerticalGroup(
				printToFileInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, printToFileInnerPanelLayout.createSequentialGroup()
								.addContainerGap(12, Short.MAX_VALUE)
								.add(printToFileInnerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(printToFileEnableButton)
										.add(printToFileDisableButton))
								.addContainerGap()));

		autoPrintPanel.setBorder(BorderFactory.createTitledBorder(null, "File Location Selection", TitledBorder.CENTER,
			TitledBorder.TOP, new Font("Tahoma", 1, 14))); // NOI18N

		autoPrintPanel.setMaximumSize(new Dimension(756, 219));

		selectAutoPrintButton.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		selectAutoPrintButton.setText("Select Save Location");
		selectAutoPrintButton.addActionListener(new OptionsActionRelay3900(this));

		printFilePath.setEditable(false);
		printFilePath.setFont(new Font("Tahoma", 1, 14));
		printFilePath.setMargin(new Insets(9, 3, 3, 3));
		printFileScroll.setViewportView(printFilePath);

		autoPrintNote.setEditable(false);
		autoPrintNote.setBackground(new Color(236, 233, 216));
		autoPrintNote.setFont(new Font("Tahoma", 1, 12));
		autoPrintNote.setText("This feature is only active with Magnum SW version 8.05W or later.");
		autoPrintNote.setToolTipText("");
		autoPrintNoteScroll.setViewportView(autoPrintNote);

		GroupLayout autoPrintPanelLayout = new GroupLayout(autoPrintPanel);
		autoPrintPanel.setLayout(autoPrintPanelLayout);
		autoPrintPanelLayout.setHorizontalGroup(
				autoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(autoPrintPanelLayout.createSequentialGroup()
								.add(18, 18, 18)
								.add(autoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(autoPrintNoteScroll)
										.add(autoPrintPanelLayout.createSequentialGroup()
												.add(selectAutoPrintButton, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(printFileScroll)))
								.addContainerGap())
		);
		autoPrintPanelLayout.setVerticalGroup(
				autoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(autoPrintPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(autoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(printFileScroll)
										.add(selectAutoPrintButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED, 66, Short.MAX_VALUE)
								.add(autoPrintNoteScroll, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()
						));

		GroupLayout alarmAutoPrintPanelLayout = new GroupLayout(alarmAutoPrintPanel);
		alarmAutoPrintPanel.setLayout(alarmAutoPrintPanelLayout);
		alarmAutoPrintPanelLayout.setHorizontalGroup(
				alarmAutoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(alarmAutoPrintPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(alarmAutoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(alarmAutoPrintPanelLayout.createSequentialGroup()
												.add(printToFileInnerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
													GroupLayout.PREFERRED_SIZE)
												.add(0, 0, Short.MAX_VALUE))
										.add(autoPrintPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
		);
		alarmAutoPrintPanelLayout.setVerticalGroup(
				alarmAutoPrintPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(alarmAutoPrintPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(printToFileInnerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.add(33, 33, 33)
								.add(autoPrintPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(62, Short.MAX_VALUE)));

		tabs.addTab("Alarm Auto-Print", alarmAutoPrintPanel);

		errorLogPanel.setMinimumSize(new Dimension(766, 292));

		errorLogGroup.add(errorLogEnableButton);
		errorLogEnableButton.setFont(new Font("Tahoma", 1, 14));
		errorLogEnableButton.setText("Enable Error Log Save");
		errorLogEnableButton.addActionListener(new OptionsActionRelay4000(this));

		errorLogGroup.add(errorLogDisableButton);
		errorLogDisableButton.setFont(new Font("Tahoma", 1, 14));
		errorLogDisableButton.setSelected(true);
		errorLogDisableButton.setText("Disable Error Log Save");
		errorLogDisableButton.setToolTipText("");
		errorLogDisableButton.addActionListener(new OptionsActionRelay4100(this));

		GroupLayout errorLogInnerPanelLayout = new GroupLayout(errorLogInnerPanel);
		errorLogInnerPanel.setLayout(errorLogInnerPanelLayout);
		errorLogInnerPanelLayout.setHorizontalGroup(
				errorLogInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(errorLogInnerPanelLayout.createSequentialGroup()
								.add(46, 46, 46)
								.add(errorLogEnableButton, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.add(62, 62, 62)
								.add(errorLogDisableButton, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		errorLogInnerPanelLayout.setVerticalGroup(
				errorLogInnerPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, errorLogInnerPanelLayout.createSequentialGroup()
								.addContainerGap(12, Short.MAX_VALUE)
								.add(errorLogInnerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(errorLogEnableButton)
										.add(errorLogDisableButton))
								.addContainerGap()));

		errorLogSavePanel.setBorder(BorderFactory.createTitledBorder(null, "File Location Selection", TitledBorder.CENTER,
			TitledBorder.TOP, new Font("Tahoma", 1, 14)));

		errorLogSavePanel.setMaximumSize(new Dimension(752, 214));

		selectErrorLogButton.setFont(new Font("Tahoma", 1, 12));
		selectErrorLogButton.setText("Select Save Location");
		selectErrorLogButton.addActionListener(new OptionsActionRelay4200(this));

		errorLogPath.setEditable(false);
		errorLogPath.setFont(new Font("Tahoma", 1, 14));
		errorLogPath.setText("C:\\Program Files\\ MCS\\MCS-Connect\\error.txt");
		errorLogPath.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		errorLogPath.setMargin(new Insets(9, 3, 3, 3));
		errorLogPath.setPreferredSize(new Dimension(6, 29));
		errorLogPathScroll.setViewportView(errorLogPath);

		errorLogNote.setBackground(new Color(236, 233, 216));
		errorLogNoteScroll.setViewportView(errorLogNote);

		GroupLayout errorLogSavePanelLayout = new GroupLayout(errorLogSavePanel);
		errorLogSavePanel.setLayout(errorLogSavePanelLayout);
		errorLogSavePanelLayout.setHorizontalGroup(
				errorLogSavePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(errorLogSavePanelLayout.createSequentialGroup()
								.add(18, 18, 18)
								.add(errorLogSavePanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(GroupLayout.TRAILING, errorLogNoteScroll)
										.add(errorLogSavePanelLayout.createSequentialGroup()
												.add(selectErrorLogButton, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(errorLogPathScroll, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)))
								.addContainerGap())
		);
		errorLogSavePanelLayout.setVerticalGroup(
				errorLogSavePanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(errorLogSavePanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(errorLogSavePanelLayout.createParallelGroup(GroupLayout.LEADING, false)
										.add(errorLogPathScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
										.add(selectErrorLogButton, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE))
								.add(18, 18, 18)
								.add(errorLogNoteScroll, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
								.addContainerGap()
						));

		GroupLayout errorLogPanelLayout = new GroupLayout(errorLogPanel);
		errorLogPanel.setLayout(errorLogPanelLayout);
		errorLogPanelLayout.setHorizontalGroup(
				errorLogPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(errorLogPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(errorLogInnerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addContainerGap())
						.add(errorLogPanelLayout.createSequentialGroup()
								.add(14, 14, 14)
								.add(errorLogSavePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(78, Short.MAX_VALUE)));
		errorLogPanelLayout.setVerticalGroup(
				errorLogPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(errorLogPanelLayout.createSequentialGroup()
								.addContainerGap()
								.add(errorLogInnerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, 56, Short.MAX_VALUE)
								.add(errorLogSavePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
									GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));

		tabs.addTab("Error Log ", errorLogPanel);
		errorLogPanel.getAccessibleContext().setAccessibleParent(tabs);

		saveButton.setFont(new Font("Tahoma", 0, 18));
		saveButton.setText("Save");
		// Changes are applied here and then the window closes. The message tells the user the
		// values apply to this session only.
		saveButton.addActionListener(new ForwardToSettingsDialog2700Listener(this));

		okButton.setFont(new Font("Tahoma", 0, 18));
		okButton.setText("OK");
		okButton.addActionListener(new OptionsActionRelay4400(this));

		cancelButton.setFont(new Font("Tahoma", 0, 18));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ForwardToSettingsDialog2800Listener(this));

		GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanelLayout.setHorizontalGroup(
				buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(buttonPanelLayout.createSequentialGroup()
								.add(35, 35, 35)
								.add(okButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.add(45, 45, 45)
								.add(saveButton, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, 105, Short.MAX_VALUE)
								.add(cancelButton, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
								.add(95, 95, 95))
		);
		buttonPanelLayout.setVerticalGroup(
				buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(buttonPanelLayout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(buttonPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(saveButton, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
										.add(okButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
										.add(cancelButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))));

		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		mainPanelLayout.setHorizontalGroup(
				mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(mainPanelLayout.createSequentialGroup()
								.add(37, 37, 37)
								.add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.add(mainPanelLayout.createSequentialGroup()
								.add(tabs, GroupLayout.PREFERRED_SIZE, 823, Short.MAX_VALUE)
								.addContainerGap()));
		mainPanelLayout.setVerticalGroup(
				mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(mainPanelLayout.createSequentialGroup()
								.add(tabs, GroupLayout.PREFERRED_SIZE, 379, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(57, Short.MAX_VALUE))
		);

		mainScroll.setViewportView(mainPanel);

		getContentPane().add(mainScroll, new AbsoluteConstraints(0, 0, 830, 490));
		pack();
	}

	final void remotePortComboActionPerformed(ActionEvent e) {
		// Removes the "COM" prefix, leaving just the port number. The panel turns red whenever
		// the selection differs from the saved port.
		int selectedComNum = Integer.parseInt(remotePortCombo.getSelectedItem()
			.toString().substring(3));
		if (MainFrame.getRemotePort() == selectedComNum - 1) {
			remotePortPanel.setBackground(new java.awt.Color(240, 240, 240));
		} else {
			remotePortPanel.setBackground(Color.red);
		}
	}

	final void exceptionOnBoxActionPerformed(ActionEvent e) {
		if (exceptionOnBox.isSelected()) {
			System.setErr(System.err);
		} else {
			System.err.close();
		}
	}

	final void inactivityEnabledBoxActionPerformed(ActionEvent e) {
		inactivityDisabledBox.setSelected(false);
		inactivityMinutesLabel.setVisible(true);
		inactivityMinutes.setVisible(true);
		inactivityMinutes.setSelectedIndex(0);
	}

	final void inactivityDisabledBoxActionPerformed(ActionEvent e) {
		inactivityEnabledBox.setSelected(false);
		inactivityMinutesLabel.setVisible(false);
		inactivityMinutes.setVisible(false);
	}

	final void authResetEnabledBoxActionPerformed(ActionEvent e) {
		authResetDisabledBox.setSelected(false);
		authResetLabel.setVisible(true);
		authResetMinutes.setVisible(true);
		authResetMinutes.setSelectedIndex(0);
	}

	final void authResetDisabledBoxActionPerformed(ActionEvent e) {
		authResetEnabledBox.setSelected(false);
		authResetLabel.setVisible(false);
		authResetMinutes.setVisible(false);
	}

	final void outdoorDisabledBoxActionPerformed(ActionEvent evt) {
		InfoFrame.setOutdoorMode(false);
		extendedHistoryTimeout.setEnabled(false);
		outdoorDisabledBox.setSelected(true);
		outdoorEnabledBox.setSelected(false);
	}

	final void outdoorEnabledBoxActionPerformed(ActionEvent evt) {
		InfoFrame.setOutdoorMode(true);
		outdoorEnabledBox.setSelected(true);
		extendedHistoryTimeout.setEnabled(true);
		outdoorDisabledBox.setSelected(false);
		settings.setGraphicInfoScreen(outdoorEnabledBox.isSelected());
	}

	final void extendedHistoryTimeoutActionPerformed(ActionEvent e) {
		int selected = extendedHistoryTimeout.getSelectedIndex();
		switch (selected) {
			// The index maps to milliseconds: 0 is 10 min = 600000, 1 is 30 min, 2 is 1 h, 3
			// is 2 h = 7200000.
			case 0:
				outdoorTimeoutMillis = 600000l;
				break;
			case 1:
				outdoorTimeoutMillis = 1800000l;
				break;
			case 2:
				outdoorTimeoutMillis = 3600000l;
				break;
			case 3:
				outdoorTimeoutMillis = 7200000l;
				break;
		}
	}

	final void graphicEnabledBoxActionPerformed(ActionEvent evt) {
		graphicDisabledBox.setSelected(!graphicEnabledBox.isSelected());
		settings.setGraphicInfoScreen(graphicEnabledBox.isSelected());
	}

	final void graphicDisabledBoxActionPerformed(ActionEvent evt) {
		graphicEnabledBox.setSelected(!graphicDisabledBox.isSelected());
		settings.setGraphicInfoScreen(!graphicDisabledBox.isSelected());
	}

	final void temperatureUnitsComboActionPerformed(ActionEvent ae) {
		settings.displayUnits[0] = (byte) temperatureUnitsCombo.getSelectedIndex();
	}

	final void pressureUnitsComboActionPerformed(ActionEvent ae) {
		settings.displayUnits[1] = (byte) pressureUnitsCombo.getSelectedIndex();
	}

	final void tableFontSmallBoxActionPerformed(ActionEvent e) {
		tableFontLargeBox.setSelected(false);
	}

	final void tableFontLargeBoxActionPerformed(ActionEvent e) {
		tableFontSmallBox.setSelected(false);
	}

	final void showAllInterfacesBoxActionPerformed(ActionEvent evt) {
		allInterfacesScroll.setVisible(showAllInterfacesBox.isSelected());
		usableInterfacesScroll.setVisible(!showAllInterfacesBox.isSelected());
	}

	final void extendedHistoryEnableButtonActionPerformed(ActionEvent e) {
		extendedHistoryPanel.setVisible(true);
		MainFrame.setExtendedHistoryEnabled(true);
		MainFrame.setExtendedHistoryMinutes(extendedHistoryMinutes.getSelectedIndex() + 1);
	}

	final void extendedHistoryDisableButtonActionPerformed(ActionEvent e) {
		extendedHistoryPanel.setVisible(false);
		MainFrame.setExtendedHistoryEnabled(false);
	}

	final void selectExtendedHistoryButtonActionPerformed(ActionEvent evt) {
		DemoJFileChooser chooser = new DemoJFileChooser();
		int answer = JOptionPane.showConfirmDialog(this,
			"Are you saving the Extended History\nto an inserted Flash Drive?\n", "Extended History Save Question",
			JOptionPane.YES_NO_OPTION);
		chooser.startDirectory = new File(answer == JOptionPane.YES_OPTION ? paths.flashDrivePath : paths.historyDirectory);
		chooser.openButton.doClick();
		if (chooser.fileChooser.getSelectedFile() != null) {
			String filepath = chooser.fileChooser.getSelectedFile().toString();
			extendedHistoryPath.setText(filepath);
			MainFrame.setExtendedHistoryPath(filepath);
		}
	}

	final void createAlarmButtonActionPerformed(ActionEvent evt) {
		// editRecipient returns null on any cancel or failed verification, so nothing is
		// appended.
		SmsGateway newAlarm = editRecipient(new SmsGateway(), false);
		if (newAlarm != null) {
			SmsGateway[] expanded;
			// The array grows by one each time. A null array becomes a one-element array.
			if (alarmRecipients == null) {
				expanded = new SmsGateway[1];
			} else {
				expanded = new SmsGateway[alarmRecipients.length + 1];
				System.arraycopy(alarmRecipients, 0, expanded, 0, alarmRecipients.length);
			}
			alarmRecipients = expanded;
			alarmRecipients[alarmRecipients.length - 1] = newAlarm;

			refreshAlarmTable();
		}
	}

	final void testAlertButtonActionPerformed(ActionEvent evt) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int selectedRow = alarmTable.getSelectedRow();
		try {
			// With no row selected the index is -1 and the array access throws. That case
			// falls into the catch below, which reports an error.
			SmsGateway recipient = alarmRecipients[selectedRow];
			// Cloud alerts are sent by a background worker. The button stays disabled while it
			// runs, and this path skips the message and cursor handling below.
			if (recipient.isModeZero()) {
				// Cloud delivery: the worker sends the test to the verified addresses
				ArrayList<String> primaryEmails = new ArrayList<>();
				ArrayList<String> ccEmails = new ArrayList<>();
				addTokens(primaryEmails, recipient.getBody());
				addTokens(ccEmails, recipient.getSignature());
				testAlertButton.setEnabled(false);
				new CloudTestAlertWorker(this, primaryEmails, ccEmails, recipient).execute();
				return;
			}
			// The "null" strings mark unused channels. The carrier gateway suffix is chosen by
			// the status code index into carrierGateways. Both channels are sent when both are
			// set.
			if (recipient.getBody().matches("null") && recipient.getSubject().matches("null")) {
				JOptionPane.showMessageDialog(null, "<HTML>Local Save only Selected.<BR>No Test message sent.<HTML>");
			} else if (!recipient.getBody().matches("null") && !recipient.getSubject().matches("null")) {
				Mailer.sendMail(recipient.getPhoneNumber(), UnitSession.bytesToString(SmsGateway.decrypt(
						recipient.getEmailAddress(), String.valueOf(recipient.getTimestamp()))),
					recipient.getSubject() + carrierGateways[recipient.getDelay()], "", "Alarm from MCS-Connect",
					"Generated Test Message.", false);
				Mailer.sendMail(recipient.getPhoneNumber(), UnitSession.bytesToString(SmsGateway.decrypt(
						recipient.getEmailAddress(), String.valueOf(recipient.getTimestamp()))),
					recipient.getBody(), recipient.getSignature(), "Alarm Alert message from MCS-Connect",
					"This is a generated test message.", false);
			} else if (recipient.getBody().matches("null")) {
				Mailer.sendMail(recipient.getPhoneNumber(), UnitSession.bytesToString(SmsGateway.decrypt(
						recipient.getEmailAddress(), String.valueOf(recipient.getTimestamp()))),
					recipient.getSubject() + carrierGateways[recipient.getDelay()], "", "Alarm from MCS-Connect",
					"Generated Test Message.", false);
			} else if (recipient.getSubject().matches("null")) {
				Mailer.sendMail(recipient.getPhoneNumber(), UnitSession.bytesToString(SmsGateway.decrypt(
						recipient.getEmailAddress(), String.valueOf(recipient.getTimestamp()))),
					recipient.getBody(), recipient.getSignature(), "Alarm Alert message from MCS-Connect",
					"This is a generated test message.", false);
			}
			JOptionPane.showMessageDialog(null,
				"<HTML>Test message Sent.<BR>Please check your specified account for the Test message.<HTML>");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} catch (NullPointerException | MessagingException | NoSuchAlgorithmException | NoSuchPaddingException
			| InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException
			| BadPaddingException ex) {
			JOptionPane.showMessageDialog(null,
				"<HTML>An Error has occured.<BR>Test message was not sent. Please check setup.<HTML>");
			errorReporter.log(ex, "OSUI2", "OSUI2", 1, true);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	final void editAlarmButtonActionPerformed(ActionEvent evt) {
		editAlarmButton.setEnabled(false);
		int selectedRow = alarmTable.getSelectedRow();
		SmsGateway backup = new SmsGateway();
		copyAlertFields(alarmRecipients[selectedRow], backup);
		SmsGateway editRecip = editRecipient(alarmRecipients[selectedRow], true);
		if (editRecip != null) {
			alarmRecipients[selectedRow] = editRecip;
		} else {
			// A password entered in the server step replaced the key stored under the timestamp,
			// so only that password and timestamp still decrypt and they are kept.
			String password = alarmRecipients[selectedRow].getEmailAddress();
			long timestamp = alarmRecipients[selectedRow].getTimestamp();
			copyAlertFields(backup, alarmRecipients[selectedRow]);
			if (password != null && !password.isEmpty()) {
				alarmRecipients[selectedRow].setEmailAddress(password);
				alarmRecipients[selectedRow].setTimestamp(timestamp);
			}
		}
		refreshAlarmTable();
	}

	// Copies the fields that the alert editor changes from one recipient to another.
	private static void copyAlertFields(SmsGateway from, SmsGateway to) {
		to.setInterval(from.getInterval());
		to.setPhoneNumber(from.getPhoneNumber());
		to.setEmailAddress(from.getEmailAddress());
		to.setTimestamp(from.getTimestamp());
		to.setDelay(from.getDelay());
		to.setSubject(from.getSubject());
		to.setBody(from.getBody());
		to.setSignature(from.getSignature());
		to.setFlags(from.getFlags());
		to.setEnabled(from.isEnabled());
		to.pending = from.pending;
	}

	final void deleteAlarmButtonActionPerformed(ActionEvent evt) {
		int selectedRow = alarmTable.getSelectedRow();
		// The array is rebuilt without the selected row. When only one entry is left, it
		// becomes an empty array.
		if (alarmRecipients.length == 1) {
			alarmRecipients = new SmsGateway[0];
		} else {
			SmsGateway[] remaining = new SmsGateway[alarmRecipients.length - 1];
			int index = 0;
			for (int i = 0; i < alarmRecipients.length; i++) {
				if (i != selectedRow) {
					System.arraycopy(alarmRecipients, i, remaining, index++, 1);
				}
			}
			alarmRecipients = remaining;
		}
		refreshAlarmTable();
	}

	final void editSaveLocationButtonActionPerformed(ActionEvent e) {
		DemoJFileChooser chooser = new DemoJFileChooser();
		String savePath = null;
		chooser.startDirectory = new File(settings.alarmAlertSaveLocation);
		chooser.openButton.doClick();
		if (chooser.fileChooser.getSelectedFile() != null) {
			savePath = chooser.fileChooser.getSelectedFile().toString();
		}
		if (savePath != null) {
			alarmSaveLocationLabel.setText("Alarm Alert Save Location: " + savePath);
			settings.alarmAlertSaveLocation = savePath;
		}
		settings.diagnosticSaveOnAlert = diagnosticSaveBox.isSelected();
	}

	final void printToFileEnableButtonActionPerformed(ActionEvent e) {
		autoPrintPanel.setVisible(true);
	}

	final void printToFileDisableButtonActionPerformed(ActionEvent evt) {
		autoPrintPanel.setVisible(false);
	}

	final void selectAutoPrintButtonActionPerformed(ActionEvent evt) {
		DemoJFileChooser chooser = new DemoJFileChooser();
		chooser.openButton.doClick();
		if (chooser.fileChooser.getSelectedFile() != null) {
			String filepath = chooser.fileChooser.getSelectedFile().toString();
			printFilePath.setText(filepath);
			MainFrame.setPrintToFilePath(filepath);
		}
	}

	final void errorLogEnableButtonActionPerformed(ActionEvent evt) {
		errorLogSavePanel.setVisible(true);
		errorLogPath.setText("C:/Program Files/MCS/MCS-Connect/error.txt");
		selectErrorLogButton.setVisible(false);
		extendedHistoryPanel.repaint();
		extendedHistoryPanel.revalidate();
		errorLogPath.setEnabled(false);
	}

	final void errorLogDisableButtonActionPerformed(ActionEvent evt) {
		errorLogSavePanel.setVisible(false);
	}

	final void selectErrorLogButtonActionPerformed(ActionEvent evt) {
		DemoJFileChooser chooser = new DemoJFileChooser();
		chooser.openButton.doClick();
		if (chooser.fileChooser.getSelectedFile() != null) {
			String filepath = chooser.fileChooser.getSelectedFile().toString();
			errorLogPath.setText(filepath);
			MainFrame.setErrorLogPath(filepath);
		}
	}

	final void saveButtonActionPerformed(ActionEvent evt) {
		executeChanges();
		JOptionPane.showMessageDialog(this, "New setup values have been applied for this session only.");
		dispose();
	}

	final void okButtonActionPerformed(ActionEvent evt) {
		closeRequested = !closeRequested;
		saveRequested = !saveRequested;
		dispose();
	}

	final void cancelButtonActionPerformed(ActionEvent evt) {
		dispose();
	}

	final void baseTimerStateChanged(ChangeEvent ce) {
		// A value that is not digits only reverts to the saved setting. Numbers are clamped to
		// 1 to 254.
		if (baseTimer.getValue().toString().matches("[0-9]*")) {
			final int current = Integer.parseInt(baseTimer.getValue().toString());
			if (current > 254) {
				baseTimer.setValue(254);
			} else if (current < 1) {
				baseTimer.setValue(1);
			}
		} else {
			baseTimer.setValue(MainFrame.getBaseTimer());
		}
	}

	@Override
	public void dispose() {
		// Clears the open flag before the window goes away, so another setup dialog can be opened.
		MainFrame.setupDialogOpen = false;
		super.dispose();
	}

	// Splits a list of addresses separated by commas, semicolons or whitespace.
	private static void addTokens(List<String> target, String raw) {
		if (raw == null || raw.trim().isEmpty() || "null".equalsIgnoreCase(raw.trim())) {
			return;
		}

		String[] parts = raw.split("[,;\\s]+");
		for (String part : parts) {
			if (part != null && !part.trim().isEmpty()) {
				target.add(part.trim());
			}
		}
	}

	public final JButton getSaveButton() {
		return saveButton;
	}

	// Applies the values shown in the dialog to the settings and saves the alarm alerts.
	public final void executeChanges() {

		// Port items have the form "COMn", and the stored port is zero based. "COM4" becomes 3.
		MainFrame.setLocalPort(Integer.parseInt(
			localPortCombo.getSelectedItem().toString().substring(3)) - 1);

		// An empty remote selection falls back to the local port number.
		MainFrame.setRemotePort("".equals(remotePortCombo.getSelectedItem().toString())
			? (Integer.parseInt(localPortCombo.getSelectedItem().toString()
				.substring(3)) - 1)
			: (Integer.parseInt(remotePortCombo.getSelectedItem()
				.toString().substring(3)) - 1));

		MainFrame.setBaseTimer(Integer.parseInt(baseTimer.getValue().toString()));
		MainFrame.setEomTimer(Integer.parseInt(eomTimer.getValue().toString()));
		MainFrame.setModemDelay(Integer.parseInt(modemDelay.getValue().toString()
		));
		MainFrame.setSomTimer(Integer.parseInt(somTimer.getValue().
			toString()));
		MainFrame.setSerialMessageSize(Integer.parseInt(serialMessageSize.getValue().
			toString()));
		MainFrame.setEthernetMessageSize(Integer.parseInt(ethernetMessageSize.getValue().
			toString()));
		MainFrame.setHideSpares(!showSparesBox.isSelected());
		MainFrame.setOnlyLockoutAlarms(!showAllAlarmsBox.isSelected());
		MainFrame.setTurboDownload(!turboOffBox.isSelected());
		MainFrame.setExceptionPopupsEnabled(!exceptionOffBox.isSelected());
		MainFrame.setDialingCommand(dialingCommand.getText());
		MainFrame.setKeypadShown(!keypadHideBox.isSelected());

		if (extendedHistoryEnableButton.isSelected()) {
			MainFrame.setExtendedHistoryEnabled(true);
			// The combo lists 1 to 10, so the stored minutes are the index plus one.
			MainFrame.setExtendedHistoryMinutes(extendedHistoryMinutes.getSelectedIndex() + 1);
		} else {
			MainFrame.setExtendedHistoryEnabled(false);
		}
		MainFrame.setErrorLogEnabled(errorLogEnableButton.isSelected());
		if (!localInterfaceField.getText().isEmpty()) {
			MainFrame.setLocalInterface(localInterfaceField.getText());
		}
		if (!remoteInterfaceField.getText().isEmpty()) {
			MainFrame.setRemoteInterface(remoteInterfaceField.getText());
		}

		if (inactivityEnabledBox.isSelected()) {
			MainFrame.setInactivityShutdownEnabled(true);
			// The combo lists 5 to 30 in steps of 5. Index 2 gives (2 + 1) * 5 = 15 minutes. The
			// constructor reverses this with minutes / 5 - 1.
			MainFrame.setInactivityShutdownMinutes((inactivityMinutes.getSelectedIndex() + 1) * 5);
		} else {
			MainFrame.setInactivityShutdownEnabled(false);
		}

		settings.defaultWorkspace = workspaceCombo.getSelectedIndex();

		if (printToFileEnableButton.isSelected()) {
			MainFrame.setPrintToFileEnabled(true);
			MainFrame.setPrintToFilePath((printFilePath.getText()));
		} else {
			MainFrame.setPrintToFileEnabled(false);
		}

		MainFrame.setLargeTableFont(tableFontLargeBox.isSelected());
		settings.setAdvancedRoTable(!roBasicBox.isSelected());
		settings.setAdvancedSiTable(!siBasicBox.isSelected());
		settings.setAdvancedAoTable(!aoBasicBox.isSelected());
		File oldFile = new File(paths.alarmAlertsFile);

		settings.diagnosticSaveOnAlert = (diagnosticSaveBox.isSelected());
		// The alarm alerts file is rewritten with the current array, including any additions and
		// deletions.
		settings.saveAlarmAlerts(oldFile, alarmRecipients);

		if (authResetEnabledBox.isSelected()) {
			MainFrame.setAuthResetEnabled(true);
			MainFrame.setAuthResetMinutes((authResetMinutes.getSelectedIndex() + 1) * 5);
		} else {
			MainFrame.setAuthResetEnabled(false);
		}

		if (outdoorEnabledBox.isSelected()) {
			InfoFrame.setOutdoorMode(true);
			MainFrame.setOutdoorMode(true);
			// This takes the value set by the timeout combo listener. The listener has only fired
			// if the selection changed since the dialog opened.
			MainFrame.setOutdoorTimeout(outdoorTimeoutMillis);
		} else {
			InfoFrame.setOutdoorMode(false);
			MainFrame.setOutdoorMode(false);
			// Zero is stored as the timeout when outdoor mode is off.
			MainFrame.setOutdoorTimeout(0l);
		}

		// The graphic screen counts as enabled only when its Enabled box is ticked and its
		// Disabled box is not.
		settings.setGraphicInfoScreen(graphicEnabledBox.isSelected() && !graphicDisabledBox.isSelected());
	}

	// User has selected a baud rate
	@Override
	public void itemStateChanged(ItemEvent ie) {
		if (baud19200Button.isSelected()) {
			MainFrame.setBaudRate(19200);
		} else if (baud38400Button.isSelected()) {
			MainFrame.setBaudRate(38400);
		} else if (baud57600Button.isSelected()) {
			MainFrame.setBaudRate(57600);
		} else if (baud115200Button.isSelected()) {
			MainFrame.setBaudRate(115200);
		}
	}

	public final JLabel getNetworkStatusLabel() {
		return networkStatusLabel;
	}

	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	public final void addWorkspaces(String[] workspaceNames) {
		for (String workspaceName : workspaceNames) {

			workspaceCombo.addItem(workspaceName);
		}
	}

	// Fills the temperature unit choices and selects the given one.
	public final void setTemperatureUnits(int selectedIndex) {
		// The listener is added before the items are filled, so each addition and the final
		// selection are written into displayUnits[0]. Index 0 means use the config units.
		temperatureUnitsCombo.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				settings.displayUnits[0] = (byte) temperatureUnitsCombo.getSelectedIndex();
			}
		});
		temperatureUnitsCombo.addItem("Use Config Units");
		temperatureUnitsCombo.addItem("Fahrenheit");
		temperatureUnitsCombo.addItem("Celsius");
		temperatureUnitsCombo.addItem("Kelvin");
		temperatureUnitsCombo.setSelectedIndex(selectedIndex);
	}

	// Fills the pressure unit choices and selects the given one.
	public final void setPressureUnits(int selectedIndex) {
		// Works the same way as temperature units, but for displayUnits[1].
		pressureUnitsCombo.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				settings.displayUnits[1] = (byte) pressureUnitsCombo.getSelectedIndex();
			}
		});
		pressureUnitsCombo.addItem("Use Config Units");
		pressureUnitsCombo.addItem("PSI");
		pressureUnitsCombo.addItem("Bar");
		pressureUnitsCombo.addItem("Kilopascals");
		pressureUnitsCombo.setSelectedIndex(selectedIndex);
	}

	public final JComboBox getWorkspaceCombo() {
		return workspaceCombo;
	}

	// Fills the network interface lists.
	public final void loadNetworkInterfaces() {

		DefaultListModel<String> dlmUsab = new DefaultListModel<>();
		DefaultListModel<String> dlmAll = new DefaultListModel<>();

		allInterfacesList.setModel(dlmAll);
		usableInterfacesList.setModel(dlmUsab);

		int usabI = 0,
			allI = 0,
			i = 0;
		Enumeration<NetworkInterface> networkInterfaces = null;
		try {
			networkInterfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException ex) {
			if (MainFrame.isExceptionPopupsEnabled()) {
				Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

		// If reading the interfaces failed, the enumeration is null here.
		Iterator<?> iterator = Collections.list(networkInterfaces).iterator();
		// Each IPv4 address gets its own row in interfaceDetails. The first address reuses the row
		// begun for the interface. Each further address moves to a new row that repeats the
		// display name and name.
		boolean secondEntry = false;
		while (iterator.hasNext()) {
			NetworkInterface ni = (NetworkInterface) iterator.next();
			interfaceDetails[i][0] = ni.getDisplayName();
			interfaceDetails[i][1] = ni.getName();

			Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();

			Iterator<?> iNetIt = Collections.list(inetAddresses).iterator();
			while (iNetIt.hasNext()) {
				InetAddress ia = (InetAddress) iNetIt.next();

				if (ia instanceof Inet4Address) {

					if (secondEntry) {
						i++;
						interfaceDetails[i][0] = ni.getDisplayName();
						interfaceDetails[i][1] = ni.getName();
					} else {
						secondEntry = true;
					}

					interfaceDetails[i][2] = ia.toString();

					try {
						// Interfaces that are up appear in both lists. Interfaces that are down
						// appear only in the all list. The number in each label counts within its
						// own list.
						if (ni.isUp()) {
							usableInterfaceLabels[usabI] = (usabI + 1) + ") " + interfaceDetails[i][0] + "  - " + interfaceDetails[i][1] + " - " + interfaceDetails[i][2] + "  ";
							allInterfaceLabels[allI] = (allI + 1) + ") " + interfaceDetails[i][0] + "  - " + interfaceDetails[i][1] + " - " + interfaceDetails[i][2] + "  ";
							usableInterfaceNames[usabI] = interfaceDetails[i][1];
							allInterfaceNames[allI] = interfaceDetails[i][1];

							dlmUsab.add(usabI, usableInterfaceLabels[usabI]);
							dlmAll.add(allI, allInterfaceLabels[allI]);

							usabI++;
							allI++;
						} else {

							allInterfaceLabels[allI] = (allI + 1) + ") " + interfaceDetails[i][0] + "  - " + interfaceDetails[i][1] + " - " + interfaceDetails[i][2] + "  ";
							allInterfaceNames[allI] = interfaceDetails[i][1];

							dlmAll.add(allI, allInterfaceLabels[allI]);

							allI++;
						}
					} catch (SocketException ex) {
						if (MainFrame.isExceptionPopupsEnabled()) {
							Logger.getLogger(OptionsDialog.class.getName()).log(Level.SEVERE, null, ex);
						}
					}

				} else {
					// Non-IPv4 addresses are listed only under all interfaces. Their address
					// column shows whatever IPv4 text is already in the row.
					if (secondEntry) {
						i++;
						interfaceDetails[i][0] = ni.getDisplayName();
						interfaceDetails[i][1] = ni.getName();
					}

					allInterfaceLabels[allI] = (allI + 1) + ") " + interfaceDetails[i][0] + "  - " + interfaceDetails[i][1] + " - " + interfaceDetails[i][2] + "  ";
					allInterfaceNames[allI] = interfaceDetails[i][1];

					dlmAll.add(allI, allInterfaceLabels[allI]);

					allI++;
				}
			}
			// Resets for the next interface and moves to a fresh row.
			secondEntry = false;
			i++;
		}

		usableInterfacesList.addListSelectionListener(new ListSelectionTextListenerAlt(this));

		allInterfacesList.addListSelectionListener(new ListSelectionTextListener(this));

		if (!MainFrame.getLocalInterface().isEmpty()) {
			localInterfaceField.setText(MainFrame.getLocalInterface());
		}
		if (!MainFrame.getRemoteInterface().isEmpty()) {
			remoteInterfaceField.setText(MainFrame.getRemoteInterface());
		}
		// The usable list is shown by default. The check box switches between the two lists, which
		// share the same position.
		allInterfacesScroll.setVisible(false);
	}


	// Sets the "print-to-file" option and loads the saved path
	public final void setPrintToFileState(boolean flag) {
		if (flag) {
			printToFileEnableButton.setSelected(true);
			autoPrintPanel.setVisible(true);
			printFilePath.setText(MainFrame.getPrintToFilePath());
		} else {
			printToFileDisableButton.setSelected(true);
			autoPrintPanel.setVisible(false);
		}
	}

	// Sets the elements on the "Error Log" tab.
	public final void setErrorLogState(boolean state) {
		if (state) {
			errorLogEnableButton.setSelected(true);
			errorLogSavePanel.setVisible(true);
			selectErrorLogButton.setVisible(false);
			errorLogPath.setEnabled(false);
			extendedHistoryPanel.repaint();
			extendedHistoryPanel.revalidate();
		} else {
			errorLogDisableButton.setSelected(true);
			errorLogSavePanel.setVisible(false);
		}
	}

	// Sets the "extended history" option and loads the saved path.
	public final void setExtendedHistoryState(boolean flag) {
		if (flag) {
			extendedHistoryEnableButton.setSelected(true);
			extendedHistoryPanel.setVisible(true);
			extendedHistoryPath.setText(MainFrame.getExtendedHistoryPath());
			// Stored minutes 1 to 10 map back to indexes 0 to 9.
			extendedHistoryMinutes.setSelectedIndex(MainFrame.getExtendedHistoryMinutes() - 1);
		} else {
			extendedHistoryDisableButton.setSelected(true);
			extendedHistoryPanel.setVisible(false);
		}
	}

	// Sets the options on the "Tables" tab and the graphic info screen selection.
	public final void loadTableOptions(boolean roState, boolean siState, boolean aoState) {

		roBasicBox.setSelected(!roState);
		roAdvancedBox.setSelected(roState);

		siBasicBox.setSelected(!siState);
		siAdvancedBox.setSelected(siState);

		aoBasicBox.setSelected(!aoState);
		aoAdvancedBox.setSelected(aoState);



		if (MainFrame.isHideSpares()) {
			spareHideBox.setSelected(true);
			showSparesBox.setSelected(false);
		} else {
			spareHideBox.setSelected(false);
			showSparesBox.setSelected(true);
		}


		if (MainFrame.isOnlyLockoutAlarms()) {
			onlyLockoutBox.setSelected(true);
			showAllAlarmsBox.setSelected(false);
		} else {
			onlyLockoutBox.setSelected(false);
			showAllAlarmsBox.setSelected(true);
		}


		if (MainFrame.isLargeTableFont()) {
			tableFontSmallBox.setSelected(false);
			tableFontLargeBox.setSelected(true);
		} else {

			tableFontSmallBox.setSelected(true);
			tableFontLargeBox.setSelected(false);

		}

		if (MainFrame.isGraphicInfoScreen()) {
			graphicEnabledBox.setSelected(true);
			graphicDisabledBox.setSelected(false);

		} else {
			graphicEnabledBox.setSelected(false);
			graphicDisabledBox.setSelected(true);
		}

	}

	public final void refreshAlarmTable() {
		DefaultTableModel model = (DefaultTableModel) alarmTable.getModel();

		model.setRowCount(0);

		List<String> verifiedEmails = loadVerifiedEmails();

		for (int i = 0; i < alarmRecipients.length; ++i) {
			if (alarmRecipients[i] == null) {
				continue;
			}

			model.addRow(new Object[]{null, null, null, null, null,
					null, null, false});
			if (alarmRecipients[i].getInterval() >= 0) {
				alarmTable.setValueAt(emailProviders[alarmRecipients[i].getInterval()], i, 0);
				alarmTable.setValueAt(alarmRecipients[i].getPhoneNumber(), i, 1);
			}

			if (alarmRecipients[i].getDelay() >= 0) {
				alarmTable.setValueAt(alarmRecipients[i].getSubject()
					+ carrierGateways[alarmRecipients[i].getDelay()], i, 2);
			} else {
				String storText = alarmRecipients[i].getSubject();
				if (storText.equals("null")) {
					alarmTable.setValueAt("", i, 2);
				} else {
					alarmTable.setValueAt(storText, i, 2);
				}
			}

			alarmTable.setValueAt(alarmRecipients[i].getBody(), i, 3);
			alarmTable.setValueAt(alarmRecipients[i].getSignature(), i, 4);

			// Build the list of alarm type letters for this alert
			List<Character> tempList = new ArrayList<>();
			// Uses the same mask layout that chooseAlarmTypes writes. Bit 0 alone shows "A".
			// Otherwise each of the values 2, 4, 8 and 16 adds B, C, D or E.
			byte checksum = alarmRecipients[i].getFlags();
			if ((checksum & 1) == 1) {
				tempList.add('A');
			} else {
				// j doubles 2, 4, 8, 16. The byte cast is safe because the loop ends at 32, before
				// the value could overflow a byte.
				for (byte j = 2; j < 32; j = (byte) (j << 1)) {
					byte flag = 0;
					flag += (checksum & j);
					switch (flag) {
						case 2:
							tempList.add('B');
							break;
						case 4:
							tempList.add('C');
							break;
						case 8:
							tempList.add('D');
							break;
						case 16:
							tempList.add('E');
							break;
						default:
							break;
					}
				}
			}

			// Joins the letters with ", " and leaves no trailing separator, so 2|8 shows as "B,
			// D".
			String activeAlarms = "";
			for (byte j = 0; j < tempList.size(); ++j) {
				activeAlarms += tempList.get(j);

				if (j + 1 != tempList.size()) {
					activeAlarms += ", ";
				}
			}

			alarmTable.setValueAt(activeAlarms, i, 5);
			alarmTable.setValueAt(getVerificationStatus(alarmRecipients[i], verifiedEmails), i, 6);
			alarmTable.setValueAt(alarmRecipients[i].isEnabled(), i, 7);
		}

		// refreshAlarmTable runs many times, so this flag ensures the double-click listener is
		// attached only once.
		if (!errorLogListenerAdded) {
			alarmTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					JTable target = (JTable) e.getSource();
					int row = target.getSelectedRow();
					// A double click on a row opens the editor. A single click enables the row
					// actions, which are disabled again on every refresh.
					if (e.getClickCount() == 2 && alarmRecipients[row] != null) {
						editAlarmButton.doClick();
					} else if (e.getClickCount() == 1 && alarmRecipients[row] == null) {
						target.clearSelection();
					} else if (e.getClickCount() == 1) {
						deleteAlarmButton.setEnabled(true);
						editAlarmButton.setEnabled(true);
						testAlertButton.setEnabled(true);
					}
				}
			});
			errorLogListenerAdded = true;
		}

		alarmTable.getColumnModel().getColumn(0).setPreferredWidth(50); // Server
		alarmTable.getColumnModel().getColumn(1).setPreferredWidth(85); // Server Email
		alarmTable.getColumnModel().getColumn(2).setPreferredWidth(110); // Phone Info
		alarmTable.getColumnModel().getColumn(3).setPreferredWidth(125); // Primary Email
		alarmTable.getColumnModel().getColumn(4).setPreferredWidth(125); // Cc Email
		alarmTable.getColumnModel().getColumn(5).setPreferredWidth(65); // Alarm Type

		alarmTable.getColumnModel().getColumn(6).setPreferredWidth(110); // Verified?
		alarmTable.getColumnModel().getColumn(6).setCellRenderer(new VerificationCellRenderer()); // Colors the verification status

		alarmTable.getColumnModel().getColumn(7).setPreferredWidth(55); // Enabled?

		editAlarmButton.setEnabled(false);
		deleteAlarmButton.setEnabled(false);
		testAlertButton.setEnabled(false);
	}

	/**
	 * Any failure reading the store gives an empty list, so every cloud alert then shows as
	 * unverified instead of raising an error.
	 */
	private static List<String> loadVerifiedEmails() {
		try {
			InstallCredentialStore store = InstallCredentialStore.fromConfig(
				CloudNotificationConfig.fromRuntimeSettings());
			if (!store.hasInstallationToken()) {
				return Collections.emptyList();
			}
			return store.readVerifiedEmails();
		} catch (IOException | RuntimeException e) {
			return Collections.emptyList();
		}
	}

	/**
	 * Only active mode-zero alerts are checked. Every primary and CC address must appear, after
	 * normalizing, in the verified list. No addresses at all also counts as unverified.
	 */
	static String getVerificationStatus(SmsGateway alarm, List<String> verifiedEmails) {
		if (alarm == null || alarm.pending || !alarm.isModeZero()) {
			return "N/A";
		}

		List<String> requiredEmails = new ArrayList<>();
		addTokens(requiredEmails, alarm.getBody());
		addTokens(requiredEmails, alarm.getSignature());
		if (requiredEmails.isEmpty()) {
			return "\u2717 Edit to verify";
		}

		Set<String> verified = new HashSet<>();
		if (verifiedEmails != null) {
			for (String email : verifiedEmails) {
				String normalized = normalizeEmail(email);
				if (!normalized.isEmpty()) {
					verified.add(normalized);
				}
			}
		}

		for (String email : requiredEmails) {
			if (!verified.contains(normalizeEmail(email))) {
				return "\u2717 Edit to verify";
			}
		}
		return "\u2713 Verified";
	}

	private SmsGateway editRecipient(SmsGateway recipient, boolean editMode) {
		JComboBox alertTypeCombo;
		JComboBox carrierList;
		JTextField cellNumberField;
		JTextField emailAddField;
		JTextField ccEmailField;

		if (showOutgoingServerDialog(recipient, editMode) == JOptionPane.OK_OPTION) {
			// prompt the user for the information with dialog(s)
			alertTypeCombo = new JComboBox();
			alertTypeCombo.addItem("None");
			alertTypeCombo.addItem("Email Only");
			alertTypeCombo.addItem("Text Only");
			alertTypeCombo.addItem("Email and Text");
			alertTypeCombo.addItem("Local Save Only");
			carrierList = new JComboBox(carrierNames);
			cellNumberField = new JTextField();
			emailAddField = new JTextField();
			ccEmailField = new JTextField();

			carrierList.setEnabled(false);
			cellNumberField.setEnabled(false);
			emailAddField.setEnabled(false);
			ccEmailField.setEnabled(false);

			String[] dialogNames = new String[]{"Alert Type:", "Cell Phone Carrier:", "Cell #(ex. 1235551234):", "Email Address :",
			"CC Email Address :"};
			final Object[] inputFields = new Object[]{dialogNames[0], alertTypeCombo, dialogNames[1], carrierList,
				dialogNames[2], cellNumberField, dialogNames[3], emailAddField, dialogNames[4], ccEmailField};

			alertTypeCombo.addActionListener(e -> {
				if (alertTypeCombo.getSelectedIndex() == 1) {
					carrierList.setEnabled(false);
					cellNumberField.setEnabled(false);
					emailAddField.setEnabled(true);
					ccEmailField.setEnabled(true);
				} else if (alertTypeCombo.getSelectedIndex() == 2) {
					carrierList.setEnabled(true);
					cellNumberField.setEnabled(true);
					emailAddField.setEnabled(false);
					ccEmailField.setEnabled(false);
				} else if (alertTypeCombo.getSelectedIndex() == 3) {
					carrierList.setEnabled(true);
					cellNumberField.setEnabled(true);
					emailAddField.setEnabled(true);
					ccEmailField.setEnabled(true);
				} else {
					carrierList.setEnabled(false);
					cellNumberField.setEnabled(false);
					emailAddField.setEnabled(false);
					ccEmailField.setEnabled(false);
				}
			});

			// Works out the alert type from the "null" marker strings. Password and username both
			// "null" means Local Save Only (4). Only the password "null" means Text Only (2). Only
			// the username "null" means Email Only (1). Neither "null" means Email and Text (3). A
			// null password stays at None (0).
			int comboSelection = 0;
			if (recipient.getBody() != null) {
				if (recipient.getBody().matches("null") && recipient.getSubject().matches("null")) {
					comboSelection = 4;
				} else if (recipient.getBody().matches("null")
					|| recipient.getSubject().matches("null")) {
					if (recipient.getBody().matches("null")) {
						comboSelection = 2;
					} else {
						comboSelection = 1;
					}
				} else {
					comboSelection = 3;
				}
			}
			alertTypeCombo.setSelectedIndex(comboSelection);

			carrierList.setSelectedIndex(recipient.getDelay());
			cellNumberField.setText((recipient.getSubject()));
			emailAddField.setText((recipient.getBody()));
			ccEmailField.setText((recipient.getSignature()));

			int dialogResult = JOptionPane.showConfirmDialog(null, inputFields, "Enter Recipient Contact Info",
				JOptionPane.OK_CANCEL_OPTION);
			if (dialogResult == JOptionPane.OK_OPTION) {
				// Writes the fields back using the same "null" marker convention that
				// refreshAlarmTable and the test button read. None and Local Save Only both clear
				// every field and pause the alert.
				switch (alertTypeCombo.getSelectedIndex()) {
					case 1:
						recipient.pending = false;
						recipient.setDelay(-1);
						recipient.setSubject("null");
						recipient.setBody(emailAddField.getText());
						recipient.setSignature(ccEmailField.getText());
						break;
					case 2:
						recipient.pending = false;
						recipient.setDelay(carrierList.getSelectedIndex());
						recipient.setSubject(cellNumberField.getText());
						recipient.setBody("null");
						recipient.setSignature("null");
						break;
					case 3:
						recipient.pending = false;
						recipient.setDelay(carrierList.getSelectedIndex());
						recipient.setSubject(cellNumberField.getText());
						recipient.setBody(emailAddField.getText());
						recipient.setSignature(ccEmailField.getText());
						break;
					default:
						recipient.setBody("null");
						recipient.setSignature("null");
						recipient.setDelay(-1);
						recipient.setSubject("null");
						recipient.pending = true;
						break;
				}
			}
			// Cancelling the contact step discards the whole edit. The caller then sees null and
			// leaves its array unchanged.
			if (dialogResult != JOptionPane.OK_OPTION) {
				return null;
			}

			// User has clicked ok to the recipient email address editor
			if (chooseAlarmTypes(recipient) == JOptionPane.OK_OPTION) {

				JCheckBox enabled = new JCheckBox();
				Object[] enableField = new Object[]{"Enabled", enabled};
				enabled.setSelected(recipient.isEnabled());
				dialogResult = JOptionPane.showConfirmDialog(null, enableField, "Is this Alarm Currently "
					+ "Enabled?", JOptionPane.OK_CANCEL_OPTION);
				if (dialogResult == JOptionPane.OK_OPTION) {
					recipient.setEnabled(enabled.isSelected());
				}
				if (dialogResult != JOptionPane.OK_OPTION) {
					return null;
				}

				// Alerts in mode zero are delivered by the cloud service and must have verified
				// addresses. A paused alert needs no check.
				if (recipient.isModeZero()) {
					boolean verified;
					if (recipient.pending) {
						verified = true;
					} else {
						String controllerEmail = normalizeEmail(recipient.getBody());
						String contactEmail = normalizeEmail(recipient.getSignature());
						String cellNumber = recipient.getSubject();
						if (controllerEmail.isEmpty()) {
							JOptionPane.showMessageDialog(this,
								"MCS cloud alarm alerts require an email address to verify.",
								"Email Verification Required", JOptionPane.WARNING_MESSAGE);
							verified = false;
						} else if (cellNumber != null && !cellNumber.trim().isEmpty()
							&& !"null".equalsIgnoreCase(cellNumber.trim())) {
							JOptionPane.showMessageDialog(this,
								"MCS cloud alarm delivery currently supports verified email only.\n"
									+ "Select Email Only or use Office365 for text delivery.",
								"Text Delivery Not Available",
								JOptionPane.WARNING_MESSAGE);
							verified = false;
						} else {
							CloudNotificationConfig cloudConfig = CloudNotificationConfig.fromRuntimeSettings();
							InstallCredentialStore store = InstallCredentialStore.fromConfig(cloudConfig);
							// If the install already holds a token, the stored verification list
							// is used. Otherwise the user goes through the first verification
							// dialog. The CC address needs its own check unless it is empty or the
							// same as the primary.
							if (store.hasInstallationToken()) {
								CredentialLoadResult loadResult = store.loadCredentials();
								if (loadResult.isSuccess()) {
									verified = isRecipientVerified(store, controllerEmail)
										&& (contactEmail.isEmpty() || contactEmail.equals(controllerEmail)
										|| isRecipientVerified(store, contactEmail));
								} else {
									JOptionPane.showMessageDialog(this,
										"Stored MCS cloud credentials could not be loaded.\n"
											+ loadResult.getErrorMessage(),
										"Cloud Credential Error", JOptionPane.ERROR_MESSAGE);
									verified = false;
								}
							} else {
								verified = CloudEmailVerificationDialog.showDialog(this,
										controllerEmail, settings.cloudContext)
									&& (contactEmail.isEmpty() || contactEmail.equals(controllerEmail)
									|| isRecipientVerified(store, contactEmail));
							}
						}
					}
					// An unverified cloud alert is not returned, so nothing is saved.
					if (!verified) {
						return null;
					}
				}
				return recipient;
			}
		}
		return null;
	}

	/**
	 * An address already on the verified list is accepted without a prompt. Otherwise an extra
	 * verification dialog is shown.
	 */
	private boolean isRecipientVerified(InstallCredentialStore store, String email) {
		if (store.isVerifiedEmail(email)) {
			return true;
		}
		return CloudEmailVerificationDialog.showAdditionalRecipientDialog(this,
			email, settings.cloudContext);
	}

	/**
	 * Trims and lowercases with the root locale, so comparisons do not depend on the user's
	 * locale. Null, blank and the "null" marker all become "", which callers treat as no address.
	 */
	private static String normalizeEmail(String email) {
		if (email == null) {
			return "";
		}
		String normalized = email.trim().toLowerCase(Locale.ROOT);
		if (normalized.isEmpty() || "null".equals(normalized)) {
			return "";
		}
		return normalized;
	}

	private int showOutgoingServerDialog(SmsGateway recipient, boolean isEdit) {
		// Dialog will prompt for outgoing host server, username, and password.

		// Server type combo box for the Dialog
		JPanel outgoingServerDiaplay = new JPanel();
		outgoingServerDiaplay.setPreferredSize(new Dimension(200, 180));
		outgoingServerDiaplay.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 0, 2, 0);
		JComboBox outServer = new JComboBox(emailProviders);
		JTextField usernameField = new JTextField();
		JPasswordField passField = new JPasswordField();
		JLabel usernameLabel = new JLabel();
		JLabel passLabel = new JLabel();
		JLabel outgoingServerLabel = new JLabel();
		usernameLabel.setText("Email:");
		passLabel.setText("Password:");
		outgoingServerLabel.setText("Outgoing Server:");
		outgoingServerLabel.setVisible(true);

		outServer.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Any provider other than "MCS" needs an account, so the email and password fields
				// are shown only for those.
				boolean outlook = !outServer.getSelectedItem().equals("MCS");
				usernameField.setVisible(outlook);
				passField.setVisible(outlook);
				usernameLabel.setVisible(outlook);
				passLabel.setVisible(outlook);
			}
		});

		// A recipient with no sender address is treated as new and defaults to index 1. Otherwise
		// the stored mode index selects the provider, so mode values must stay within
		// emailProviders.
		if (recipient.getPhoneNumber() == null) {
			outServer.setSelectedIndex(1);
		} else {
			outServer.setSelectedIndex(recipient.getInterval());
		}
		// The item listener fires only on a change of selection. This covers the case where the
		// initial selection is already "MCS".
		if (outServer.getSelectedItem().equals("MCS")) {
			usernameField.setVisible(false);
			passField.setVisible(false);
			usernameLabel.setVisible(false);
			passLabel.setVisible(false);
		}

		usernameField.setText(recipient.getPhoneNumber());
		String encryptedPass = null;
		try {
			encryptedPass = recipient.getEmailAddress();
			// The stored password is decrypted only when editing an existing entry that has one. A
			// new entry leaves the field empty.
			if (isEdit && encryptedPass != null && !encryptedPass.isEmpty()) {
				passField.setText(UnitSession.bytesToString(SmsGateway.decrypt(
					encryptedPass, String.valueOf(recipient.getTimestamp())))
				);
			}
		} catch (
			NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException
				| BadPaddingException ex
			) {
			errorReporter.log(ex, "alarmAlertError", "createOutgoingServerDialog", 1, true);
		}

		c.gridx = 0;
		c.gridy = 0;
		outgoingServerDiaplay.add(outgoingServerLabel, c);
		c.gridy++;
		outgoingServerDiaplay.add(outServer, c);
		c.gridy++;
		outgoingServerDiaplay.add(usernameLabel, c);
		c.gridy++;
		outgoingServerDiaplay.add(usernameField, c);
		c.gridy++;
		outgoingServerDiaplay.add(passLabel, c);
		c.gridy++;
		outgoingServerDiaplay.add(passField, c);

		// prompt for info
		int result = JOptionPane.showConfirmDialog(this, outgoingServerDiaplay,
			"Enter Outgoing Server Info", JOptionPane.OK_CANCEL_OPTION);
		if (result == JOptionPane.OK_OPTION) {
			recipient.setInterval(outServer.getSelectedIndex());

			// The timestamp is the text passed to encrypt and later to decrypt for this recipient.
			// An existing nonzero value is kept so the stored password still decrypts. Zero means
			// it was never set, so the current nano of day is taken.
			long nanos = recipient.getTimestamp();
			// Index 0 is "MCS" in emailProviders. Only the other providers keep a sender address
			// and an encrypted password. For MCS both are blanked.
			if (outServer.getSelectedIndex() != 0) {
				if (nanos == 0) {
					nanos = currentNanoOfDay();
				}

				recipient.setPhoneNumber(usernameField.getText());
				try {
					// The password is encrypted with the timestamp string and stored Base64
					// encoded. The same timestamp must then be stored below, in setTimestamp.
					recipient.setEmailAddress(new String(SmsGateway.base64Encode(
						SmsGateway.encrypt(
							passField.getPassword(), String.valueOf(nanos)))));
				} catch (Exception ex) {
					errorReporter.log(ex, "alarmAlertError", "createOutgoingServerDialog",
						1, true);
				}
			} else {
				if (nanos == 0) {
					nanos = currentNanoOfDay();
				}
				recipient.setPhoneNumber("");
				recipient.setEmailAddress("");
			}
			// refresh the timestamp value
			recipient.setTimestamp(nanos);
		}
		return result;
	}

	private static long currentNanoOfDay() {
		return LocalTime.now().toNanoOfDay();
	}

	private int chooseAlarmTypes(SmsGateway recipient) {
		// Prompt for Alarm Alert checks
		JCheckBox allAlarms = new JCheckBox();
		JCheckBox systemAlarms = new JCheckBox();
		JCheckBox setptSafetyTrips = new JCheckBox();
		JCheckBox siAlarms = new JCheckBox();
		JCheckBox roAlarms = new JCheckBox();
		Object[] checkFields = new Object[]{"All Alarms (A)", allAlarms, "System Alarms (B)", systemAlarms,
			"Setpt Safety Trips (C)", setptSafetyTrips,
			"SI Alarms (D)", siAlarms, "RO Alarms (E)", roAlarms};

		allAlarms.addActionListener(e -> {
			if (allAlarms.isSelected()) {
				systemAlarms.setSelected(true);
				setptSafetyTrips.setSelected(true);
				siAlarms.setSelected(true);
				roAlarms.setSelected(true);
			} else {
				systemAlarms.setSelected(false);
				setptSafetyTrips.setSelected(false);
				siAlarms.setSelected(false);
				roAlarms.setSelected(false);
			}
		});

		systemAlarms.addActionListener(e -> {
			if (!systemAlarms.isSelected()) {
				allAlarms.setSelected(false);
			}
		});

		setptSafetyTrips.addActionListener(e -> {
			if (!setptSafetyTrips.isSelected()) {
				allAlarms.setSelected(false);
			}
		});

		siAlarms.addActionListener(e -> {
			if (!siAlarms.isSelected()) {
				allAlarms.setSelected(false);
			}
		});

		roAlarms.addActionListener(e -> {
			if (!roAlarms.isSelected()) {
				allAlarms.setSelected(false);
			}
		});

		byte checksum = recipient.getFlags();
		if (checksum != 0) {
			if ((checksum & 1) == 1) {
				allAlarms.setSelected(true);
			} else {
				for (byte j = 2; j < 32; j = (byte) (j << 1)) {
					switch ((byte) (0 + (checksum & j))) {
						case 2:
							systemAlarms.setSelected(true);
							break;
						case 4:
							setptSafetyTrips.setSelected(true);
							break;
						case 8:
							siAlarms.setSelected(true);
							break;
						case 16:
							roAlarms.setSelected(true);
							break;
						default:
							break;
					}
				}
			}
		}

		// prompt for info
		int result = JOptionPane.showConfirmDialog(null, checkFields, "Enter Alarm Types that send Alert",
			JOptionPane.OK_CANCEL_OPTION);
		if (result == JOptionPane.OK_OPTION) {
			// Bit 0 stands for "All Alarms" and is written on its own. If nothing is chosen, the
			// individual bits are built next.
			checksum = 1;
			if (!allAlarms.isSelected()) {
				// Starts with bit 0 set so that the XOR below can clear it. Selecting System
				// Alarms sets it to 3, which is bit 0 plus bit 1.
				byte selected = 1;
				if (systemAlarms.isSelected()) {
					selected = 3;
				}
				if (setptSafetyTrips.isSelected()) {
					selected |= 4;
				}
				if (siAlarms.isSelected()) {
					selected |= 8;
				}
				if (roAlarms.isSelected()) {
					selected |= 16;
				}
				// All individual types selected counts as "All Alarms"; otherwise drop the "all" bit
				if (selected != 31) {
					checksum = (byte) (1 ^ selected);
				}
			}

			recipient.setFlags(checksum);
		}
		return result;
	}
}
