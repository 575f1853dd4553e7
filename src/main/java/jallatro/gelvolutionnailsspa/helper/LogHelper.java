package jallatro.gelvolutionnailsspa.helper;

/**
 * Both arguments are ignored, so passing null has no effect.
 */
public class LogHelper {
	// Logging is disabled; calls are no-ops.
	public static void log(String key, String message) {
	}
}
