/*
 * Combo box entry that displays its text through toString while getValue returns the int that goes
 * with it; the panel argument is ignored.
 */
package my.ixbetor.tables2;

public final class LabelValue {
    private String text;
    private int value;

    public LabelValue(ConfigPanel panel, String text, int value) {
        this.text = text;
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final String toString() {
        return this.text;
    }
}
