/*
 * Runnable that finishes an in-app market launch: with a market URL it passes the request's d and
 * b fields and the URL to G.a, then reports a v built from byte 8; without one it logs and
 * forwards an error text.
 */
package com.flurry.android;

final class A implements Runnable {
    private p request;
    private String marketUrl;

    A(p adLaunchRequest, String marketUrl) {
        this.request = adLaunchRequest;
        this.marketUrl = marketUrl;
    }

    public final void run() {
        if (this.marketUrl != null) {
            G.a(this.request.d, this.request.b, this.marketUrl);
            this.request.c.a(new v((byte) 8, this.request.d.d()));
            return;
        }
        // The message names request.a, and the same text is both logged and handed to request.d.c.
        String str = "Unable to launch in app market: " + this.request.a;
        m.d(G.a, str);
        this.request.d.c(str);
    }
}
