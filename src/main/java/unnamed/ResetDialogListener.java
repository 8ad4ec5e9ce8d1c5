/*
 * Click handler that closes the activity's dialog in every case. On the positive button only, it
 * clears the paused flag, saves the rate-us flag and opens the market page.
 */
package unnamed;

import android.content.DialogInterface;

import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class ResetDialogListener implements DialogInterface.OnClickListener
{
 final UltimateJigsawPuzzleA_ZActivity activity; 
 public ResetDialogListener(UltimateJigsawPuzzleA_ZActivity _activity)  
 {
  activity = _activity;
   
 }
 public void onClick(DialogInterface dlg, int buttonId)
 {
  activity.dialog.dismiss();    
  activity.dialog = null;   
   
  if(buttonId == DialogInterface.BUTTON_POSITIVE)
  {
   AppUtils.paused = false;  
   UltimateJigsawPuzzleA_ZActivity.persistRateUsFlag(activity);  
   AppUtils.openMarketPage(activity);
  } 
  
 }
}
