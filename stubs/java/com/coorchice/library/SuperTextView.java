// Replacement for the SuperTextView widget, written for this project's calls: a TextView whose
// setUrlImage loads the image with Glide and shows it as the view's background; the flag says
// whether an animated image (gif) plays (one-argument form: it does) or stays on its first frame.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class SuperTextView extends TextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlImage(String url) {
        setUrlImage(url, true);
    }

    public void setUrlImage(String url, final boolean play) {
        Glide.with(getContext()).load(url).into(new CustomViewTarget<SuperTextView, Drawable>(this) {
            @Override public void onResourceReady(Drawable d, Transition<? super Drawable> t) {
                view.setBackground(d);
                if (play && d instanceof Animatable) ((Animatable) d).start();
            }

            @Override public void onLoadFailed(Drawable error) { }

            @Override protected void onResourceCleared(Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
