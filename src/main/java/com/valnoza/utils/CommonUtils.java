/*
 * Static helpers for an Android app. They convert dp and sp to pixels, compose and capture
 * bitmaps, show and hide the soft keyboard, and fire intents for URLs, dialing and settings. They
 * also query packages, networks and processes, format and validate text and times, and keep a
 * device id. Many later methods are plain aliases that forward to an earlier one, so changing a
 * base method changes every alias. State is shared through the AppConfig singleton: initDeviceId
 * stores the id with setUserId, and getSessionToken and getDeviceId read that same value back.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.ShareDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 描述 工具类
 */
public class CommonUtils {

    /**
     * Linear interpolation of x from [x1, x2] onto [y1, y2]. Values outside the source range
     * extrapolate rather than clamp. Example: x=5 in [0,10] onto [100,200] gives 0.5*100+100 =
     * 150. Equal x1 and x2 divide by zero in float arithmetic, giving infinity or NaN instead of
     * throwing.
     */
    public static float mapRange(float x, float x1, float x2, float y1, float y2) {
        float ny2 = ((x - x1) / (x2 - x1)) * (y2 - y1) + y1;
        return ny2;
    }

    /**
     * Uses the application's display metrics, so no Context is needed. The cast truncates toward
     * zero: 1.5 dp at density 2.75 is 4.125 and returns 4.
     */
    public static int dipToPx(float dip) {
        Resources r = YiApplication.getInstance().getResources();
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, r.getDisplayMetrics()));
        return px;
    }

    /**
     * Same conversion with the given Context's metrics. Truncation means small results round down:
     * 0.3 dp at density 3 is 0.9 and returns 0.
     */
    public static int dipToPx(Context context, float dip) {
        Resources r = context.getResources();
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, r.getDisplayMetrics()));
        return px;
    }

    /**
     * sp scales with the user's font-size setting as well as density, so the same sp gives
     * different pixels when that setting changes. The result is truncated like dipToPx.
     */
    public static int spToPx(Context context, int sp) {
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Any exception yields 0. That includes NumberFormatException for null, blank, decimal or
     * out-of-int-range text, so callers cannot tell a real 0 from a failed parse.
     */
    public static int parseIntSafe(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Stacks the QR image under the poster in one new bitmap of the poster's width, then draws
     * optional centred text near the bottom. Both input bitmaps are recycled here, so callers must
     * not use them afterwards. Returns null if either input is null.
     */
    public static Bitmap stackBitmaps(Bitmap poster, Bitmap qrBitmap, String text) {
        if (poster == null || qrBitmap == null) return null;
        // Despite its name, this is the height that keeps the QR's aspect ratio at the poster's
        // width. A 200x200 QR under a 720-wide poster becomes 720x720.
        float scale = (float) (poster.getWidth() * qrBitmap.getHeight()) / qrBitmap.getWidth();
        Bitmap scaledQr = BitmapUtils.scaleBitmap(qrBitmap, poster.getWidth(), (int) scale);
        // RGB_565 has no alpha channel, so any transparency in the inputs is lost in the result.
        Bitmap shareBitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight() + scaledQr.getHeight(), Bitmap.Config.RGB_565);
        Canvas tempCanvas = new Canvas(shareBitmap);
        tempCanvas.drawBitmap(poster, 0, 0, null);
        tempCanvas.drawBitmap(scaledQr, 0, poster.getHeight(), null);
        // Recycled only after both drawBitmap calls, because the canvas reads their pixels while
        // drawing.
        poster.recycle();
        qrBitmap.recycle();

        if (!TextUtils.isEmpty(text)) {
            TextPaint tp = new TextPaint();
            tp.setColor(YiApplication.getInstance().getResources().getColor(R.color.black10));
            // Size 14 is raw pixels and is not converted from sp or dp, so on large posters the
            // text is small.
            tp.setTextSize(14);
            Paint.FontMetrics fm = tp.getFontMetrics();
            //测算文字宽度
            int textWidth = (int) Layout.getDesiredWidth(text, tp);
            //计算文字x坐标，水平居中
            int text_x = poster.getWidth() / 2 - textWidth / 2;
            //文字y坐标，距底部一个文字高度
            float text_y = shareBitmap.getHeight() - (fm.bottom - fm.top);

            // The baseline sits one line height above the bitmap's bottom, so the text is drawn
            // over the lower part of the QR image, not below it.
            tempCanvas.drawText(text, text_x, text_y, tp);
        }
        return shareBitmap;
    }

    /**
     * Renders the view at its current size into a bitmap, then returns a filtered copy scaled to
     * 30%. A view that has not been laid out has zero width or height, and Bitmap.createBitmap
     * throws IllegalArgumentException for that.
     */
    public static Bitmap captureView(View view) {
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Matrix matrix = new Matrix();
        // A 1080x1920 view yields a 324x576 result.
        matrix.postScale(0.3f, 0.3f);

        Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight(), matrix, true);
        // createBitmap may return its source unchanged. This check avoids recycling the very
        // bitmap being returned.
        if (bmp2 != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bmp2;
    }

    /**
     * Any difference between the visible frame height and the usable screen height minus the status
     * bar counts as showing. With a 1920 screen and a 72 status bar, 1848 visible gives false and
     * 1048 gives true.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        if (activity == null) return false;
        Rect r = new Rect();
        try {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }

        WindowManager wm = (WindowManager) YiApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return false;
        Point size = new Point();
        // getSize excludes system decorations such as the navigation bar, as the visible frame
        // does.
        wm.getDefaultDisplay().getSize(size);
        // The visible frame begins below the status bar, so its height is compared with the screen
        // height less that bar.
        int statusBarHeight = getStatusBarHeight(activity);
        int fullScreenHeight = size.y;
        int displayHeight = r.height();

        return (displayHeight != (fullScreenHeight - statusBarHeight));
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reports the configured navigation bar size, not whether a bar is shown; hasNavigationBar
        // checks the latter.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static void hideSoftInput(Activity act) {
        InputMethodManager mInputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method reports itself active. It uses the decor view's token,
        // so no focused view is needed.
        if (mInputMethodManager.isActive()) {

            mInputMethodManager.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        mInputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//关闭软键盘
    }

    public static void hideSoftInput(View mFocusView) {
        InputMethodManager mInputMethodManager = (InputMethodManager) mFocusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //关闭软键盘
        mInputMethodManager.hideSoftInputFromWindow(mFocusView.getWindowToken(), 0);
    }

    public static void showSoftInput(View mFocusView) {
        InputMethodManager mInputMethodManager = (InputMethodManager) mFocusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //弹出软键盘
        mInputMethodManager.showSoftInput(mFocusView, InputMethodManager.SHOW_FORCED);
        // Both calls use SHOW_FORCED, which keeps the keyboard up until something hides it
        // explicitly, such as hideSoftInput(View).
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void openUrl(Context ctx, String url) {
        if (ctx == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity Context start the viewer. If no app can handle the URL,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Does nothing for null or an already hidden dialog, so repeated calls just return.
     */
    public static void dismissDialog(ShareDialog ctx) {
        if (ctx == null) return;
        if (ctx.isShowing()) {
            ctx.dismiss();
        }
    }

    public static void dismissDialog(CardDialog ctx) {
        // Forwards to dismissPopup, which applies the same null and showing checks.
        dismissPopup(ctx);
    }

    public static void dismissPopup(CardDialog ctx) {
        if (ctx == null) return;
        if (ctx.isShowing()) {
            ctx.dismiss();
        }
    }

    public static void chmodFile(String cmd, String filePath) {
        try {
            // Runtime.exec splits this string on whitespace, so a path containing spaces becomes
            // several arguments. The process is not waited on, so the mode may not be applied yet
            // when this returns.
            String command = "chmod " + cmd + " " + filePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean copyToClipboard(Context ctx, String text) {
        if (ctx == null) return false;
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        cmb.setPrimaryClip(clip);
        // Returns true for every non-null Context; the clip label is fixed.
        return true;
    }

    public static boolean isWeChatInstalled(IWXAPI api) {
        if (api != null) {
            // A null api counts as not installed.
            return api.isWXAppInstalled();
        }
        return false;
    }

    public static boolean isNotEmpty(List list) {
        // Null and empty lists both count as empty; the JSONArray overload below follows the same
        // rule.
        return list != null && list.size() != 0;
    }

    public static boolean isNotEmpty(JSONArray array) {
        return array != null && array.length() != 0;
    }

    public static String getSessionToken() {
        // Reads the same AppConfig user id that initDeviceId sets.
        return AppConfig.getInstance().getUserId();
    }

    /**
     * beforeTime is in milliseconds and elapsed time is counted in whole seconds. A future or zero
     * interval gives 刚刚, and seven days or more gives a date. Otherwise the largest unit with a
     * count of at least 1 is used, plus one: 90 s gives 2分钟前, 3 h 10 min gives 4小时前, and 59 s
     * falls through to 刚刚.
     */
    public static String formatRelativeTime(long beforeTime) {
        Date d = new Date();
        Long interval = (d.getTime() - beforeTime) / 1000;

        if (interval <= 0) {
            return "刚刚";
        } else if (interval / 604800 > 0) {//满7天
            // The date is formatted in the device time zone. A new formatter is created per call,
            // so no instance is shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            return sdf.format(new Date(beforeTime));
        } else if (interval / (24 * 3600) > 0) {
            return (interval / (24 * 3600) + 1) + "天前";
        } else if (interval / 3600 > 0) {
            return (interval / 3600 + 1) + "小时前";
        } else if (interval / 60 > 0) {
            return (interval / 60 + 1) + "分钟前";
        }
        return "刚刚";
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can itself return null, which is passed through. Exceptions such as
                // SecurityException without the phone-state permission give an empty string
                // instead.
                return tm.getDeviceId();
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static String formatPhoneNumber(String phoneNumber) {
        // Only 11-character input is split 3-4-4: 13812345678 becomes 138-1234-5678. Anything
        // else, including null, is returned unchanged.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            StringBuffer sb = new StringBuffer();
            sb.append(phoneNumber.substring(0, 3)).append("-").append(phoneNumber.substring(3, 7)).append("-").append(phoneNumber.substring(7, 11));
            phoneNumber = sb.toString();
        }
        return phoneNumber;
    }

    public static String getReleaseTime(Context context) {
        String timeStr = "2016-5-4 13:06:06";
        try {
            synchronized (context) {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Reads the RELEASE_TIME manifest meta-data. A missing key returns null rather
                // than the literal above, which is used only when the package lookup fails.
                timeStr = appInfo.metaData.getString("RELEASE_TIME");
                return timeStr;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo;
            synchronized (context) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            // Returns 0 on any failure of the package lookup.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo;
            synchronized (context) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            // getAppInfo and getDeviceInfo embed this value, so they show "0" when the lookup
            // fails.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 判断字符串是否包含emoji
     *
     * @param source 字符串
     * @return 是否包含
     */
    public static boolean containsEmoji(String source) {
        // The first two alternatives match surrogate pairs for supplementary characters, and the
        // third matches the BMP range U+2600 to U+27FF. The pattern is compiled on every call, and
        // a null source throws.
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83f\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        return m.find();
    }

    /**
     * Makes a fresh random id on each call and stores nothing; initDeviceId is the path that
     * persists an id.
     */
    public static String getUniqueDeviceId() {
        String deviceId;
        deviceId = generateRandomId();
        return deviceId;
    }

    /**
     * XORs the UUID's two halves and negates negative results. Negating Long.MIN_VALUE overflows
     * back to itself, so that single value stays negative.
     */
    private static long generateRandomLong() {
        UUID uuid = UUID.randomUUID();
        long lsb = uuid.getLeastSignificantBits();
        long msb = uuid.getMostSignificantBits();
        long ret = lsb ^ msb;
        if (ret < 0) ret = -ret;
        return ret;
    }

    /**
     * Packs four random longs into 32 bytes and encodes them as URL-safe Base64 without padding or
     * line breaks. That gives 43 characters: 30 bytes become 40 characters and the last 2 become
     * 3.
     */
    private static String generateRandomId() {
        long[] ids = new long[4];
        ids[0] = generateRandomLong();
        ids[1] = generateRandomLong();
        ids[2] = generateRandomLong();
        ids[3] = generateRandomLong();
        ByteBuffer byteBuffer = ByteBuffer.allocate(Long.SIZE / 8 * ids.length);
        for (int i = 0; i < ids.length; i++) {
            // The absolute putLong at offset 8*i fills bytes 0-7, 8-15 and so on without moving
            // the buffer position.
            byteBuffer.putLong(8 * i, ids[i]);
        }
        return Base64.encodeToString(byteBuffer.array(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Keeps one device id in two places, a preferences entry and a dot-named file in the external
     * storage root, so the id survives if either is cleared. A set preference wins and the file is
     * rewritten to match it. If the preference is empty, the file's text is used. A new random id
     * is made and written only when both are empty, and the result becomes the AppConfig user id.
     */
    public static void initDeviceId() {
        String deviceId = "";
        File file = null;
        try {
            String strFileName = ".System36c2a29403ed0097";
            // When storage is not mounted the parent is null, and File resolves the name against
            // the current directory instead.
            file = new File(getExternalStorageDir(), strFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId =  DefaultInfoPrefs.getInstance().getString("DEVICE_ID_KEY");
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // Read failures, including a missing file, are only logged and leave deviceId
                // empty, which leads to generating a new id.
                deviceId = FileUtils.readFileText(file, Charset.defaultCharset().name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = CommonUtils.generateRandomId();
                try {
                    FileUtils.writeFile(file, deviceId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stored even when the id came from the file, so the next launch takes the preference
            // branch.
            DefaultInfoPrefs.getInstance().putString("DEVICE_ID_KEY",deviceId);
        } else {
            try {
                String cacheDeviceId = FileUtils.readFileText(file, Charset.defaultCharset().name());
                // Writes only when the file's text differs, which restores a deleted or altered
                // file from the preference.
                if (TextUtils.isEmpty(cacheDeviceId) || !cacheDeviceId.equals(deviceId)) {
                    FileUtils.writeFile(file, deviceId, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppConfig.getInstance().setUserId(deviceId);
    }

    /**
     * Returns null when external storage is not mounted.
     */
    private static File getExternalStorageDir() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
            sdDir = Environment.getExternalStorageDirectory();
        return sdDir;
    }

    public static final String toMd5Hex(String source) {
        char[] hexDigits = new char[16];
        hexDigits[0] = 48;
        hexDigits[1] = 49;
        hexDigits[2] = 50;
        hexDigits[3] = 51;
        hexDigits[4] = 52;
        hexDigits[5] = 53;
        hexDigits[6] = 54;
        hexDigits[7] = 55;
        hexDigits[8] = 56;
        hexDigits[9] = 57;
        hexDigits[10] = 65;
        hexDigits[11] = 66;
        hexDigits[12] = 67;
        hexDigits[13] = 68;
        hexDigits[14] = 69;
        hexDigits[15] = 70;
        try {
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that default differs. If MD5 is unavailable, null is returned.
            byte[] bytes = source.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            bytes = digest.digest();
            int i = bytes.length;
            char[] hexChars = new char[i * 2];
            int j = 0;
            int k = 0;
            // Each digest byte becomes two table characters, high nibble first, so the 16-byte MD5
            // gives 32 characters. The unsigned shift and the 0xF mask drop sign extension: a byte
            // of 0xA7 gives indices 10 and 7.
            while (k < i) {
                int m = bytes[k];
                int n = j + 1;
                hexChars[j] = hexDigits[(0xF & m >>> 4)];
                j = n + 1;
                hexChars[n] = hexDigits[(m & 0xF)];
                k += 1;
            }
            String str = new String(hexChars);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测网络是否已连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // True only when the active network is both isConnected and in state CONNECTED. No
            // service or no active network gives false.
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getIpAddress2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
                            return inetAddress.getHostAddress().toString();
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
            return "127.0.0.1";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return formatIpAddress(ipAddress);

    }

    /**
     * The int holds the address lowest byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    private static String formatIpAddress(int ipAdress) {
        return (ipAdress & 0xFF) + "." + ((ipAdress >> 8) & 0xFF) + "." + ((ipAdress >> 16) & 0xFF) + "."
                + (ipAdress >> 24 & 0xFF);
    }

    public static boolean isActivityAlive(Context context) {
        // Only an Activity that is not finishing counts. An application or service Context gives
        // false, unlike isContextValid.
        return context != null && context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * timestamp is a length in seconds. Days appear only when at least 1 and hours only when
     * non-zero; minutes and seconds are always two digits. So 93784 gives 1天 02:03:04, 125 gives
     * 02:05, and 86400 gives 1天 00:00.
     */
    public static String formatDuration(long timestamp){
        StringBuffer activityText = new StringBuffer();
        DecimalFormat df = new DecimalFormat("00");
        long hour = timestamp / 3600;
        int day = (int) (hour / 24);
        if (day > 0) {
            activityText.append(day);
            activityText.append("天");
            activityText.append(" ");
        }
        hour = hour % 24;

        if (hour > 0) {
            activityText.append(df.format(hour));
            activityText.append(":");
        }
        long minute = timestamp / 60 % 60;
        if (minute > 0) {
            activityText.append(df.format(minute));
        } else {
            activityText.append("00");
        }
        activityText.append(":");
        long second = timestamp % 60;
        activityText.append(df.format(second));
        return activityText.toString();
    }

    public static String getFilePathFromUri(Context ctx, Uri uri) {
        String filePath = null;
        // A content URI is resolved through the MediaStore DATA column, and a provider without
        // that column yields null. A file URI gives its absolute path, and any other scheme gives
        // null.
        if (uri.getScheme().compareTo("content") == 0) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uri.getScheme().compareTo("file") == 0) {
            File file = new File(uri.getPath());
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * The app counts as foreground if either the main process or the ywebview process has
     * importance 100. Any other importance, or a process missing from the list, counts as
     * background. For example, main at 100 with no web view process gives false, and a null
     * context gives true.
     */
    public static boolean isAppInBackground(Context context) {
        if (context == null) return true;
        boolean isMainBackground = true;
        boolean isWebViewBackground = true;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo processInfo;
        if (processInfoList != null) {
            for (int i = 0, size = processInfoList.size(); i < size; i++) {
                processInfo = processInfoList.get(i);
                if ("com.valnoza:ywebview".equals(processInfo.processName)) {
                    isWebViewBackground = processInfo.importance != 100;
                }
                // The main process is matched by exact equality with the package name.
                if (processInfo.processName.equals(context.getPackageName())) {
                    isMainBackground = processInfo.importance != 100;
                }
            }
        }

        //主进程和webview进程都不在前台时才算后台
        return isMainBackground && isWebViewBackground;
    }

    public static boolean isWebViewProcess() {
        // True only in the process named com.valnoza:ywebview.
        return TextUtils.equals("com.valnoza:ywebview", getCurrentProcessName());
    }

    public static boolean isMainProcess(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Compares with the manifest's application process name, so every other process of the app
        // counts as not main.
        return TextUtils.equals(applicationInfo.processName, getCurrentProcessName());
    }

    private static String getCurrentProcessName() {
        // From API 28 the platform reports this process's name directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        String processName = null;

        BufferedReader reader = null;
        String commandLine;
        try {
            File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            reader = new BufferedReader(new FileReader(cmdline));
            // readLine returns the whole NUL-separated cmdline, since it has no newline. trim
            // strips the trailing NULs because it removes every character up to U+0020.
            commandLine = reader.readLine().trim();
            processName = commandLine;
        } catch (IOException e) {
            processName = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * Weights the first 17 characters, takes the sum modulo 11, and requires the 18th character to
     * equal the table entry for that remainder; lower-case x is accepted. Example: a weighted sum
     * of 189 leaves 2, so the last character must be X.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard.length() != 18) {
            return false;
        }
        final int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};//加权因子
        final char[] validate = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};//身份证验证位值.10代表X
        int sum = 0;
        for (int i = 0; i < wi.length; i++) {
            sum += (idCard.charAt(i) - '0') * wi[i];
        }
        int valCodeArrPos = sum % 11;
        //获取校验位
        char lastCh = idCard.charAt(17);
        if (lastCh == 'x')
            lastCh = 'X';
        return lastCh == validate[valCodeArrPos];
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Requires exactly 11 digits starting with 1. A null argument throws, which isPhoneNumber
        // guards against.
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }


    public static void openNotificationSettings(Activity activity) {
        Intent intent = null;
        // The intent is chosen by API level. From O it is the app notification page with the
        // EXTRA_APP_PACKAGE key. From Lollipop below O it is the same action with app_package and
        // app_uid extras. KitKat gets the app details page, and older levels the details or
        // InstalledAppDetails screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                } else {
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                    }
                }
            }
        } else {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    public static String appendTimestamp(String url) {
        if (url == null) {
            // The current millisecond time is appended with no separator, so a null url yields
            // just those digits.
            return String.valueOf(System.currentTimeMillis());
        } else {
            return url + System.currentTimeMillis();
        }
    }

    public static boolean isExternalStorageMounted() {
        try {
            String stage = Environment.getExternalStorageState();
            // Any exception while reading the state gives false.
            return stage.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // ---------- dp → px：同一换算的各个调用名（int 参数按 float 传入） ----------

    public static int dip2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dp2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dpToPx(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int toPixels(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dp(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dipToPixel(Context context, float dip) {
        return dipToPx(context, dip);
    }

    /**
     * The Context-free aliases use the application's display metrics through dipToPx(float).
     */
    public static int dp2px(float dip) {
        return dipToPx(dip);
    }

    public static int dpToPx(float dip) {
        return dipToPx(dip);
    }

    public static int appDipToPx(float dip) {
        return dipToPx(dip);
    }

    /** Reads the screen's size and density once: ScreenUtils keeps them for the screens. */
    public static void initScreenInfo(Context context) {
        ScreenUtils.getInstance();
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** 线性映射，同 mapRange */
    public static float mapValueFromRangeToRange(float x, float x1, float x2, float y1, float y2) {
        return mapRange(x, x1, x2, y1, y2);
    }

    // ---------- 集合 ----------

    public static boolean isListNotEmpty(List list) {
        return isNotEmpty(list);
    }

    public static boolean hasItems(List list) {
        return isNotEmpty(list);
    }

    public static boolean isEmpty(List list) {
        // Null counts as empty.
        return !isNotEmpty(list);
    }

    public static boolean isListEmpty(List list) {
        return !isNotEmpty(list);
    }

    public static boolean isNotEmptyArray(JSONArray array) {
        return isNotEmpty(array);
    }

    // ---------- 数字与文本 ----------

    /** 解析失败返回 0，同 parseIntSafe */
    public static int toInt(String str) {
        return parseIntSafe(str);
    }

    public static int parseInt(String str) {
        return parseIntSafe(str);
    }

    public static int parseId(String str) {
        return parseIntSafe(str);
    }

    public static int parseIntValue(String str) {
        return parseIntSafe(str);
    }

    public static boolean isNumber(String str) {
        // Allows an optional leading minus, digits, and an optional fraction with at least one
        // digit. So -3.5 passes, while 3. and .5 and +1 and 1e3 all fail.
        return !TextUtils.isEmpty(str) && str.matches("^-?[0-9]+(\\.[0-9]+)?$");
    }

    public static boolean isBoolean(String str) {
        // Case-insensitive; null gives false, since equalsIgnoreCase(null) is false.
        return "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        return phoneNumber != null && isValidPhoneNumber(phoneNumber);
    }

    public static boolean isMobileNumber(String phoneNumber) {
        return isPhoneNumber(phoneNumber);
    }

    public static boolean isIdCard(String idCard) {
        // Guards null and length before the checksum, which rechecks the length.
        return idCard != null && idCard.length() == 18 && isValidIdCard(idCard);
    }

    public static String md5(String source) {
        return toMd5Hex(source);
    }

    // ---------- 时间 ----------

    /** 倒计时文本，millis 为剩余毫秒，格式同 formatDuration（如 "1天 02:03:04"、"02:05"） */
    public static String formatCountdown(long millis) {
        // Truncates to whole seconds: 1999 ms shows as 00:01.
        return formatDuration(millis / 1000);
    }

    public static String formatCountDown(long millis) {
        return formatCountdown(millis);
    }

    /** 倒计时的剩余毫秒，或通知、评论的毫秒时间戳（同 formatTimestamp）：调用方两种都传，时间戳远大于一年 */
    public static String formatTime(long millis) {
        // The threshold is one year in milliseconds, 31,536,000,000, kept in long by 365L. Larger
        // values are read as epoch timestamps; smaller ones as remaining durations.
        return millis > 365L * 24 * 3600 * 1000 ? formatTimestamp(millis) : formatCountdown(millis);
    }

    /** 毫秒时间戳的相对时间（"刚刚"、"5分钟前"，满 7 天为日期），同 formatRelativeTime */
    public static String formatTimestamp(long timeMillis) {
        return formatRelativeTime(timeMillis);
    }

    // ---------- 设备、进程与应用 ----------

    /** initDeviceId 保存的设备 id */
    public static String getDeviceId() {
        return AppConfig.getInstance().getUserId();
    }

    public static String getPushToken() {
        return AppConfig.getInstance().getPushToken();
    }

    public static String getRegistrationId() {
        return AppConfig.getInstance().getDeviceToken();
    }

    /** 设备信息：机型、系统版本、应用版本、网络 */
    public static String getDeviceInfo(Context context) {
        // Semicolon-joined manufacturer and model, Android release, versionName and network type,
        // such as <manufacturer> <model>;Android <release>;<versionName>;WIFI.
        return new StringBuilder().append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
                .append(";Android ").append(Build.VERSION.RELEASE)
                .append(";").append(getVersionName(context))
                .append(";").append(getNetworkInfo(context)).toString();
    }

    /** 当前网络类型（WIFI、MOBILE...），无网络为 "NONE" */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    public static String getAppInfo(Context context) {
        // Produces android;<versionName>;<versionCode>, and android;0;0 when the package lookup
        // fails.
        return "android;" + getVersionName(context) + ";" + getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getBuildTime(Context context) {
        return getReleaseTime(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAppForeground(Context context) {
        return !isAppInBackground(context);
    }

    /** 七鱼客服只在主进程中打开 */
    public static boolean isQiyuReady(Context context) {
        return isMainProcess(context);
    }

    public static boolean isSubProcess(Context context) {
        return !isMainProcess(context);
    }

    /** 非主进程的 WebView 需要单独的数据目录后缀 */
    public static boolean needsWebViewDataSuffix() {
        // Uses the application instance, so it works before any Activity exists.
        return !isMainProcess(YiApplication.getInstance());
    }

    /** Context 可用：非空，且若为 Activity 则未结束 */
    public static boolean isContextValid(Context context) {
        // Every non-null non-Activity Context is valid here; an Activity is valid only until it is
        // finishing.
        return context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing());
    }

    public static boolean canNavigate(Context context) {
        return isContextValid(context);
    }

    public static boolean canOpenProductDetail(Context context) {
        return isContextValid(context);
    }

    public static boolean isSdCardAvailable() {
        return isExternalStorageMounted();
    }

    public static boolean isExternalStorageAvailable() {
        return isExternalStorageMounted();
    }

    public static boolean canInstallApk(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O the user grants installing unknown apps per app; lower levels always return
            // true here.
            return activity.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public static boolean hasNavigationBar(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing platform resource gives id 0 and therefore false.
        return id > 0 && resources.getBoolean(id);
    }

    public static void chmod(String cmd, String filePath) {
        chmodFile(cmd, filePath);
    }

    public static void openNotificationSetting(Activity activity) {
        openNotificationSettings(activity);
    }

    public static Bitmap takeSnapshot(View view) {
        return captureView(view);
    }

    // ---------- 键盘、电话、提示 ----------

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Context context) {
        hideSoftInput(context);
    }

    public static void closeSoftInput(View view) {
        hideSoftInput(view);
    }

    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number in the dialer; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void callPhone(Activity activity, String phone) {
        // Despite its name, this opens the dialer through dialPhone.
        dialPhone(activity, phone);
    }

    public static void showShort(String text) {
        ToastUtils.showSlotToast(text);
    }

    // ---------- 微信 ----------

    public static boolean isWxInstalled(IWXAPI api) {
        return isWeChatInstalled(api);
    }

    public static boolean isWxAppAvailable(IWXAPI api) {
        return isWeChatInstalled(api);
    }

    public static boolean isWXAppInstalled(IWXAPI api) {
        return isWeChatInstalled(api);
    }

    /** 微信请求的 transaction：类型 + 当前毫秒 */
    public static String generateTransaction(String type) {
        // The type is followed directly by the millisecond time; a null type gives only the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String buildTransaction(String type) {
        return generateTransaction(type);
    }

    /** 微信登录请求的 state：随机串，回调时比对 */
    public static String generateState() {
        // Returns 32 lower-case hex characters: the UUID string without its four hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateNonce() {
        return generateState();
    }


    /** 截图与二维码拼成分享图，同 stackBitmaps */
    public static Bitmap composeShareImage(Bitmap poster, Bitmap qrBitmap, String text) {
        return stackBitmaps(poster, qrBitmap, text);
    }

    public static boolean isMobile(String phoneNumber) {
        return isPhoneNumber(phoneNumber);
    }

    public static boolean isWeixinAvailable(IWXAPI api) {
        return isWeChatInstalled(api);
    }

    /** 图片加水印与文字，同 stackBitmaps */
    public static Bitmap drawWatermark(Bitmap poster, Bitmap watermark, String text) {
        return stackBitmaps(poster, watermark, text);
    }

    /** 拨号页，telUri 为 "tel:..." 地址 */
    public static void dial(Activity activity, String telUri) {
        // Unlike dialPhone, this adds no NEW_TASK flag, and the caller passes the full tel: URI.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
    }

    public static String getDeviceId(Context context) {
        // The context is ignored; the id comes from AppConfig.
        return getDeviceId();
    }

}
