/*
 * Changes the file name held by the device after a length check and a yes/no confirmation. For
 * most device types, the trimmed text is split across space-filled buffers: up to 25 characters go
 * to the report record and the rest to block 0's overflow, and the block is written before the
 * record. For devices of type seven, eight or ten, the whole trimmed name is kept on the panel and
 * copied into a Selector record, and only that record is written.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import my.ixbetor.display.AlarmTablePanel;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.device.data.EditorRow;
import my.ixbetor.device2.data.Selector;

public final class FileNameActionListener implements ActionListener {
    private ConfigPanel controller;

    public FileNameActionListener(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        // The limit is checked on the untrimmed text: 50 characters pass, while 51 get an error
        // dialog (message type 0) and nothing is written.
        if (this.controller.fileNameField.getText().length() > 50) {
            JOptionPane.showMessageDialog(((JButton)event.getSource()).getRootPane(), "Graphics path must be less than 50 characters.", "Length Warning", 0);
        } else {
            // Option type 0 is YES_NO_OPTION, and only Yes (0) continues.
            if (JOptionPane.showConfirmDialog(((JButton)event.getSource()).getRootPane(), "Are you sure you want to change the File Name to\n " + this.controller.fileNameField.getText() + "?", "Just to be sure..", 0) == 0) {
                if (!this.controller.device.isTypeSevenOrEight() && !this.controller.device.isTypeTen()) {
                    char[] chars = this.controller.fileNameField.getText().trim().toCharArray();
                    EditorPanel record = this.controller.device.getReportState();

                    // Every slot is reset to 32, a space, so a shorter new name leaves none of the
                    // previous name's characters behind.
                    for(int index = 0; index < record.nameChars.length; ++index) {
                        record.nameChars[index] = 32;
                    }

                    // the first 25 characters go to the report record, the rest to block 0
                    if (chars.length > 25) {
                        // Worked case: a 30-character name puts characters 0-24 in the record and
                        // 25-29 in the first five overflow slots, while a 10-character name fills
                        // only the record. The record needs at least 25 slots and the overflow at
                        // least chars.length - 25.
                        System.arraycopy(chars, 0, record.nameChars, 0, 25);
                    } else {
                        System.arraycopy(chars, 0, record.nameChars, 0, chars.length);
                    }

                    // This branch needs the device to be an AlarmTablePanel, or the cast throws
                    // ClassCastException.
                    EditorRow block = ((AlarmTablePanel)this.controller.device).getBlock(0);

                    for(int index = 0; index < block.nameOverflow.length; ++index) {
                        block.nameOverflow[index] = 32;
                    }

                    if (chars.length > 25) {
                        System.arraycopy(chars, 25, block.nameOverflow, 0, chars.length - 25);
                    }

                    this.controller.device.protocol.write((byte)2, 15, 1, 1, block.toBytes());
                    this.controller.device.protocol.write((byte)2, 18, 1, 1, record.toBytes());
                } else {
                    this.controller.fileName = this.controller.fileNameField.getText().trim();
                    Selector selector = (Selector)this.controller.device.getReportState();

                    for(int index = 0; index < selector.nameChars.length; ++index) {
                        selector.nameChars[index] = 32;
                    }

                    // Here the name is not split: its full length is copied, so nameChars must be
                    // at least as long as the trimmed name or arraycopy throws.
                    System.arraycopy(this.controller.fileName.toCharArray(), 0, selector.nameChars, 0, this.controller.fileName.toCharArray().length);
                    this.controller.device.protocol.write((byte)2, 18, 1, 1, selector.toBytes());
                }
            }

        }
    }
}
