/*
 * Acts as a table cell editor that hands out a stored combo box per row, and opens a dialog for
 * adjusting one analog output. A row must be registered with setComboBox before it can be edited,
 * which also preselects the box from the session and wires a ComboSelectionListener. The
 * conversion helpers translate temperature and pressure readings between units, rounding to one
 * decimal place.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import my.ixbetor.MainFrame;
import my.ixbetor.ConfigTables;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.NumericInputHelper;
import my.ixbetor.UnitConverter;
import my.ixbetor.packets.Command;
import my.ixbetor.packets.PacketBody;

public final class AnalogOutputCellEditor extends DefaultCellEditor
{
	/**
	 * Indexed by table row; rows at or beyond 100 never get a box and so cannot be edited.
	 */
	private JComboBox[] comboBoxes=new JComboBox[100];
	UnitSession app;
	ErrorPopup messages=new ErrorPopup(MainFrame.getExceptionPopups());
	Command editorState;
	PacketBody editorCallback;
	
	public AnalogOutputCellEditor(final JComboBox cb, final UnitSession parent)
	{   
		super(cb);
	    new WindowPlacer();
	    app=parent;
	    cb.getSelectedIndex();
	}
	
	public final void setComboBox(final int i, final JComboBox jcb, final JTable jt)  
	{
		if (i<comboBoxes.length)
		{
			comboBoxes[i]=jcb;
			
			// In run mode the preselected entry comes from the slot's selection, otherwise from
			// the relay's type.
			if (app.isRunMode())
			{
				comboBoxes[i].setSelectedIndex(app.getSlot(i).selection);
			}
			else
			{
				comboBoxes[i].setSelectedIndex(app.getRelay(i).type);
			}
			ComboSelectionListener csl=new ComboSelectionListener(this, jt, i);
			comboBoxes[i].addActionListener(csl);
		}
	}

	public final Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column)
	{					
		// Returns null, so no editing starts, when the row has no stored box or the session's
		// access level is below 20.
		if ((row<comboBoxes.length) && (comboBoxes[row]!=null) && (app.accessLevel>=20))
		{
			return comboBoxes[row]; // one editor serves all rows and hands out the combo box of the row
		}
		else
		{
			return null;
		}
	}

	public final void showAdjustmentDialog(final int index, JTable aTable)
	{
		double rs=1.0;
		
		if (MainFrame.isLargeDisplay()) {rs=1.5;}
		
		InfoFrame paUI = null;
		for (Frame aFrame : MainFrame.getFrames()) // search all open frames for the main window
		{ 
			if (aFrame instanceof InfoFrame)
			{ 
				paUI=(InfoFrame) aFrame;
				break;
			}  
		}
		
		// Without an InfoFrame no dialog is built; the error is shown and the method returns.
		if (paUI==null)
		{ 
			messages.showMessage("Error","Could not locate InfoUI - this message should never appear in normal usage",0);
			return;
		} 
		
		int lab_offset;
		
		// When the menu state is not 3 and the session is neither in run mode nor isActiveOrAny,
		// the unit index is the output index doubled, so 3 reads unit 6. Otherwise, from index 4
		// up in menu state 3 or unit mode 0, it is index+(index-4), so 5 reads 6, and any other
		// index reads its own unit.
		if (app.menuState!=3 && !app.isRunMode() && !app.isActiveOrAny())
		{
			lab_offset = index<<1;
		}
		else  
		{
			if ((index) >= 4 && (app.menuState==3 || app.getProfile().unitMode==0)) 
			{ 
				lab_offset = index+(index-4);
			}
			else
			{
				lab_offset=index;
			}
		}
		
		final JDialog d = new JDialog();
		d.addWindowListener(new EditorFlagWindowListener(this));
		JPanel p = new JPanel();
		p.setSize(300,300);
		p.setBackground(Color.gray);
		FlowLayout jfl = new FlowLayout();
		p.setLayout(jfl);

		JLabel jlab=new JLabel("     Analog Output Adjustment     ");
		jlab.setForeground(Color.WHITE);
		jlab.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		jlab.setMaximumSize(new Dimension(220,30));
		p.add(jlab);
		
		JLabel unitLabel=new JLabel(app.getUnit(lab_offset).trim());

		unitLabel.setMaximumSize(new Dimension(70,20));
		unitLabel.setForeground(Color.WHITE);
		unitLabel.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		p.add(unitLabel);

		JTextField nf = new JTextField("",8);
		nf.setSize(100, (int) nf.getSize().getHeight() );
		nf.setMaximumSize(new Dimension(100, (int) nf.getSize().getHeight() ));
		nf.setMinimumSize(new Dimension(100, (int) nf.getSize().getHeight() ));
		nf.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		nf.setHorizontalAlignment(SwingConstants.CENTER);
		
		// One listener instance handles both Enter in the text field and the OK button, and it
		// carries the output index and dialog it needs.
		FieldActionListener fal=new FieldActionListener(this);
		fal.index=index;
		fal.dialog=d;

		nf.addActionListener(fal);
		
		p.add(nf);
		
		// '%' is the suffix unless the output type is 9 or 3 and its unit table entry starts with
		// 'F' or 'P'; then the character sits at the position InfoFrame.unitPositions gives for
		// that kind.
		char c='%';
		
		if ((app.getOutput(index).type==9)||(app.getOutput(index).type==3)) // these output types take their unit character from the unit table
		{
			char[] uc = ConfigTables.unitChars[app.getOutput(index).unitIndex];
			
			if (uc[0]=='F')
			{
				c=(uc[InfoFrame.unitPositions[0]]);
			}
			else if (uc[0]=='P')
			{
				c=(uc[InfoFrame.unitPositions[1]]);
			}
		}
			
		JLabel jc=new JLabel(c+"       ");
		jc.setForeground(Color.WHITE);
		jc.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		jc.setMaximumSize(new Dimension(20,20));
		
		p.add(jc);
		
		NumericInputHelper nih= new NumericInputHelper(nf,rs);
		
		p.add(nih);

		JButton b = new JButton("OK");
		b.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		b.addActionListener(fal);
			
		p.add(b);
		JButton b1 = new JButton("CANCEL");
		b1.setFont(new Font("Times New Roman",Font.BOLD,(int)(16f*rs)));
		b1.addActionListener(new DialogCloseListener(this, d));
		p.add(b1);
		
		d.setSize(300,330);
		
		BufferedImage img = null;
        try
        {
        	img= ImageIO.read (getClass ().getResource ("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException e)
        {
        	if (!messages.isSuppressed("AOMSE-Image"))
        	{
        		messages.showException(e,"Image Error",1);
        	}
        }
		
		d.setIconImage(img);
		d.setTitle(app.getUnit(lab_offset));
		d.add(p);
		
		// On a large display the fonts were already scaled by rs=1.5, and the dialog grows from
		// 300 by 330 to 460 by 445.
		if (MainFrame.isLargeDisplay())
		{
			d.setSize(460,445);
			p.setSize(460,445);
		}
		
		InfoFrame.placeDialog(d);
		d.setVisible(true);
		d.setAlwaysOnTop(true);
		app.suppressed=true;
		d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		aTable.setFocusable(false);
		nf.requestFocus();
	}
	
	/**
	 * Scales by ten, rounds half toward positive infinity and scales back: 12.345 gives 123.45,
	 * rounded to 123, then 12.3; -2.25 gives -22.5, rounded to -22, then -2.2.
	 */
	private static double roundToTenth(double d, int g)
	{
		int base=10;
		return (Math.round(d*base))/((double)base);
	}

	// picks the display unit from the unit settings (index 0 temperature, index 1 pressure)
	char selectUnit(char unit, byte[] unitSettings)
	{
		// Letters outside both families, and setting values other than 0 to 2, come back
		// unchanged; for example, 'C' with a temperature setting of 2 yields 'K'.
		char result=unit;
		switch (unit)
		{
			case 'B':
			case 'P':
				switch (unitSettings[1])
				{
					case 0:
						result='P';
						break;
					case 1:
						result='B';
						break;
					case 2:
						result='k';
						break;
					default:
						break;
				}
				break;
			case 'C':
			case 'F':
				switch (unitSettings[0])
				{
					case 0:
						result='F';
						break;
					case 1:
						result='C';
						break;
					case 2:
						result='K';
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		return result;
	}

	// converts a value given in tenths, returns the converted value in tenths
	short convertTenths(char toUnit, char fromUnit, int raw)
	{
		// The switch is on the source unit; a 'C' source goes to Kelvin only when the target is
		// 'K' and otherwise through UnitConverter.toFahrenheit. Example: 1000 tenths of 'C' to 'K'
		// is 100.0 plus 273.15, rounded to 373.2 and returned as 3732.
		double value=raw/10.0;
		if (toUnit!=fromUnit)
		{
			switch (fromUnit)
			{
				case 'B':
					value/=0.0689475729;
					break;
				case 'C':
					if (toUnit=='K')
					{
						value+=273.15;
						break;
					}
					value=UnitConverter.toFahrenheit(value);
					break;
				case 'F':
					value=UnitConverter.toCelsius(value);
					break;
				case 'K':
					if (toUnit=='C')
					{
						value-=273.15;
						break;
					}
					if (toUnit=='F')
					{
						value=UnitConverter.convertKelvinFahrenheit(value);
					}
					break;
				case 'P':
					value*=0.0689475729;
					if (toUnit=='k')
					{
						value*=100.0;
					}
					break;
				case 'k':
					if (toUnit=='B')
					{
						value/=100.0;
						break;
					}
					if (toUnit=='P')
					{
						value=UnitConverter.convertKpaPsi(value);
					}
					break;
				default:
					break;
			}
		}
		// Narrowing the int to short keeps only the low 16 bits, so results beyond 32767 tenths
		// wrap.
		return (short)(int)(roundToTenth(value,1)*10.0);
	}

	/**
	 * Unlike convertTenths, this switches on the target unit and works in whole units; for
	 * example, 100 'P' to 'B' gives 6.894..., which is returned as 6.9.
	 */
	float convertValue(char toUnit, char fromUnit, float input)
	{
		double value=input;
		if (toUnit!=fromUnit)
		{
			switch (toUnit)
			{
				case 'B':
					value*=0.0689475729;
					break;
				case 'C':
					value=UnitConverter.toCelsius(value);
					break;
				case 'F':
					value=UnitConverter.toFahrenheit(value);
					break;
				case 'K':
					if (fromUnit=='F')
					{
						value=UnitConverter.toCelsius(value)+273.15;
						break;
					}
					if (fromUnit=='C')
					{
						value+=273.15;
					}
					break;
				case 'P':
					value/=0.0689475729;
					break;
				case 'k':
					if (fromUnit=='P')
					{
						value*=0.0689475729*100.0;
						break;
					}
					// Only a 'B' source is multiplied by 100 here; other sources pass through.
					if (fromUnit=='B')
					{
						value*=100.0;
					}
					break;
				default:
					break;
			}
		}
		return (float)roundToTenth(value,1);
	}
}
