// Stand-in for the QR-code scanner screen cn.hugo.android.scanner.CaptureActivity (a zxing-based scanner module of
// the original build, not on Maven Central). There is no camera to scan with here, so the screen ends at once as a
// scan the user backed out of: RESULT_CANCELED, no "scannerResult".
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
