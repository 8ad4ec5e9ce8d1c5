/*
 * Handler that, on any message, shows the splash screen's play button and makes the splash screen
 * the activity's back handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashHandler extends Handler
{

 final SplashScreen owner;
 SplashHandler(SplashScreen _owner)
 {
  super(); 
  owner = _owner;  
 }
 
 public void handleMessage(Message msg)
 {
  owner.playButton.setVisibility(View.VISIBLE); 
  owner.activity.backHandler = owner; 
 }
}
