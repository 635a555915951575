package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Magnum_PC_Connect {

	static int selectedTab;
	private static int retryCount = 0;

	/**
	 * Argument layout used below: [0] connection type, [1] expected device count, [2] seconds to
	 * wait, [3] serial number or address, [4] action, [5] IP field text or transmit file, [6] dial
	 * field text, [7] optional access level.
	 */
	public static void main(String[] args) {

		// Get system info.

		String osName = System.getProperty("os.name", "").toLowerCase();

		// Set the look and feel

		if (osName.startsWith("linux")) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ignored) { }
		}

		// If non_linux machine uses JNative interface, for everything else use system ui.

		else {
			try {
				// The native interface is opened only on non-Linux systems.
				NativeInterface.open();
			} catch (Exception nativeE) {
				System.out.println("Native Interface Error - " + nativeE.getMessage());
				JOptionPane.showMessageDialog(null, nativeE.getMessage());
			}
		}

		// Check for args and start application using args if it exists.

		if (args.length == 0) {

			MainFrame frame = new MainFrame();
			SwingUtilities.invokeLater(frame);

		} else {

			// Construct MainFrame class and wait for it to be realized.

			MainFrame frame = new MainFrame();
			// Blocks the main thread until the frame is shown, so the button clicks that follow
			// hit a realized frame.
			SwingUtilities.invokeLater(frame);
			while (!frame.isVisible()) waitSeconds(1);

			// Set MainFrame instance to current MainFrame

			MainFrame.instance = frame;
			connectAndSelect(args, frame);
		}
		// Runs after connectAndSelect has returned, in both branches.
		NativeInterface.runEventPump();
	}

	/**
	 * retryCount is static and counts every call. The first call sets it to 1 and may retry once;
	 * the retry sets it to 2, so a further failure shows the error popup.
	 */
	private static void connectAndSelect(String[] args, final MainFrame frame) {

		// Update count of retries.

		retryCount++;

		// A retry rescans the open device window's connection (its Retry button); only a start
		// without a device window connects.

		if (frame.getController() == null)

		// If serial connection check serial protocol.

		if (args[0].matches("serial")) frame.getCloseButton().doClick();

		// If ethernet connection check ethernet protocol.

		else if (args[0].matches("ethernet")) frame.getEthernetButton().doClick();

		// Call remote protocol connect method.

		else if (args[0].matches("remote")) {
			frame.getRadioAuto().doClick();
			frame.getNetworkField().setText(args[3]);
			frame.getIpField().setText(args[5]);
			frame.getDialField().setText(args[6]);
			frame.getCancelButton().doClick();
		}

		// Call lantronix connect method.

		else if (args[0].matches("lantronix")) {
			frame.getSerialButton().doClick();
			frame.getNetworkField().setText(args[3]);
			frame.getIpField().setText(args[5]);
			frame.getCancelButton().doClick();
		}

		// The dial thread opens the device window once the modem connects, so wait for it as long
		// as for the units; a connection that fails opens none: retry once, then the error popup.

		for (int wait = 0; frame.getController() == null && wait < Integer.parseInt(args[2]); wait++) waitSeconds(1);
		if (frame.getController() == null) {
			if (retryCount < 2) connectAndSelect(args, frame);
			else SwingUtilities.invokeLater(() -> showConnectError(frame, "Cannot find Magnum at address " + args[3]));
			return;
		}

		// Expected number of connected devices and seconds to wait for them.

		int conAmount = Integer.parseInt(args[1]);
		// Non-numeric count or wait arguments throw NumberFormatException here.
		int conTime = Integer.parseInt(args[2]);

		// Now wait for conTime seconds or until tabs equals conAmount.

		int counter = 0;
		// Waits until the tab count reaches conAmount + 1 or conTime seconds pass. For example,
		// conAmount 2 waits for 3 tabs.
		while ((frame.getController().getTabbedPane().getTabCount() < (conAmount + 1)) && (counter < conTime)) {
			waitSeconds(1);
			counter++;
		}

		// If the wait ran out before all device tabs appeared.

		if ((frame.getController().getTabbedPane().getTabCount() != (conAmount + 1)) && (counter == conTime)) {

			// Check is the specified device or devices are connected if not and retryCount < 2 influence delay then recall connectAndSelect.

			if (deviceExists(args, frame)) {

				selectDevice(args, frame);

				// A transmit action is fully handled inside selectDevice, so the unit waits are
				// skipped for it.
				if (!args[4].matches("transmit")) {

					// Wait for the selected device to load before opening graphics window.

					while (!frame.getController().units[selectedTab - 1].initialized) waitSeconds(1);

					if (args[4].matches("graphics")) {

						// Make sure graphics window is closed before proceeding.

						while (frame.getController().units[selectedTab - 1].visible) waitSeconds(1);

						// Call for graphics frame via button click.

						waitSeconds(1);
						frame.getController().getGraphicsButton().doClick();
					}

					// Apply the access level given as the eighth argument.

					if (args.length > 7) applyAccessLevel(args[7], frame);
				}
			}

			// If there is an issue with device physical connection run connectAndSelect again with retryCount increased.

			else if (retryCount < 2) {
				frame.getController().getRetryButton().doClick();
				waitSeconds(2);
				connectAndSelect(args, frame);
			}

			// If retryCount is >= 2 then toss an error popup and wait for use to get it right.

			else {
				// The retry click and the popup both run on the event thread.
				SwingUtilities.invokeLater(() -> {
					frame.getController().getRetryButton().doClick();
					showConnectError(frame, "Autostart cannot find Magnum at address " + args[3]);
				});
			}
		}

		else {

			// First check is the specified device or devices are connected if not and retryCount < 2 influence delay then recall connectAndSelect.

			if (deviceExists(args, frame)) {

				selectDevice(args, frame);

				if (!args[4].matches("transmit")) {

					// Wait for the selected device to load before opening graphics window.

					while (!frame.getController().units[selectedTab - 1].initialized) waitSeconds(1);

					// Unlike the timed-out branch above, graphics opens here only when
					// getGraphicsAlt is false.
					if (args[4].matches("graphics") && !MainFrame.getGraphicsAlt()) {

						// Make sure graphics window is closed before proceeding.

						while (frame.getController().units[selectedTab - 1].visible) waitSeconds(1);

						// Call for graphics frame via button click.

						waitSeconds(1);
						frame.getController().getGraphicsButton().doClick();
					}

					// Apply the access level given as the eighth argument.

					if (args.length > 7) applyAccessLevel(args[7], frame);
				}
			}

			// If there is an issue with device physical connection run connectAndSelect again with retryCount increased.

			else if (retryCount < 2) {
				frame.getController().getRetryButton().doClick();
				waitSeconds(2);
				connectAndSelect(args, frame);
			}

			// If retryCount is >= 2 then toss an error popup and wait for use to get it right.

			else SwingUtilities.invokeLater(() -> showConnectError(frame, "Cannot find Magnum at address " + args[3]));
		}
	}

	/**
	 * Sets selectedTab to the matching unit's index + 1; the last match wins. When nothing
	 * matches, selectedTab keeps its earlier value, initially 0.
	 */
	private static void selectDevice(String[] args, MainFrame frame) {

		// If searching for a serial number convert serial to integer and match to getState.

		if (args[0].matches("serial")) {

			int getState = Integer.parseInt(args[3]);
			for (int j = 0; j < frame.getController().units.length; j++) {
				if (frame.getController().units[j] != null)
					if (frame.getController().units[j].getState() == getState) selectedTab = j + 1;
			}
		}

		// If searching for an ethernet address as a string match to getProtocolName.

		else if (args[0].matches("ethernet") || args[0].matches("remote") || args[0].matches("lantronix")) {

			String getState = args[3];
			for (int j = 0; j < frame.getController().units.length; j++) {
				if (frame.getController().units[j] != null)
					if (frame.getController().units[j].getProtocolName().matches(getState)) selectedTab = j + 1;
			}
		}

		// If there is a transmit command then select the correct line and start a firmware update transmission.

		if (args[4].matches("transmit")) {

			// The table row is the unit index, one less than the tab index.
			frame.getController().getDeviceTable().setRowSelectionInterval(selectedTab - 1, selectedTab - 1);
			frame.getController().getConnectButton().setEnabled(true);
			frame.getController().setTabIndex(5);
			frame.getController().transmitting = true;
			frame.getController().transmitFile = new File(args[5]);
			frame.getController().getConnectButton().doClick();
		}

		// Otherwise select the device's tab.

		else frame.getController().getTabbedPane().setSelectedIndex(selectedTab);
	}

	/**
	 * Shows a modal dialog over the controller. The calling thread waits until the dialog is
	 * hidden.
	 */
	private static void showConnectError(final MainFrame frame, String text) {

		text += "\n" + "Please check all Connections and \ntry to connect manually. Click OK to close popup.";

		// Create an option pane and a dialog and set it as content pane.

		final JOptionPane optionPane = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		final JDialog dialog = new JDialog(frame.getController(), true);
		dialog.setContentPane(optionPane);

		// Add listener to pane if OK close dialog and unblocks JVM.

		optionPane.addPropertyChangeListener(e -> {
			String prop = e.getPropertyName();
			// Any chosen value, OK or Cancel, hides the dialog.
			if (dialog.isVisible() && (e.getSource() == optionPane) && prop.equals(JOptionPane.VALUE_PROPERTY)) dialog.setVisible(false);
		});

		// Set location of dialog pop up in relation to tabbed pane

		// Over the device window's tabs, or over the launcher when no device window opened.
		java.awt.Component render = frame.getController() == null ? frame : frame.getController().getTabbedPane().getParent();
		int renderWidth = render.getWidth();
		int renderHeight = render.getHeight();
		int divWidth = dialog.getWidth() / 2;
		int divHeight = dialog.getHeight() / 2;

		dialog.setLocation((renderWidth / 2) - divWidth, (renderHeight / 2) - divHeight);

		// Pack dialog and and set visible making it modal.

		dialog.pack();
		dialog.setVisible(true);
	}

	/**
	 * Matches the same way as selectDevice and returns true on the first matching unit.
	 */
	private static boolean deviceExists(String[] args, MainFrame frame) {

		if (args[0].matches("serial")) {
			int getState = Integer.parseInt(args[3]);
			for (UnitSession unit : frame.getController().units)
				if (unit != null) if (unit.getState() == getState) return true;
		} else if (args[0].matches("ethernet") || args[0].matches("remote") || args[0].matches("lantronix")) {
			String getState = args[3];
			for (UnitSession unit : frame.getController().units)
				if (unit != null) if (unit.getProtocolName().matches(getState)) return true;
		}
		return false;
	}

	/**
	 * Spins on the clock rather than sleeping, so the calling thread does nothing else for i
	 * seconds.
	 */
	private static void waitSeconds(int i) {
		long t0 = System.currentTimeMillis();
		long t1;
		do {
			t1 = System.currentTimeMillis();
		} while (t1 - t0 < (i * 1000));
	}

	/**
	 * owner, gm, coach and player map to levels 30, 20, 10 and 5 on every non-null unit.
	 * graphicsAlt is cleared when getGlal is at or below the new level: gm with getGlal 20 clears
	 * it, with 25 it does not. An unknown name changes no levels but still refreshes and
	 * reselects.
	 */
	private static void applyAccessLevel(String accessLevel, final MainFrame frame) {

		// Get number of units and if auth level is any of the possible use as the unit active key and apply it to all active units.

		final int numberOfUnits = frame.getController().units.length;

		if (accessLevel.matches("owner")) {
			for (int j = 0; j < numberOfUnits; j++)
				if (frame.getController().units[j] != null) frame.getController().units[j].authLevel = 30;
			if (MainFrame.getGraphicsAlt() && (MainFrame.getGlal() <= 30)) MainFrame.setGraphicsAlt(false);
		} else if (accessLevel.matches("gm")) {
			for (int j = 0; j < numberOfUnits; j++)
				if (frame.getController().units[j] != null) frame.getController().units[j].authLevel = 20;
			if (MainFrame.getGraphicsAlt() && (MainFrame.getGlal() <= 20)) MainFrame.setGraphicsAlt(false);
		} else if (accessLevel.matches("coach")) {
			for (int j = 0; j < numberOfUnits; j++)
				if (frame.getController().units[j] != null) frame.getController().units[j].authLevel = 10;
			if (MainFrame.getGraphicsAlt() && (MainFrame.getGlal() <= 10)) MainFrame.setGraphicsAlt(false);
		} else if (accessLevel.matches("player")) {
			for (int j = 0; j < numberOfUnits; j++)
				if (frame.getController().units[j] != null) frame.getController().units[j].authLevel = 5;
			if (MainFrame.getGraphicsAlt() && (MainFrame.getGlal() <= 5)) MainFrame.setGraphicsAlt(false);
		}

		// Refresh the units and select the chosen one.

		frame.getController().refreshUnits();
		frame.getController().selectUnit(frame.getController().units[selectedTab - 1]);
	}
}
