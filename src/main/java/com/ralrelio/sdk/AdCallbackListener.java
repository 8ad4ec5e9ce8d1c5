package com.ralrelio.sdk;

/**
 * Callbacks reporting the status of the ads, such as ad and SDK integration
 * errors, smart wall events and opt-in results.
 *
 */
public interface AdCallbackListener {
    
    public void onAdError(String error);
    
    public void onSDKIntegrationError(String error);
    
    public void onSmartWallAdClosed();
    
    public void onSmartWallAdShowing();
    
    /**
     * Separate listener for MRAID ad events, covering loading, loaded, click, expand, error and
     * close.
     */
    public interface MraidCallbackListener{
        
        public void onAdLoadedListener();
        
        public void onErrorListener(String error);
        
        public void onCloseListener();
        
        public void onAdLoadingListener();
        
        public void onAdClickListener();
        
        public void onAdExpandedListner();
    }
    
    /**
     * Reports the outcome of an opt-in dialog and when that dialog is being shown.
     */
    public interface OptinListener{
        
        public void optinResult(boolean confirmed);
        
        public void showingDialog();
    }
}
