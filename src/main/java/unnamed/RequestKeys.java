/*
 * Holds a private, fixed list of four request parameter key names.
 */
package unnamed;

class RequestKeys
{
    
    private static final String requestKeys[] = {
    	"u_h", "u_w", "u_tz", "dt"
    };

 }
