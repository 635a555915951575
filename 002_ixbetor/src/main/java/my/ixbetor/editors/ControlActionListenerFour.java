package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   /**
    * Forwards the fourth control's action events to the field's handler on AO_DPRV_CONTROL, passing
    * along the owning control instance.
    */
   final class ControlActionListenerFour
     implements ActionListener
   {
     private AO_DPRV_CONTROL control;
     ControlActionListenerFour(AO_DPRV_CONTROL contro)
     {
       this.control = contro;
     }
     
     public final void actionPerformed(ActionEvent paramActionEvent)
     {
       this.control.delayFieldActionPerformed(paramActionEvent);
     }
   }
