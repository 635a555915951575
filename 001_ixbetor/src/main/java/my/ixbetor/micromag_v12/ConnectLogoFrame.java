/*
 * Sets this frame's window icon from an image on the class path. Two static helpers build spinner
 * number models. When the starting value lies outside Min/Max, each helper first shows a modal
 * dialog asking for a new value, then pulls the answer into the range before the model is built.
 */
package my.ixbetor.micromag_v12;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import my.ixbetor.UnitSession;
import my.ixbetor.EventQueue2;
import my.ixbetor.AppConfig;

public class ConnectLogoFrame extends my.ixbetor.BaseFrame {
    UnitSession settings;
    SpinnerModel sm;
    EventQueue2 helper = new EventQueue2(AppConfig.getInstance());
    int i;

    public ConnectLogoFrame() {
        BufferedImage image = null;

        // If reading the image throws an IOException, it is swallowed and the icon is set from a
        // null image.
        try {
            image = ImageIO.read(this.getClass().getResource(
                "/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException ioe) {
        }

        this.setIconImage(image);
    }

    // Builds a spinner model; an out-of-range value is first corrected by the user (0 on cancel).
    public static SpinnerNumberModel getSpinnerModel(int min, int max, int iVal, int step) {
        if ((iVal < min) || (iVal > max)) {
            final int value = iVal;
            final int maximum = max;
            final int minimum = min;
            JTextField tf2 = new JTextField(5);
            String str2 = "New Value = ";
            String min_max = "Min = " + minimum + "/Max = " + maximum;
            JPanel myPanel2 = new JPanel();
            myPanel2.add(new JLabel(min_max));
            myPanel2.add(new JLabel(str2));
            myPanel2.add(tf2);
            Object[] options2 = { "OK", "CANCEL" };
            int result2 = JOptionPane.showOptionDialog(null, myPanel2,
                    "The value of " + value
                            + " is outside of the Min/Max. Please reset.",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options2, "");

            // With a custom options array, the dialog returns the index of the chosen button. OK
            // sits at index 0 and so matches OK_OPTION, while CANCEL gives 1 and closing the
            // window gives CLOSED_OPTION.
            if (result2 == JOptionPane.OK_OPTION) {
                // Text that is not a whole number is treated like cancel.
                try {
                    iVal = Integer.valueOf(tf2.getText());
                } catch (NumberFormatException nfe) {
                    iVal = 0;
                }
            } else {
                // Cancel or closing the dialog gives a value of 0, which is then brought into
                // the Min/Max range.
                iVal = 0;
            }
            // Example with min 5 and max 10: an entry of 7 stays 7 and 12 becomes 10. Cancel,
            // closing, or text such as "abc" or " 7" gives 0, which becomes 5.
            iVal = Math.max(min, Math.min(max, iVal));
        }
        return new SpinnerNumberModel(iVal, min, max, 1);
    }

    /**
     * Same dialog flow as the int helper, but with float bounds, and the caller's step is passed
     * to the model.
     */
    public static SpinnerNumberModel getSpinnerModel(float fMin, float fMax,
            float fVal, float fStep) {
        if ((fVal < fMin) || (fVal > fMax)) {
            final float value = fVal;
            final float maximum = fMax;
            final float minimum = fMin;
            JTextField tf2 = new JTextField(5);
            String str2 = "New Value = ";
            String min_max = "Min = " + minimum + "/Max = " + maximum;
            JPanel myPanel2 = new JPanel();
            myPanel2.add(new JLabel(min_max));
            myPanel2.add(new JLabel(str2));
            myPanel2.add(tf2);
            Object[] options2 = { "OK", "CANCEL" };
            int result2 = JOptionPane.showOptionDialog(null, myPanel2,
                    "The value of " + value
                            + " is outside of the Min/Max. Please reset.",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options2, "");

            if (result2 == JOptionPane.OK_OPTION) {
                // Text that is not a number is treated like cancel.
                try {
                    fVal = Float.valueOf(tf2.getText());
                } catch (NumberFormatException nfe) {
                    fVal = 0.0f;
                }
            } else {
                fVal = 0.0f;
            }
            // A value below fMin gives fMin, and so does NaN, since Float.valueOf accepts "NaN"
            // and it fails every comparison. Any other value is capped at fMax. Example with 1.5
            // to 3.0: 4 becomes 3.0 and 0 becomes 1.5.
            fVal = (fVal >= fMin) ? Math.min(fVal, fMax) : fMin;
        }
        return new SpinnerNumberModel(fVal, fMin, fMax, fStep);
    }

}
