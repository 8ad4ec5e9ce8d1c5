/*
 * Click handler for the quit dialog: it closes the dialog, resets the hint count and records the
 * launch, and on the negative button it also opens the buy page.
 */
package unnamed;

import android.content.DialogInterface;

import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class QuitDialogListener implements DialogInterface.OnClickListener
{
 final UltimateJigsawPuzzleA_ZActivity activity; 
 public QuitDialogListener(UltimateJigsawPuzzleA_ZActivity _activity)  
 {
  activity = _activity;
   
 }
 public void onClick(DialogInterface dlg, int buttonId)
 {
  // The dialog is dismissed before either branch runs, so activity.dialog must be non-null when a
  // button is clicked.
  activity.dialog.dismiss();    
  activity.dialog = null;   
   
  if(buttonId == DialogInterface.BUTTON_NEGATIVE)
  {
   // Both branches set the hint count to -1 and record the launch; only the negative button opens
   // the buy page.
   AppUtils.hintCount = -1;    
   UltimateJigsawPuzzleA_ZActivity.recordLaunch(activity);  
   
   AppUtils.openBuyPage(activity);
  }
  else  
  {        
   AppUtils.hintCount = -1;   
   UltimateJigsawPuzzleA_ZActivity.recordLaunch(activity);  
  }   
 }
}
