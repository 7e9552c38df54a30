/*
 * encode writes the object with Java serialization and Base64-encodes the bytes on one line;
 * decode reverses both with the same flag. In both directions a failure is logged and gives null.
 * So a null from decode can mean missing input, bad data, or a null that was encoded.
 */
package com.tormeren;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a serializable object into a string that an intent extra can carry, and back.
 */
public final class EncodingUtils {

    public static String encode(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public static Object decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
