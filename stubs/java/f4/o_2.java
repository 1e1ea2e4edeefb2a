// Stand-in for the Facebook SDK's FacebookException under its obfuscated name (f4.o_2).
package f4;

import com.facebook.FacebookException;

public class o_2 extends FacebookException {
    public o_2(String message) {
        super(message);
    }
}
