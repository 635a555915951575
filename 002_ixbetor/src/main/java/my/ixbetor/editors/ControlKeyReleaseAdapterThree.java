package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

   /**
    * Forwards key releases from the third control to the field's handler on AO_DPRV_CONTROL, with the
    * owning control.
    */
   final class ControlKeyReleaseAdapterThree
     extends KeyAdapter
   {
     private AO_DPRV_CONTROL control;
     ControlKeyReleaseAdapterThree(AO_DPRV_CONTROL contro)
     {
       this.control = contro;
     }
     
     public final void keyReleased(KeyEvent paramKeyEvent)
     {
       this.control.kiFieldKeyReleased(paramKeyEvent);
     }
   }
