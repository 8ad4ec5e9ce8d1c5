/*
 * Interface for supplying ad info strings from a Context, either whole or by key.
 */
package unnamed;

import android.content.Context;

public interface AdInfoProvider
{

	public abstract String getAdInfo(Context context);
	
	public abstract String getAdInfoByKey(Context context, String key);
}
