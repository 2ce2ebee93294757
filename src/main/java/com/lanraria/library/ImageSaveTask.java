/*
 * Crops a region of the input image file and writes it to the output path on a background thread,
 * then reports one state to the listener. onPreExecute sets the state to SUCCESS and copies scale
 * and translation from the image matrix. cropAndSave checks the paths and maps the on-screen crop
 * into bitmap pixels, allowing for EXIF rotation and flips. It then decodes only that region with
 * a power-of-two sample size, rotates it, optionally scales it, and compresses it to the output
 * file. Any failure replaces the state, and onPostExecute passes it to cropInfo.listener.
 */
package com.lanraria.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

class ImageSaveTask extends AsyncTask<Void, Void, Void> {
	
    private CropOptions options;
	private CropInfo cropInfo;
	private Context context;
	
	/**
	 * Set to SUCCESS in onPreExecute and replaced by the last failure found during the save.
	 */
	private CropImageView.State state;

    /**
     * Copied from cropInfo.imageMatrix in onPreExecute; cropAndSave later multiplies scale in
     * place.
     */
    private float scale;
	private float translateX;
	private float translateY;
    
    public ImageSaveTask(Context context,CropOptions options,CropInfo cropInfo) {
        this.options = options;
        this.context = context;
        this.cropInfo = cropInfo;
    }
    
    // Smallest power of two that brings the region down to the requested size.
    private int calculateSampleSize(int bitmapWidth, int bitmapHeight, int regionWidth, int regionHeight)
    {
        float widthScale = (float) regionWidth / bitmapWidth;
        float heightScale = (float) regionHeight / bitmapHeight;
        float scale = Math.max(widthScale, heightScale);
        int sampleSize;
        // A 1200x800 region with a 500x500 limit gives a scale of 2.4, and the loop steps 1, 2, 4,
        // returning 4, so the region decodes near 300x200.
        for (sampleSize = 1; sampleSize < scale - CropImageView.EPSILON; sampleSize *= 2) {
        }

        return sampleSize;
    }
    
    /**
     * A max of 0 keeps value. Otherwise forceValue returns max and its absence returns the
     * smaller: max 1000 with value 3000 gives 1000, and with value 500 gives 500, or 1000 when
     * forced.
     */
    private int resolveSize(int max, int value, boolean forceValue)
    {
        if (max != 0)
        {
            if (forceValue)
            {
                value = max;
            } else
            {
                value = Math.min(max, value);
            }
        }
        return value;
    }
    
