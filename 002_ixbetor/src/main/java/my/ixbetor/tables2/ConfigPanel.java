package my.ixbetor.tables2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import my.ixbetor.InfoFrame;
import my.ixbetor.SettingsPanel;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.drive.config.PortConfig;
import my.ixbetor.drive.config.ProtocolType;
import my.ixbetor.exvdata.AlarmConfig;
import my.ixbetor.history.ReportPrinter;

/**
 * Network settings form of the MV14/V19 units (history.ReportPrinter, tables2.AlarmDisplay): the
 * unit's static IP address, subnet mask, gateway, its two ports and its code (machine block,
 * class 7), the protocol of its two RS-485 ports (class 14) and whether it is the sequencer. The
 * session's addPanel binds it; Apply (ApplySettingsListener) writes the blocks and the worker then
 * sends them and rescans, Reload reads them from the unit again.
 */
public final class ConfigPanel extends SettingsPanel {

	private static final long serialVersionUID = 1L;

	/** Last status the form was given (2: its settings were sent to the unit). */
	static int status;

	/** The unit's session, once bound, and the device window whose worker talks to the unit. */
	ReportPrinter device;
	final InfoFrame connection;

	/** The session's machine block (class 7) and profile (class 1), and the RS-485 ports (class 14). */
	AlarmConfig unitSettings = new AlarmConfig();
	ProfileBlock baseSettings = new ProfileBlock();
	final PortSettings channelSettings = new PortSettings();

	final JTabbedPane tabs = new JTabbedPane();
	/** Apply and Reload, shown under the settings tabs. */
	final JPanel panel = new JPanel(new FlowLayout());

	final JCheckBox staticIpOption = new JCheckBox("Static IP");
	final JTextField ipField1 = new JTextField(3), ipField2 = new JTextField(3), ipField3 = new JTextField(3),
			ipField4 = new JTextField(3);
	final JTextField subnetField1 = new JTextField(3), subnetField2 = new JTextField(3),
			subnetField3 = new JTextField(3), subnetField4 = new JTextField(3);
	final JTextField gatewayField1 = new JTextField(3), gatewayField2 = new JTextField(3),
			gatewayField3 = new JTextField(3), gatewayField4 = new JTextField(3);
	final JTextField portField = new JTextField(6), secondPortField = new JTextField(6);
	final JCheckBox codePrefixOption = new JCheckBox("Prefix");
	final JTextField codeField = new JTextField(10);
	final JComboBox<LabelValue> primaryProtocolCombo = new JComboBox<>(), secondaryProtocolCombo = new JComboBox<>();
	final JCheckBox sequencerOption = new JCheckBox("This unit is the Sequencer");
	final JButton applyButton = new JButton("Apply"), reloadButton = new JButton("Reload");

	public ConfigPanel(final InfoFrame connection) {
		this.connection = connection;
		setLayout(new BorderLayout());

		JPanel network = new JPanel(new GridLayout(0, 1));
		network.add(row(staticIpOption));
		network.add(row(new JLabel("IP Address"), ipField1, ipField2, ipField3, ipField4));
		network.add(row(new JLabel("Subnet Mask"), subnetField1, subnetField2, subnetField3, subnetField4));
		network.add(row(new JLabel("Gateway"), gatewayField1, gatewayField2, gatewayField3, gatewayField4));
		network.add(row(new JLabel("Port"), portField, new JLabel("Second Port"), secondPortField));
		network.add(row(new JLabel("Code"), codeField, codePrefixOption));
		tabs.addTab("Network", network);
		tabs.addTab("RS-485 #1", row(new JLabel("Protocol"), primaryProtocolCombo));
		tabs.addTab("RS-485 #2", row(new JLabel("Protocol"), secondaryProtocolCombo));
		tabs.addTab("Sequencer", row(sequencerOption));
		add(tabs, BorderLayout.CENTER);
		panel.add(applyButton);
		panel.add(reloadButton);
		add(panel, BorderLayout.SOUTH);

		for (ProtocolType type : ProtocolType.values()) {
			primaryProtocolCombo.addItem(new LabelValue(this, type.getLabel(), type.getCode()));
			secondaryProtocolCombo.addItem(new LabelValue(this, type.getLabel(), type.getCode()));
		}
		primaryProtocolCombo.addActionListener(new ListActionListener(this));
		secondaryProtocolCombo.addActionListener(new ListActionListener(this));
		staticIpOption.addActionListener(new ToggleActionListener(this, staticIpOption));
		for (JTextField field : numberFields())
			field.addKeyListener(new TextKeyListener(this));
		tabs.addChangeListener(new TabChangeListener(this));
		applyButton.addActionListener(new ApplySettingsListener(this));
		reloadButton.addActionListener(new ReloadActionListener(this));
	}

