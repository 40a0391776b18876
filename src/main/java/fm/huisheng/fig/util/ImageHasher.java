/*
 * Computes a perceptual hash of a Bitmap: the centred square is cut out, scaled to 32×32, turned
 * grey, run through a 2-D DCT, and the low-frequency 8×8 block is compared with its mean to build
 * a string of '0' and '1' characters. hammingDistance counts the differing positions between two
 * such strings, so similar images give small distances. The constructor fills the normalisation
 * factors that dct() needs before any hash is computed. The intermediate bitmaps are recycled
 * along the way, while the caller's original bitmap is left alone.
 */
package fm.huisheng.fig.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageHasher {
	//compute a hash for an image
	private double[] dctCoefficients;
	
	private int dctSize = 32;//the DCT size
	
	private int hashSize = 8;
	
	public ImageHasher() {
		initCoefficients();
	}
	
	public String computeHash(Bitmap image, Context context) {
    	// Replaces the local reference with the new 32×32 bitmap; the caller's bitmap is only
    	// read.
    	image = cropAndScale(image, dctSize, dctSize, context);
    	image = toGrayscale(image);
    	double[][] vals = new double[dctSize][dctSize];

    	for (int x=0;x<image.getWidth();x++) 
    	{
	    	for (int y=0;y<image.getHeight();y++) 
	    	{
	    		// vals is indexed [x][y], column first; its fixed 32×32 size relies on
	    		// cropAndScale returning exactly dctSize by dctSize.
	    		vals[x][y] = getPixelGray(image, x, y);
	    	}     	
    	}
    	// Clear the bitmap memory
    	if (image != null & !image.isRecycled()) {
    		image.recycle();
    	} 
    	// The direct DCT does 32^4 = 1,048,576 cosine-product terms per hash, so this is the
    	// costly step.
    	double[][] dctVals = dct(vals);
    	double total = 0;
	    for (int x=0;x<hashSize;x++) 
	    {
	    	for (int y=0;y<hashSize;y++) 
	    	{
	    		total += dctVals[x][y];
	    	}
	    }
	    // The [0][0] term is the overall brightness, so it is removed and the mean is taken over
	    // the other 63 values of the 8×8 block.
	    total -= dctVals[0][0];
	    double avg = total / (double) ((hashSize * hashSize) - 1);
	    String hash = "";
		for (int x=0;x<hashSize;x++)
	    {
	    	for (int y=0;y<hashSize;y++) 
	    	{
                // Row 0 and column 0 are both skipped, so the hash holds 7 × 7 = 49 characters,
                // even though the mean above still includes their 14 values besides [0][0].
                if (x != 0 && y != 0) 
                {
                    hash += (dctVals[x][y] > avg?"1":"0");
                }
	    	}
	    }
		return hash;
	}

	
	/**
	 * Draw a region of the source image onto a new bitmap of the given size
	 * @return
	 */
	private Bitmap cropAndScale(Bitmap src, int width, int height, Context context) {
        Bitmap dstbmp = null;
        
        final int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        
        final Canvas canvas = new Canvas();
        final Paint paint = new Paint();
        final Rect srcR = new Rect();
        final Rect dstR = new Rect();
        
        dstbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(dstbmp);
        paint.setDither(false);
        // Filtering smooths the large downscale to 32×32.
        paint.setFilterBitmap(true);

        int left;
        int top;
        if (srcWidth > srcHeight)
        {
        		// For a 400×300 source, left = 50 and top = 0, so the square 300 pixels wide
        		// starting at x = 50 is used.
        		left = (srcWidth - srcHeight)/2;
        		top = 0;
        }
        else 
        {
        		// For a 300×400 source, top = 50 and srcHeight becomes 300, so the square side is
        		// always the shorter side.
        		top = (srcHeight - srcWidth)/2;
        		left = 0;
        		srcHeight = srcWidth;
        }

        dstR.set(0, 0, width, height);
        // the centred square whose side is the shorter side
        srcR.set(left, top, left + srcHeight, top + srcHeight);
        canvas.drawBitmap(src, srcR, dstR, paint);
        return dstbmp;
    }
	/**
	 * Reduce colour on a given image to grayscale
	 */
	private Bitmap toGrayscale(Bitmap src) {
    	Bitmap grayscaleBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(grayscaleBitmap);
    	Paint paint = new Paint();
    	ColorMatrix colorMatrix = new ColorMatrix();
    	// Saturation 0 makes R, G and B equal in every output pixel, which getPixelGray relies on.
    	colorMatrix.setSaturation(0);
    	ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
    	paint.setColorFilter(filter);
    	canvas.drawBitmap(src, 0, 0, paint);
    	// The scaled input is recycled here, so the caller must not use it after this call.
    	if (src != null && !src.isRecycled() ) {
    		src.recycle();
    	}
    	return grayscaleBitmap;
    }
	
	/**
     * Reads the lowest 8 bits of a pixel, the grey value of a grayscale image
     * @param image
     * @return
     */
    private static int getPixelGray(Bitmap image, int x, int y)
    {
    	// After toGrayscale the three colour channels are equal, so the lowest byte (blue) equals
    	// the grey value, in the range 0 to 255.
    	return image.getPixel(x, y) & 0x000000ff;
    }
    private void initCoefficients() {
    	this.dctCoefficients = new double[this.dctSize];
	    for (int i=1;i<this.dctSize;i++) 
	    {
	        this.dctCoefficients[i] = 1.0;
	    }
	    // Index 0 gets 1/√2 and every other index gets 1.0, the DCT-II scaling for the
	    // zero-frequency row and column.
	    this.dctCoefficients[0] = 1.0/Math.sqrt(2.0);
    }
    
    private double[][] dct(double[][] f) 
    {	        
        double[][] F = new double[dctSize][dctSize];

        for (int u=0;u<dctSize;u++) 
        {
        	for (int v=0;v<dctSize;v++) 
        	{
	            double sum = 0.0;
	            for (int i=0;i<dctSize;i++) 
	            {
	            	for (int j=0;j<dctSize;j++) 
	            	{
	            		// Sums every input sample weighted by the cosine basis for frequency (u,
	            		// v).
	            		sum+=Math.cos(((2*i+1)/(2.0*dctSize))*u*Math.PI)*Math.cos(((2*j+1)/(2.0*dctSize))*v*Math.PI)*(f[i][j]);
	            	}
	            }
	            // Applies the normalisation factors for u and v and a fixed division by 4.
	            sum*=((dctCoefficients[u]*dctCoefficients[v])/4.0);
	            F[u][v] = sum;
        	}
        }
        	
        return F;
    }
	
	/**
	 * Find the Hamming distance between two strings
	 * @param String first
	 * @param String second
	 * @return int
	 */
	public int hammingDistance(String first, String second) {
		int distance = 0;
		// Loops over the first string's length, so second must be at least that long or charAt
		// throws; extra characters in second are ignored.
		for (int i=0;i<first.length();i++) {
			if (first.charAt(i) != second.charAt(i)) {
				distance++;
			}
		}
		return distance;
	}
}
