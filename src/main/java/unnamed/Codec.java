/*
 * Base64 (RFC 4648, with '=' padding) for AesCipher's key and result; CLDC has none of its own.
 */
package unnamed;

public final class Codec {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Packs each group of three bytes into a 24-bit value and writes four 6-bit characters; a
     * short last group gets one '=' per missing byte, so the single byte 77 gives 'T', 'Q' and
     * "==".
     */
    public static String encode(byte[] data) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xff) << 16;
            if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
            if (i + 2 < data.length) n |= data[i + 2] & 0xff;
            out.append(CHARS.charAt(n >> 18 & 63)).append(CHARS.charAt(n >> 12 & 63));
            out.append(i + 1 < data.length ? CHARS.charAt(n >> 6 & 63) : '=');
            out.append(i + 2 < data.length ? CHARS.charAt(n & 63) : '=');
        }
        return out.toString();
    }

    /**
     * Shifts 6 bits per alphabet character into n and writes a byte whenever 8 or more are
     * buffered; characters outside the alphabet, '=' among them, are skipped.
     */
    public static byte[] decode(String text) {
        // Upper bound of 3 bytes per 4 characters; the real count len is copied into result at the
        // end.
        byte[] out = new byte[text.length() * 3 / 4];
        int n = 0, bits = 0, len = 0;
        for (int i = 0; i < text.length(); i++) {
            int v = CHARS.indexOf(text.charAt(i));
            if (v < 0) continue;
            n = n << 6 | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[len++] = (byte) (n >> bits);
            }
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}
