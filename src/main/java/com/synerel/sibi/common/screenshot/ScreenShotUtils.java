/*
 * Renders views into bitmaps for sharing and stacks them vertically. draw paints a view onto a
 * white bitmap of a given size; drawDetached first measures and lays out an inflated view at the
 * real screen width with unbounded height. A share layout is inflated with a QR code of the app
 * name, optionally filled with title, date and text, then drawn whole or cut to its top or bottom
 * section; join and addQR stack such pieces with web and scroll captures, passing over pieces that
 * came out null.
 */
package com.synerel.sibi.common.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.entity.NewsFlash;
import com.synerel.sibi.entity.ZBNewsBean;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.Utils;
import com.synerel.sibi.view.WrappedWebViewDetail;

/**
 * 截图工具: draws views into bitmaps for the share popup, and joins the app's QR footer (the share
 * layout with its QR image) under a picture.
 */
public class ScreenShotUtils {

    private static Bitmap draw(View view, int width, int height) {
        // A zero size, as of a view not laid out yet, returns null instead of letting createBitmap
        // throw.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, because an ARGB_8888 bitmap starts transparent and views without a
        // background would otherwise come out see-through.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A view that is not on the screen, laid out at the screen's width. */
    private static Bitmap drawDetached(Activity activity, View view) {
        int width = Utils.getRealScreenSize(activity).x;
        // EXACTLY pins the width and UNSPECIFIED lets the content choose its full height, so a
        // 1080 px wide screen gives a 1080 px wide bitmap as tall as the whole layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must come before drawing: without it the children keep zero bounds, and part
        // would read a top and height of 0.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return draw(view, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int height = 0;
        // Sums the children's heights so the bitmap covers the whole scrolled content, not only
        // the visible window.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return draw(scrollView, scrollView.getWidth(), height);
    }

    public static Bitmap getLinearLayoutBitmap(LinearLayout layout) {
        return draw(layout, layout.getWidth(), layout.getHeight());
    }

    public static Bitmap getWebViewBitmap(Activity activity, WebView webView) {
        // getContentHeight is in CSS pixels; times density it is screen pixels, e.g. 2000 at
        // density 3 gives 6000. The max keeps at least the view's own height.
        int height = (int) (webView.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        return draw(webView, webView.getWidth(), Math.max(height, webView.getHeight()));
    }

    /** The picture with the share layout's QR footer under it; null when there is no picture. */
    public static Bitmap addQR(Activity activity, int layout, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The footer is inflated anew on each call, so its QR image is built again each time.
        Bitmap footer = drawDetached(activity, footer(activity, layout));
        return footer == null ? bitmap : BitmapUtils.addMarkPic2(bitmap, footer);
    }

    private static View footer(Activity activity, int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        ImageView qr = (ImageView) view.findViewById(R.id.iv_qr);
        qr.setImageBitmap(Tools.createQRImage(activity.getString(R.string.app_name), 200, 200));
        return view;
    }

    private static View filled(Activity activity, int layout, String title, long date, String content) {
        View view = footer(activity, layout);
        ((TextView) view.findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_share_time)).setText(date > 0 ? Tools.shareDate(date) : "");
        ((TextView) view.findViewById(R.id.tv_share_content)).setText(content);
        return view;
    }

    /** The header (top) or the QR footer (bottom) of the flash's share picture. */
    private static Bitmap part(Activity activity, View view, boolean top) {
        Bitmap whole = drawDetached(activity, view);
        View part = view.findViewById(top ? R.id.ll_share_top : R.id.ll_share_bottom);
        // A section that is hidden or empty in this layout measures 0 high and yields null, which
        // join then skips.
        if (whole == null || part.getHeight() <= 0) {
            return null;
        }
        // Cuts the full rendering at the section's offset, e.g. a top of 0 and a height of 300
        // take the first 300 rows across the full width.
        return Bitmap.createBitmap(whole, 0, part.getTop(), whole.getWidth(), part.getHeight());
    }

    public static Bitmap newFlashTop(Activity activity, int layout, NewsFlash flash, boolean top) {
        return part(activity, filled(activity, layout, flash.getTitle(), flash.getPublishDate(), ""), top);
    }

    public static Bitmap newFlashAddQR(Activity activity, int layout, NewsFlash flash, WrappedWebViewDetail webView) {
        // News with a web view becomes header, page capture and footer stacked; join skips any
        // piece that came out null.
        if (flash.isNews() && webView != null) {
            Bitmap body = join(newFlashTop(activity, layout, flash, true), getWebViewBitmap(activity, webView.getWebView()));
            return join(body, newFlashTop(activity, layout, flash, false));
        }
        // Every other flash is the one filled layout drawn whole, with the flash's content in it
        // unless the flash is news.
        return drawDetached(activity, filled(activity, layout, flash.getTitle(), flash.getPublishDate(),
                flash.isNews() ? "" : flash.getContent()));
    }

    private static Bitmap join(Bitmap upper, Bitmap lower) {
        // Either side may be null; only two non-null pictures are actually joined.
        if (upper == null) {
            return lower;
        }
        return lower == null ? upper : BitmapUtils.addMarkPic2(upper, lower);
    }

    public static Bitmap zbnNewAddQR(Activity activity, int layout, ZBNewsBean.ZbnewsBean news, WebView webView,
                                     MarketDataListResult marketData) {
        // A web view of zero width gives a null capture, and addQR then returns null too.
        return addQR(activity, layout, getWebViewBitmap(activity, webView));
    }

    public static Bitmap zbnNewTop(Activity activity, int layout, ZBNewsBean.ZbnewsBean news,
                                   MarketDataListResult marketData, boolean top) {
        // Filled with no title, no date (0 leaves the time text empty) and no content before the
        // section is cut.
        return part(activity, filled(activity, layout, "", 0, ""), top);
    }
}
