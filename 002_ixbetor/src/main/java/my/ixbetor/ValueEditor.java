/*
 * Handles input in a dialog that changes one value of the session entry at position index.
 * keyReleased and stateChanged preview the typed or spun number in a label. actionPerformed
 * converts the chosen value between unit systems, checks it against the entry's Min and Max,
 * scales it to an integer and sends it before closing the dialog. All three find widgets by fixed
 * child positions in the source's parent and scale by ten to the power
 * DisplayLabels.emptyChars[partS].
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import my.ixbetor.codec.ChannelMessage;

final class ValueEditor implements ActionListener, KeyListener, ChangeListener
{
    /**
     * dialog must be assigned before a value is accepted, since actionPerformed hides and disposes
     * it; index selects the session entry and starts at 4.
     */
    JDialog dialog;
    int index;
    private GaugePanel owner;
    private UnitSession settings;
    
    public ValueEditor(final GaugePanel panel, final UnitSession session) {
        this.owner = panel;
        this.index = 4;
        this.settings = session;
    }
    
    @Override
    public final void keyTyped(final KeyEvent e) {
    }
    
    @Override
    public final void keyPressed(final KeyEvent e) {
    }
    
    @Override
    public final void keyReleased(final KeyEvent e) {
        // Child 5 of the text field's parent is the preview label; the preview runs only for entry
        // 0 when the session's hasMore() is false.
        final JLabel convertedMin = (JLabel)((JTextField)e.getSource()).getParent().getComponent(5);
        if (this.index == 0 && !this.settings.hasMore()) {
            try {
                final String string = ((JTextField)e.getSource()).getText();
                // Empty text and a lone minus are shown as typed, since neither can be parsed as a
                // number yet.
                if ("".equals(string)) {
                    convertedMin.setText("");
                    return;
                }
                if ("-".equals(string)) {
                    convertedMin.setText("-");
                    return;
                }
                final float parse = NumberParser.parse(string);
                // The preview adds the entry's low value minus partE, scaled down: with 2 decimals
                // n2 is 100, so typing 10 with low 500 and partE 250 shows 12.5.
                final float n = this.settings.getEntryAe(this.index).low - this.settings.getEntryAg(this.index).partE;
                float n2 = 1.0f;
                for (int i = 1; i <= DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]; ++i) {
                    n2 *= 10.0f;
                }
                convertedMin.setText(String.format("%s", parse + n / n2));
            }
            catch (Exception ex) {
                this.owner.errorLog.report(ex, "GXMLL16", "GXMLL16", 1, true);
            }
        }
    }
    
    @Override
    public final void actionPerformed(final ActionEvent e) {
        float n = 0.0f;
        try {
            // The SEND CHANGE button reads the spinner at child 1 of its parent; any other command
            // string is parsed as the number itself.
            if (e.getActionCommand().matches("SEND CHANGE")) {
                n = Float.valueOf(((JSpinner)((JButton)e.getSource()).getParent().getComponent(1)).getValue().toString());
            }
            else {
                n = Float.parseFloat(e.getActionCommand());
            }
        }
        catch (NumberFormatException ex) {
            this.owner.errorLog.report(ex, "GXMLL17", "GXMLL17", 1, true);
            // A bad number becomes NaN, which fails both range comparisons below and so shows the
            // Min and Max message; other exceptions leave n at 0.
            n = Float.NaN;
        }
        catch (Exception ex2) {
            this.owner.errorLog.report(ex2, "GXMLL18", "GXMLL18", 1, true);
        }
        // The source unit character comes from emptyCharGrid by the entry's partS and the
        // configured unit system, and getCharForBytes gives the target character from the two
        // shared flags.
        final char index = DisplayLabels.emptyCharGrid[this.owner.account.getEntryAg(this.index).partS][this.owner.account.getMainConfig().unitSystem];
        final byte[] flags = DesktopPane.flags;
        byte[] array;
        switch (this.owner.account.getMainConfig().unitSystem) {
            default: {
                array = new byte[] { 0, 0 };
                break;
            }
            case 1: {
                array = new byte[] { 1, 1 };
                break;
            }
            case 2: {
                array = new byte[] { 1, 0 };
                break;
            }
        }
        // Negative flags are replaced by the unit system's defaults, {1,1} for system 1, {1,0} for
        // 2 and {0,0} otherwise; this writes into the shared DesktopPane.flags array, so the
        // defaults stay for later calls.
        if (flags[0] < 0) {
            flags[0] = array[0];
        }
        if (flags[1] < 0) {
            flags[1] = array[1];
        }
        final char charForBytes = this.owner.getCharForBytes(index, flags);
        final boolean b = index != charForBytes;
        final boolean b2 = this.owner.account.getEntryAg(this.index).partS == 188;
        // Conversion runs only when the two characters differ; entries whose partS is 188 use
        // convertValueA, all others convertValueB.
        if (b) {
            if (b2) {
                n = this.owner.convertValueA(index, charForBytes, n);
            }
            else {
                n = this.owner.convertValueB(index, charForBytes, n);
            }
        }
        float n2 = 1.0f;
        for (int i = 1; i <= DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]; ++i) {
            n2 *= 10.0f;
        }
        // Min and Max are partF and partG scaled down: with 1 decimal, partF 0 and partG 1000
        // allow 0 to 100 inclusive.
        final float n3 = this.settings.getEntryAg(this.index).partF / n2;
        final float n4 = this.settings.getEntryAg(this.index).partG / n2;
        if (!(n >= n3 && n <= n4)) {
            // Child 10 of the button's parent shows the message, and the dialog stays open for
            // another try.
            final JLabel convertedMenuItem = (JLabel)((JButton)e.getSource()).getParent().getComponent(10);
            convertedMenuItem.setText("Value entered must be between Min and Max");
            return;
        }
        // Scales back up by the same power of ten, so 12.5 with 1 decimal becomes 125.
        for (int j = 0; j < DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]; ++j) {
            n *= 10.0f;
        }
        final ChannelMessage secondaryConfig = this.settings.getSecondaryConfig();
        // The message is a copy of the current entry with only partE replaced, so its other parts
        // are resent unchanged.
        secondaryConfig.unpack(this.settings.getEntryAg(this.index).pack());
        // Math.round gives an int that the short cast wraps beyond 32767, so 40000 would be sent
        // as -25536.
        secondaryConfig.partE = (short)Math.round(n);
        this.settings.protocol.send((byte)2, 6, this.index + 1, 1, secondaryConfig.pack());
        if (this.owner.pageType == 0 || this.owner.pageType == 1) {
            this.settings.setRange(11, this.index + 1);
        }
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
    
    @Override
    public final void stateChanged(final ChangeEvent changeEvent) {
        final JLabel convertedMin = (JLabel)((JSpinner)changeEvent.getSource()).getParent().getComponent(5);
        float n = 1.0f;
        for (int i = 1; i <= DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]; ++i) {
            n *= 10.0f;
        }
        final JSpinner spinner = (JSpinner)((JSpinner)changeEvent.getSource()).getParent().getComponent(1);
        final float min = this.settings.getEntryAg(this.index).partF / n;
        final float max = this.settings.getEntryAg(this.index).partG / n;
        // Four models bracket Min and Max: at a bound the step is 1.0E-4, so one click away
        // produces a value just beside the bound that the branches below recognise.
        final SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(min + 1.0f / n, null, null, 1.0f / n);
        final SpinnerNumberModel spinnerNumberModel2 = new SpinnerNumberModel(min, null, null, 1.0E-4);
        final SpinnerNumberModel spinnerNumberModel3 = new SpinnerNumberModel(max, null, null, 1.0E-4);
        final SpinnerNumberModel spinnerNumberModel4 = new SpinnerNumberModel(max - 1.0f / n, null, null, 1.0f / n);
        final String string = ((JSpinner)changeEvent.getSource()).getValue().toString();
        float n2;
        // With 1 decimal and Min 0: at 0 the fine model is installed, a click down gives -0.0001
        // and is held at 0, and a click up gives 0.0001 and is replaced by 0.1 with a 0.1 step
        // model. Max is handled the same way, mirrored.
        if ((n2 = NumberParser.parse(string)) == min) {
            spinner.setModel(spinnerNumberModel2);
        }
        else if (n2 == (float)(min - 1.0E-4)) {
            n2 = min;
        }
        else if (n2 == (float)(min + 1.0E-4)) {
            n2 = min + 1.0f / n;
            spinner.setModel(spinnerNumberModel);
        }
        else if (n2 == max) {
            spinner.setModel(spinnerNumberModel3);
        }
        else if (n2 == (float)(max + 1.0E-4)) {
            n2 = max;
        }
        else if (n2 == (float)(max - 1.0E-4)) {
            n2 = max - 1.0f / n;
            spinner.setModel(spinnerNumberModel4);
        }
        spinner.setValue(n2);
        // For entry 0 the label shows the snapped value rounded to 0, 1 or 2 decimals; with more
        // decimals the label is left as it was.
        if (this.index == 0 && !this.settings.hasMore()) {
            try {
                if ("".equals(string)) {
                    convertedMin.setText("");
                    return;
                }
                if ("-".equals(string)) {
                    convertedMin.setText("-");
                    return;
                }
                float n3 = 1.0f;
                for (int j = 1; j <= DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]; ++j) {
                    n3 *= 10.0f;
                }
                final float n4 = n2 + 0.0f / n3;
                switch (DisplayLabels.emptyChars[this.settings.getEntryAg(this.index).partS]) {
                    case 0: {
                        convertedMin.setText(String.format("%.0f", n4));
                        break;
                    }
                    case 1: {
                        convertedMin.setText(String.format("%.1f", n4));
                        break;
                    }
                    case 2: {
                        convertedMin.setText(String.format("%.2f", n4));
                        break;
                    }
                    default:
                        break;
                }
            }
            catch (NumberFormatException ex) {
                this.owner.errorLog.report(ex, "GXMLL19", "GXMLL19", 1, true);
            }
            catch (Exception ex2) {
                this.owner.errorLog.report(ex2, "GXMLL20", "GXMLL120", 1, true);
            }
        }
    }
}
