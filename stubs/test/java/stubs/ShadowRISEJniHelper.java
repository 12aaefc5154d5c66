package stubs;

import java.util.ArrayList;
import java.util.List;

import org.dorterix.lib.RISEJniHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native code, which is not here: a Robolectric shadow of the native
 * RISEJniHelper.onSMSResultCallback that records each (type, amount) the game is given.
 */
@Implements(RISEJniHelper.class)
public class ShadowRISEJniHelper {
	public static final List<int[]> coins = new ArrayList<int[]>();

	@Implementation
	protected static boolean onSMSResultCallback(int pType, int pAmount) {
		coins.add(new int[] { pType, pAmount });
		return true;
	}
}
