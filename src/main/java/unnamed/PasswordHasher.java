/*
 * The password digest the login reply puts in PlayerData.passwordHash, so the old password can be
 * checked before a change: the hex of String.hashCode(), which any Java server computes alike.
 */
package unnamed;

public final class PasswordHasher {
    public static String hash(String password) {
        return Integer.toHexString(password.hashCode());
    }
}
