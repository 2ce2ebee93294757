/*
 * Builds share images as Bitmaps in two ways. The invite-poster methods paint directly onto a
 * white ARGB_4444 canvas sized from 750x916 via CommonUtils.toPixels: a cropped photo, a scaled
 * logo, a QR code and one or two lines of description with the price highlighted. createShareImage
 * inflates a layout, fills its views using blocking Glide loads, then runs measureAndLayout
 * followed by captureView to draw it. fillBitmap and drawScaledBitmap do the matrix scaling, and
 * every resource lookup goes through YiApplication.getInstance().
 */
package com.valnoza.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.share.QrCodeGenerator;
import com.valnoza.ui.bean.InviteGetBean;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.bean.PlaceOrderInfoBean;
import com.valnoza.ui.bean.SharePageInfoBean;
import com.valnoza.utils.BitmapUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;

/**
 * 封装单次需要对Bitmap及View的初始化创建和缩放处理
 */
public class ShareImageBuilder {

    /**
     * sp转像素
     *
     * @param spValue sp
     * @return px
     */
    public static int spToPx(float spValue) {
        // scaledDensity includes the user's font size setting, and adding 0.5 before truncation
        // rounds to nearest: 15sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23 px.
        final float fontScale = YiApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 在指定单元格内绘制位图, 水平和垂直合适居中，同时保持纵横比。
     *
     * @param bitmap     位图。
     * @param viewWidth  目标渲染单元的宽度。
     * @param viewHeight 目标渲染单元的高度。
     */
    public static Bitmap fillBitmap(@NonNull Bitmap bitmap, int viewWidth, int viewHeight) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        // An exact size match returns the very same bitmap, not a new one, so callers may get
        // their input back.
        if (bitmapWidth == viewWidth && bitmapHeight == viewHeight) {
            return bitmap;
        }

        final Matrix matrix = new Matrix();
        float scale;
        float dx = 0, dy = 0;
        // Cross-multiplying compares the aspect ratios without division. A bitmap wider than the
        // cell is scaled to the cell height and its sides cropped; otherwise it is scaled to the
        // width and cropped top and bottom. For 1000x500 into 690x690: 690000 > 345000, so scale =
        // 1.38, scaled width 1380, and dx = (690 - 1380) / 2 = -345.
        if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
            scale = (float) viewHeight / (float) bitmapHeight;
            dx = (viewWidth - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) viewWidth / (float) bitmapWidth;
            dy = (viewHeight - bitmapHeight * scale) * 0.5f;
        }


