/*
 * Static helpers for random numbers and for single-record persistence in the MIDP record store.
 * The byte, string and single-byte savers all go through saveBytes, and the matching loaders all
 * go through loadBytes. Every store therefore holds at most one record, always with id 1.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtils {

    private static Random random = new Random();

    /**
     * Returns a value in [min, max), or min when the range is empty; for example randomRange(-3,
     * 3) yields -3 through 2 and never 3.
     */
    public static int randomRange(int min, int max) {
        if (min >= max) {
            return min;
        }
        return min + random.nextInt(max - min);
    }

    // may return a negative value
    public static int randomInt(int bound) {
        // Because the remainder keeps the sign of nextInt(), the result lies in (-bound, bound); a
        // bound of 0 throws ArithmeticException.
        return random.nextInt() % bound;
    }

    public static void saveBytes(String storeName, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            // RMS record ids start at 1, so once a record exists it is overwritten in place
            // instead of a second record being appended.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static void deleteStore(String storeName) throws RecordStoreException {
        RecordStore.deleteRecordStore(storeName);
    }

    /**
     * Any failure, including a store that does not exist yet (it is opened with create set to
     * false), is reported as null instead of thrown.
     */
    public static byte[] loadBytes(String storeName) {
        try {
            byte[] result;
            RecordStore store = RecordStore.openRecordStore(storeName, false);
            try {
                result = store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveString(String storeName, String value) {
        try {
            // Encoding and store errors are swallowed, so a failed save leaves the previous value
            // in place without any signal.
            saveBytes(storeName, value.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    public static String loadString(String storeName) {
        byte[] bytes = loadBytes(storeName);
        if (bytes == null) {
            return null;
        }
        try {
            String result = new String(bytes, "UTF-8");
            return result;
        } catch (Exception e) {
            // If UTF-8 is unavailable, the bytes are decoded with the platform default encoding.
            return new String(bytes);
        }
    }

    public static void saveByte(String storeName, int value) {
        try {
            byte[] data = new byte[]{(byte) value};
            saveBytes(storeName, data);
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 when nothing is stored; otherwise it returns the first byte unsigned, in 0..255,
     * so a saved 200 reads back as 200.
     */
    public static int loadByte(String storeName) {
        byte[] bytes = loadBytes(storeName);
        if (bytes == null) {
            return -1;
        }
        return bytes[0] & 0xFF;
    }

    public static void clearVector(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }
}
