// Stand-in for the Facebook SDK's hex helper (obfuscated o4.e_2): a(bytes) is the lower-case hex text.
package o4;

public final class e_2 {
    private e_2() {
    }

    public static String a(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
