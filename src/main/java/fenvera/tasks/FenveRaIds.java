/*
 * Holds the widget, item-index, varbit and varp numbers the tasks look up, copied at class load
 * from a private array that initConstants fills. Several fields read the same array entry, so they
 * always start equal: REWARDS_WIDGET_CHILD and REWARDS_WIDGET_INDEX share entry 1, and
 * REWARDS_ITEMS_CHILD, OVERLOAD_ITEM_INDEX and DIALOG_WIDGET_CHILD share entry 2. Only the first
 * three fields are final; the others can be reassigned, which changes neither the array nor each
 * other.
 */
package fenvera.tasks;

public class FenveRaIds
{
	private static int[] intConstants;

	private static void initConstants() {
		intConstants = new int[12];
		intConstants[0] = 206;
		intConstants[1] = " ".length();
		intConstants[2] = 6;
		intConstants[3] = 4;
		intConstants[4] = 9;
		intConstants[5] = 20;
		intConstants[6] = 3953;
		intConstants[7] = 3954;
		intConstants[8] = 3946;
		intConstants[9] = 129;
		intConstants[10] = 3948;
		intConstants[11] = 1060;
	}

	static {
		// Java runs static initializers top to bottom, so this block must stay above the field
		// declarations; placed below them, the fields would index a null array and class loading
		// would fail.
		initConstants();
	}

	public static final int REWARDS_WIDGET_GROUP = intConstants[0];

	public static final int REWARDS_WIDGET_CHILD = intConstants[1];

	public static final int REWARDS_WIDGET_INDEX = intConstants[1];

	public static int REWARDS_ITEMS_CHILD = intConstants[2];

	public static int offsetO = intConstants[3];

	public static int OVERLOAD_ITEM_INDEX = intConstants[2];

	public static int ABSORPTION_ITEM_INDEX = intConstants[4];

	public static int HERB_BOX_ITEM_INDEX = intConstants[5];

	public static int STORED_OVERLOAD_VARBIT = intConstants[6];

	public static int STORED_ABSORPTION_VARBIT = intConstants[7];

	public static int DREAM_VARBIT = intConstants[8];

	public static int DIALOG_WIDGET_GROUP = intConstants[9];

	public static int DIALOG_WIDGET_CHILD = intConstants[2];

	public static int BALANCE_VARBIT = intConstants[10];

	public static int REWARD_POINTS_VARP = intConstants[11];
}
