/*
 * Edits one stored input record as a user-defined calculation: up to four operands, each a type
 * plus either a scaled number or a list choice, joined by up to three operators, with a filter
 * time and a unit type picked from a 41-row list. The constructor lays out the controls, fills
 * them from activeTable and mathOperators, and loads the record from getEntry. Only after that
 * does it register the operand listeners, so the loading selections never reach them. The
 * initializing flag keeps the operator listeners quiet while stored operators are selected. OK
 * checks range-operator order, then isSpecialType builds and sends the record; operands 3 and 4
 * are filled and shown only when unit.isTypeTen().
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import my.ixbetor.codec.SensorRecord;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.ChannelRecord;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Reads and writes fields from its superclass chain, not declared here: unit, count, table,
 * activeTable, mathOperators, labels, stepSize, scale and tableModel.
 */
public final class RangeOperatorPanel extends PointConfigPanel {

   /**
    * Row i stands for the code DisplayLabels.emptyInts[i]. The constructor selects the row
    * matching the stored sensorCode, and isSpecialType turns the selected row back into a code, so
    * the row order must match emptyInts.
    */
   JList unitList;

    /**
     * While true, the three operator listeners return at once. This lets the constructor select
     * stored operators without each selection rerunning updateVisibility and updateEnabledState
     * part way through loading.
     */
    private boolean initializing = false;

	/**
	 * Names of the operand pair that failed the range check in okPressed, spliced into its warning
	 * text; isSpecialType resets both to empty before sending.
	 */
	String earlierOperandLabel = "";
	String laterOperandLabel= "";
   
