/*
 * Builds a Swing panel where the user picks one of six authorization levels with radio buttons,
 * and converts that choice to and from an integer code. The constructor creates the components,
 * lays them out with a GroupLayout, puts the radio buttons in one ButtonGroup so only one can be
 * selected, and preselects View Only. getLevel turns the selected button into a code, and setLevel
 * selects the button for a given code. The Ok and Cancel buttons are reachable through getters so
 * a caller can attach its own listeners, since the panel registers none itself.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class AuthLevelPanel extends JPanel {

    /**
     * All six radio buttons share this group, so selecting one deselects the rest and getLevel
     * sees at most one selected button.
     */
    private javax.swing.ButtonGroup levelGroup = new javax.swing.ButtonGroup();
    private JRadioButton adminButton;
    private JButton cancelButton;
    private JRadioButton factoryButton;
    private JLabel titleLabel;
    private JButton okButton;
    private JRadioButton serviceButton;
    private JRadioButton supervisorButton;
    private JRadioButton userButton;
    private JRadioButton viewOnlyButton;

    public AuthLevelPanel() {
        this.titleLabel = new JLabel();
        this.viewOnlyButton = new JRadioButton();
        this.serviceButton = new JRadioButton();
        this.supervisorButton = new JRadioButton();
        this.factoryButton = new JRadioButton();
        this.adminButton = new JRadioButton();
        this.userButton = new JRadioButton();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // Style 1 is Font.BOLD, so the title is bold 14-point Dialog.
        this.titleLabel.setFont(new Font("Dialog", 1, 14)); // NOI18N
        this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The HTML text makes the label break onto two lines at the br tag.
        this.titleLabel.setText("<html>Select an<br> Authorization Level</html>");
        this.titleLabel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        this.titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        this.viewOnlyButton.setText("View Only");

        this.serviceButton.setText("Service");

        this.supervisorButton.setText("Supervisor");

        this.factoryButton.setText("Factory");

        this.adminButton.setText("Admin");

        this.userButton.setText("User");

        this.okButton.setText("Ok");

        this.cancelButton.setText("Cancel");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the title, the Ok/Cancel row and the radio column share one left edge. Ok
        // has a fixed width of 67, and the stretchable gap before Cancel pushes Cancel right as
        // the panel widens. The trailing zero-minimum gap keeps the radio column at its preferred
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.titleLabel)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                            .addComponent(this.cancelButton))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.userButton)
                                .addComponent(this.factoryButton)
                                .addComponent(this.viewOnlyButton)
                                .addComponent(this.adminButton)
                                .addComponent(this.supervisorButton)
                                .addComponent(this.serviceButton))
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        // Vertically, the title has a fixed height of 52, and the buttons run View Only, User,
        // Service, Supervisor, Factory, Admin, which differs from their order in the fields. The
        // User-to-Service gap is a fixed 4 pixels. The stretchable gap, at least 26, above the
        // Ok/Cancel row takes any extra height, and the two buttons share a baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(this.titleLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.viewOnlyButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.userButton)
                    .addGap(4, 4, 4)
                    .addComponent(this.serviceButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.supervisorButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.factoryButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.adminButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.okButton)
                        .addComponent(this.cancelButton))
                    .addContainerGap())
        );

        // Without these calls several buttons could be selected at once, and getLevel would report
        // only the first one it checks.
        this.levelGroup.add(this.viewOnlyButton);
        this.levelGroup.add(this.serviceButton);
        this.levelGroup.add(this.supervisorButton);
        this.levelGroup.add(this.userButton);
        this.levelGroup.add(this.factoryButton);
        this.levelGroup.add(this.adminButton);

        // Starting with a selection means getLevel returns 0 until the user or setLevel changes
        // it.
        this.viewOnlyButton.setSelected(true);
    }

    /**
     * @return the cancelButton
     */
    public final JButton getCancelButton() {
        // This returns the panel's own button instance, so listeners a caller adds here fire when
        // the button is pressed.
        return cancelButton;
    }

    /**
     * @return the okButton
     */
    public final JButton getOkButton() {
        return okButton;
    }
    
    // Level codes: view only 0, user 5, service 10, supervisor 20, factory 30, admin 35
    public final int getLevel(){
        // Buttons are tested in a fixed order and the first selected one decides the code. For
        // example, with Factory selected, the view-only, service, supervisor and user tests fail
        // and 30 is returned. The final return of 0 covers the case where no button is selected.
        if(this.viewOnlyButton.isSelected())
            return 0;
        if(this.serviceButton.isSelected())
            return 10;
        if(this.supervisorButton.isSelected())
            return 20;
        if(this.userButton.isSelected())
            return 5;
        if(this.factoryButton.isSelected())
            return 30;
        if(this.adminButton.isSelected())
            return 35;
        
        return 0;  
    }
    
    public final void setLevel(int level){
        // Any code other than the six listed, such as 15 or -1, falls to default and selects View
        // Only. After that, getLevel returns 0 rather than the value passed in.
        switch(level){
            case 0:
                this.viewOnlyButton.setSelected(true);
                break;
            case 5:
                this.userButton.setSelected(true);
                break;
            case 10:
                this.serviceButton.setSelected(true);
                break;
            case 20:
                this.supervisorButton.setSelected(true);
                break;
            case 30:
                this.factoryButton.setSelected(true);
                break;
            case 35:
                this.adminButton.setSelected(true);
                break;
            default:
                this.viewOnlyButton.setSelected(true);
                break;
        }
    }

}
