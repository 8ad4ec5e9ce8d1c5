package com.ralrelio.sdk;

/**
 * Asynchronous task listener which responds on completion or failure for an 
 * asynchronous task
 *
 */
interface AsyncTaskCompleteListener {
	
	/**
	 * Invoked when a new HTTP task should be launched
	 */
	public void launchNewHttpTask();
	/**
	 * Invoked when the asynchronous task is  completed successfully or failed.
	 * @param result:
	 * 			It is the success result or the failure result received after executing the 
	 * 			currently running task.
	 */
    public void onTaskComplete(Object  result);
}
