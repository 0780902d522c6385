package app.model;

import android.graphics.Bitmap;

import f.m.a.e.a;

public class CachedImage {

    public Bitmap bitmap = null;
    public a processor = new a();

}
