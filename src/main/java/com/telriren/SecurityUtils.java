package com.telriren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class SecurityUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    // Hex string to bytes, then a chained XOR keyed by the given value.
    public static String decode(String encoded, int key) {
        try {
            // An odd length drops the final character; only full hex pairs become bytes.
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            for (int j = 0; ; j++) {
                // All pairs are parsed before decoding starts. Empty input makes bytes[0] throw,
                // so the method returns "".
                if (j >= i) {
                    byte mask = (byte) (key ^ 0xA);
                    bytes[0] = ((byte) (bytes[0] ^ 0x6F));
                    for (int k = 1; ; k++) {
                        if (k >= i) {
                            return new String(bytes, "UTF-8");
                        }
                        // Runs forward, so bytes[k-1] already holds its decoded value and the
                        // order matters. For example, key 0 gives mask 0x0A.
                        bytes[k] = ((byte) (mask ^ (bytes[k] ^ bytes[(k - 1)])));
                    }
                }
                bytes[j] = ((byte) (Integer.valueOf("0123456789abcdef".indexOf(chars[(j * 2)])).intValue() << 4 | Integer.valueOf("0123456789abcdef".indexOf(chars[(1 + j * 2)])).intValue()));
            }
        } catch (Exception e) {
        }
        return "";
    }
}
