/*
 * Turns a Serializable object into text and back: serialize writes it with Java object
 * serialization and encodes the bytes with Base64.encode, and deserialize decodes them with
 * Base64.decodeToBytes and reads the object again.
 */
package com.app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtils {
    public static Object deserialize(String serialStr) throws IOException, ClassNotFoundException {
        byte[] buffer = Base64.decodeToBytes(serialStr);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buffer));
        Object object = ois.readObject();
        ois.close();
        return object;
    }

    public static String serialize(Serializable serializable) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(serializable);
        oos.close();
        // new String uses the platform default charset to turn the encoded bytes into text.
        return new String(Base64.encode(baos.toByteArray()));
    }
}
