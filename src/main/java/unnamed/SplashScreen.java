/*
 * Builds the splash menu on the shared puzzle activity, then routes every button's clicks and
 * touches back to itself. The constructor inflates the layout, wires the listeners, places the
 * play button and sets the sound icon from the sound manager. It then registers itself as the back
 * handler and runs a SplashHandler message, which reveals the play button. Clicks start or select
 * a puzzle, open the about dialog, toggle sound, exit, or open the buy or share actions.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class SplashScreen implements View.OnClickListener, View.OnTouchListener, BackHandler
{
 UltimateJigsawPuzzleA_ZActivity activity;   
 int layoutId;   
 View splashView;
 ImageView playButton;
 ImageView selectButton;   
 ImageView infoButton;
 ImageView soundButton;
 ImageView exitButton;
 ImageView adFreeButton;
 ImageView shareButton;
 public AboutDialog infoScreen;
 SelectPuzzleView selectScreen;
 Handler handler;

 
 
 
 
 public SplashScreen()
 {
  // The activity comes from the static instance, so that instance must already exist before a
  // splash screen is built.
  activity = UltimateJigsawPuzzleA_ZActivity.getInstance();  
  layoutId = R.layout.splash;
  
  // The layout is inflated without a parent and set as the whole content view, replacing whatever
  // the activity showed before.
  splashView = activity.getLayoutInflater().inflate(layoutId, null);  
  activity.setContentView(splashView);   
  
  
  playButton   =  splashView.findViewById(R.id.play_button);
  selectButton =  splashView.findViewById(R.id.select_button);
  infoButton   =  splashView.findViewById(R.id.info_button);
  soundButton  =  splashView.findViewById(R.id.sound_button);
  exitButton   =  splashView.findViewById(R.id.exit_button);
  adFreeButton =  splashView.findViewById(R.id.ad_free_button);
  shareButton  =  splashView.findViewById(R.id.share_button);
  
  adFreeButton.setVisibility(View.VISIBLE);  
  
  
  
  
  
  // Every button gets this object as both its click and its touch listener: onTouch dims the
  // pressed button and onClick decides what the button does.
  playButton.setOnClickListener(this);
  playButton.setOnTouchListener(this); 
  
  selectButton.setOnClickListener(this);
  selectButton.setOnTouchListener(this);
  
  infoButton.setOnClickListener(this);
  infoButton.setOnTouchListener(this);
  
  soundButton.setOnClickListener(this);
  soundButton.setOnTouchListener(this);
  
  exitButton.setOnClickListener(this);
  exitButton.setOnTouchListener(this);
  
  adFreeButton.setOnClickListener(this);
  adFreeButton.setOnTouchListener(this);
  
  shareButton.setOnClickListener(this);
  shareButton.setOnTouchListener(this);
  
  
  
  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
          RelativeLayout.LayoutParams.WRAP_CONTENT);
  // The play button is placed 30 scaled units from the left and halfway down the screen; for
  // example, with screenHeight 800 its top margin is 400.
  lp.setMargins(PuzzleLayout.scaleWidth(30), PuzzleLayout.screenHeight/2,0 , 0);
  playButton.setLayoutParams(lp);
  
  
  
  // The icon shows the sound manager's state at the time the screen is created.
  if(!activity.soundManager.isEnabled())
  {
	  soundButton.setImageResource(R.drawable.sound_off);
  }    
  else
  {
	  soundButton.setImageResource(R.drawable.sound_on);  
  }   
  
  activity.backHandler = this;  
  
  
  handler = new SplashHandler(this);
  
  Message msg = new Message();
  
  
  // dispatchMessage on a message with no callback calls handleMessage directly on this thread. The
  // play button is therefore shown, and the back handler set, before the constructor returns
  // rather than later.
  handler.dispatchMessage(msg);
  
  
 }
 
 @Override
 public void onBack()
 {
  AppUtils.logMessage("SplashScreen.java", "onBack : ");
  
  // Back on the splash screen ends the puzzle task, the same as the exit button.
  activity.endPuzzleTask();
  
 }
 
 public void onClick(View v)
 {
  AppUtils.logMessage("SplashScreen.java", "onClick : "+v);
  if(v.equals(playButton))
  {
   UltimateJigsawPuzzleA_ZActivity.getInstance().startPuzzleTask(-1,1);
  }
  else if(v.equals(selectButton))    
  {
   selectScreen = new SelectPuzzleView(activity, 0);  
  } 
  else if(v.equals(infoButton)) 
  {
   infoScreen = new AboutDialog();
  } 
  else if(v.equals(soundButton))   
  {
   // Toggles sound, swaps the icon to match the new state and saves that state so the choice
   // persists.
   boolean _enabled = !activity.soundManager.isEnabled();
   activity.soundManager.setEnabled(_enabled);  
   if(!_enabled)
   {
    soundButton.setImageResource(R.drawable.sound_off);
   }   
   else
   {
    soundButton.setImageResource(R.drawable.sound_on);
   } 
   
   activity.saveSoundState();  
  } 
  
  else if(v.equals(exitButton))
  {
   
  
   
   // The about dialog reference is dropped before the puzzle task ends.
   infoScreen = null;
   
   activity.endPuzzleTask();
  }
  else if(v.equals(adFreeButton))    
  {    
   AppUtils.openBuyPage(activity);
  } 
  
  else if(v.equals(shareButton))    
  {    
   AppUtils.shareApp(activity);
  }  
  
 }
 
 public boolean onTouch(View v, MotionEvent event)
 {
  // Pressing dims the image to alpha 200 of 255 and releasing restores full opacity; other actions
  // leave alpha unchanged.
  switch(event.getAction())
    {
        case MotionEvent.ACTION_DOWN:
           
         ((ImageView) v).setAlpha(200);
         break;    
        case MotionEvent.ACTION_UP:
            
         ((ImageView) v).setAlpha(255);
         break;   
    }
  
  
  // Returning false leaves the event unconsumed, so the click listener still fires.
  return false;
 }
}
