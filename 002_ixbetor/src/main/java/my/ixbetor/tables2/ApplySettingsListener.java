/*
 * Applies the edits on a ConfigPanel to the connected unit once the user accepts an OK/Cancel
 * warning. It locks the panel's controls and works out whether the unit is to take or leave the
 * sequencer role. It then validates the inputs and copies channel, network, port and code values
 * from the panel's fields into unitSettings. Every field is parsed only after validateInputs
 * returns true. The unit, base and channel blocks are written through the device protocol,
 * followed by a sequencer command if one applies, and then the status is set and the connection's
 * worker gets a new state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import my.ixbetor.TransmitWorker;

public final class ApplySettingsListener implements ActionListener {
    private ConfigPanel controller;

    public ApplySettingsListener(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        // Option type 2 is OK_CANCEL_OPTION and message type 2 is WARNING_MESSAGE. The result is 0
        // only for OK, so Cancel or closing the dialog skips everything.
        int answer = JOptionPane.showConfirmDialog(null, "These changes will stop communication to the Controller.\nOnce accepted MCS-Connect will rescan and you must reconnect to the Controller.", "WARNING!", 2, 2);
        if (answer == 0) {
            // Controls are locked before any early return below, so a cancel or failed validation
            // unlocks them again before returning.
            ConfigPanel.lockControls(this.controller, true);
            boolean sequencerEnabled = ConfigPanel.isSequencerEnabled(this.controller);
            boolean currentSequencer = this.controller.isCurrentSequencer();
            boolean sequencerMode = ConfigPanel.isSequencerMode(this.controller);
            // Worked cases: enabled, not current and mode on gives becomeSequencer true. Enabled
            // with mode off gives leaveSequencer true whether or not this unit is current. With
            // the sequencer disabled both are false. The two can never both be true, because one
            // needs sequencerMode and the other its negation.
            boolean becomeSequencer = sequencerEnabled && !currentSequencer && sequencerMode;
            boolean leaveSequencer = sequencerEnabled && !sequencerMode;
            // Only a unit about to take the role gets this second confirmation. Declining returns
            // before anything is validated or written.
            if (becomeSequencer) {
                answer = JOptionPane.showConfirmDialog(this.controller, "You are setting this unit to Sequencer.\nThis will stop the current Sequencer and all other devices will listen to this device.\nContinue?", "Confirm Sequencer", 2, 2);
                if (answer != 0) {
                    ConfigPanel.lockControls(this.controller, false);
                    return;
                }
            }

            if (!ConfigPanel.validateInputs(this.controller)) {
                ConfigPanel.lockControls(this.controller, false);
                return;
            }

            // A channel that is not set is filled from the stored primary (true) or secondary
            // (false) channel settings, so the channel block written below holds both.
            if (!ConfigPanel.isChannelSet(this.controller, true)) {
                ConfigPanel.setChannel(this.controller, this.controller.channelSettings.primary, true);
            }

            if (!ConfigPanel.isChannelSet(this.controller, false)) {
                ConfigPanel.setChannel(this.controller, this.controller.channelSettings.secondary, false);
            }

            // Each octet is parsed as an int and masked to its low eight bits before the byte
            // cast. For example, 192 & 255 = 192, stored as byte -64 with the same bits.
            if (this.controller.staticIpOption.isSelected()) {
                this.controller.unitSettings.network.ipAddress[0] = (byte)(Integer.parseInt(this.controller.ipField1.getText()) & 255);
                this.controller.unitSettings.network.ipAddress[1] = (byte)(Integer.parseInt(this.controller.ipField2.getText()) & 255);
                this.controller.unitSettings.network.ipAddress[2] = (byte)(Integer.parseInt(this.controller.ipField3.getText()) & 255);
                this.controller.unitSettings.network.ipAddress[3] = (byte)(Integer.parseInt(this.controller.ipField4.getText()) & 255);
                this.controller.unitSettings.network.subnetMask[0] = (byte)(Integer.parseInt(this.controller.subnetField1.getText()) & 255);
                this.controller.unitSettings.network.subnetMask[1] = (byte)(Integer.parseInt(this.controller.subnetField2.getText()) & 255);
                this.controller.unitSettings.network.subnetMask[2] = (byte)(Integer.parseInt(this.controller.subnetField3.getText()) & 255);
                this.controller.unitSettings.network.subnetMask[3] = (byte)(Integer.parseInt(this.controller.subnetField4.getText()) & 255);
                this.controller.unitSettings.network.gateway[0] = (byte)(Integer.parseInt(this.controller.gatewayField1.getText()) & 255);
                this.controller.unitSettings.network.gateway[1] = (byte)(Integer.parseInt(this.controller.gatewayField2.getText()) & 255);
                this.controller.unitSettings.network.gateway[2] = (byte)(Integer.parseInt(this.controller.gatewayField3.getText()) & 255);
                this.controller.unitSettings.network.gateway[3] = (byte)(Integer.parseInt(this.controller.gatewayField4.getText()) & 255);
            } else {
                // Without a static address, all four entries of address, mask and gateway are
                // cleared to 0, so each array must hold at least four entries.
                for(int index = 0; index < 4; ++index) {
                    this.controller.unitSettings.network.ipAddress[index] = 0;
                    this.controller.unitSettings.network.subnetMask[index] = 0;
                    this.controller.unitSettings.network.gateway[index] = 0;
                }
            }

            // Short.parseShort accepts only -32768 to 32767; text outside that range throws
            // NumberFormatException.
            this.controller.unitSettings.network.port = Short.parseShort(this.controller.portField.getText());
            this.controller.unitSettings.network.secondPort = Short.parseShort(this.controller.secondPortField.getText());
            this.controller.device.loadSerialNumber();
            String suffix;
            // Prefix mode stores codeMode 0 and takes the code from ConfigPanel.parseCode, while
            // plain mode parses the whole field as an int and stores codeMode -16.
            if (this.controller.codePrefixOption.isSelected()) {
                // the first three characters are a prefix, the rest is the numeric suffix
                if ((suffix = this.controller.codeField.getText().substring(3)).matches("00")) {
                    this.controller.unitSettings.codeSuffix = 0;
                } else {
                    this.controller.unitSettings.codeSuffix = (byte)(Integer.parseInt(suffix) & 255);
                }

                this.controller.unitSettings.codeMode = 0;
                ConfigPanel.parseCode(this.controller, this.controller.codeField.getText());
                this.controller.unitSettings.code = ConfigPanel.parseCode(this.controller, this.controller.codeField.getText());
            } else {
                this.controller.unitSettings.code = Integer.parseInt(this.controller.codeField.getText());
                this.controller.unitSettings.codeMode = -16;
            }

            // The unit, base and channel blocks are sent in this order, each as the bytes of the
            // matching settings object. Only after all three is the optional sequencer command
            // issued.
            this.controller.device.protocol.write((byte)2, 7, 1, 1, this.controller.unitSettings.pack());
            this.controller.device.protocol.write((byte)2, 1, 1, 1, this.controller.baseSettings.toBytes());
            this.controller.device.protocol.write((byte)2, 14, 1, 1, this.controller.channelSettings.toBytes());
            if (becomeSequencer) {
                // Commands 22 and 23 differ only in their first byte. At most one is sent, and
                // only when becoming or leaving the sequencer role.
                this.controller.device.protocol.sendCommand(this.controller.device.getState(), (byte)22, (byte)32, (byte)1, (byte)1, 0);
            } else if (leaveSequencer) {
                this.controller.device.protocol.sendCommand(this.controller.device.getState(), (byte)23, (byte)32, (byte)1, (byte)1, 0);
            }

            // The status update and the worker's move to state 8 come last, after every write and
            // command has been issued.
            ConfigPanel.setStatus(2);
            TransmitWorker worker = this.controller.connection.worker;
            TransmitWorker sameWorker = this.controller.connection.worker;
            worker.setState(8);
        }
    }
}
