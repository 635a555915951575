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

import my.ixbetor.BaseFrame;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;

/**
 * Base class for Data Frames. In addition to the BaseFrame class, it can instantiate
 * spinners for inserting numbers into fields
 */
public class ConnectFrame extends BaseFrame 
{
	//instance variables
	UnitSession device;				//unit session
	SpinnerModel spinnerModel;		//model for Spinner
	ErrorPopup messages = new ErrorPopup(MainFrame.getExceptionPopups());	//error popup messages
	int counter;
	
	/**
	 * The constructor. Sets the icon image of the window
	 */
	public ConnectFrame()
	{
		//get image
		BufferedImage im = null;
		// A missing icon leaves im null and the window keeps its default icon; only IOException is
		// caught here.
		try
		{
			im = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		}
		catch (IOException e){
			//do nothing
		}
  		setIconImage(im);

	}
	
	/**
	 * Creates a model for the spinner. Includes values maximum, minimum and amount to increment
	 * @param min	the value of the lowest desired number in the spinner
	 * @param max	the value of the highest desired number in the spinner
	 * @param current	The initial number that appears on the spinner screen
	 * @param increment	Not used; the spinner always steps by 1
	 * @return	The Spinner Model created from the values given
	 */
	public static SpinnerNumberModel createSpinnerModel(
			int min, 
			int max, 
			int current, 
			int increment)
	{
		// Zero is the fallback initial value when the user cancels the out-of-range dialog.
		int initial = 0;
		//pop up new inserted value dialog box
		if((current < min) || (current > max))
		{
			int m = current;				//bad originally inputted current
			int n = max;					//max
			int p = min;					//min
			
			JTextField text = new JTextField(5);
			
			String s1 = "New Value = ";		//label for the new field
			String s2 = "Min = " + p + "/Max = " + n;	//first label
			
			//initialize the new JPanel
			JPanel panel = new JPanel();
			
			//add labels and field
			panel.add(new JLabel(s2));
			panel.add(new JLabel(s1));
			panel.add(text);
			
			//define buttons
			final Object[] options = {"OK", "CANCEL"};
			
			//pop up dialog for typing in a new value
			final int choice = JOptionPane.showOptionDialog(
					null,						//no parent component
					panel,						//message panel
					"The value of " + m + " is outside of the Min/Max. Please reset.",//title
					JOptionPane.OK_CANCEL_OPTION,//OK Cancel Options
					JOptionPane.ERROR_MESSAGE,	//error message type
					null,						//no icon
					options,					//buttons
					"");						//initial value

			//check for "OK"
			if(choice == JOptionPane.OK_OPTION)
			{
				// Text that is not an integer throws NumberFormatException to the caller; the
				// typed value is kept within min and max.
				initial = Math.max(min, Math.min(max, Integer.valueOf(text.getText()).intValue()));
			}
			else
			{
				// Cancel picks 0, kept within min to max.
				initial = Math.max(min, Math.min(max, 0));
			}
		}
		else
		{
			initial = current;
		}

		// The step is always 1; the increment argument is ignored.
		final SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(
				initial, 
				min, 
				max, 
				1); 

		return spinnerModel2;
	}
	
	/**
	 * Creates a model for the spinner. Includes values maximum, minimum and amount to increment
	 * @param min	the value of the lowest desired number in the spinner
	 * @param max	the value of the highest desired number in the spinner
	 * @param current	The initial number that appears on the spinner screen
	 * @param increment	The amount that is added to/subtracted from each value of the spinner
	 * @return	The Spinner Model created from the values given
	 */
	public static SpinnerNumberModel createSpinnerModel(
			float min,
			float max,
			float current,
			float increment)
	{
		// Zero is the fallback initial value when the user cancels the out-of-range dialog.
		float initial = 0F;
		//pop up new inserted value dialog box
		if((current < min) || (current > max))
		{
			float m = current;				//bad originally inputted current
			float n = max;					//max
			float p = min;					//min
			
			JTextField text = new JTextField(5);
			
			String s1 = "New Value = ";		//label for the new field
			String s2 = "Min = " + p + "/Max = " + n;	//first label
			
			//initialize the new JPanel
			JPanel panel = new JPanel();
			
			//add labels and field
			panel.add(new JLabel(s2));
			panel.add(new JLabel(s1));
			panel.add(text);
			
			//define buttons
			final Object[] options = {"OK", "CANCEL"};
			
			//pop up dialog for typing in a new value
			final int choice = JOptionPane.showOptionDialog(
					null,						//no parent component
					panel,						//message panel
					"The value of " + m + " is outside of the Min/Max. Please reset.",//title
					JOptionPane.OK_CANCEL_OPTION,//OK Cancel Options
					JOptionPane.ERROR_MESSAGE,	//error message type
					null,						//no icon
					options,					//buttons
					"");						//initial value

			//check for "OK"
			if(choice == JOptionPane.OK_OPTION)
			{
				// Text that is not a float throws NumberFormatException; the typed value is kept
				// within min and max.
				initial = Math.max(min, Math.min(max, Float.valueOf(text.getText()).floatValue()));
			}
			else
			{
				// Cancel picks 0, kept within min to max.
				initial = Math.max(min, Math.min(max, 0F));
			}
		}
		else
		{
			initial = current;
		}
		
		// Unlike the int version, this one uses the given increment.
		final SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel((float)
				initial, 
				min, 
				max, 
				increment); 

		return spinnerModel2;
	}

}
