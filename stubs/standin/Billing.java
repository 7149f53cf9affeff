package standin;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. Every purchase comes
 * back unpaid; only a test's own call to setPaid changes that.
 */
public class Billing {

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Asks for the goods; true when they were paid for. */
	public static boolean purchase(int goods) {
		return paid;
	}
}
