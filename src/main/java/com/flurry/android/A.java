package com.flurry.android;

final class A implements Runnable {
    private p b;
    private String a;

    A(p adLaunchRequest, String str) {
        this.b = adLaunchRequest;
        this.a = str;
    }

    public final void run() {
        if (this.a != null) {
            G.a(this.b.d, this.b.b, this.a);
            this.b.c.a(new v((byte) 8, this.b.d.d()));
            return;
        }
        String str = "Unable to launch in app market: " + this.b.a;
        m.d(G.a, str);
        this.b.d.c(str);
    }
}