    /**
     * Builds the form for input count and loads it from that input's stored record. unit supplies
     * records, the sensor name and the send path; table is the one whose editor okPressed cancels
     * at row count, column 2.
     */
    public RangeOperatorPanel(final UnitSession u, final int count,
            final JTable t) {
        this.unit = u;
        this.count = count;
        this.table = t;
        // usmc is only another name for this. Every component is created first, then each is
        // configured and placed in turn.
        final RangeOperatorPanel usmc = this;

        usmc.operandsPanel = new JPanel();
        usmc.operand1Panel = new JPanel();
        usmc.operand1TypeBox = new JComboBox<String>();
        usmc.operand1ValueField = new JTextField();
        usmc.type1Label = new JLabel();
        usmc.operand1Label = new JLabel();
        usmc.operand1ValueBox = new JComboBox<String>();
        usmc.operand2Panel = new JPanel();
        usmc.operand2TypeBox = new JComboBox<String>();
        usmc.operand2ValueField = new JTextField();
        usmc.operand2ValueBox = new JComboBox<String>();
        usmc.type2Label = new JLabel();
        usmc.operand2Label = new JLabel();
        usmc.operand2ExtraBox = new JComboBox<String>();
        usmc.operatorBox = new JComboBox<String>();
        usmc.titleLabel = new JLabel();
        usmc.operand3Panel = new JPanel();
        usmc.operand3TypeBox = new JComboBox<String>();
        usmc.operand3ValueField = new JTextField();
        usmc.operand3ValueBox = new JComboBox<String>();
        usmc.type3Label = new JLabel();
        usmc.operand3Label = new JLabel();
        usmc.operand3ExtraBox = new JComboBox<String>();
        usmc.operator2Box = new JComboBox<String>();
        usmc.operator3Box = new JComboBox<String>();
        usmc.operand4Panel = new JPanel();
        usmc.operand4TypeBox = new JComboBox<String>();
        usmc.operand4ValueField = new JTextField();
        usmc.operand4ValueBox = new JComboBox<String>();
        usmc.type4Label = new JLabel();
        usmc.operand4Label = new JLabel();
        usmc.operand4ExtraBox = new JComboBox<String>();
        usmc.buttonPanel = new JPanel();
        usmc.applyButton = new JButton();
        usmc.okButton = new JButton();
        usmc.cancelButton = new JButton();
        usmc.filterPanel = new JPanel();
        usmc.filterLabel = new JLabel();
        usmc.filterField = new JTextField();
        usmc.listPanel = new JPanel();
        // Every panel here uses AbsoluteLayout, so each add gives x, y, width and height. The
        // full-width form is 1600 wide, with rows at y 0 (operands), 150 (filter), 200 (unit list)
        // and 340 (buttons), 420 high in all.
        this.setLayout(new AbsoluteLayout());

        usmc.operandsPanel.setBackground(Color.gray);
        usmc.operandsPanel.setBorder(BorderFactory
                .createLineBorder(new Color(255, 255, 255)));
        usmc.operandsPanel.setLayout(new AbsoluteLayout());

        usmc.operand1Panel.setBackground(Color.gray);
        usmc.operand1Panel.setBorder(BorderFactory
                .createEtchedBorder(BevelBorder.RAISED));
        usmc.operand1Panel.setLayout(new AbsoluteLayout());

        usmc.operand1TypeBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand1TypeBox.setMaximumRowCount(29);
        // In each operand panel the type box sits at the left of the row at y 40, with the value
        // control to its right.
        usmc.operand1Panel.add(usmc.operand1TypeBox, new AbsoluteConstraints(
                10, 40, 140, 30));

        // The value field takes the same bounds as operand1ValueBox below. The constructor hides
        // the field and shows it in place of the box only for fixed-value types, so only one of
        // the two is seen. Alignment 4 is SwingConstants.RIGHT.
        usmc.operand1ValueField.setFont(new Font("Tahoma", 0, 10));
        usmc.operand1ValueField.setHorizontalAlignment(4);
        usmc.operand1Panel.add(usmc.operand1ValueField,
                new AbsoluteConstraints(160, 40, 130, 30));

        usmc.type1Label.setForeground(Color.white);
        usmc.type1Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.type1Label.setText("Type");
        usmc.operand1Panel.add(usmc.type1Label, new AbsoluteConstraints(20, 20,
                30, 20));

        usmc.operand1Label.setFont(new Font("Tahoma", 1, 12));
        usmc.operand1Label.setForeground(new Color(255, 255, 255));
        usmc.operand1Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.operand1Label.setText("Operand #1");
        usmc.operand1Panel.add(usmc.operand1Label, new AbsoluteConstraints(60,
                0, 110, 20));

        usmc.operand1ValueBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand1Panel.add(usmc.operand1ValueBox, new AbsoluteConstraints(
                160, 40, 130, 30));

        // Across operandsPanel the controls alternate left to right: operand 1 at x 10, operator 1
        // at 320, operand 2 at 460, operator 2 at 740, operand 3 at 880, operator 3 at 1160 and
        // operand 4 at 1300.
        usmc.operandsPanel.add(usmc.operand1Panel, new AbsoluteConstraints(10,
                50, 300, 80));

        usmc.operand2Panel.setBackground(Color.gray);
        usmc.operand2Panel.setBorder(BorderFactory
                .createEtchedBorder(BevelBorder.RAISED));
        usmc.operand2Panel.setLayout(new AbsoluteLayout());

        usmc.operand2TypeBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand2TypeBox.setMaximumRowCount(29);
        usmc.operand2Panel.add(usmc.operand2TypeBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operand2ValueField.setFont(new Font("Tahoma", 0, 10));
        usmc.operand2ValueField.setHorizontalAlignment(4);
        usmc.operand2Panel.add(usmc.operand2ValueField,
                new AbsoluteConstraints(140, 40, 120, 30));

        usmc.operand2ValueBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand2Panel.add(usmc.operand2ValueBox, new AbsoluteConstraints(
                140, 40, 120, 30));

        usmc.type2Label.setForeground(Color.white);
        usmc.type2Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.type2Label.setText("Type");
        // A height of -1 in AbsoluteConstraints leaves the label at its preferred height.
        usmc.operand2Panel.add(usmc.type2Label, new AbsoluteConstraints(20, 20,
                30, -1));

        usmc.operand2Label.setFont(new Font("Tahoma", 1, 12));
        usmc.operand2Label.setForeground(new Color(255, 255, 255));
        usmc.operand2Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.operand2Label.setText("Operand #2");
        usmc.operand2Panel.add(usmc.operand2Label, new AbsoluteConstraints(70,
                0, 110, 20));

        usmc.operand2ExtraBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand2ExtraBox.setMaximumRowCount(6);
        usmc.operand2Panel.add(usmc.operand2ExtraBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operandsPanel.add(usmc.operand2Panel, new AbsoluteConstraints(460,
                50, 270, 80));

        usmc.operatorBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operandsPanel.add(usmc.operatorBox, new AbsoluteConstraints(320,
                90, 130, 30));

        // Left without text here; the constructor sets it to the unit's sensor name once the
        // layout is built.
        usmc.titleLabel.setFont(new Font("Tahoma", 1, 18));
        usmc.titleLabel.setForeground(new Color(255, 255, 255));
        usmc.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.operandsPanel.add(usmc.titleLabel, new AbsoluteConstraints(280,
                10, 170, 20));

        usmc.operand3Panel.setBackground(Color.gray);
        usmc.operand3Panel.setBorder(BorderFactory
                .createEtchedBorder(BevelBorder.RAISED));
        usmc.operand3Panel.setLayout(new AbsoluteLayout());

        usmc.operand3TypeBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand3TypeBox.setMaximumRowCount(29);
        usmc.operand3Panel.add(usmc.operand3TypeBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operand3ValueField.setFont(new Font("Tahoma", 0, 10));
        usmc.operand3ValueField.setHorizontalAlignment(4);
        usmc.operand3Panel.add(usmc.operand3ValueField,
                new AbsoluteConstraints(140, 40, 120, 30));

        usmc.operand3ValueBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand3Panel.add(usmc.operand3ValueBox, new AbsoluteConstraints(
                140, 40, 120, 30));

        usmc.type3Label.setForeground(Color.white);
        usmc.type3Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.type3Label.setText("Type");
        usmc.operand3Panel.add(usmc.type3Label, new AbsoluteConstraints(20, 20,
                30, -1));

        usmc.operand3Label.setFont(new Font("Tahoma", 1, 12));
        usmc.operand3Label.setForeground(new Color(255, 255, 255));
        usmc.operand3Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.operand3Label.setText("Operand #3");
        usmc.operand3Panel.add(usmc.operand3Label, new AbsoluteConstraints(70,
                0, 110, 20));

        usmc.operand3ExtraBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand3ExtraBox.setMaximumRowCount(6);
        usmc.operand3Panel.add(usmc.operand3ExtraBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operandsPanel.add(usmc.operand3Panel, new AbsoluteConstraints(880,
                50, 270, 80));

        usmc.operator2Box.setFont(new Font("Tahoma", 0, 10));
        usmc.operandsPanel.add(usmc.operator2Box, new AbsoluteConstraints(740,
                90, 130, 30));

        usmc.operator3Box.setFont(new Font("Tahoma", 0, 10));
        usmc.operandsPanel.add(usmc.operator3Box, new AbsoluteConstraints(1160,
                90, 130, 30));

        usmc.operand4Panel.setBackground(Color.gray);
        usmc.operand4Panel.setBorder(BorderFactory
                .createEtchedBorder(BevelBorder.RAISED));
        usmc.operand4Panel.setLayout(new AbsoluteLayout());

        usmc.operand4TypeBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand4TypeBox.setMaximumRowCount(29);
        usmc.operand4Panel.add(usmc.operand4TypeBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operand4ValueField.setFont(new Font("Tahoma", 0, 10));
        usmc.operand4ValueField.setHorizontalAlignment(4);
        usmc.operand4Panel.add(usmc.operand4ValueField,
                new AbsoluteConstraints(140, 40, 120, 30));

        usmc.operand4ValueBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand4Panel.add(usmc.operand4ValueBox, new AbsoluteConstraints(
                140, 40, 120, 30));

        usmc.type4Label.setForeground(Color.white);
        usmc.type4Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.type4Label.setText("Type");
        usmc.operand4Panel.add(usmc.type4Label, new AbsoluteConstraints(20, 20,
                30, -1));

        usmc.operand4Label.setFont(new Font("Tahoma", 1, 12));
        usmc.operand4Label.setForeground(new Color(255, 255, 255));
        usmc.operand4Label.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.operand4Label.setText("Operand #4");
        usmc.operand4Panel.add(usmc.operand4Label, new AbsoluteConstraints(70,
                0, 110, 20));

        usmc.operand4ExtraBox.setFont(new Font("Tahoma", 0, 10));
        usmc.operand4ExtraBox.setMaximumRowCount(6);
        usmc.operand4Panel.add(usmc.operand4ExtraBox, new AbsoluteConstraints(
                10, 40, 120, 30));

        usmc.operandsPanel.add(usmc.operand4Panel, new AbsoluteConstraints(
                1300, 50, 270, 80));

        // The operands row fills the top 150 pixels of the full-width form.
        this.add(usmc.operandsPanel,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1600,
                        150));

        usmc.buttonPanel.setBackground(Color.gray);
        usmc.buttonPanel.setBorder(BorderFactory
                .createLineBorder(new Color(255, 255, 255)));
        usmc.buttonPanel.setLayout(new AbsoluteLayout());

        usmc.applyButton.setText("Apply");
        usmc.applyButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        // Each listener class receives the panel itself as its only argument.
        usmc.applyButton.addActionListener(new FirstActionListener(usmc));
        usmc.buttonPanel.add(usmc.applyButton, new AbsoluteConstraints(560, 20,
                120, 40));

        usmc.okButton.setText("OK");
        usmc.okButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        usmc.okButton.addActionListener(new SecondActionListener(usmc));
        usmc.buttonPanel.add(usmc.okButton, new AbsoluteConstraints(760, 20,
                120, 40));

        usmc.cancelButton.setText("Cancel");
        usmc.cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        usmc.cancelButton.addActionListener(new ThirdActionListener(usmc));
        usmc.buttonPanel.add(usmc.cancelButton,
                new AbsoluteConstraints(950, 20, 130, 40));

        // The button row sits below the unit list, from y 340.
        this.add(usmc.buttonPanel, new AbsoluteConstraints(0, 340, 1600, 80));

        usmc.filterPanel.setBackground(Color.gray);
        usmc.filterPanel.setBorder(BorderFactory
                .createLineBorder(new Color(255, 255, 255)));
        usmc.filterPanel.setLayout(new AbsoluteLayout());

        usmc.filterLabel.setFont(new Font("Tahoma", 1, 14));
        usmc.filterLabel.setForeground(new Color(255, 255, 255));
        usmc.filterLabel.setHorizontalAlignment(SwingConstants.CENTER);
        usmc.filterLabel.setText("Filter(Time in sec.)");
        usmc.filterPanel.add(usmc.filterLabel, new AbsoluteConstraints(250, 10,
                130, 30));

        // The field holds the record's enableFlag as text; isSpecialType parses it back with
        // Byte.parseByte.
        usmc.filterPanel.add(usmc.filterField, new AbsoluteConstraints(380, 10,
                130, 30));

        this.add(usmc.filterPanel, new AbsoluteConstraints(0, 150, 1600, 50));

        usmc.listPanel.setBackground(Color.gray);
        usmc.listPanel.setLayout(new AbsoluteLayout());

        // Built with AbsoluteLayout here; its layout is replaced by a GridBagLayout once the unit
        // list exists.
        this.add(usmc.listPanel, new AbsoluteConstraints(0, 200, 1600, 140));

        this.updateTable();


       // The title comes from unit.getSensorName(count), the same index used for every record read
       // below.
       this.titleLabel.setText(this.unit.getSensorName(count));

       // Units that are not type ten have only two operands, so the form narrows from 1600 to 750
       // wide. The list panel is re-added at 750, the buttons move to x 150, 320 and 480, and the
       // panel's preferred and maximum size become 750 by 430.
       if (!this.unit.isTypeTen()) {
           this.buttonPanel.setMaximumSize(new Dimension(750, 160));
           this.buttonPanel.setPreferredSize(new Dimension(750, 160));

           // AbsoluteLayout takes bounds from the constraints given when a component is added, so
           // the list panel is removed and added again to change its width.
           this.remove(this.listPanel);

           this.add(this.listPanel, new AbsoluteConstraints(0, 200, 750, 140));
           this.listPanel.setMaximumSize(new Dimension(750, 160));
           this.listPanel.setPreferredSize(new Dimension(750, 160));

           this.operandsPanel.setMaximumSize(new Dimension(750, 160));
           this.operandsPanel.setPreferredSize(new Dimension(750, 160));

           this.filterPanel.setMaximumSize(new Dimension(750, 160));
           this.filterPanel.setPreferredSize(new Dimension(750, 160));

           // Each button is removed and re-added for the same reason, to give it new x positions
           // inside the 750-wide row.
           this.buttonPanel.remove(this.applyButton);
           this.buttonPanel.add(applyButton, new AbsoluteConstraints(150, 20,
                   120, 40));

           this.buttonPanel.remove(this.okButton);
           this.buttonPanel.add(okButton, new AbsoluteConstraints(320, 20, 120,
                   40));

           this.buttonPanel.remove(this.cancelButton);
           this.buttonPanel.add(cancelButton, new AbsoluteConstraints(480, 20,
                   130, 40));

           // Revalidate and repaint make the moved buttons take effect at once.
           this.buttonPanel.revalidate();
           this.buttonPanel.repaint();

           this.setMaximumSize(new Dimension(750, 430));
           this.setPreferredSize(new Dimension(750, 430));
       }

       // Everything past operand 1 starts hidden, and updateVisibility later shows only what the
       // stored operators reach. All value fields start hidden too; the fixed-value branches below
       // show the one needed in place of its value box.
       this.operand2Panel.setVisible(false);
       this.operand3Panel.setVisible(false);
       this.operand4Panel.setVisible(false);
       this.operator2Box.setVisible(false);
       this.operator3Box.setVisible(false);
       this.operand1ValueField.setVisible(false);
       this.operand2ValueField.setVisible(false);
       this.operand3ValueField.setVisible(false);
       this.operand4ValueField.setVisible(false);


        // Set before any box is filled and kept true until the stored operators have been
        // selected.
        initializing = true;
       // Populate the operand type boxes
       for (final String[] element : activeTable) {
           this.operand1TypeBox.addItem(element[0]);
           this.operand2TypeBox.addItem(element[0]);
           if (this.unit.isTypeTen()) {
                   this.operand3TypeBox.addItem(element[0]);
                   this.operand4TypeBox.addItem(element[0]);
           }
       }

       // Indices 0 to 26 of mathOperators fill the operator boxes, and the selected index is what
       // gets stored. Operator boxes 2 and 3 are filled only on type-ten units, so elsewhere their
       // selected index is -1.
       for (int i = 0; i < 27; i++) {
           final String element = mathOperators[i];
           this.operatorBox.addItem(element);
           if (this.unit.isTypeTen()) {
              this.operator2Box.addItem(element);
              this.operator3Box.addItem(element);
           }
       }

       // Registered after the items are added, so the first addItem, which selects an item in an
       // empty JComboBox, fires nothing here.
       this.operatorBox.addActionListener(e -> {
        if (initializing) return;
           updateVisibility();
           updateEnabledState();
       });
       
       if (this.unit.isTypeTen()) {
           this.operator2Box.addActionListener(e -> {
            if (initializing) return;
               updateVisibility();
               updateEnabledState();
           });

           this.operator3Box.addActionListener(e -> {
            if (initializing) return;
               updateVisibility();
               updateEnabledState();
           });
       }

       try {

           // Each type box is set from its stored code. If isValidIndex accepts the code, the box
           // goes to indexOfValue(code); otherwise it goes to entry 0. No operand listener exists
           // yet, so these selections do not rebuild any value list.
           if (isValidIndex(this.getEntry(count).primaryLink.code)) {
                   this.operand1TypeBox.setSelectedIndex(indexOfValue(this
                           .getEntry(count).primaryLink.code));
           } 
           else {
               this.operand1TypeBox.setSelectedIndex(0);
            }

           if (isValidIndex(this.getEntry(count).secondaryLink.code)) {
                   this.operand2TypeBox.setSelectedIndex(indexOfValue(this
                           .getEntry(count).secondaryLink.code));
            } 
           else {
               this.operand2TypeBox.setSelectedIndex(0);
            }

           if (this.unit.isTypeTen()) {
               // For type-ten units getEntry(count) is itself getSignal2(count), so operands 1 and
               // 2 come from primaryLink and secondaryLink, and operands 3 and 4 from readingA and
               // readingB.
               if (isValidIndex(((AlarmDisplay) this.unit).getSignal2(count).readingA.code)) {
                       this.operand3TypeBox.setSelectedIndex(indexOfValue(((AlarmDisplay) this.unit)
                               .getSignal2(count).readingA.code));
                } 
               else {
                   this.operand3TypeBox.setSelectedIndex(0);
                }

               if (isValidIndex(((AlarmDisplay) this.unit).getSignal2(count).readingB.code)) {
                       this.operand4TypeBox.setSelectedIndex(indexOfValue(((AlarmDisplay) this.unit)
                               .getSignal2(count).readingB.code));
                } 
               else {
                   this.operand4TypeBox.setSelectedIndex(0);
                }

             }

        // Raised again so the operator selections below, which now reach the registered operator
        // listeners, return without acting.
        initializing = true;
        
           // A stored operator index outside 0 to 26 falls back to entry 0, the empty operator.
           // Entry 0 hides every operand after the first.
           if ((this.getEntry(count).boardNumber >= 0)
                 && (this.getEntry(count).boardNumber <= 26)
                ) {
               this.operatorBox.setSelectedIndex(this.getEntry(count).boardNumber);
            } 
           else {
               this.operatorBox.setSelectedIndex(0);
            }
           
           if (this.unit.isTypeTen()) {
              
               // Operators 2 and 3 live in reservedB and reservedC and follow the same 0 to 26
               // rule, on type-ten units only.
               if (       (((AlarmDisplay) this.unit).getSignal2(count).reservedB >= 0)
                       && (((AlarmDisplay) this.unit).getSignal2(count).reservedB <= 26)
                      ) {
                       this.operator2Box.setSelectedIndex(((AlarmDisplay) this.unit).getSignal2(count).reservedB);
                  } 
                  else {
                      this.operator2Box.setSelectedIndex(0);
                   }

               if (       (((AlarmDisplay) this.unit).getSignal2(count).reservedC >= 0)
                         && (((AlarmDisplay) this.unit).getSignal2(count).reservedC <= 26)
                        ) {
                         this.operator3Box.setSelectedIndex(((AlarmDisplay) this.unit).getSignal2(count).reservedC);
                    } 
                    else {
                        this.operator3Box.setSelectedIndex(0);
                     }                
            }
           
           // Cleared before the explicit calls below so later user choices reach the listeners.
           // The two calls then apply visibility and type locks once for all three stored
           // operators.
           initializing = false;
           
           updateVisibility();
           // Runs before the value controls are filled, so a type that a range operator copies
           // here decides below whether operand 2 gets a field or a list.
           updateEnabledState();

           // check to see whether it's a fixed value
           if (isFixedValue(this.operand1TypeBox.getSelectedIndex())) { // Operand1

               // Fixed types show the value field instead of the list. The stored short is shown
               // as stepSize times the value, formatted with getFormat for that type; for example,
               // a step of 0.1 and a stored 125 give 12.5. stepSize and scale are shared fields
               // reused for each operand in turn.
               this.operand1ValueField.setVisible(true);
               this.operand1ValueBox.setVisible(false);

               stepSize = getStepSize(this.operand1TypeBox.getSelectedIndex());
               scale = (float) (stepSize * this
                       .getEntry(count).primaryLink.value);

               final String pattern = getFormat(this.operand1TypeBox
                       .getSelectedIndex());

               this.operand1ValueField.setText(String.format(pattern, scale));

           } 
           else { // values chosen from a list
               // List types fill the value box with buildLabels of the stored code and select
               // remapIndex(code, value). An index outside the list falls back to entry 0 through
               // selectIndexOrFirst. labels is a shared scratch field, set to null after each use.
               this.labels = buildLabels(this.getEntry(count).primaryLink.code);

               for (final String label : this.labels) {
                 this.operand1ValueBox.addItem(label);
               }

               this.operand1ValueBox.setMaximumRowCount(20);
               selectIndexOrFirst(
                       this.operand1ValueBox,
                       remapIndex(this.getEntry(count).primaryLink.code,
                               this.getEntry(count).primaryLink.value));

               this.labels = null;

           }

           //   Range Operand 2


           if (isFixedValue(this.operand2TypeBox.getSelectedIndex())) { // Operand2

               // Operand 2 repeats the operand 1 steps with secondaryLink. The field-or-list
               // choice follows the type box, which updateEnabledState may have set, while the
               // list labels come from the stored secondaryLink.code.
               this.operand2ValueField.setVisible(true);
               this.operand2ValueBox.setVisible(false);

               stepSize = getStepSize(this.operand2TypeBox.getSelectedIndex());
               scale = (float) (stepSize * this
                       .getEntry(count).secondaryLink.value);

               final String pattern = getFormat(this.operand2TypeBox
                       .getSelectedIndex());

               this.operand2ValueField.setText(String.format(pattern, scale));

           } 
           else { // values chosen from a list
               this.labels = buildLabels(this
                       .getEntry(count).secondaryLink.code);

               for (final String label : this.labels) {
                       this.operand2ValueBox.addItem(label);
               }

               this.operand2ValueBox.setMaximumRowCount(20);
               selectIndexOrFirst(
                       this.operand2ValueBox,
                       remapIndex(this.getEntry(count).secondaryLink.code,
                               this.getEntry(count).secondaryLink.value));

               this.labels = null;

           }


           //   Range Operand 3

           if (this.unit.isTypeTen()) {

               // Operands 3 and 4 take the same steps with readingA and readingB of the type-ten
               // record; other units skip them, and their value controls stay empty.
               if (isFixedValue(this.operand3TypeBox.getSelectedIndex())) {

                   this.operand3ValueField.setVisible(true);
                   this.operand3ValueBox.setVisible(false);

                   stepSize = getStepSize(this.operand3TypeBox
                           .getSelectedIndex());
                   scale = (float) (stepSize * ((AlarmDisplay) this.unit)
                           .getSignal2(count).readingA.value);

                   final String pattern = getFormat(this.operand3TypeBox
                           .getSelectedIndex());

                   this.operand3ValueField.setText(String.format(pattern, scale));

               } 
               else {
                   this.labels = buildLabels(((AlarmDisplay) this.unit)
                           .getSignal2(count).readingA.code);

                   for (final String label : this.labels) {
                           this.operand3ValueBox.addItem(label);
                   }

                   this.operand3ValueBox.setMaximumRowCount(20);
                   selectIndexOrFirst(
                           this.operand3ValueBox,
                           remapIndex(((AlarmDisplay) this.unit).getSignal2(count).readingA.code,
                                   ((AlarmDisplay) this.unit).getSignal2(count).readingA.value));

                   this.labels = null;

               }

               //   Range Operand 4


               if (isFixedValue(this.operand4TypeBox.getSelectedIndex())) {

                   this.operand4ValueField.setVisible(true);
                   this.operand4ValueBox.setVisible(false);

                   stepSize = getStepSize(this.operand4TypeBox
                           .getSelectedIndex());
                   scale = (float) (stepSize * ((AlarmDisplay) this.unit)
                           .getSignal2(count).readingB.value);

                   final String pattern = getFormat(this.operand4TypeBox
                           .getSelectedIndex());

                   this.operand4ValueField.setText(String.format(pattern, scale));

               } 
               else {
                   this.labels = buildLabels(((AlarmDisplay) this.unit)
                           .getSignal2(count).readingB.code);

                   for (final String label : this.labels) {
                           this.operand4ValueBox.addItem(label);
                   }

                   this.operand4ValueBox.setMaximumRowCount(20);
                   selectIndexOrFirst(
                           this.operand4ValueBox,
                           remapIndex(((AlarmDisplay) this.unit).getSignal2(count).readingB.code,
                                   ((AlarmDisplay) this.unit).getSignal2(count).readingB.value));

                   this.labels = null;

               }
           }

       }
       catch (final Exception e) {
           // An exception while loading puts help message 27 on the unit's status label and hands
           // the exception to tableModel.report. Loading steps after the failing one are skipped,
           // but the listeners and unit list below are still set up.
           this.unit.label.setText(StatusStrings.helpMessages[27]);
		this.tableModel.report(e, "UDSICUI", "Error Setting Value",
				1, true);
       }

       // Operand listeners are added only now, after all stored selections are made. Each gets
       // count and its own operand's value box and field.
       this.operand1TypeBox.addActionListener(new OperandChangeListener(this,
               count,
               this.operand1ValueBox,
               this.operand1ValueField));

       this.operand2TypeBox.addActionListener(new OperandChangeListener(this,
               count,
               this.operand2ValueBox,
               this.operand2ValueField));

       if (this.unit.isTypeTen()) {
               this.operand3TypeBox.addActionListener(new OperandChangeListener(this,
               count,
               this.operand3ValueBox,
               this.operand3ValueField));

               this.operand4TypeBox.addActionListener(new OperandChangeListener(this,
               count,
               this.operand4ValueBox,
               this.operand4ValueField));
       }

        // Each of the 41 rows pairs a code from DisplayLabels.emptyInts (column 0) with columns 0
        // to 4 of DisplayLabels.sensorConfigTable. Only columns 1 to 5 appear in the list text.
        final Object[][] filterTable = new Object[41][6];
        final String[] list = new String[41];


        for (int i = 0; i < 41; i++) {
            filterTable[i][0] = DisplayLabels.emptyInts[i];
            filterTable[i][1] = DisplayLabels.sensorConfigTable[i][0];
            filterTable[i][2] = DisplayLabels.sensorConfigTable[i][1];
            filterTable[i][3] = DisplayLabels.sensorConfigTable[i][2];
            filterTable[i][4] = DisplayLabels.sensorConfigTable[i][3];
            filterTable[i][5] = DisplayLabels.sensorConfigTable[i][4];

               // The first column is trimmed and left-padded to 10 characters and the second
               // right-aligned in 4; the last three are right-aligned in 6 each and joined by
               // commas, so the rows line up under the header label.
               list[i]  =  String.format("%-10s|%4s |   %6s,%6s,%6s", String.valueOf(filterTable[i][1]).trim(), String.valueOf(filterTable[i][2]), String.valueOf(filterTable[i][3]), String.valueOf(filterTable[i][4]), String.valueOf(filterTable[i][5]));


        }

        this.unitList = new JList<String>(list);
        this.unitList.setVisible(true);

        final JScrollPane unitPane = new JScrollPane(this.unitList);
        // The scroll pane is pinned at 250 by 100, whatever the width of the list text.
        unitPane.setPreferredSize(new Dimension(250, 100));
        unitPane.setMinimumSize(new Dimension(250, 100));
        unitPane.setMaximumSize(new Dimension(250, 100));

        // Replaces the AbsoluteLayout set earlier; the header sits in row 0 across two columns and
        // the scroll pane in column 1 of row 1.
        this.listPanel.setLayout(new GridBagLayout());
        final GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        // list all the units in the list below
       final JLabel header;
	header = new JLabel("   Type" +"      | # of Dec."+ "|"+ "   "+ "Units used");
        header.setForeground(Color.WHITE);
        header.setFont(new Font("Times New Roman", Font.BOLD, 16));
        header.setMaximumSize(new Dimension(250, 50));

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        this.listPanel.add(header, c);



        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        this.listPanel.add(unitPane, c);

        final JLabel otherheader;
        otherheader = new JLabel("Choose the type of SI"+ "    ");
        otherheader.setForeground(Color.WHITE);
        otherheader.setFont(new Font("Times New Roman", Font.BOLD, 14));
        otherheader.setMaximumSize(new Dimension(50, 50));

        c.gridx = 0;
        c.gridy = 1;
        // Finds the first row whose code equals the stored sensorCode so the list opens on it.
        int selectedRow = 0;
           final int selectedCode = this.getEntry(count).sensorCode;
           for (int j = 0; j < 41; j++) {
               // compares the code of the selected entry and selects the row on the display
              if (DisplayLabels.emptyInts[j] == selectedCode) {
                  selectedRow = j;
                  // Setting j to 41 ends the loop at the first match. With no match, row 0 stays
                  // selected, so the list has a selection after construction.
                  j = 41;
            }
         }

        this.unitList.setSelectedIndex(selectedRow);
        this.unitList.ensureIndexIsVisible(this.unitList.getSelectedIndex());


      // The filter field shows enableFlag as a plain integer, the form isSpecialType parses back.
      this.filterField.setText(String.valueOf(this.getEntry(count).enableFlag));


  }

//--------------------------------------------------------------------------------------------------
   /** The stored record of input i; a type-ten unit keeps it as its V19 channel record. */
   private SensorRecord getEntry(final int i) {
       return this.unit.isTypeTen() ? ((AlarmDisplay) this.unit).getSignal2(i) : this.unit.getSensorRecord(i);
   }

   /** A blank record of the kind getEntry returns, filled by isSpecialType before it is sent. */
   private SensorRecord getEditEntry() {
       return this.unit.isTypeTen() ? new ChannelRecord() : this.unit.newSensorRecord();
   }

   /**
    * Builds the record to send. It first copies the stored record through toBytes and fromBytes,
    * so fields the form does not touch keep their stored values and edits land in a separate
    * object; then the edited fields are overwritten from the controls. okPressed calls it after
    * its checks, and the unit list must have a selection.
    */
   final void isSpecialType() {

       final SensorRecord actionRecord = this.getEditEntry();
       
       actionRecord.fromBytes(this.getEntry(count).toBytes());
       // The selected row maps back to its code through emptyInts, the reverse of the
       // constructor's search; a selection of -1 would index outside the array.
       actionRecord.sensorCode = (short) DisplayLabels.emptyInts[this.unitList
               .getSelectedIndex()];

       // The operand code is the text in column 1 of the selected activeTable row, parsed as a
       // byte.
       actionRecord.primaryLink.code = Byte.parseByte(activeTable[this.operand1TypeBox.getSelectedIndex()][1]);

       if (isFixedValue(this.operand1TypeBox.getSelectedIndex())) {

               // The entered text is multiplied by the scale factor and cast to short. For
               // example, 12.5 times 10 stores 125. The product is rounded; the cast wraps values
               // outside -32768 to 32767.
               final int scale = getScaleFactor(this.operand1TypeBox.getSelectedIndex());
               actionRecord.primaryLink.value = (short) Math.round(NumberParser.parse(
                       this.operand1ValueField.getText())*scale);
       } 
       else {
               // List types store remapIndexReverse of the code and the selected position, cast to
               // short.
               actionRecord.primaryLink.value = (short) remapIndexReverse(
                       actionRecord.primaryLink.code, this.operand1ValueBox.getSelectedIndex());
       }

       actionRecord.secondaryLink.code = Byte.parseByte(activeTable[this.operand2TypeBox.getSelectedIndex()][1]);

       if (isFixedValue(this.operand2TypeBox.getSelectedIndex())) {

               final int scale = getScaleFactor(this.operand2TypeBox.getSelectedIndex());
               actionRecord.secondaryLink.value = (short) Math.round(NumberParser.parse(
                               this.operand2ValueField.getText())*scale);

       } else {

               actionRecord.secondaryLink.value = (short) remapIndexReverse(
                               actionRecord.secondaryLink.code, this.operand2ValueBox.getSelectedIndex());

       }

       // The casts to ChannelRecord hold because getEditEntry returns a ChannelRecord on type-ten
       // units, the only case that enters here.
       if (this.unit.isTypeTen()) {
           ((ChannelRecord) actionRecord).readingA.code = Byte.parseByte(
                   activeTable[this.operand3TypeBox.getSelectedIndex()][1]);
           if (isFixedValue(this.operand3TypeBox.getSelectedIndex())) {
               final int scale = getScaleFactor(this.operand3TypeBox.getSelectedIndex());
               ((ChannelRecord) actionRecord).readingA.value = (short) Math.round(NumberParser.parse(
                       this.operand3ValueField.getText())*scale);
           } 
           else {
               ((ChannelRecord) actionRecord).readingA.value = (short) remapIndexReverse(
                       ((ChannelRecord) actionRecord).readingA.code, this.operand3ValueBox.getSelectedIndex());
           }

           ((ChannelRecord) actionRecord).readingB.code = Byte.parseByte(activeTable[this.operand4TypeBox.getSelectedIndex()][1]);
           if (isFixedValue(this.operand4TypeBox.getSelectedIndex())) {
               final int scale = getScaleFactor(this.operand4TypeBox.getSelectedIndex());
               ((ChannelRecord) actionRecord).readingB.value = (short) Math.round(NumberParser.parse(
                       this.operand4ValueField.getText())*scale);
           } 
           else {
              ((ChannelRecord) actionRecord).readingB.value = (short) remapIndexReverse(
                       ((ChannelRecord) actionRecord).readingB.code, this.operand4ValueBox.getSelectedIndex());
           }
       }

       // Operator indices 0 to 26 fit in a byte unchanged; on type-ten units operators 2 and 3 go
       // to reservedB and reservedC.
       actionRecord.boardNumber = (byte) this.operatorBox.getSelectedIndex();
       if (this.unit.isTypeTen()) {
           ((ChannelRecord) actionRecord).reservedB = (byte) this.operator2Box.getSelectedIndex();
           ((ChannelRecord) actionRecord).reservedC = (byte) this.operator3Box.getSelectedIndex();
       }

       
       // Text that is not an integer from -128 to 127 makes Byte.parseByte throw, which leaves
       // isSpecialType before anything is sent.
       actionRecord.enableFlag = Byte.parseByte(this.filterField.getText());

       // The input type is always written as 120 (user defined), whatever the stored entry held.
       actionRecord.inputType = 120;

       // The display text index is kept only for code 12 and zeroed for every other code.
       if (actionRecord.sensorCode != 12) {
           actionRecord.unitCode = 0;
       }

       // Operands that follow an empty operator are unused, so clear them
           
           if (actionRecord.boardNumber == 0) {
               // With the first operator empty only operand 1 is kept. Operand 2 is zeroed here
               // and, on type-ten units, operands 3 and 4 and both later operators as well.
               actionRecord.secondaryLink.code = 0;
               actionRecord.secondaryLink.value = 0;
               if (this.unit.isTypeTen()) {
                       clearOperand3((ChannelRecord) actionRecord);
                       clearOperand4((ChannelRecord) actionRecord);
                       ((ChannelRecord) actionRecord).reservedB = 0;
                       ((ChannelRecord) actionRecord).reservedC = 0;
               }
           } 
           else {
               // A higher operand is always cleared when a lower operator is empty
               if (this.unit.isTypeTen()) {
                       // For example, operators 5, 0 and 7 zero operands 3 and 4 and turn
                       // reservedC from 7 to 0, keeping operands 1 and 2 and operator 5.
                       if (((ChannelRecord) actionRecord).reservedB == 0) {
                               clearOperand3((ChannelRecord) actionRecord);
                               clearOperand4((ChannelRecord) actionRecord);
                               ((ChannelRecord) actionRecord).reservedC = 0;
                       }
                       // 3rd operation null
                       else if (((ChannelRecord) actionRecord).reservedC == 0) {
                               // For example, operators 5, 3 and 0 zero only operand 4.
                               clearOperand4((ChannelRecord) actionRecord);
                       }
               }
           }

           // The warning labels are reset so no pair name from an earlier check carries into the
           // next one.
           earlierOperandLabel = "";
           laterOperandLabel = "";
       // The index is sent as count + 1, so the input at row 0 goes out as 1; the payload is the
       // whole record from toBytes.
       this.unit.protocol.send((byte) 2, 5, count + 1,
               1, actionRecord.toBytes());

   }

   /**
    * Selects index when it lies inside the box and entry 0 otherwise; an empty box is left alone.
    * For example, with 5 items an index of 7 or -1 selects 0.
    */
   private static void selectIndexOrFirst(final JComboBox combo, final int index) {
      if (combo.getItemCount() <= 0) {
         return;
      }
    
      if (index >= 0 && index < combo.getItemCount()) {
         combo.setSelectedIndex(index);
      }
      else {
         combo.setSelectedIndex(0);
      }
   }

   // True when both type boxes match and the first value comes before the second
   static boolean isOrderViolated(final JComboBox typeBox1, final JComboBox typeBox2, final JComboBox valueBox1, final JComboBox valueBox2) {
       // okPressed accepts a range pair only when this returns true. For example, both types at
       // index 4 with values 2 and 5 return true, while values 5 and 2, or differing types, return
       // false and bring up the warning.
       if (typeBox1.getSelectedIndex() == typeBox2.getSelectedIndex()) {
           if (valueBox1.getSelectedIndex() < valueBox2.getSelectedIndex()) {
               return true;
           }
           else {
               return false;
           }
       }
       else {
          return false;  
       }
   }
           
   
   /**
    * Each operand after the first shows only when every operator before it is non-empty. For
    * example, operators 3, 0 and 9 show operand 2 but hide operands 3 and 4 and operator 3.
    */
   private void updateVisibility() {

       final int index1 = this.operatorBox.getSelectedIndex();
       final int index2 = this.operator2Box.getSelectedIndex();
       final int index3 = this.operator3Box.getSelectedIndex();
       final boolean show2 = index1 > 0;
       final boolean show3 = show2 && index2 > 0;
       final boolean show4 = show3 && index3 > 0;
       this.operand2Panel.setVisible(show2);
       // On units that are not type ten only operand 2 is toggled; operands 3 and 4 and the later
       // operators stay hidden from the constructor.
       if (this.unit.isTypeTen()) {
           this.operator2Box.setVisible(show2);
           this.operand3Panel.setVisible(show3);
           this.operator3Box.setVisible(show3);
           this.operand4Panel.setVisible(show4);
       }
   }

   /**
    * An operator at 0 changes neither the selection nor the enabled state of the operand after it.
    * The checks run in order, so with range operators at positions 1 and 2, operand 3 copies
    * operand 2 after operand 2 has copied operand 1, and all three end on operand 1's type.
    */
   private void updateEnabledState() {
           if (this.operatorBox.getSelectedIndex()> 0) {
                   if((this.operatorBox.getSelectedIndex() == 16) || (this.operatorBox.getSelectedIndex() == 17) ){
                           this.operand2TypeBox.setSelectedIndex(this.operand1TypeBox.getSelectedIndex());
                           this.operand2TypeBox.setEnabled(false);
                   }
                   else {
                           this.operand2TypeBox.setEnabled(true);
                   }
           }

           if (this.unit.isTypeTen()) {

               if (this.operator2Box.getSelectedIndex() > 0) {
                   if((this.operator2Box.getSelectedIndex() == 16) || (this.operator2Box.getSelectedIndex() == 17) ) {
                           this.operand3TypeBox.setSelectedIndex(this.operand2TypeBox.getSelectedIndex());
                           this.operand3TypeBox.setEnabled(false);
                }
                else {
                   this.operand3TypeBox.setEnabled(true);
                 }
              }

              if (this.operator3Box.getSelectedIndex() > 0) {
                  if((this.operator3Box.getSelectedIndex() == 16) || (this.operator3Box.getSelectedIndex() == 17) ) {
                      this.operand4TypeBox.setSelectedIndex(this.operand3TypeBox.getSelectedIndex());
                      this.operand4TypeBox.setEnabled(false);
               }
               else {
                  this.operand4TypeBox.setEnabled(true);
                }
              }
        }
   }

   /**
    * The rule of updateEnabledState for one operator: operators 16 and 17 copy the type of the
    * operand before them into the one after and lock it, other non-empty operators unlock it.
    */
   final void applyOperandTypes(final JComboBox operator, final JComboBox before, final JComboBox after) {
       // An index of 0, or -1 for a box with no items, leaves after unchanged.
       if (operator.getSelectedIndex() > 0) {
           if ((operator.getSelectedIndex() == 16) || (operator.getSelectedIndex() == 17)) {
               after.setSelectedIndex(before.getSelectedIndex());
               after.setEnabled(false);
           }
           else {
               after.setEnabled(true);
           }
       }
   }

   /**
    * Zeroes the code and value of operand 3 (readingA) in the record passed in; isSpecialType
    * passes the record it is building.
    */
   private static void clearOperand3(final ChannelRecord chan) {
       chan.readingA.code = 0;
       chan.readingA.value = 0;
   }

   /**
    * Zeroes the code and value of operand 4 (readingB) in the record passed in.
    */
   private static void clearOperand4(final ChannelRecord chan) {
       chan.readingB.code = 0;
       chan.readingB.value = 0;
   }

   // The Apply button has no action of its own
   static void applyPressed(final RangeOperatorPanel panel, final ActionEvent event) {
   }

   /**
    * Checks run in order: a unit row must be selected, then each range operator's pair. The first
    * failure shows a warning and returns with the window open; only when all pass is the record
    * sent, the table edit cancelled and the window closed.
    */
   static void okPressed(final RangeOperatorPanel panel, final ActionEvent event) {
       // The constructor selects a row, so -1 means the selection has been cleared since.
       if (panel.unitList.getSelectedIndex() == -1) {
           JOptionPane.showMessageDialog(panel.table, "You must select a Sensor Unit",
                   "Sensor Unit Warning", JOptionPane.WARNING_MESSAGE);
           return;
       }

       // Range operators (16, 17) need the later operand after the earlier one
       final boolean rangeUsed = panel.operatorBox.getSelectedIndex() == 16
               || panel.operatorBox.getSelectedIndex() == 17
               || panel.operator2Box.getSelectedIndex() == 16
               || panel.operator2Box.getSelectedIndex() == 17
               || panel.operator3Box.getSelectedIndex() == 16
               || panel.operator3Box.getSelectedIndex() == 17;
       if (rangeUsed) {
           boolean valid;
           // Operator 1 is checked first. If it is a range operator and its pair fails
           // isOrderViolated, operands 1 and 2 are named at once; otherwise operators 2 and 3 are
           // checked in that order on type-ten units, and the first failing pair is named.
           if ((panel.operatorBox.getSelectedIndex() != 16 && panel.operatorBox.getSelectedIndex() != 17)
                   || isOrderViolated(panel.operand1TypeBox, panel.operand2TypeBox,
                           panel.operand1ValueBox, panel.operand2ValueBox)) {
               if (panel.unit.isTypeTen()) {
                   if ((panel.operator2Box.getSelectedIndex() == 16 || panel.operator2Box.getSelectedIndex() == 17)
                           && !isOrderViolated(panel.operand2TypeBox, panel.operand3TypeBox,
                                   panel.operand2ValueBox, panel.operand3ValueBox)) {
                       panel.earlierOperandLabel = " Operand #2";
                       panel.laterOperandLabel = " Operand #3";
                       valid = false;
                   }
                   else if ((panel.operator3Box.getSelectedIndex() == 16 || panel.operator3Box.getSelectedIndex() == 17)
                           && !isOrderViolated(panel.operand3TypeBox, panel.operand4TypeBox,
                                   panel.operand3ValueBox, panel.operand4ValueBox)) {
                       panel.earlierOperandLabel = " Operand #3";
                       panel.laterOperandLabel = " Operand #4";
                       valid = false;
                   }
                   else {
                       valid = true;
                   }
               }
               else {
                   // Reaching here means operator 1 passed, since operator boxes 2 and 3 hold no
                   // items on these units.
                   valid = true;
               }
           }
           else {
               panel.earlierOperandLabel = " Operand #1";
               panel.laterOperandLabel = " Operand #2";
               valid = false;
           }

           if (!valid) {
               // For example, a failing first pair gives "Operand #2 must be after  Operand #1 in
               // sequence", the labels adding their own leading space.
               JOptionPane.showMessageDialog(panel.table,
                       "<HTML>The set up is invalid based on operator type.<BR>" + panel.laterOperandLabel
                               + " must be after " + panel.earlierOperandLabel + " in sequence</HTML>",
                       "Range Operator Warning", JOptionPane.WARNING_MESSAGE);
               return;
           }
       }

       // The record is sent first; then the editor at row count, column 2 is cancelled rather than
       // stopped, so it does not commit its value, and the window holding the panel is closed.
       panel.isSpecialType();
       panel.table.getCellEditor(panel.count, 2).cancelCellEditing();
       SwingUtilities.getWindowAncestor(panel).dispose();
   }

   static void cancelPressed(final RangeOperatorPanel panel, final ActionEvent event) {
       // Closes the window without building or sending a record, so the stored record is left as
       // it was.
       SwingUtilities.getWindowAncestor(panel).dispose();
   }

   // For a range operator the target box follows the source box, limited to entries 3 to 5, and is locked
   static void syncRangeTypes(final RangeOperatorPanel panel, final JComboBox operator,
           final JComboBox sourceBox, final JComboBox targetBox) {
       // For example, with operator 16 a source at index 4 moves the target to 4, while a source
       // at 7 forces both boxes to 3. The target is then locked; any other operator unlocks it
       // without changing selections.
       final int operatorIndex = operator.getSelectedIndex();
       final int sourceIndex = sourceBox.getSelectedIndex();
       if (operatorIndex != 16 && operatorIndex != 17) {
           targetBox.setEnabled(true);
           return;
       }
       if (sourceIndex >= 3 && sourceIndex <= 5) {
           targetBox.setSelectedIndex(sourceIndex);
       }
       else {
           sourceBox.setSelectedIndex(3);
           targetBox.setSelectedIndex(3);
       }
       targetBox.setEnabled(false);
   }

   /**
    * The type, value and operator boxes are package-private because okPressed and isOrderViolated
    * read them through the panel.
    */
   JComboBox operand1ValueBox;

   /**
    * Shown only for fixed-value types; isSpecialType parses its text with NumberParser and
    * multiplies it by getScaleFactor.
    */
   private JTextField operand1ValueField;

   private JPanel operand1Panel;

   /**
    * Holds enableFlag as text and must parse as a byte when OK is pressed.
    */
   private JTextField filterField;

   private JPanel filterPanel;

   private JButton okButton;

   private JPanel listPanel;

   private JButton applyButton;

   private JButton cancelButton;

   private JPanel buttonPanel;

   JComboBox operand1TypeBox;

   JComboBox operand2ValueBox;

   private JPanel operand2Panel;

   JComboBox operand2TypeBox;

   private JTextField operand2ValueField;

   private JComboBox operand2ExtraBox;

   JComboBox operatorBox;

   JComboBox operator2Box;

   JComboBox operator3Box;

   private JPanel operandsPanel;

   JComboBox operand3TypeBox;

   JComboBox operand3ValueBox;

   private JPanel operand3Panel;

   private JTextField operand3ValueField;

   private JComboBox operand3ExtraBox;

   JComboBox operand4TypeBox;

   JComboBox operand4ValueBox;

   private JPanel operand4Panel;

   private JTextField operand4ValueField;

   private JComboBox operand4ExtraBox;

   private JLabel operand1Label;

   private JLabel type1Label;

   private JLabel type2Label;

   private JLabel operand2Label;

   private JLabel filterLabel;

   private JLabel titleLabel;

   private JLabel type3Label;

   private JLabel operand3Label;

   private JLabel type4Label;

   private JLabel operand4Label;

}
