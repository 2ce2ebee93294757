/*
 * Holds the image matrix, listener, two view locations and crop edges that ImageSaveTask reads.
 */
package com.lanraria.library;

import android.graphics.Matrix;

class CropInfo {
	
	Matrix imageMatrix;
	
	StateListener listener;

	int[] windowLocation;
    int[] screenLocation;
    int cropLeft;
    int cropTop;
    int cropRight;
    int cropBottom;

}