    /**
     * Fits inside the box keeping the aspect ratio, and returns the same bitmap when the scale is
     * within EPSILON of 1, so a 2000x1000 source into 1000x1000 comes out 1000x500.
     */
    public  Bitmap scaleBitmap(Bitmap originBmp, int widthThumb, int heightThumb) {
        int bWidth = originBmp.getWidth();
        int bHeight = originBmp.getHeight();
        float scaleX = widthThumb / (float) bWidth;
        float scaleY = heightThumb / (float) bHeight;
        float scale = Math.min(scaleX, scaleY);
        if (Math.abs(scale - 1) < CropImageView.EPSILON) {
            return originBmp;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap dstBmp = Bitmap.createBitmap(originBmp, 0, 0, bWidth, bHeight, matrix, false);
        return dstBmp;
    }
    
    /**
     * Returns the text before the last '/', or an empty string when the path is null, empty or has
     * no '/', so "/sdcard/out.png" gives "/sdcard".
     */
    public  String getParentPath(String path) {
        String pathReturn = "";
        if ((null != path) && path.length() > 0) {
            int i = path.lastIndexOf("/");
            if (-1 != i) {
                pathReturn = path.substring(0, i);
            }
        }
        return pathReturn;
    }

    /**
     * Runs through doInBackground and relies on onPreExecute having already set the state, scale
     * and translation.
     */
    protected Void cropAndSave(Void... params) {
        int rotationDegrees = ExifUtils.getRotationDegrees(ExifUtils.readOrientation(options.getInputPath()));
        // Adds the EXIF rotation to the requested one. The 360 keeps the result non-negative for
        // requests down to -360, so EXIF 270 with a request of 180 gives 90.
        int rotation = (360 + rotationDegrees + options.getRotation()) % 360;
        
        BitmapFactory.Options optionsBoudns =new BitmapFactory.Options();
        optionsBoudns.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(options.getInputPath(), optionsBoudns);
        options.setImageSize(optionsBoudns.outWidth, optionsBoudns.outHeight);
        
        
        String outputDirectory;
        {
            outputDirectory = options.getOutputPath();
            String input = options.getInputPath();
            String outputDir = getParentPath(outputDirectory);
            if (options.getOutputPath() == null || !new File(outputDir).isDirectory())
            {
            	
            	state = CropImageView.State.OUTPUT_DIRECTORY_NOT_EXISTS;
            }
            // This check runs after the output check, so a missing input overrides a missing
            // output directory in the reported state.
            if (input == null || !new File(input).exists())
            {
            	state = CropImageView.State.FILE_INPUT_NOT_FOUND;
            }
        }
        if (state == CropImageView.State.SUCCESS) {
            int maxWidth = resolveSize(options.getMaxWidth(), options.getImageWidth(), options.isScaleOutput());
            int maxHeight = resolveSize(options.getMaxHeight(), options.getImageHeight(), options.isScaleOutput());
            try
            {
                {
                	int bitmapWidth = options.getImageWidth();
                	int bitmapHeight =options.getImageHeight();
                	
                	PointF cropOffset = new PointF();
                	// Crop origin relative to the drawn image, in view pixels: the difference
                	// between the two stored locations minus the matrix translation.
                	cropOffset.x = (cropInfo.screenLocation[0] - cropInfo.windowLocation[0]) - translateX;
                	cropOffset.y = (cropInfo.screenLocation[1] - cropInfo.windowLocation[1]) - translateY;
                	
                	float cropLeft = cropInfo.cropLeft;
                	float cropTop = cropInfo.cropTop;
                	float cropRight = cropInfo.cropRight;
                	float cropBottom = cropInfo.cropBottom;

                	// Turn the crop offset and sizes in 90 degree steps into the orientation of the stored image.
                	int sumRotation = 0;
                	// Runs (360 - rotation) / 90 times, rounded up: four passes at 0, three at 90,
                	// two at 180, one at 270. Four passes return the offset and all four sizes to
                	// their starting values. Two passes keep the sizes and turn the offset into
                	// (scale * cropBottom - cropLeft - x, scale * cropRight - cropTop - y).
                	while (sumRotation < (360) - rotation)
                	{
                		float temp = scale * cropRight - cropTop - cropOffset.y;
                		cropOffset.y = cropOffset.x + 0;
                		cropOffset.x = temp;
                		temp = cropRight + 0;
                		cropRight = cropBottom;
                		cropBottom = temp;
                		temp = cropTop + 0;
                		cropTop = cropLeft;
                		cropLeft = temp;
                        sumRotation += 90;
                    }
                	
                	// Multiplies the field scale by cropRight / bitmapHeight. The divisions below
                	// use this updated value to turn the offset and the cropLeft and cropTop
                	// extents into bitmap pixels.
                	this.scale *= cropRight / bitmapHeight;
                	
                	cropOffset.x = cropOffset.x / scale;
					cropOffset.y = cropOffset.y / scale;
					float newViewWidth = cropLeft / scale;
					float newViewHeight = cropTop / scale;

					// Left and top are clamped to 0..size-1, and width and height to at least 1
					// and at most what remains. With bitmapWidth 1000, an offset of 980.4 and a
					// width of 50, the rect spans 980..1000.
					int nBitmapRectLeft = Math.min(bitmapWidth - 1, Math.max(0, Math.round(cropOffset.x)));
					int nBitmapRectTop = Math.min(bitmapHeight - 1, Math.max(0, Math.round(cropOffset.y)));
					int nBitmapRectRight = (int) Math.min(bitmapWidth - nBitmapRectLeft, Math.max(1, Math.round(newViewWidth)));
					int nBitmapRectBottom = (int) Math.min(bitmapHeight - nBitmapRectTop, Math.max(1, Math.round(newViewHeight)));
					Rect bitmapRect = new Rect(nBitmapRectLeft, nBitmapRectTop, nBitmapRectLeft + nBitmapRectRight, nBitmapRectTop + nBitmapRectBottom);
                	
                	// At 90 or 270 degrees of EXIF rotation the stored bitmap's axes are swapped
                	// against the displayed ones. So here a horizontal flip mirrors the rect top
                	// to bottom, and a vertical flip mirrors it left to right.
                	if (rotationDegrees == 90 || rotationDegrees == 270)
                	{
                		if (options.isFlipHorizontal())
                		{
                			bitmapRect = new Rect(bitmapRect.left, bitmapHeight - bitmapRect.bottom, bitmapRect.right, bitmapHeight
                					- bitmapRect.top);
                		}
                		if (options.isFlipVertical())
                		{
                			bitmapRect = new Rect(bitmapWidth - bitmapRect.right, bitmapRect.top, bitmapWidth - bitmapRect.left, bitmapRect.bottom);
                		}
                	} else
                	{
                		if (options.isFlipHorizontal())
                		{
                			bitmapRect = new Rect(bitmapWidth - bitmapRect.right, bitmapRect.top, bitmapWidth - bitmapRect.left, bitmapRect.bottom);
                		}
                		if (options.isFlipVertical())
                		{
                			bitmapRect = new Rect(bitmapRect.left, bitmapHeight - bitmapRect.bottom, bitmapRect.right, bitmapHeight - bitmapRect.top);
                		}
                	}
                    BitmapFactory.Options loadOptions = new BitmapFactory.Options();
                    // The sample size compares the rect's size with the resolved limits, so only a
                    // reduced copy of the region is decoded.
                    int sampleSize = calculateSampleSize(maxWidth, maxHeight, nBitmapRectRight, nBitmapRectBottom);
                    loadOptions.inSampleSize = sampleSize;
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(options.getInputPath(), false);
                    Bitmap regionBitmap;
                    // The decoder is released in finally even when decodeRegion throws.
                    try
                    {
                        regionBitmap = decoder.decodeRegion(bitmapRect, loadOptions);
                    } finally
                    {
                        decoder.recycle();
                    }
                    if (rotationDegrees != 0)
                    {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        // Rotates by the EXIF angle only, with filtering on. createBitmap can
                        // return its input, so the source is recycled only when a new bitmap was
                        // made.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(regionBitmap, 0, 0, regionBitmap.getWidth(), regionBitmap.getHeight(), matrix, true);
                        if (rotatedBitmap != regionBitmap)
                        {
                            regionBitmap.recycle();
                        }
                        regionBitmap = rotatedBitmap;
                    }
                    // Scaling comes after rotation, so the limits apply to the displayed
                    // orientation.
                    if (options.isScaleOutput())
                    {
                        regionBitmap = scaleBitmap(regionBitmap, maxWidth, maxHeight);
                    }
                    // outputDirectory holds the full output path from options, so the file is
                    // written at that path, not inside it.
                    File outputFile = new File(outputDirectory);
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    regionBitmap.compress(options.getCompressFormat(), options.getQuality(), outputStream);
                    outputStream.close();
                }
            } catch (OutOfMemoryError e)
            {
            	// Running out of memory while decoding or transforming reports CANNOT_LOAD_IMAGE;
            	// any other exception reports EXEPTION.
            	state = CropImageView.State.CANNOT_LOAD_IMAGE;
            } catch (Exception e)
            {
            	state = CropImageView.State.EXEPTION;
            }
        }
        return null;
    }
    
    protected void notifyResult( Void result) {
        if (cropInfo.listener != null)
        {
        	cropInfo.listener.onStateChanged(state);
        }
    }
    
    protected Void doInBackground(Void[] params) {
		return cropAndSave(params);
    }
    
    protected void onPostExecute(Void result) {
        notifyResult(result);
    }
    
    /**
     * AsyncTask calls this on the main thread before doInBackground. It copies matrix slots 0, 2
     * and 5 (MSCALE_X, MTRANS_X, MTRANS_Y), and cropAndSave works from these copies.
     */
    protected void onPreExecute() {
    	state = CropImageView.State.SUCCESS;
        float values[] = new float[9];
        cropInfo.imageMatrix.getValues(values);
        scale = values[0];
        translateX = values[2];
        translateY = values[5];
    }
}
