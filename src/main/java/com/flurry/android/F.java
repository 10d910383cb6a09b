/*
 * Runnable that saves an install referrer map to the receiver's file b as a DataOutputStream
 * sequence of key, "=", value strings, with "&" between entries and a trailing short 0.
 */
package com.flurry.android;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;

final class F implements Runnable {
    private InstallReceiver installReceiver;
    private Map referrer;

    F(InstallReceiver installReceiver, Map map) {
        this.installReceiver = installReceiver;
        this.referrer = map;
    }

    public final void run() {
        DataOutputStream dataOutputStream = null;
        try {
            File parentFile = this.installReceiver.b.getParentFile();
            // mkdirs returns false when the directory already exists, so the exists check keeps
            // that case from aborting.
            if (!parentFile.mkdirs() && !parentFile.exists()) {
                m.b("InstallReceiver", "Unable to create persistent dir: " + parentFile);
                return;
            }
            dataOutputStream = new DataOutputStream(new FileOutputStream(this.installReceiver.b));
            boolean first = true;
            Iterator iterator = this.referrer.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // The flag puts "&" only between entries, so {a=1, b=2} writes a, =, 1, &, b, =,
                // 2.
                if (first) {
                    first = false;
                } else {
                    dataOutputStream.writeUTF("&");
                }
                dataOutputStream.writeUTF((String) entry.getKey());
                dataOutputStream.writeUTF("=");
                dataOutputStream.writeUTF((String) entry.getValue());
            }
            // writeUTF prefixes each string with a two-byte length, so this trailing zero reads
            // back as one final empty string.
            dataOutputStream.writeShort(0);
        } catch (Throwable th) {
            // Any failure, including a non-String key or value, is only logged; the finally block
            // still passes the stream to b.a, even when it is still null.
            m.b("InstallReceiver", "", th);
        } finally {
            b.a(dataOutputStream);
        }
    }
}
