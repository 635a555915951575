package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   /**
    * Forwards the first control's action events to the field's handler on AO_DPRV_CONTROL, passing
    * along the owning control instance.
    */
   final class ControlActionListener
     implements ActionListener
   {
     private AO_DPRV_CONTROL control;
     ControlActionListener(AO_DPRV_CONTROL contro)
     {
       this.control = contro;
     }
     
     public final void actionPerformed(ActionEvent paramActionEvent)
     {
       this.control.maxOutputFieldActionPerformed(paramActionEvent);
     }
   }
