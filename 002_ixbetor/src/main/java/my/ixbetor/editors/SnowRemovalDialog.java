package my.ixbetor.editors;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.UnitSession;
import my.ixbetor.codec.SensorRecord;

/**
 * Editor of a snow-removal sensor input (sensor type 198): the low and high limits of the input,
 * shown in tenths as the other sensor editors do. OK writes the whole record back to the input's
 * row (class 5, rows numbered from 1); the session stays busy while the dialog is open.
 */
public final class SnowRemovalDialog extends JDialog {
    private final SensorRecord record;
    private final UnitSession session;
    private final int row;
    final JTextField lowField = new JTextField(8);
    final JTextField highField = new JTextField(8);

    private SnowRemovalDialog(SensorRecord record, UnitSession session, int row) {
        super(session.owner, "Snow Removal", true);
        this.record = record;
        this.session = session;
        this.row = row;
        JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
        panel.setBackground(Color.GRAY);
        JLabel lowLabel = new JLabel("Low Limit");
        lowLabel.setForeground(Color.WHITE);
        JLabel highLabel = new JLabel("High Limit");
        highLabel.setForeground(Color.WHITE);
        lowField.setText(String.valueOf(record.minValue / 10.0f));
        highField.setText(String.valueOf(record.maxValue / 10.0f));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(event -> save());
        JButton cancelButton = new JButton("CANCEL");
        cancelButton.addActionListener(new DialogCancelListener(session, this));
        panel.add(lowLabel);
        panel.add(lowField);
        panel.add(highLabel);
        panel.add(highField);
        panel.add(okButton);
        panel.add(cancelButton);
        add(panel);
        addWindowListener(new DialogBusyListener(session));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /** Builds the dialog for the given input record of the session. */
    public static SnowRemovalDialog open(SensorRecord record, UnitSession session, int row) {
        return new SnowRemovalDialog(record, session, row);
    }

    /** A low limit above the high limit is refused and nothing is sent. */
    void save() {
        short low;
        short high;
        try {
            low = (short) Math.round(Float.parseFloat(lowField.getText()) * 10.0f);
            high = (short) Math.round(Float.parseFloat(highField.getText()) * 10.0f);
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Invalid Value. Values not changed.");
            return;
        }
        if (low > high) {
            JOptionPane.showMessageDialog(this, "Low Limit must not be above High Limit.");
            return;
        }
        record.minValue = low;
        record.maxValue = high;
        session.protocol.addChangeRequest((byte) 2, 5, row + 1, 1, record.toBytes());
        setVisible(false);
        dispose();
    }
}
