/*
 * Draws the chapter purchase panel onto a supplied bitmap: a dashed divider at mid-screen, the
 * price and balance lines, a rounded buy button, and an auto-buy checkbox with its caption. Each
 * block is placed below the previous one by advancing curTop. The button label changes to a
 * recharge prompt when money plus present money is below the price. The class is a lazily created
 * singleton, and each draw stores the button and checkbox rectangles in static fields so touch
 * handling can hit-test them through getRecFBuy and getRecFCheckBox.
 */
package com.hw.sourceworld.reading.view.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.ScreenUtils;

/**
 * @描述 购买章节的页面view(与业务相关)
 */
public class ChapterBuyPageView {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static ChapterBuyPageView mInstance = null;

    /**
     * Static and replaced on every draw, so it always holds the rectangle from the most recent
     * drawChapterBuy call, or null before the first one.
     */
    private static RectF recFBuy;//创建一个区域便于判断点击事件
    private static RectF recFCheckBox;
    private Canvas canvas;
    private int Screenwidth;
    private int Screenheight;
    private int lineSpacing;

    /**
     * Reassigned inside drawChapterBuy before it is drawn, so a value from setBuyStr only lasts
     * until the next draw.
     */
    private String buyStr = "订阅";
    private String autobuyStr = "自动订阅后续章节";

    private ChapterBuyInfo mChapterBuyInfo;
    private boolean isChecked;
    private boolean isBuy = true;

