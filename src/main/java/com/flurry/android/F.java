package com.flurry.android;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;

final class F implements Runnable {
    private InstallReceiver b_3;
    private Map a;

    F(InstallReceiver installReceiver, Map map) {
        this.b_3 = installReceiver;
        this.a = map;
    }

    public final void run() {
        DataOutputStream dataOutputStream = null;
        try {
            File parentFile = this.b_3.b.getParentFile();
            if (!parentFile.mkdirs() && !parentFile.exists()) {
                m.b("InstallReceiver", "Unable to create persistent dir: " + parentFile);
                return;
            }
            dataOutputStream = new DataOutputStream(new FileOutputStream(this.b_3.b));
            boolean first = true;
            Iterator iterator = this.a.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (first) {
                    first = false;
                } else {
                    dataOutputStream.writeUTF("&");
                }
                dataOutputStream.writeUTF((String) entry.getKey());
                dataOutputStream.writeUTF("=");
                dataOutputStream.writeUTF((String) entry.getValue());
            }
            dataOutputStream.writeShort(0);
        } catch (Throwable th) {
            m.b("InstallReceiver", "", th);
        } finally {
            b.a(dataOutputStream);
        }
    }
}
