package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import my.ixbetor.packet.DateRecord;

/**
 * Panel of the Time / Date editor: one field with the date and time, shown from the unit's clock
 * when one has been read (otherwise from this computer), and Set / Cancel buttons. Set queues a
 * write of the unit's clock record (class 35) with the new time; the next poll sends it.
 */
public final class TimeDateEditor extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final UnitSession unit;

	private final SpinnerDateModel model = new SpinnerDateModel();

	private final JButton setButton = new JButton("Set");

	private final JButton cancelButton = new JButton("Cancel");

	public TimeDateEditor(UnitSession unit)
	{
		super(new BorderLayout());
		this.unit = unit;

		Calendar now = Calendar.getInstance();
		DateRecord clock = unit.getClockRecord();
		if (clock != null && clock.month >= 1 && clock.month <= 12 && clock.day >= 1)
			now.set(2000 + clock.yearOffset, clock.month - 1, clock.day, clock.hour, clock.minute, clock.second);
		model.setValue(now.getTime());

		JSpinner field = new JSpinner(model);
		field.setEditor(new JSpinner.DateEditor(field, "yyyy-MM-dd  HH:mm:ss"));

		JPanel center = new JPanel(new FlowLayout());
		center.add(new JLabel("Controller date and time:"));
		center.add(field);
		add(center, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(setButton);
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);

		setButton.addActionListener(e -> sendTime());
	}

	public JButton getSetButton()
	{
		return setButton;
	}

	public JButton getCancelButton()
	{
		return cancelButton;
	}

	/** Queues the clock record with the chosen time (seconds, minutes, hour, weekday, day, month, year - 2000). */
	private void sendTime()
	{
		DateRecord clock = unit.getClockRecord();
		if (clock == null) clock = new DateRecord();
		Calendar c = Calendar.getInstance();
		c.setTime((Date) model.getValue());
		clock.second = (byte) c.get(Calendar.SECOND);
		clock.minute = (byte) c.get(Calendar.MINUTE);
		clock.hour = (byte) c.get(Calendar.HOUR_OF_DAY);
		clock.reserved = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
		clock.day = (byte) c.get(Calendar.DAY_OF_MONTH);
		clock.month = (byte) (c.get(Calendar.MONTH) + 1);
		clock.yearOffset = (byte) (c.get(Calendar.YEAR) - 2000);
		unit.protocol.addChangeRequest((byte) 2, 35, 1, 1, clock.toBytes());
	}
}
