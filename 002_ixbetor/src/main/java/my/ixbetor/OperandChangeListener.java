package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * This class listens to selection changes in the Operand selection combo
 * boxes.  It will fill the Operand Value combo box with the valid operand
 * values matching the selected Operand type.
**/
public final class OperandChangeListener
implements ActionListener
{ 
	// Class Data
	private JComboBox comboBox = null;
	private JTextField textField = null;
	
	/**
	 * Holds the operator and operand boxes, the type rows and the error logger used below.
	 */
	private RangeOperatorPanel owner = null;
	
	// Constructor
	public OperandChangeListener(
		RangeOperatorPanel panel, int number,
		JComboBox typesCombo, JTextField charEntryField )
		
	{
		this.owner       = panel;
		this.comboBox  = typesCombo;
		this.textField = charEntryField;
	}
	
	// My handler
	public final void actionPerformed( ActionEvent actEvent )
	{
		// Return If Not an Action I Care About
		if ( !( "comboBoxChanged".equals( actEvent.getActionCommand() ) ) )
		{ return; }
		
		// Reapply the Operand Types Around the First Operator
		owner.applyOperandTypes( 
			owner.operatorBox, owner.operand1TypeBox, owner.operand2TypeBox );
		
		// If 10x Model, Also Reapply Around the Second and Third Operators
		if ( owner.unit.isTypeTen() )
		{
			// On the 10x model the operand boxes chain, so operand 2 and 3 each sit between two
			// operators.
			owner.applyOperandTypes( 
				owner.operator2Box, owner.operand2TypeBox, owner.operand3TypeBox );
			owner.applyOperandTypes( 
				owner.operator3Box, owner.operand3TypeBox, owner.operand4TypeBox );
		}
		
		// Get the Selected Row of the Combo Box
		boolean isText = false;
		// The row indexes owner.activeTable, whose second column holds the numeric type id parsed below.
		int row = (( JComboBox ) actEvent.getSource()).getSelectedIndex();
		
		if ( owner.isFixedValue( row ) )
		{ isText = true; }
		
		// Text Entry Mode: Use the Text Field
		if ( isText )
		{
			// Show the Text Field
			this.textField.setVisible( true );
			// Text-entry types swap the value combo for a free field that starts at "0".
			this.comboBox.setVisible( false );

			// Set the Value
			this.textField.setText( "0" );
			// Returns before the combo is refilled, so the old combo items stay in place while
			// hidden.
			return;
		}
		
		// Otherwise Show the Value Combo Box
		this.textField.setVisible( false );
		this.comboBox.setVisible( true );
		
		// Get the Values Collection for the Selected Type
		owner.labels = owner.buildLabels( Integer.parseInt( owner.activeTable[ row ][ 1 ] ) );
		
		// Clears the previous type's values so the lists are not mixed.
		this.comboBox.removeAllItems();
		
		for ( String element : owner.labels )
		{ this.comboBox.addItem( element ); }
		
		// Longer Drop-Down List for Type 4
		if ( 4 == row )
		{ this.comboBox.setMaximumRowCount( 20 ); }
		
		// setSelectedIndex(0) throws on an empty list, in which case the options are not cleared.
		try
		{
			// Select Initial Value and Clear the Collection
			this.comboBox.setSelectedIndex( 0 );
			// The options are only needed while the combo is being filled.
			owner.labels = null;
		}
		
		catch ( Exception ex )
		{
			// Report the Failure Unless Suppressed
			if ( !owner.tableModel.isSuppressed( "UDSICUI" ) )
			{
				// Logging is skipped when the "UDSICUI" key is suppressed.
				owner.tableModel.logError( ex, "Error Setting Value", 1 );
			}
		}
	}
}
