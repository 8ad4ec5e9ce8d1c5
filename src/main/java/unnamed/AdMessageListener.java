/*
 * A single callback that receives a message for an Ad as two strings.
 */
package unnamed;

public interface AdMessageListener
{
 
    public abstract void onAdMessage(Ad ad, String s, String s1);
}