	private static JPanel row(final JComponent... parts) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JComponent part : parts)
			row.add(part);
		return row;
	}

	private JTextField[] addressFields() {
		return new JTextField[] { ipField1, ipField2, ipField3, ipField4, subnetField1, subnetField2, subnetField3,
				subnetField4, gatewayField1, gatewayField2, gatewayField3, gatewayField4 };
	}

	private JTextField[] numberFields() {
		JTextField[] address = addressFields();
		JTextField[] all = java.util.Arrays.copyOf(address, address.length + 2);
		all[address.length] = portField;
		all[address.length + 1] = secondPortField;
		return all;
	}

	/** Takes the session's blocks and shows them (the session's addPanel calls this). */
	@Override
	public void bind(final UnitSession session) {
		super.bind(session);
		device = (ReportPrinter) session;
		unitSettings = device.settings;
		baseSettings = device.deviceSettings;
		SwingUtilities.invokeLater(this::loadConfig);
	}

	/**
	 * Reads the RS-485 ports (class 14) from the unit, and its profile (class 1) again, which Apply
	 * writes back (a .cfg load may have changed it since the connect); runs on the bus.
	 */
	public void readChannels(final UnitSession unit) {
		if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999))
			unit.deviceSettings.fromBytes(unit.protocol.data);
		if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) 14, (byte) 1, (byte) 1, 9999))
			channelSettings.fromBytes(unit.protocol.data);
	}

	/** Fills the form from the blocks and unlocks it. */
	void loadConfig() {
		AlarmConfig.Network network = unitSettings.network;
		boolean staticIp = false;
		for (int i = 0; i < 4; i++)
			staticIp |= network.ipAddress[i] != 0;
		staticIpOption.setSelected(staticIp);
		JTextField[] fields = addressFields();
		for (int i = 0; i < 4; i++) {
			fields[i].setText(String.valueOf(network.ipAddress[i] & 255));
			fields[4 + i].setText(String.valueOf(network.subnetMask[i] & 255));
			fields[8 + i].setText(String.valueOf(network.gateway[i] & 255));
		}
		portField.setText(String.valueOf(network.port));
		secondPortField.setText(String.valueOf(network.secondPort));
		// mode 0: three prefix characters (packed in code) and a two-digit suffix; else a plain number
		boolean prefixed = unitSettings.codeMode == 0 && unitSettings.code != 0;
		codePrefixOption.setSelected(prefixed);
		if (prefixed)
			codeField.setText("" + (char) (unitSettings.code >> 16 & 255) + (char) (unitSettings.code >> 8 & 255)
					+ (char) (unitSettings.code & 255) + String.format("%02d", unitSettings.codeSuffix & 255));
		else
			codeField.setText(String.valueOf(unitSettings.code));
		setChannel(this, channelSettings.primary, true);
		setChannel(this, channelSettings.secondary, false);
		sequencerOption.setSelected(isCurrentSequencer());
		lockControls(this, false);
		onToggle(this, staticIpOption);
	}

	/** Whether the unit's stored RS-485 settings make it the sequencer (initiator of a sequential port). */
	public boolean isCurrentSequencer() {
		for (PortConfig port : new PortConfig[] { channelSettings.primary, channelSettings.secondary })
			if (port.protocolType == (byte) ProtocolType.SEQUENTIAL.getCode() && port.sequential.isInitiator != 0)
				return true;
		return false;
	}

	static void setStatus(final int value) {
		status = value;
	}

	/** Enables (false) or disables (true) the form's inputs and Apply. */
	static void lockControls(final ConfigPanel form, final boolean locked) {
		for (JTextField field : form.numberFields())
			field.setEnabled(!locked);
		form.codeField.setEnabled(!locked);
		form.staticIpOption.setEnabled(!locked);
		form.codePrefixOption.setEnabled(!locked);
		form.primaryProtocolCombo.setEnabled(!locked);
		form.secondaryProtocolCombo.setEnabled(!locked);
		form.sequencerOption.setEnabled(!locked);
		form.applyButton.setEnabled(!locked);
	}

	/** Sequencing is on when one of the RS-485 ports is set to the sequential protocol. */
	static boolean isSequencerEnabled(final ConfigPanel form) {
		int code = ProtocolType.SEQUENTIAL.getCode();
		return selected(form.primaryProtocolCombo) == code || selected(form.secondaryProtocolCombo) == code;
	}

	static boolean isSequencerMode(final ConfigPanel form) {
		return form.sequencerOption.isSelected();
	}

	private static int selected(final JComboBox<LabelValue> combo) {
		Object item = combo.getSelectedItem();
		return item instanceof LabelValue ? ((LabelValue) item).getValue() : -1;
	}

	private static JComboBox<LabelValue> combo(final ConfigPanel form, final boolean primary) {
		return primary ? form.primaryProtocolCombo : form.secondaryProtocolCombo;
	}

	/** Whether a protocol is chosen for the primary (RS-485 #1) or the secondary port. */
	static boolean isChannelSet(final ConfigPanel form, final boolean primary) {
		return combo(form, primary).getSelectedItem() != null;
	}

	/** Shows the port's protocol; a code with no entry leaves none chosen. */
	static void setChannel(final ConfigPanel form, final PortConfig port, final boolean primary) {
		JComboBox<LabelValue> combo = combo(form, primary);
		combo.setSelectedIndex(-1);
		for (int i = 0; i < combo.getItemCount(); i++)
			if (combo.getItemAt(i).getValue() == (port.protocolType & 255))
				combo.setSelectedIndex(i);
	}

	/** The protocol chosen in a port's list goes into that port's settings. */
	static void onList(final ConfigPanel form, final java.awt.event.ActionEvent event) {
		boolean primary = event.getSource() == form.primaryProtocolCombo;
		int code = selected(combo(form, primary));
		if (code >= 0)
			(primary ? form.channelSettings.primary : form.channelSettings.secondary).protocolType = (byte) code;
	}

	/** The address fields are used only with a static IP. */
	static void onToggle(final ConfigPanel form, final JToggleButton button) {
		if (button == form.staticIpOption)
			for (JTextField field : form.addressFields())
				field.setEnabled(button.isSelected() && button.isEnabled());
	}

	/** The address and port fields take digits only. */
	static void onKeyTyped(final ConfigPanel form, final KeyEvent event) {
		char c = event.getKeyChar();
		if (!Character.isDigit(c) && !Character.isISOControl(c))
			event.consume();
	}

	/** Reads the settings blocks from the unit again and shows them. */
	static void onReload(final ConfigPanel form) {
		final ReportPrinter unit = form.device;
		if (unit == null)
			return;
		form.connection.worker.runOnBus(() -> {
			if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999))
				unit.settings.unpack(unit.protocol.data);
			if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999))
				unit.deviceSettings.fromBytes(unit.protocol.data);
			form.readChannels(unit);
			SwingUtilities.invokeLater(form::loadConfig);
		});
	}

	/** The code with a prefix: its first three characters, one byte each. */
	static int parseCode(final ConfigPanel form, final String text) {
		return (text.charAt(0) & 255) << 16 | (text.charAt(1) & 255) << 8 | (text.charAt(2) & 255);
	}

	/**
	 * Checks what Apply parses: the address octets (0 to 255) with a static IP, the ports (0 to
	 * 32767) and the code (three prefix characters and a number below 256, or a number).
	 */
	static boolean validateInputs(final ConfigPanel form) {
		String problem = null;
		if (form.staticIpOption.isSelected())
			for (JTextField field : form.addressFields())
				if (!inRange(field.getText(), 255))
					problem = "IP address, subnet mask and gateway take numbers from 0 to 255.";
		if (!inRange(form.portField.getText(), Short.MAX_VALUE) || !inRange(form.secondPortField.getText(), Short.MAX_VALUE))
			problem = "The ports take numbers from 0 to 32767.";
		String code = form.codeField.getText();
		if (form.codePrefixOption.isSelected() ? code.length() < 4 || !inRange(code.substring(3), 255)
				: !inRange(code, Integer.MAX_VALUE))
			problem = "The code must be three prefix characters and a number up to 255, or a number.";
		if (problem != null)
			JOptionPane.showMessageDialog(form, problem, "Invalid Setting", JOptionPane.ERROR_MESSAGE);
		return problem == null;
	}

	private static boolean inRange(final String text, final long max) {
		if (!text.matches("[0-9]{1,10}"))
			return false;
		return Long.parseLong(text) <= max;
	}
}
