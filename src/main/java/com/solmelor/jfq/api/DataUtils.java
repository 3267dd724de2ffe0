/*
 * Static helpers for measuring a folder's disk usage, turning a byte count into a readable size
 * string, and converting objects to and from bytes with Java serialization. Bytes produced by
 * serialize can be fed back to deserialize. Both serialization methods catch their failures, print
 * the stack trace and return null instead of throwing.
 */
package com.solmelor.jfq.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;

public class DataUtils {


    /**
     * 计算文件夹的占用空间
     */
    public static long calculateDirSize(File dir) {
        long total = 0;
        File[] files;

        // listFiles gives null for a folder that can't be listed, which then adds nothing.
        if (dir != null && dir.isDirectory() && (files = dir.listFiles()) != null) {
            for (File file : files) {
                if (file.isFile())
                    total += file.length();
                else if (file.isDirectory())
                    total += file.length() + calculateDirSize(file);
            }
        }

        return total;
    }


    /**
     * 反序列化字节数组
     *
     * @param data 需要反序列化的字节数组
     * @return 反序列化后的对象
     */
    public static Object deserialize(byte[] data) {
        Object result = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = null;

        try {
            ois = new ObjectInputStream(bais);
            // readObject rebuilds one object graph; a stream, I/O or missing-class error leaves
            // result null, so callers must null-check the result and cast it.
            result = ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bais != null)
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            if (ois != null)
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return result;
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String ret;
        // Each tier divides by 1024 once more and keeps two fixed decimals; e.g. 1536 is below
        // 1048576, so 1536 / 1024 = 1.5 gives "1.50KB".
        if (size < 1024) {
            ret = df.format((double) size) + "B";
        } else if (size < 1048576) {
            ret = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            ret = df.format((double) size / 1048576) + "MB";
        } else {
            ret = df.format((double) size / 1073741824) + "G";
        }

        return ret;
    }

    /**
     * 序列化对象
     *
     * @param obj 需要序列化的对象
     * @return 序列化后的字节数组
     */
    public static byte[] serialize(Object obj) {
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // The bytes are copied right after writeObject; on an IOException, result stays null
            // and both streams are closed.
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            if (oos != null)
                try {
                    oos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            if (baos != null)
                try {
                    baos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
        }

        return result;
    }
}
