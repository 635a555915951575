/*
 * Immutable bundle of Swing controls: a boolean flag, seven combo boxes each paired with a label,
 * and four text fields each paired with a label. Every reference is final and set once by the
 * constructor, so a group can never be repointed at other controls, though the controls themselves
 * stay mutable. The package-visible constructor takes one extra trailing byte that it never reads
 * and forwards all other arguments to the private constructor.
 */
package my.ixbetor.tables2;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

final class ControlGroup {
    final boolean flag;
    /**
     * Combos and labels pair up by ordinal, firstCombo with firstLabel and so on, and each text
     * field pairs with the FieldLabel of the same ordinal.
     */
    final JComboBox firstCombo;
    final JLabel firstLabel;
    final JComboBox secondCombo;
    final JLabel secondLabel;
    final JComboBox thirdCombo;
    final JLabel thirdLabel;
    final JComboBox fourthCombo;
    final JLabel fourthLabel;
    final JComboBox fifthCombo;
    final JLabel fifthLabel;
    final JComboBox sixthCombo;
    final JLabel sixthLabel;
    final JComboBox seventhCombo;
    final JLabel seventhLabel;
    final JTextField firstField;
    final JLabel firstFieldLabel;
    final JTextField secondField;
    final JLabel secondFieldLabel;
    final JTextField thirdField;
    final JLabel thirdFieldLabel;
    final JTextField fourthField;
    final JLabel fourthFieldLabel;

    /**
     * Each argument is assigned to the field of the same name in declaration order, with no null
     * checks, so a null control is kept as null.
     */
    private ControlGroup(boolean flag, JComboBox firstCombo, JLabel firstLabel, JComboBox secondCombo, JLabel secondLabel, JComboBox thirdCombo, JLabel thirdLabel, JComboBox fourthCombo, JLabel fourthLabel, JComboBox fifthCombo, JLabel fifthLabel, JComboBox sixthCombo, JLabel sixthLabel, JComboBox seventhCombo, JLabel seventhLabel, JTextField firstField, JLabel firstFieldLabel, JTextField secondField, JLabel secondFieldLabel, JTextField thirdField, JLabel thirdFieldLabel, JTextField fourthField, JLabel fourthFieldLabel) {
        this.flag = flag;
        this.firstCombo = firstCombo;
        this.firstLabel = firstLabel;
        this.secondCombo = secondCombo;
        this.secondLabel = secondLabel;
        this.thirdCombo = thirdCombo;
        this.thirdLabel = thirdLabel;
        this.fourthCombo = fourthCombo;
        this.fourthLabel = fourthLabel;
        this.fifthCombo = fifthCombo;
        this.fifthLabel = fifthLabel;
        this.sixthCombo = sixthCombo;
        this.sixthLabel = sixthLabel;
        this.seventhCombo = seventhCombo;
        this.seventhLabel = seventhLabel;
        this.firstField = firstField;
        this.firstFieldLabel = firstFieldLabel;
        this.secondField = secondField;
        this.secondFieldLabel = secondFieldLabel;
        this.thirdField = thirdField;
        this.thirdFieldLabel = thirdFieldLabel;
        this.fourthField = fourthField;
        this.fourthFieldLabel = fourthFieldLabel;
    }

    /**
     * This is the only constructor reachable from other classes. The trailing byte is discarded,
     * so every value of it builds the same group.
     */
    ControlGroup(boolean flag, JComboBox firstCombo, JLabel firstLabel, JComboBox secondCombo, JLabel secondLabel, JComboBox thirdCombo, JLabel thirdLabel, JComboBox fourthCombo, JLabel fourthLabel, JComboBox fifthCombo, JLabel fifthLabel, JComboBox sixthCombo, JLabel sixthLabel, JComboBox seventhCombo, JLabel seventhLabel, JTextField firstField, JLabel firstFieldLabel, JTextField secondField, JLabel secondFieldLabel, JTextField thirdField, JLabel thirdFieldLabel, JTextField fourthField, JLabel fourthFieldLabel, byte ignored) {
        this(flag, firstCombo, firstLabel, secondCombo, secondLabel, thirdCombo, thirdLabel, fourthCombo, fourthLabel, fifthCombo, fifthLabel, sixthCombo, sixthLabel, seventhCombo, seventhLabel, firstField, firstFieldLabel, secondField, secondFieldLabel, thirdField, thirdFieldLabel, fourthField, fourthFieldLabel);
    }
}
