package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * StatusDialog displays non-modal status messages relating to alarm
 * notifications in a text area.
 *
 */
final class StatusDialog {

    /**
     * Parent frame used to own and centre the dialog.
     */
    final Frame frame;
    JDialog dialog;
    JTextArea textArea;

    /**
     * Volatile because holdOpen and releaseAndClose can run off the event thread.
     */
    volatile boolean keepOpen;

    StatusDialog(Frame frame) {
        this.frame = frame;
    }

    /**
     * All dialog work is queued on the event thread; callers may be on any thread.
     */
    final void closeDialog() {
        SwingUtilities.invokeLater(new DisposeDialogTask(this));
    }

    /**
     * Adds a new string to the status dialog.
     *
     * @param strTextLine the text to add
     */
    final void appendText(String strTextLine) {
        SwingUtilities.invokeLater(new AppendTextTask(this, strTextLine));
    }

    /**
     * Adds a new string and shows the status dialog.
     *
     * @param strTextLine the text to add
     */
    void showText(String strTextLine) {
        appendText(strTextLine);
        SwingUtilities.invokeLater(new ShowDialogTask(this));
    }

    /**
     * While held, closeIfNotHeld leaves the dialog open; releaseAndClose closes it regardless.
     */
    void holdOpen() {
        keepOpen = true;
    }

    void releaseAndClose() {
        keepOpen = false;
        closeDialog();
    }

    void closeIfNotHeld() {
        if (!keepOpen) {
            closeDialog();
        }
    }

    /**
     * Builds the dialog on first use.
     */
    void ensureDialog() {
        // The dialog is built once and reused; after being disposed it is displayable again only
        // once shown.
        if (dialog == null) {
            //Builds the status dialog.
            dialog = new JDialog(frame, "Alarm Notification Delivery", false);
            textArea = new JTextArea(8, 52);
            textArea.setEditable(false);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);

            //Creates a scroll pane for the text area.
            JScrollPane scroller = new JScrollPane(textArea);

            //Creates the close button.
            JButton closebutton = new JButton("Close");
            closebutton.addActionListener(new CloseButtonListener(this));
            //Adds a pane, for the close button, and adds the button.
            JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            bottomPanel.add(closebutton);

            //Adds components to the dialog.
            JPanel pane = new JPanel(new BorderLayout(8, 8));
            pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            pane.add(new JLabel("Alarm notification status:"), BorderLayout.NORTH);
            pane.add(scroller, BorderLayout.CENTER);
            pane.add(bottomPanel, BorderLayout.SOUTH);
            dialog.setContentPane(pane);

            // Closing by the window control disposes the dialog, like the Close button.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            //Causes the dialog to pop over and draw attention.
            dialog.setAlwaysOnTop(true);

            dialog.pack();
            dialog.setLocationRelativeTo(frame);
        }
    }

}
