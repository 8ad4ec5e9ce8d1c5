/*
 * Click handler for an exit confirmation dialog on the puzzle activity. The positive button marks
 * the exit, destroys the sound manager and finishes the activity; any other button only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener
{
 final UltimateJigsawPuzzleA_ZActivity activity;  
 public ExitConfirmListener(UltimateJigsawPuzzleA_ZActivity _activity)
 {
  activity = _activity;
  
 }
 /**
  * Both branches dismiss and then null activity.dialog, so the activity's dialog must still be set
  * when a button is clicked.
  */
 public void onClick(DialogInterface dlg, int buttonId)
 {
  if(buttonId == DialogInterface.BUTTON_POSITIVE)   
  {   
   activity.exitingByBack = true;    
   
   
   SoundManager.destroy();  
   
   activity.dialog.dismiss();    
   activity.dialog = null;  
   activity.finish();   
     
  }    
  else   
  {    
   activity.dialog.dismiss();  
   activity.dialog = null;  
  }
 }
}
