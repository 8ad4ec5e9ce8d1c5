/*
 * Runnable that runs the activity's expiry check, then shows the expired prompt when the
 * activity's showRateOnStart flag is set.
 */
package unnamed;

import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class ActivityUpdateTask implements Runnable
{
 final UltimateJigsawPuzzleA_ZActivity activity;   
 public ActivityUpdateTask(UltimateJigsawPuzzleA_ZActivity _activity)    
 {     
  activity = _activity;    
 }   
 public void run()
 { 
  activity.checkExpiry();  
  
  
  if(activity.showRateOnStart)    
  {
   // The flag is cleared before the prompt is shown, so a later run of this task does not show it
   // again.
   activity.showRateOnStart = false;    
   UltimateJigsawPuzzleA_ZActivity.showExpiredPrompt(activity);   
  } 
  
 }
}
