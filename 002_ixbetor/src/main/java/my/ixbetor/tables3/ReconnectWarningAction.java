/*
 * Shows a warning dialog before settings are applied. Each click builds a new 600x120 dialog with
 * two red text lines and Cancel and OK buttons, centred by a WindowPlacer. Cancel closes the
 * dialog. OK passes this action and the dialog to ApplySettingsListener, which reaches the
 * ConfigPanel's controls through this action's owner field.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import my.ixbetor.WindowPlacer;

public final class ReconnectWarningAction implements ActionListener {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private WindowPlacer positioner;
   /**
    * Package-visible so ApplySettingsListener can read the panel's fields and controller through
    * owner.owner.
    */
   final ConfigPanel owner;

   // END INSTANCE VARIABLE DEFINITIONS


   public ReconnectWarningAction( ConfigPanel owner )
   {
      this.owner = owner;
      // One placer is created per action and reused on every click.
      this.positioner = new WindowPlacer();
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final void actionPerformed( ActionEvent event )
   {
      JDialog dialog;
      ( dialog = new JDialog() ).setSize( 600, 120 );
      dialog.setTitle( "WARNING!!" );
      JPanel panel;
      ( panel = new JPanel() ).setSize( 400, 100 );
      panel.setBackground( Color.LIGHT_GRAY );
      panel.setLayout( new FlowLayout() );
      JLabel newLabel;
      ( newLabel = new JLabel( "These changes will stop communication to the MicroMag." ) )
         .setForeground( Color.RED );
      newLabel.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );
      newLabel.setMaximumSize( new Dimension( 300, 20 ) );
      panel.add( newLabel );
      JLabel newLabel_1;
      ( newLabel_1 = new JLabel(
         "In a few moments MCS-Connect will rescan and you must reconnect to the MicroMag." ) )
         .setForeground( Color.RED );
      newLabel_1.setFont( new Font( "Times New Roman", Font.BOLD, 14 ) );
      newLabel_1.setMaximumSize( new Dimension( 300, 20 ) );
      panel.add( newLabel_1 );
      JButton cancelSettings;
      ( cancelSettings = new JButton( "Cancel" ) ).setMaximumSize( new Dimension( 20, 20 ) );
      cancelSettings.addActionListener( new CancelDialogListener( this, dialog ) );
      panel.add( cancelSettings );
      panel.setVisible( true );
      dialog.add( panel );
      // Cancel is added first, so the FlowLayout places it to the left of OK.
      JButton applySettings;
      ( applySettings = new JButton( "OK" ) ).setMaximumSize( new Dimension( 20, 20 ) );
      applySettings.addActionListener( new ApplySettingsListener( this, dialog ) );
      panel.add( applySettings );
      panel.setVisible( true );
      dialog.add( panel );
      // The centred position is computed from the 600x120 size set above, so the size must be set
      // before this call.
      dialog.setLocation( this.positioner.centeredPosition( dialog.getWidth(), dialog.getHeight() ) );
      // A JDialog built with no arguments is not modal, so this returns at once and the buttons'
      // listeners do the remaining work.
      dialog.setVisible( true );
   }

   // END PUBLIC INSTANCE METHODS

}
