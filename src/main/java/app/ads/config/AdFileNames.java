/*
 * Appends ".dat" to a name, so "ads" gives "ads.dat", and holds a fixed byte array.
 */
package app.ads.config;

public class AdFileNames {

	public static String withDatExtension(String string){
		return string + ".dat";
	}

	public static final byte[] encodedBytes = new byte[]{
			0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0
	};
}
