/*
 * Converts bytes to and from standard Base64 text held in char arrays, e.g. {1, 2, 3} becomes
 * "AQID"; invalid input makes decode throw IllegalArgumentException.
 */
package tester.parser;

import java.util.Base64;

/** Plain Base64 (RFC 4648, with padding) over char arrays. */
public class Base64Tester {

	public static char[] encode(byte[] in) {
		return Base64.getEncoder().encodeToString(in).toCharArray();
	}

	public static byte[] decode(char[] in) {
		return Base64.getDecoder().decode(new String(in));
	}
}
