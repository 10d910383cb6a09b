/*
 * LinearLayout with a white background that shows one image taken from the catalog agent's e()
 * result, if that result is not null. The image is decoded from the byte array info.e and sized
 * through b.a with values derived from info.b and info.c.
 */
package com.flurry.android;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class E extends LinearLayout {
    public E(CatalogActivity catalogActivity, Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        a info = catalogActivity.agent.e();
        if (info != null) {
            ImageView imageView = new ImageView(context);
            // The fixed id 10000 lets other code find this image by id.
            imageView.setId(10000);
            if (info.e != null) {
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(info.e, 0, info.e.length));
            }
            b.a(context, imageView, b.a(context, info.b), b.a(context, info.c));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The -3 bottom margin pulls the next view up over the image's lower edge by three
            // pixels.
            layoutParams.setMargins(0, 0, 0, -3);
            setGravity(Gravity.LEFT);
            addView(imageView, layoutParams);
        }
    }
}
