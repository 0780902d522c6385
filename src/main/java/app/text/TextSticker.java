/*
 * Holds one text overlay: its text, a Paint used to draw it, a background color and alpha, a font
 * path, a position and two transform matrices exposed through getTransform and getClipTransform.
 * Instances come from the constructors, are duplicated with copyFrom, and pass through a Parcel
 * with writeToParcel and the Parcel constructor, which must keep the same field order. setMatrix
 * derives the clip transform from the sticker's own matrix and an outer one, while setSmall,
 * applyTextColor and setFontPath change the paint in place.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.graphics.model.ParcelableMatrix;
import app.graphics.model.ParcelablePaint;
import app.graphics.model.ParcelableState;
import app.graphics.model.TypefaceCache;

public class TextSticker extends ParcelableState implements Parcelable, Serializable
{
    /**
     * Equals 0xFFFFFF, white with a zero alpha byte, so it differs from Color.WHITE;
     * getBackgroundColor treats exactly this value as no background.
     */
    static public int WHITE_COLOR = (255 << 16) + (255 << 8) + 255;
    static public final int DEFAULT_COLOR = WHITE_COLOR;

    public float x;
    public float y;

    public ParcelableMatrix matrix;
    /**
     * Stays null until setMatrix, copyFrom or unparceling sets it, so getClipTransform can return
     * null.
     */
    public ParcelableMatrix inverseMatrix;
    public String id;

    public ParcelablePaint paint;
    public String text = "Preview Text";
    public float fontSize;
    public float letterSpacing = 0;
    public boolean small = false;
    /**
     * color and alpha describe the background, not the text; the text colour lives in paint.
     */
    public int color = DEFAULT_COLOR;
    public int alpha = 255;

    public String fontPath;

    static private final AtomicInteger sCounter = new AtomicInteger();
    /**
     * Returns a random UUID string, so each new sticker gets its own id unless copyFrom or a
     * parcel overwrites it.
     */
    public static String generateId()
    {
        String uuidString = UUID.randomUUID().toString();
        return uuidString;
    }

    /**
     * Builds an anti-aliased white paint at text size 60, an identity matrix and a fresh id;
     * background color and alpha start at the same defaults the Parcel constructor falls back to.
     */
    public TextSticker()
    {
        matrix = new ParcelableMatrix();

        paint = new ParcelablePaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        fontSize = 60;
        paint.setTextSize(fontSize);
        fontPath = null;
        id = generateId();

        letterSpacing = (float) 0;
        small = false;
        color = DEFAULT_COLOR;
        alpha = 255;
    }

    public TextSticker(float fontSize)
    {
        matrix = new ParcelableMatrix();

        paint = new ParcelablePaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        this.fontSize = fontSize;
        paint.setTextSize(fontSize);
        fontPath = null;
        id = generateId();

        small = false;
        letterSpacing = (float) 0;
        color = DEFAULT_COLOR;
        alpha = 255;
    }

    @Override
    public ParcelableMatrix getTransform()
    {
        return matrix;
    }

    @Override
    public ParcelableMatrix getClipTransform()
    {
        return inverseMatrix;
    }

    /**
     * Stores the inverse of m with a copy of matrix pre-concatenated, so a point is mapped by
     * matrix first and then by the inverse of m; a null m leaves inverseMatrix unchanged, and a
     * non-invertible m leaves the identity, giving just matrix.
     */
    @Override
    public void setMatrix(Matrix m)
    {
        if(m != null)
        {
            ParcelableMatrix renderTransform = new ParcelableMatrix();
            m.invert(renderTransform);
            Matrix scaleMatrix = new ParcelableMatrix();
            scaleMatrix.set(matrix);
            renderTransform.preConcat(scaleMatrix);
            inverseMatrix = renderTransform;
        }
    }

    public int getBackgroundAlpha()
    {
        return alpha;
    }

    /**
     * Returns 0, fully transparent, when color is WHITE_COLOR; otherwise puts alpha on the color's
     * RGB, so alpha 128 with 0xFF0000 gives 0x80FF0000.
     */
    public int getBackgroundColor()
    {
        if(color == WHITE_COLOR) return 0;
        return blendColor(alpha, color);
    }

    public int blendColor(int alpha, int color)
    {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** 폰트 경로를 제공한다. */
    public String getFontPath()
    {
        return fontPath;
    }

    public boolean isSmall()
    {
        return small;
    }

    /** text 포함해서 다 복사해서 카피해준다. 스티커의 디테일을 모두 가져올 수 있다. */
    public void copyFrom(TextSticker other)
    {
        // Builds new matrix and paint objects instead of sharing them; inverseMatrix and fontPath
        // keep their current values when the other's are null, and the id is copied so both
        // stickers carry the same id.
        matrix = new ParcelableMatrix(other.matrix);
        paint = new ParcelablePaint(other.paint);
        if(other.inverseMatrix != null)
        {
            inverseMatrix = new ParcelableMatrix(other.inverseMatrix);
        }

        // 안티앨리어스를 다시 설정해준다.
        paint.setAntiAlias(true);
        text = new String(other.text);
        fontSize = other.fontSize;
        x = other.x;
        y = other.y;
        if(other.fontPath != null){
            fontPath = other.fontPath;
        }
        id = other.id;
        if(id == null){
            id = generateId();
        }
        letterSpacing = other.letterSpacing;
        small = other.small;
        color = other.color;
        alpha = other.alpha;
    }

    public void setBackgroundAlpha(int alpha)
    {
        this.alpha = alpha;
    }

    public void setBackgroundColor(int c)
    {
        color = c;
    }

    /**
     * Scales the paint's current text size by 0.8 or 1.25, which are reciprocals, so true then
     * false goes 60 to 48 and back to 60; fontSize itself is not changed.
     */
    public void setSmall(boolean isSmall)
    {
        small = isSmall;
        float textSize = paint.getTextSize();
        if(small)
        {
            paint.setTextSize(textSize * 0.8f);
        }
        else
        {
            paint.setTextSize(textSize * 1.25f);
        }
    }

    /**
     * Keeps the paint's current alpha and replaces only the RGB; with paint alpha 128 and c =
     * 0x00FF00 the paint becomes 0x8000FF00, which is also returned.
     */
    public int applyTextColor(int c)
    {
        int alpha = paint.getAlpha();
        int color = blendColor(alpha, c);
        paint.setColor(color);
        return color;
    }

    /**
     * 폰트 경로를 저장하고, 경로가 있으면 해당 Typeface를 paint에 적용한다.
     */
    public void setFontPath(String path, Context context){
        // A null path is stored but leaves the paint's typeface as it was, as does a null result
        // from the cache.
        fontPath = path;
        if(fontPath != null){
            Typeface tf = TypefaceCache.getTypeface(context, fontPath);
            if(tf != null){
                paint.setTypeface(tf);
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel fields are read back by position, so this order must match the reads in
     * TextSticker(Parcel).
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeFloat(x);
        out.writeFloat(y);
        out.writeFloat(fontSize);
        out.writeParcelable(paint, flags);
        out.writeString(text);
        out.writeParcelable(matrix, flags);
        out.writeParcelable(inverseMatrix, flags);

        out.writeString(fontPath);

        out.writeString(id);

        out.writeFloat(letterSpacing);
        out.writeByte((byte) (small ? 1 : 0));
        out.writeInt(color);
        out.writeInt(alpha);
    }

    public static final Creator<TextSticker> CREATOR = new Creator<TextSticker>()
    {
        @Override
        public TextSticker createFromParcel(Parcel in)
        {
            return new TextSticker(in);
        }

        @Override
        public TextSticker[] newArray(int size)
        {
            return new TextSticker[size];
        }
    };

    /**
     * Reads in writeToParcel's order; each read from fontPath on falls back to the constructor
     * default if it throws, and anti-aliasing is switched on again for the restored paint.
     */
    public TextSticker(Parcel in)
    {
        x = in.readFloat();
        y = in.readFloat();
        fontSize = in.readFloat();
        paint = in.readParcelable(ParcelablePaint.class.getClassLoader());
        text = in.readString();
        matrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        inverseMatrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        try
        {
            fontPath = in.readString();
        }
        catch(Exception argh)
        {
            fontPath = null;
        }
        try
        {
            id = in.readString();
        }
        catch(Exception argh)
        {
            id = generateId();
        }
        try
        {
            letterSpacing = in.readFloat();
        }
        catch(Exception argh)
        {
            letterSpacing = 0;
        }
        try
        {
            small = in.readByte() != 0;
        }
        catch(Exception argh)
        {
            small = false;
        }
        try
        {
            color = in.readInt();
        }
        catch(Exception argh)
        {
            color = DEFAULT_COLOR;
        }
        try
        {
            alpha = in.readInt();
        }
        catch(Exception argh)
        {
            alpha = 255;
        }

        // 안티앨리어스를 다시 설정해준다.
        paint.setAntiAlias(true);
    }

}