    /**
     * 在获取到订阅章节数据后调用此方法，进行view绘制
     * @param bitmap
     * @param chapterBuyInfo
     * @param bookId
     */
    public void drawChapterBuy(Bitmap bitmap, ChapterBuyInfo chapterBuyInfo, String bookId) {
        mChapterBuyInfo = chapterBuyInfo;

        // Read again from the per-book setting on every draw, so an earlier setIsChecked value is
        // replaced here and the stored setting picks the checkbox image.
        isChecked = ReadSettingManager.getInstance().isAutoBuy(bookId);

        canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        lineSpacing = ScreenUtils.dpToPx( 10);
        Screenwidth = ScreenUtils.getDisplayMetrics().widthPixels;
        Screenheight = ScreenUtils.getDisplayMetrics().heightPixels;
        float textHeight;
        float curTop;
        //绘制整个虚线框
        paint.setColor(Color.parseColor("#bebebe"));
        paint.setStrokeWidth(ScreenUtils.dpToPx(1));
        paint.setPathEffect(new DashPathEffect(new float[]{4, 3}, 0));
        // The divider runs from 10% to 90% of the screen width at half the screen height; curTop
        // then tracks the y position of the last drawn block.
        canvas.drawLine(Screenwidth / 10, Screenheight / 2, Screenwidth * 9 / 10, Screenheight / 2, paint);
        curTop = Screenheight / 2;
        //绘制所需的文字说明
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(ScreenUtils.spToPx( 15));
        paint.setStyle(Paint.Style.FILL);
        // Ascent is negative, so descent minus ascent gives the full line height used to step each
        // text line down.
        textHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        paint.setAntiAlias(true);
        //绘制消耗
        String priceStr = "消耗:  " + chapterBuyInfo.getPrice() + "能量/元气";
        // drawText takes y as the baseline: with screen height 2000, textHeight 40 and lineSpacing
        // 30, the price baseline lands at 1000 + 40 + 60 = 1100.
        canvas.drawText(priceStr, Screenwidth / 9, curTop + textHeight + lineSpacing * 2, paint);
        curTop = curTop + textHeight + lineSpacing * 2;
        //绘制余额
        String userMoneyStr = "余额:  " + chapterBuyInfo.getMoney() +"能量  "+ chapterBuyInfo.getPresent_money()+"元气";

        canvas.drawText(userMoneyStr, Screenwidth / 9,lineSpacing + curTop + textHeight, paint);
        curTop = lineSpacing + curTop + textHeight;

        //绘制订阅区域的背景
        paint.setColor(Color.parseColor("#419ffc"));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // The button spans 1/9 to 8/9 of the width, is 40dp tall, and sits two line spacings below
        // the balance line; the same rectangle is kept for click detection.
        recFBuy = new RectF(Screenwidth / 9, lineSpacing * 2 + curTop, Screenwidth * 8 / 9, lineSpacing * 2 + curTop + ScreenUtils.dpToPx(40));
        canvas.drawRoundRect(recFBuy, 10, 10, paint);
        curTop = lineSpacing * 2 + curTop + ScreenUtils.dpToPx( 40);

        //绘制订阅区域的文字
        //当用户余额不够时提示去充值
        if(chapterBuyInfo.getMoney() + chapterBuyInfo.getPresent_money()< chapterBuyInfo.getPrice()) {
            buyStr = "余额不足,请充值";
        }else{

            buyStr = "订阅";
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(ScreenUtils.spToPx(16));
        paint.setTextAlign(Paint.Align.CENTER);
        /*
         * 和drawText结合使用
         * top 为基线到字体上边框的距离, bottom 为基线到字体下边框的距离
         */
        int baseLineY = (int) (recFBuy.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(buyStr,recFBuy.centerX(),baseLineY, paint);

        // The touch rectangle is larger than the drawn image: it reaches one bitmap width left and
        // one height up, and two widths right and two heights down, from the image's anchor point.
        recFCheckBox = new RectF(Screenwidth / 9 - getCheckBox().getWidth(), lineSpacing + curTop - getCheckBox().getHeight(),
                Screenwidth / 9 + getCheckBox().getWidth() * 2, lineSpacing + curTop + getCheckBox().getHeight()  * 2);
        Bitmap checkBox = getCheckBox();
        if (checkBox != null){
            canvas.drawBitmap(checkBox , Screenwidth / 9,lineSpacing*3/2 + curTop, paint);
            //文字
            paint.setTextSize(ScreenUtils.dpToPx( 14));
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextAlign(Paint.Align.LEFT);
            // The caption starts 1.5 bitmap widths right of the checkbox's left edge, with its
            // baseline one text size below the checkbox top.
            canvas.drawText(autobuyStr,Screenwidth / 9 + getCheckBox().getWidth() *3/ 2, + lineSpacing*3/2 + curTop + paint.getTextSize(), paint);
        }
    }

    /**
     * 设置勾选框bitmap
     */
    private Bitmap getCheckBox() {
        //自动订阅后续章节
        if (isChecked) {
            // The selected image is used while auto-buy is checked, and the normal image
            // otherwise.
            Resources res = ReadConfig.getInstance().getContext().getResources();
            BitmapDrawable bmpDraw = (BitmapDrawable) res.getDrawable(R.mipmap.checkbox_selected);
            if (bmpDraw != null) {
                return bmpDraw.getBitmap();
            }
        } else {
            Resources res = ReadConfig.getInstance().getContext().getResources();
            BitmapDrawable bmpDraw = (BitmapDrawable) res.getDrawable(R.mipmap.checkbox_normal);
            if (bmpDraw != null) {
                return bmpDraw.getBitmap();
            }
        }
        // Reached only when the chosen drawable comes back null; drawChapterBuy then skips the
        // checkbox image and caption.
        return null;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Before any draw this returns an empty rectangle instead of null, so hit tests simply fail.
     */
    public RectF getRecFBuy(){
        if(recFBuy==null){
            return new RectF();
        }else {
            return recFBuy;
        }
    }

    public void setBuyStr(String buyStr) {
        this.buyStr = buyStr;
    }

    public void setAutobuyStr(String autobuyStr) {
        this.autobuyStr = autobuyStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static ChapterBuyPageView getInstance(){
        synchronized (ChapterBuyPageView.class){
            if(mInstance==null){
                mInstance = new ChapterBuyPageView();
            }
        }
        return mInstance;
    }

    public RectF getRecFCheckBox(){
        if(recFCheckBox==null){
            return new RectF();
        }else {
            return recFCheckBox;
        }
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public ChapterBuyInfo getChapterBuyInfo() {
        return mChapterBuyInfo;
    }

    public void setmChapterBuyInfo(ChapterBuyInfo mChapterBuyInfo) {
        this.mChapterBuyInfo = mChapterBuyInfo;
    }
}