        matrix.setScale(scale, scale);
        // The offsets are rounded by adding 0.5 and truncating toward zero, so -345 becomes -344.5
        // and then -344.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // create a bitmap canvas and draw on bitmap
        Bitmap target = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        // Carries the source's hasAlpha setting over to the new target before drawing into it.
        TransformationUtils.setAlpha(bitmap, target);
        drawScaledBitmap(bitmap, target, matrix);
        return target;
    }

    /**
     * 将View转换为Bitmap
     *
     * @param view 要转换的View
     * @return 返回转换的bitmap图片
     */
    private Bitmap captureView(View view) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        // create a bitmap canvas and draw on bitmap
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through wherever the view draws nothing or draws transparently.
        canvas.drawColor(Color.WHITE);//设置底色

        // Re-applies the same bounds at the origin so the view draws at the bitmap's top-left.
        view.layout(0, 0, viewWidth, viewHeight);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 绘制一个缩放过的位图到画布上。
     *
     * @param bitmap 原始位图。
     * @param canvas 位图画布。
     * @param matrix 缩放位图的矩阵。
     */
    private static void drawScaledBitmap(@NonNull Bitmap bitmap, @NonNull Bitmap canvas, Matrix matrix) {
        final Canvas cs = new Canvas(canvas);
        // FILTER_BITMAP_FLAG smooths the pixels while scaling, and DITHER_FLAG reduces banding in
        // the 4444 target.
        cs.drawBitmap(bitmap, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        releaseCanvas(cs);
    }

    /**
     * 从画布释放位图。
     *
     * @param canvas 位图画布。
     */
    private static void releaseCanvas(Canvas canvas) {
        // Detaching the bitmap leaves the canvas holding no reference to the drawn target.
        canvas.setBitmap(null);
    }

    /**
     * 指定View测量布局方式及大小
     *
     * @param v
     * @param width
     * @param height
     */
    private void measureAndLayout(View v, int width, int height) {
        // The first layout gives the view provisional bounds. The measure fixes the width exactly
        // but lets the height be whatever the content needs, up to 10000 px. The second layout
        // then applies the measured size, so the height argument only affects the provisional
        // pass.
        v.layout(0, 0, width, height);
        v.measure(View.MeasureSpec.makeMeasureSpec(width
                , View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000
                , View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 生成邀请码分享海报
     *
     * @param bitmap
     * @param bean
     * @return
     */
    public Bitmap createInvitePoster(Bitmap bitmap, InviteGetBean bean) {
        //背景图
        Bitmap target = Bitmap.createBitmap(CommonUtils.toPixels(YiApplication.getInstance(), 750)
                , CommonUtils.toPixels(YiApplication.getInstance(), 916), Bitmap.Config.ARGB_4444);
        // All positions below are design units converted by CommonUtils.toPixels on a 750-wide
        // poster.
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.WHITE);//设置底色
        //图片
        int w = CommonUtils.toPixels(YiApplication.getInstance(), 690);
        int h = CommonUtils.toPixels(YiApplication.getInstance(), 690);
        // startX serves as both the x and y offset of the photo: 30 + 690 + 30 fills the 750 width
        // with equal margins.
        int startX = CommonUtils.toPixels(YiApplication.getInstance(), 30);
        // A null photo is skipped and leaves that area white. Otherwise the photo is
        // center-cropped to 690x690 by fillBitmap.
        if (bitmap != null) {
            bitmap = ShareImageBuilder.fillBitmap(bitmap, w, h);
            canvas.drawBitmap(bitmap, startX, startX, null);
        }
        //logo
        Bitmap logo = BitmapFactory.decodeResource(YiApplication.getInstance()
                .getResources(), R.mipmap.invite_logo);
        w = CommonUtils.toPixels(YiApplication.getInstance(), 170);
        h = CommonUtils.toPixels(YiApplication.getInstance(), 48);
        int top = CommonUtils.toPixels(YiApplication.getInstance(), 794);
        // A 170-wide logo at left 550 ends at 720, matching the photo's right edge 30 units from
        // the poster edge.
        int left = CommonUtils.toPixels(YiApplication.getInstance(), 550);
        if (logo != null) {
            logo = BitmapUtils.scaleBitmap(logo, w, h);
            canvas.drawBitmap(logo, left, top, null);
        }
        //二维码
        Bitmap qrCode = QrCodeGenerator.getInstance().createQrBitmap(bean.link);
        // The QR code is drawn at its own generated size at (30, 750), 30 units below the photo's
        // bottom edge at 720. Nothing is drawn if no QR bitmap is returned.
        top = CommonUtils.toPixels(YiApplication.getInstance(), 750);
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, startX, top, null);
        }
        //文字
        if (!TextUtils.isEmpty(bean.desc)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
            // The 24sp size goes through spToPx, so the text follows the user's font scale, unlike
            // the toPixels layout positions.
            textPaint.setTextSize(spToPx(24));
            textPaint.setAntiAlias(true);//抗锯齿
            //获取字体度量，按<BR>分行
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // split takes a regex, but "<BR>" has no special characters and matches literally;
            // trailing empty pieces are dropped, so "abc<BR>" gives one piece. Only one or two
            // pieces are drawn; three or more draw no text at all.
            String[] content = bean.desc.split("<BR>");
            if (content.length == 1) {
                // Highlighting needs a non-empty price found in the first line; indexOf uses its
                // first occurrence, and the line is drawn as three runs: before, price, after.
                if (!TextUtils.isEmpty(bean.price) && content[0].contains(bean.price)) {
                    String beforePrice = content[0].substring(0, content[0].indexOf(bean.price));
                    String afterPrice = content[0].substring(content[0].indexOf(bean.price) + bean.price.length(), content[0].length());
                    // ascent is negative, so descent - ascent is the full line height; with ascent
                    // -22 and descent 6, the baseline sits 28 px below the converted top of 782.
                    canvas.drawText(beforePrice, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    //如果包含价格，价格用主色突出
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.main_primary));
                    // The price starts where the measured before-text ends; colour changes do not
                    // affect measureText, so the runs join without gaps.
                    canvas.drawText(bean.price, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    // The grey colour is restored before the after-text, otherwise it would also
                    // be drawn in the primary colour.
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
                    canvas.drawText(afterPrice, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice) + textPaint.measureText(bean.price)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                } else {
                    canvas.drawText(content[0], CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                }
            } else if (content.length == 2) {

                String row1 = content[0];
                String row2 = content[1];
                if (!TextUtils.isEmpty(bean.price) && content[0].contains(bean.price)) {
                    String beforePrice = row1.substring(0, row1.indexOf(bean.price));
                    String afterPrice = row1.substring(row1.indexOf(bean.price) + bean.price.length(), row1.length());
                    canvas.drawText(beforePrice, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    //如果包含价格，价格用主色突出
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.main_primary));
                    canvas.drawText(bean.price, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
                    canvas.drawText(afterPrice, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice) + textPaint.measureText(bean.price)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                } else {
                    canvas.drawText(row1, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                }

                // The second line sits 32 units lower at 814 and is never highlighted, even if it
                // contains the price.
                canvas.drawText(row2, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                        , CommonUtils.toPixels(YiApplication.getInstance(), 814) + fontMetrics.descent - fontMetrics.ascent, textPaint);
            }
        }
        return target;
    }

    /**
     * 新版分享海报
     *
     * @param bitmap
     * @param bean
     * @return
     */
    public Bitmap createNewInvitePoster(Bitmap bitmap, NewInviteGetBean bean) {
        //背景图
        Bitmap target = Bitmap.createBitmap(CommonUtils.toPixels(YiApplication.getInstance(), 750)
                , CommonUtils.toPixels(YiApplication.getInstance(), 916), Bitmap.Config.ARGB_4444);
        // Draws the same poster as createInvitePoster step for step, reading link, desc and price
        // from NewInviteGetBean instead, so a layout change has to be made in both.
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.WHITE);//设置底色
        //图片
        int w = CommonUtils.toPixels(YiApplication.getInstance(), 690);
        int h = CommonUtils.toPixels(YiApplication.getInstance(), 690);
        int startX = CommonUtils.toPixels(YiApplication.getInstance(), 30);
        if (bitmap != null) {
            bitmap = ShareImageBuilder.fillBitmap(bitmap, w, h);
            canvas.drawBitmap(bitmap, startX, startX, null);
        }
        //logo
        Bitmap logo = BitmapFactory.decodeResource(YiApplication.getInstance()
                .getResources(), R.mipmap.invite_logo);
        w = CommonUtils.toPixels(YiApplication.getInstance(), 170);
        h = CommonUtils.toPixels(YiApplication.getInstance(), 48);
        int top = CommonUtils.toPixels(YiApplication.getInstance(), 794);
        int left = CommonUtils.toPixels(YiApplication.getInstance(), 550);
        if (logo != null) {
            logo = BitmapUtils.scaleBitmap(logo, w, h);
            canvas.drawBitmap(logo, left, top, null);
        }
        //二维码
        Bitmap qrCode = QrCodeGenerator.getInstance().createQrBitmap(bean.link);
        top = CommonUtils.toPixels(YiApplication.getInstance(), 750);
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, startX, top, null);
        }
        //文字
        if (!TextUtils.isEmpty(bean.desc)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
            textPaint.setTextSize(spToPx(24));
            textPaint.setAntiAlias(true);//抗锯齿
            //获取字体度量，按<BR>分行
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Follows the same rules as the other poster: literal split, only one or two pieces
            // drawn, and highlighting only within the first piece.
            String[] content = bean.desc.split("<BR>");
            if (content.length == 1) {
                if (!TextUtils.isEmpty(bean.price) && content[0].contains(bean.price)) {
                    String beforePrice = content[0].substring(0, content[0].indexOf(bean.price));
                    String afterPrice = content[0].substring(content[0].indexOf(bean.price) + bean.price.length(), content[0].length());
                    canvas.drawText(beforePrice, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    //如果包含价格，价格用主色突出
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.main_primary));
                    canvas.drawText(bean.price, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
                    canvas.drawText(afterPrice, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice) + textPaint.measureText(bean.price)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                } else {
                    canvas.drawText(content[0], CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                }
            } else if (content.length == 2) {

                String row1 = content[0];
                String row2 = content[1];
                if (!TextUtils.isEmpty(bean.price) && content[0].contains(bean.price)) {
                    String beforePrice = row1.substring(0, row1.indexOf(bean.price));
                    String afterPrice = row1.substring(row1.indexOf(bean.price) + bean.price.length(), row1.length());
                    canvas.drawText(beforePrice, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    //如果包含价格，价格用主色突出
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.main_primary));
                    canvas.drawText(bean.price, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                    textPaint.setColor(YiApplication.getInstance().getResources().getColor(R.color.text_gray));
                    canvas.drawText(afterPrice, CommonUtils.toPixels(YiApplication.getInstance(), 182) + textPaint.measureText(beforePrice) + textPaint.measureText(bean.price)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                } else {
                    canvas.drawText(row1, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                            , CommonUtils.toPixels(YiApplication.getInstance(), 782) + fontMetrics.descent - fontMetrics.ascent, textPaint);
                }

                canvas.drawText(row2, CommonUtils.toPixels(YiApplication.getInstance(), 182)
                        , CommonUtils.toPixels(YiApplication.getInstance(), 814) + fontMetrics.descent - fontMetrics.ascent, textPaint);
            }
        }
        return target;
    }

    public Bitmap createShareImage(PlaceOrderInfoBean.ShareProductBean product, SharePageInfoBean shareContent) {
        // A missing product or share content returns null instead of a bitmap, so callers must
        // check for it.
        if (shareContent == null || product == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(YiApplication.getInstance());
        // Inflating with no parent ignores the root's own layout params; the size comes only from
        // measureAndLayout below.
        View v = inflater.inflate(R.layout.ll_ordersuccess_share, null);

        ImageView ivUserPicture = (ImageView) v.findViewById(R.id.ivUserPicture);//头像
        TextView tvUserName = (TextView) v.findViewById(R.id.tvUserName);//昵称
        TextView tvUserTip = (TextView) v.findViewById(R.id.tvUserTip);//说明文字

        ImageView ivProductPicture = (ImageView) v.findViewById(R.id.ivProductPicture);//商品图片
        TextView tvProductPrice = (TextView) v.findViewById(R.id.tvProductPrice);//市场价
        TextView tvProductName = (TextView) v.findViewById(R.id.tvProductName);
        ImageView ivShareQR = (ImageView) v.findViewById(R.id.ivShareQR);//小程序二维码
        TextView tvShareName = (TextView) v.findViewById(R.id.tvShareName);//二维码说明文字
        TextView tvProductBrand = (TextView) v.findViewById(R.id.tvProductBrand);

        int defaultWidth = CommonUtils.toPixels(YiApplication.getInstance(), 750);
        // The 1258 height only bounds the provisional layout; the captured bitmap takes the
        // measured content height.
        int defaultHeight = CommonUtils.toPixels(YiApplication.getInstance(), 1258);

        try {
            int picSize = CommonUtils.toPixels(YiApplication.getInstance(), 88);
            if (!TextUtils.isEmpty(shareContent.userHeadImage)) {
                // submit().get() blocks the calling thread until Glide delivers the 88 px
                // circle-cropped avatar. Any failure is swallowed, and the view keeps its layout
                // default.
                Bitmap b = com.bumptech.glide.Glide.with(YiApplication.getInstance()).asBitmap().load(shareContent.userHeadImage).apply(new RequestOptions().circleCrop()).submit(picSize, picSize).get();
                if (b != null) {
                    ivUserPicture.setImageBitmap(b);
                }
            } else {
                // Without an avatar URL, the default avatar is set as the view's background, not
                // its image.
                ivUserPicture.setBackgroundResource(R.mipmap.avatar);
            }
        } catch (Exception ex) {
        }

        tvUserName.setText(shareContent.userNickname);

        try {

            PlaceOrderInfoBean.ShareMessageBean topText = shareContent.topText;

            // Highlight offsets count against the converted text. Each "<BR>" is four characters
            // turned into one, so an offset after one break sits 3 lower than in the raw text. A
            // null topText skips setText and leaves the whole tip blank; a span past the end is cut
            // at the end of the text.
            String tipContent = topText.content.replace("<BR>", "\n");
            SpannableString spannableTip = new SpannableString(tipContent);
            if (CommonUtils.isNotEmpty(topText.highlightings)) {
                for (PlaceOrderInfoBean.HighlightingsBean highlightings : topText.highlightings) {
                    int start = Math.min(NumberUtils.toInt(highlightings.start), tipContent.length());
                    int length = NumberUtils.toInt(highlightings.len);
                    spannableTip.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b"))
                            , start, Math.min(start + length, tipContent.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Any exception in this block, such as a null content string, leaves the tip view with
            // its layout text.
            tvUserTip.setText(spannableTip);

        } catch (Exception ex) {
        }

        try {
            //商品
            int picSize = CommonUtils.toPixels(YiApplication.getInstance(), 642);
            // The product image is requested at 642x642; a failed load leaves the view as
            // inflated.
            Bitmap b = com.bumptech.glide.Glide.with(YiApplication.getInstance()).asBitmap().load(product.productImage).apply(new RequestOptions()).submit(picSize, picSize).get();
            if (b != null) {
                ivProductPicture.setImageBitmap(b);
            }
        } catch (Exception ex) {
        }

        if (!TextUtils.isEmpty(product.marketPrice)) {
            tvProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // DecimalFormat("0") rounds to a whole number with half-even rounding: 199.5 shows as
            // ¥200, but 198.5 shows as ¥198. An empty market price leaves the view untouched and
            // unstruck.
            tvProductPrice.setText("¥" + new DecimalFormat("0").format(NumberUtils.toDouble(product.marketPrice)));
        }
        tvProductBrand.setText(product.brandName);
        tvProductName.setText(product.productName);

        try {
            // The applet QR code is loaded at 100x100 and blocks the thread just as the other
            // images do.
            int picSize = CommonUtils.toPixels(YiApplication.getInstance(), 100);
            Bitmap b = com.bumptech.glide.Glide.with(YiApplication.getInstance()).asBitmap().load(shareContent.appletQrCode).apply(new RequestOptions()).submit(picSize, picSize).get();
            if (b != null) {
                ivShareQR.setImageBitmap(b);
            }
        } catch (Exception ex) {
        }

        try {

            PlaceOrderInfoBean.ShareMessageBean appletQrCodeText = shareContent.appletQrCodeText;

            // The same offset rules as the tip apply: highlights count against the text after each
            // "<BR>" becomes a newline, and out-of-range spans are clipped.
            String shareNameContent = appletQrCodeText.content.replace("<BR>", "\n");
            SpannableString spannableShareName = new SpannableString(shareNameContent);
            if (CommonUtils.isNotEmpty(appletQrCodeText.highlightings)) {
                for (PlaceOrderInfoBean.HighlightingsBean highlightings : appletQrCodeText.highlightings) {
                    int start = Math.min(NumberUtils.toInt(highlightings.start), shareNameContent.length());
                    int length = NumberUtils.toInt(highlightings.len);
                    spannableShareName.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b"))
                            , start, Math.min(start + length, shareNameContent.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvShareName.setText(spannableShareName);

        } catch (Exception ex) {
        }

        // Every view must be filled before this call, because measuring sizes the text views from
        // their final content.
        measureAndLayout(v, defaultWidth, defaultHeight);
        // The capture only works after measureAndLayout has given the view a non-zero size.
        return captureView(v);
    }
}
