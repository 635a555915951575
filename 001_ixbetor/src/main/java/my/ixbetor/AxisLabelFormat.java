/*
 * Turns chart axis values into label text looked up in the main frame's label tables. Each result
 * is written into the frame's shared label buffer.
 */
package my.ixbetor;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

final class AxisLabelFormat extends NumberFormat {
    private MainFrame owner;

    AxisLabelFormat(MainFrame owner)
    {
	super();
	this.owner = owner;
    }

    @Override
    public final StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos)
    {
	this.owner.labelBuffer = new StringBuffer();
	// The value is truncated to three decimals, so 4.0007 becomes 4.0 and gets a label, while 4.5
	// gets none.
	number = Math.floor(1000 * number) / 1000;
	if ((number % 1) == 0 && number <= 17)
	{
	    // A stored 255 means no entry. The extra table is then indexed relative to labelStart, and
	    // its entry is shifted by the current profile offset.
	    if (this.owner.labelIndex[(int) number] != 255)
	    {
		this.owner.labelBuffer.append(this.owner.labelTexts[this.owner.labelIndex[(int) number]]);
	    }
	    else if (this.owner.extraLabelIndex[(int) number - this.owner.labelStart] != 255)
	    {
		this.owner.labelBuffer.append(this.owner.labelTexts[this.owner.extraLabelIndex[(int) number - this.owner.labelStart]
			+ this.owner.deviceStatus.getProfile().offset]);
	    }
	}
	// The passed buffer is ignored, and the result is empty when no label applies.
	return this.owner.labelBuffer;
    }

    @Override
    public final StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos)
    {
	return null;
    }

    @Override
    public final Number parse(String source, ParsePosition parsePosition)
    {
	return null;
    }
}
