package com.lanraria.library;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The crop maths: the frame the user placed over the preview (a half-size copy of the picture)
 * is cut out of the full-size source file, at full resolution.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cutsTheFramedPartOutOfTheSource() throws Exception {
        // 400x200 source: red | green on top, blue | yellow below.
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();
        int[][] quads = {{Color.RED, Color.GREEN}, {Color.BLUE, Color.YELLOW}};
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                paint.setColor(quads[row][col]);
                canvas.drawRect(col * 200, row * 100, col * 200 + 200, row * 100 + 100, paint);
            }
        }
        File in = tmp.newFile("source.png");
        FileOutputStream out = new FileOutputStream(in);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File result = new File(tmp.getRoot(), "cropped.png");

        // The 200x100 preview is drawn at scale 1 from the view's origin; the 100x100 frame
        // stands at x = 50: it covers source x 100..300, the whole height.
        CropInfo info = new CropInfo();
        info.imageMatrix = new Matrix();
        info.windowLocation = new int[] {0, 0};
        info.screenLocation = new int[] {50, 0};
        info.cropLeft = 100;
        info.cropTop = 100;
        info.cropRight = 100;
        info.cropBottom = 200;
        final CropImageView.State[] state = new CropImageView.State[1];
        info.listener = new StateListener() {
            @Override
            public void onStateChanged(CropImageView.State s) {
                state[0] = s;
            }
        };
        CropOptions options = new CropOptions().setInputPath(in.getPath()).setOutputPath(result.getPath())
                .setCompressFormat(0);

        ImageSaveTask task = new ImageSaveTask(RuntimeEnvironment.getApplication(), options, info);
        task.onPreExecute();
        task.onPostExecute(task.doInBackground(new Void[0]));

        assertEquals(CropImageView.State.SUCCESS, state[0]);
        Bitmap cropped = BitmapFactory.decodeFile(result.getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(50, 50));
        assertEquals(Color.GREEN, cropped.getPixel(150, 50));
        assertEquals(Color.BLUE, cropped.getPixel(50, 150));
        assertEquals(Color.YELLOW, cropped.getPixel(150, 150));
    }
}
