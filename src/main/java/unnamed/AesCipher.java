/*
 * Encrypts text with AES in ECB mode with PKCS5 padding. The key string is decoded by Codec, and
 * the ciphertext is encoded by Codec before it is returned. A single shared instance is created
 * lazily by getInstance, and encrypt turns any failure into an empty string.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher
{
  private byte[] iv = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
  private static AesCipher instance = null;

  private AesCipher() {
  }

  /**
   * Creates the instance on the first call and returns that same instance afterwards.
   */
  public static AesCipher getInstance() {
    if (instance == null)
      instance = new AesCipher();
    return instance;
  }

  public final String encrypt(String keyB64, String plain)
  {
    try {
      // The text is turned into bytes with the platform default charset.
      return Codec.encode(encryptBytes(keyB64, plain.getBytes()));
    } catch (Exception e) {
    }
    return "";
  }

  private byte[] encryptBytes(String keyB64, byte[] plain) throws NoSuchAlgorithmException, NoSuchPaddingException {
    byte[] result = null;
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

    byte[] key = Codec.decode(keyB64);
    SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, "AES");
    // Built but never passed on: ECB mode takes no IV.
    IvParameterSpec ivParameterSpec = this.iv != null ? new IvParameterSpec(this.iv, 0, this.iv.length) : null;
    try {
      // Worked sizes for the output buffer: 5 plain bytes give rem 5 and newLen 16, while 16 plain
      // bytes give rem 0 and newLen 32, which leaves room for a whole padding block.
      int rem = plain.length % 16;
      // PKCS5 padding always adds between 1 and 16 bytes.
      int newLen = plain.length - rem + 16;

      result = new byte[newLen];

      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, secretKeySpec, (AlgorithmParameterSpec) null);
      cipher.doFinal(plain, 0, plain.length, result, 0);
    } catch (Exception ex) {
    }
    return result;
  }
}
