package com.tormeren;

final class CryptoUtils {

    /**
     * XORs the data with the key's bytes; applied twice with one key it gives the data back.
     */
    static byte[] crypt(byte[] data, String key) {
        byte[] keyBytes = key.getBytes();
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return result;
    }
}
