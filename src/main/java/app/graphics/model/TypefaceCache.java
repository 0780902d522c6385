/*
 * Loads fonts from the app's assets once per file name and returns the cached Typeface on later
 * calls.
 */
package app.graphics.model;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

    public static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();  

	public static Typeface getTypeface(Context context, String fileName) {
		 synchronized (cache) {
			 // Null or empty names give null. A failed load returns null and is not cached, so the
			 // next call tries again. The lock keeps two threads from loading the same file at
			 // once.
			 if ((fileName == null) || fileName.length() == 0 || fileName.compareTo("") == 0) return null;
			 if (!cache.containsKey(fileName)) {
				 try {
					 Typeface t = Typeface.createFromAsset(context.getAssets(), fileName);
					 cache.put(fileName, t);
				 } catch (Exception e) {
					 return null;
				 }
			 }
			 return cache.get(fileName);
		}
	}
	
}
