/*
 * Drives the reader's page content: it keeps the chapter list and the current chapter and page,
 * reads chapter text from local files, and splits it into TxtPage line lists sized to the font and
 * screen. It then paints the current page with its header and footer onto bitmaps handed over by
 * PageView. Nothing loads until both prepareDisplay and a non-empty refreshChapterList have run;
 * whichever comes second opens the saved chapter. prev and next snapshot state first, so
 * pageCancel can roll back a cancelled turn.
 */
package com.hw.sourceworld.reading.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.Transliterator;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.data.TxtPage;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.BookFileUtils;
import com.hw.sourceworld.reading.utils.ScreenUtils;
import com.hw.sourceworld.reading.view.ui.ChapterBuyPageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 页面加载器
 * <p>
 * 章节内容只从本地(BookFileUtils)读取，缺少时通过 OnPageChangeListener.requestChapters 让宿主下载，
 * 下载保存后宿主调用 openChapter。读到的内容按当前字号和页面大小分页成 TxtPage，
 * 再画到 PageView 给的 Bitmap 上(标题、正文、页眉章节名、页脚电量时间和页码)。
 */
public class PageLoader {
    // 页面状态
    public static final int STATUS_LOADING = 1;// 正在加载(等待章节内容)
    public static final int STATUS_FINISH = 2;// 加载完成
    public static final int STATUS_ERROR = 3;// 加载出错

    /**
     * Margins are in dp and the tip and extra title sizes in sp; each is converted to pixels
     * before use.
     */
    private static final int DEFAULT_MARGIN_HEIGHT = 28;
    private static final int DEFAULT_MARGIN_WIDTH = 16;
    private static final int DEFAULT_TIP_SIZE = 12;
    private static final int EXTRA_TITLE_SIZE = 4;

    private PageView mPageView;
    private Context mContext;
    private BookData mCollBook;
    private List<BookChapterInfo> mChapterList;
    private OnPageChangeListener mPageChangeListener;
    private OnChapterBuyListener mChapterBuyListener;
    private ReadSettingManager mSettingManager;

    // 当前章节的页面
    private List<TxtPage> mPageList;
    /**
     * Zero-based index into mChapterList.
     */
    private int mChapterPos;
    // 当前页；章节内容未到时为 -1 表示到达后显示最后一页
    private int mPagePos;
    private int mStatus = STATUS_LOADING;
    // 当前章节只有未购买的预览内容
    private boolean isChapterPart;
    /**
     * Set by the first non-empty chapter list; chapter skips are refused until then.
     */
    private boolean isChapterListPrepare;
    // 页面尺寸已知
    private boolean isPrepare;
    /**
     * Set after loadCurChapter runs. After that, prepareDisplay only re-reads the chapter instead
     * of re-announcing it, and prev and next can turn pages.
     */
    private boolean isChapterOpen;

    // 翻页取消时恢复的状态
    private List<TxtPage> mCancelPageList;
    private int mCancelChapterPos;
    private int mCancelPagePos;
    private int mCancelStatus;
    private boolean mCancelPart;

    private Paint mTipPaint;
    private Paint mTitlePaint;
    private Paint mTextPaint;
    private Paint mBatteryPaint;
    private Drawable mPaperDrawable;
    /**
     * Created lazily by convert the first time traditional text is needed.
     */
    private Transliterator mTransliterator;

    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mMarginWidth;
    private int mMarginHeight;
    /**
     * Area inside the margins: the width drives line breaking and the height drives pagination.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mTextSize;
    private int mTitleSize;
    /**
     * Gap after a wrapped line (half the font size) and after a paragraph's last line (one font
     * size), for body text and title.
     */
    private int mTextInterval;
    private int mTitleInterval;
    private int mTextPara;
    private int mTitlePara;
    private int mBgColor;

    private PageStyle mPageStyle;
    private boolean isNightMode;
    private boolean isSimple;
    private int mBatteryLevel = 100;
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    PageLoader(PageView pageView, BookData collBook) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mCollBook = collBook;
        mSettingManager = ReadSettingManager.getInstance();
        mPageStyle = mSettingManager.getPageStyle();
        isNightMode = mSettingManager.isNightMode();
        isSimple = mSettingManager.isSimpleText();
        // cindex 从1开始
        mChapterPos = Math.max(0, collBook.getCindex() - 1);
        // An out-of-range saved page is corrected to the last page when the chapter loads.
        mPagePos = collBook.getPage_pos();
        mMarginWidth = ScreenUtils.dpToPx(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ScreenUtils.dpToPx(DEFAULT_MARGIN_HEIGHT);

        mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipPaint.setTextSize(ScreenUtils.spToPx(DEFAULT_TIP_SIZE));
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setUpTextParams(mSettingManager.getTextSize());
        // Night mode overrides the chosen day style's colours.
        setStyleColor(isNightMode ? PageStyle.NIGHT : mPageStyle);
        mPageView.setPageMode(mSettingManager.getPageMode());
    }

    /*****************************************初始化*****************************************/

    private void setUpTextParams(int textSize) {
        mTextSize = textSize;
        // If spToPx(4) gives 12 and the text size is 48px, the title is 60px, the line gaps are 24
        // and 30, and the paragraph gaps are 48 and 60.
        mTitleSize = mTextSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void setStyleColor(PageStyle style) {
        int textColor = ContextCompat.getColor(mContext, style.getFontColor());
        mBgColor = ContextCompat.getColor(mContext, style.getBgColor());
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mBatteryPaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        // The alpha is set after setColor because setColor also replaces alpha; the header and
        // footer draw at 0x99 of the font colour.
        mTipPaint.setAlpha(0x99);
    }

    /**
     * 页面尺寸确定(PageView调用)
     */
    void prepareDisplay(int w, int h) {
        mDisplayWidth = w;
        mDisplayHeight = h;
        mVisibleWidth = w - mMarginWidth * 2;
        mVisibleHeight = h - mMarginHeight * 2;
        isPrepare = true;
        // If a chapter is already open, it is only re-read and re-paginated for the new size, with
        // no onChapterChange and no download request.
        if (isChapterListPrepare) {
            if (isChapterOpen) {
                loadCurChapter(false);
            } else {
                changeChapter(mChapterPos, mPagePos);
            }
        }
        // Draws even when no chapter is ready yet, which shows the loading tip.
        mPageView.drawCurPage(false);
    }

    /*****************************************章节*****************************************/

    /**
     * 刷新章节列表，第一次拿到章节列表时打开书籍记录的章节
     */
    public void refreshChapterList() {
        mChapterList = mCollBook.getBookChapterList();
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        // Only the first non-empty list opens a chapter; later refreshes just replace the list and
        // notify. The saved position is clamped into the list: for example, cindex 12 with 10
        // chapters opens index 9.
        if (!isChapterListPrepare && mChapterList != null && !mChapterList.isEmpty()) {
            isChapterListPrepare = true;
            mChapterPos = Math.min(mChapterPos, mChapterList.size() - 1);
            if (isPrepare) {
                changeChapter(mChapterPos, mPagePos);
                mPageView.drawCurPage(false);
            }
        }
    }

    /**
     * 章节内容已保存到本地后重新打开当前章节
     */
    public void openChapter() {
        // Passes request false, so if the content is still missing the page stays on the loading
        // tip without asking again.
        loadCurChapter(false);
        mPageView.drawCurPage(false);
    }

    public void chapterError() {
        // Shows the failure tip on the next draw and reports zero pages.
        mStatus = STATUS_ERROR;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(0);
        }
        mPageView.drawCurPage(false);
    }

    /**
     * 丢弃当前章节已分好的页，等待重新从本地读取
     */
    public void clearPageCache() {
        // Does not re-read anything; the page stays on the loading tip until openChapter runs.
        mPageList = null;
        mStatus = STATUS_LOADING;
        isChapterPart = false;
        ChapterBuyPageView.getInstance().setIsBuy(true);
        mPageView.drawCurPage(false);
    }

    private void changeChapter(int pos, int pagePos) {
        mChapterPos = pos;
        mPagePos = pagePos;
        if (mPageChangeListener != null) {
            // The listener hears of the new chapter before its content is read.
            mPageChangeListener.onChapterChange(pos);
        }
        loadCurChapter(true);
    }

    /**
     * 从本地读取当前章节并分页，本地没有时(request为true)请求下载
     */
    private void loadCurChapter(boolean request) {
        // Does nothing until the page size and the chapter list are both known.
        if (!isPrepare || mChapterList == null || mChapterList.isEmpty()) return;
        BookChapterInfo chapter = mChapterList.get(mChapterPos);
        String bookId = String.valueOf(mCollBook.getBook_id());
        String chapterId = String.valueOf(chapter.getChapter_id());
        String content = BookFileUtils.getChapterContent(bookId, chapterId);
        // A null result means the chapter is not stored locally.
        if (content == null) {
            mStatus = STATUS_LOADING;
            mPageList = null;
            isChapterPart = false;
            // Only changeChapter passes true. Reloads for font, script or openChapter never
            // trigger downloads.
            if (request && mPageChangeListener != null) {
                List<BookChapterInfo> requestChapters = new ArrayList<>();
                requestChapters.add(chapter);
                mPageChangeListener.requestChapters(requestChapters);
            }
        } else {
            // Content without a local purchase mark is treated as a preview.
            isChapterPart = !BookFileUtils.isChapterBuy(bookId, chapterId);
            mPageList = loadPages(chapter, content, isChapterPart);
            mStatus = STATUS_FINISH;
            // A -1 set by prev, or a stale saved page, maps to the last page; for example, page 7
            // on a 5-page chapter becomes 4.
            if (mPagePos < 0 || mPagePos >= mPageList.size()) {
                mPagePos = mPageList.size() - 1;
            }
        }
        // Marked open even while content is missing, so prev and next can still step to the
        // neighbouring chapters.
        isChapterOpen = true;
        ChapterBuyPageView.getInstance().setIsBuy(!isChapterPart);
        if (mPageChangeListener != null) {
            // While loading, the count is 0 and getPagePos reports 0 rather than -1.
            mPageChangeListener.onPageCountChange(mStatus == STATUS_FINISH ? mPageList.size() : 0);
            mPageChangeListener.onPageChange(getPagePos());
        }
    }

    /**
     * 按页面宽高分页。每段末行以"\n"结尾，标题占第一页的前 titleLines 行。
     * 未购买章节的预览只占上半屏的一页，下半屏留给购买界面。
     */
    private List<TxtPage> loadPages(BookChapterInfo chapter, String content, boolean isPart) {
        // The title is paragraph 0; a null chapter name becomes empty.
        String title = convert(chapter.getChapter_name() == null ? "" : chapter.getChapter_name());
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(title);
        for (String para : convert(content).split("\n")) {
            // Trims whitespace and ideographic spaces (U+3000) at both ends. Blank paragraphs are
            // then dropped, and each kept one is indented with two ideographic spaces.
            para = para.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (para.length() > 0) {
                paragraphs.add("\u3000\u3000" + para);
            }
        }
        // Preview pages must fit the top half: half the display height, less the top margin and
        // 10dp.
        int visibleHeight = isPart ? mDisplayHeight / 2 - mMarginHeight - ScreenUtils.dpToPx(10) : mVisibleHeight;
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        // rHeight is the height still free on the page being filled.
        int rHeight = visibleHeight;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            String para = paragraphs.get(i);
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            int size = isTitle ? mTitleSize : mTextSize;
            int interval = isTitle ? mTitleInterval : mTextInterval;
            while (para.length() > 0) {
                // Each line first reserves its font height. A page break happens only if the page
                // already holds a line, so a single over-tall line is still placed instead of
                // looping.
                rHeight -= size;
                if (rHeight <= 0 && !lines.isEmpty()) {
                    pages.add(newPage(pages.size(), title, lines, titleLines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    // The new page starts with this line's height already taken.
                    rHeight = visibleHeight - size;
                }
                // breakText counts how many characters fit in mVisibleWidth. The minimum of 1
                // guarantees progress even when no character fits.
                int count = Math.max(1, paint.breakText(para, true, mVisibleWidth, null));
                String line = para.substring(0, count);
                para = para.substring(count);
                // Every line reserves the wrapped-line gap. A paragraph's last line swaps it for
                // the larger paragraph gap and gets a trailing newline that drawContent reads as a
                // paragraph end. For example, with body size 40 a wrapped line costs 60 and a last
                // line costs 80.
                rHeight -= interval;
                if (para.length() == 0) {
                    line += "\n";
                    rHeight += interval - (isTitle ? mTitlePara : mTextPara);
                }
                lines.add(line);
                if (isTitle) {
                    // Counts title lines on the page being filled; drawContent centres the first
                    // titleLines lines as the title.
                    titleLines++;
                }
            }
        }
        // Flushes the last page. An empty title with empty content still yields one empty page, so
        // the list is never empty and the clamp to size - 1 stays at or above 0.
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(newPage(pages.size(), title, lines, titleLines));
        }
        // A preview keeps only its first page.
        if (isPart && pages.size() > 1) {
            pages = new ArrayList<>(pages.subList(0, 1));
        }
        return pages;
    }

    private TxtPage newPage(int position, String title, List<String> lines, int titleLines) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = title;
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }

    /**
     * 繁体显示时转换文字
     */
    private String convert(String text) {
        // Text is returned unchanged in simplified mode, or below API 29 where android.icu
        // Transliterator is unavailable.
        if (isSimple || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (mTransliterator == null) {
            mTransliterator = Transliterator.getInstance("Hans-Hant");
        }
        return mTransliterator.transliterate(text);
    }

    /*****************************************绘制*****************************************/

    /**
     * 把当前页画到bitmap上(PageView调用)
     */
    void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // Only the day style BG_1 uses the paper drawable; every other style fills with mBgColor.
        if (!isNightMode && mPageStyle == PageStyle.BG_1) {
            if (mPaperDrawable == null) {
                mPaperDrawable = ContextCompat.getDrawable(mContext, R.drawable.read_paper);
            }
            mPaperDrawable.setBounds(0, 0, mDisplayWidth, mDisplayHeight);
            mPaperDrawable.draw(canvas);
        } else {
            canvas.drawColor(mBgColor);
        }
        int tipMargin = ScreenUtils.dpToPx(6);
        // 页眉：章节名
        if (mChapterList != null && !mChapterList.isEmpty()) {
            String name = mChapterList.get(mChapterPos).getChapter_name();
            // The header baseline is tipMargin plus the tip text size, below the top edge.
            canvas.drawText(convert(name == null ? "" : name), mMarginWidth, tipMargin + mTipPaint.getTextSize(), mTipPaint);
        }
        // 页脚：电量、时间、页码
        float footBaseline = mDisplayHeight - tipMargin - mTipPaint.getFontMetrics().descent;
        drawBattery(canvas, footBaseline);
        if (mStatus == STATUS_FINISH) {
            String pageStr = (mPagePos + 1) + "/" + mPageList.size();
            canvas.drawText(pageStr, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageStr), footBaseline, mTipPaint);
            drawContent(canvas, mPageList.get(mPagePos));
            if (isChapterPart && mChapterBuyListener != null) {
                // For a preview, the finished bitmap goes to the buy listener after the content is
                // drawn.
                mChapterBuyListener.onChapterBuy(bitmap);
            }
        } else {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : "正在拼命加载中...";
            // The tip is centred horizontally at half the display height, using the body text
            // paint.
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mDisplayHeight / 2, mTextPaint);
        }
    }

    private void drawBattery(Canvas canvas, float baseline) {
        int border = 2;
        int width = ScreenUtils.dpToPx(20);
        int height = ScreenUtils.dpToPx(10);
        RectF outer = new RectF(mMarginWidth, baseline - height, mMarginWidth + width, baseline);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(border);
        canvas.drawRect(outer, mBatteryPaint);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        // Battery terminal: 2*border wide, inset by a quarter of the height top and bottom.
        canvas.drawRect(outer.right, outer.top + height / 4, outer.right + border * 2, outer.bottom - height / 4, mBatteryPaint);
        int level = Math.max(0, Math.min(mBatteryLevel, 100));
        // The fill spans the clamped level inside a 2*border inset on each side. For example, with
        // width 60px and border 2, the span is 52px, and level 50 gives 26px.
        float innerWidth = (width - border * 4) * level / 100f;
        canvas.drawRect(outer.left + border * 2, outer.top + border * 2,
                outer.left + border * 2 + innerWidth, outer.bottom - border * 2, mBatteryPaint);
        // The clock is drawn 8dp right of the battery outline on the same baseline.
        canvas.drawText(mTimeFormat.format(new Date()), outer.right + ScreenUtils.dpToPx(8), baseline, mTipPaint);
    }

    private void drawContent(Canvas canvas, TxtPage page) {
        // Each line first advances by its font size to reach its baseline, then by the line or
        // paragraph gap. This mirrors the height accounting in loadPages, so pages fill exactly as
        // measured.
        float top = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            boolean isTitle = i < page.titleLines;
            boolean isParaEnd = line.endsWith("\n");
            line = line.replace("\n", "");
            if (isTitle) {
                top += mTitleSize;
                // Title lines are centred horizontally; body lines start at the left margin.
                canvas.drawText(line, (mDisplayWidth - mTitlePaint.measureText(line)) / 2, top, mTitlePaint);
                top += isParaEnd ? mTitlePara : mTitleInterval;
            } else {
                top += mTextSize;
                canvas.drawText(line, mMarginWidth, top, mTextPaint);
                top += isParaEnd ? mTextPara : mTextInterval;
            }
        }
    }

    /*****************************************翻页*****************************************/

    private void saveCancel() {
        // Stores the list reference, not a copy. loadCurChapter builds a fresh list rather than
        // editing the old one, so the saved reference keeps the old pages.
        mCancelPageList = mPageList;
        mCancelChapterPos = mChapterPos;
        mCancelPagePos = mPagePos;
        mCancelStatus = mStatus;
        mCancelPart = isChapterPart;
    }

    /**
     * 翻到上一页(翻页动画调用)，第一页时翻到上一章的最后一页
     */
    boolean prev() {
        if (!isChapterOpen) return false;
        if (mStatus == STATUS_FINISH && mPagePos > 0) {
            saveCancel();
            mPagePos--;
            // State is moved before drawNextPage is called, so anything it draws reads the new
            // position.
            mPageView.drawNextPage();
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(mPagePos);
            }
            return true;
        }
        // The first page of the first chapter cannot turn back.
        if (mChapterPos <= 0) return false;
        saveCancel();
        // -1 makes loadCurChapter open the previous chapter on its last page. If that chapter has
        // to be downloaded, the -1 stays until openChapter reloads and resolves it.
        changeChapter(mChapterPos - 1, -1);
        mPageView.drawNextPage();
        return true;
    }

    /**
     * 翻到下一页(翻页动画调用)，最后一页时翻到下一章
     */
    boolean next() {
        if (!isChapterOpen) return false;
        if (mStatus == STATUS_FINISH && mPagePos < mPageList.size() - 1) {
            saveCancel();
            mPagePos++;
            mPageView.drawNextPage();
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(mPagePos);
            }
            return true;
        }
        // The last page of the last chapter cannot turn forward.
        if (mChapterPos + 1 >= mChapterList.size()) return false;
        saveCancel();
        // The next chapter always opens at its first page.
        changeChapter(mChapterPos + 1, 0);
        mPageView.drawNextPage();
        return true;
    }

    /**
     * 翻页取消，恢复翻页前的状态
     */
    void pageCancel() {
        // Compared before restoring, so chapter listeners are told only when the cancelled turn
        // crossed a chapter.
        boolean chapterChanged = mCancelChapterPos != mChapterPos;
        mPageList = mCancelPageList;
        mChapterPos = mCancelChapterPos;
        mPagePos = mCancelPagePos;
        mStatus = mCancelStatus;
        isChapterPart = mCancelPart;
        ChapterBuyPageView.getInstance().setIsBuy(!isChapterPart);
        if (mPageChangeListener != null) {
            if (chapterChanged) {
                mPageChangeListener.onChapterChange(mChapterPos);
                mPageChangeListener.onPageCountChange(mStatus == STATUS_FINISH ? mPageList.size() : 0);
            }
            mPageChangeListener.onPageChange(getPagePos());
        }
    }

    public boolean skipToPrePage() {
        return mPageView.autoPrevPage();
    }

    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    public boolean skipToPage(int pos) {
        // Rejected while the chapter is loading or failed, or when pos lies outside the page list.
        if (mStatus != STATUS_FINISH || pos < 0 || pos >= mPageList.size()) return false;
        mPagePos = pos;
        mPageView.drawCurPage(false);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pos);
        }
        return true;
    }

    public boolean skipPreChapter() {
        if (!isChapterListPrepare || mChapterPos <= 0) return false;
        skipToChapter(mChapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (!isChapterListPrepare || mChapterPos + 1 >= mChapterList.size()) return false;
        skipToChapter(mChapterPos + 1);
        return true;
    }

    public void skipToChapter(int pos) {
        if (!isChapterListPrepare || pos < 0 || pos >= mChapterList.size()) return;
        // Jumps always open at page 0 and may trigger a download.
        changeChapter(pos, 0);
        mPageView.drawCurPage(false);
    }

    /*****************************************设置*****************************************/

    public void updateBattery(int level) {
        mBatteryLevel = level;
        mPageView.drawCurPage(true);
    }

    public void updateTime() {
        mPageView.drawCurPage(true);
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        mSettingManager.setNightMode(nightMode);
        applyStyle();
    }

    /**
     * 夜间模式下只保存背景，退出夜间模式后生效
     */
    public void setPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        mSettingManager.setPageStyle(pageStyle);
        if (!isNightMode) {
            applyStyle();
        }
    }

    private void applyStyle() {
        // Night mode always wins over the saved day style.
        PageStyle style = isNightMode ? PageStyle.NIGHT : mPageStyle;
        setStyleColor(style);
        mPageView.drawCurPage(false);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageBg(style);
        }
    }

    /**
     * @param textSize 字号(px)
     */
    public void setTextSize(int textSize) {
        setUpTextParams(textSize);
        mSettingManager.setTextSize(textSize);
        // Only finished chapters are re-paginated, and the current page index is kept; if there
        // are fewer pages now, it clamps to the last page. A loading chapter picks up the new size
        // when its content arrives.
        if (mStatus == STATUS_FINISH) {
            loadCurChapter(false);
        }
        mPageView.drawCurPage(false);
    }

    public void setPageMode(PageMode pageMode) {
        mSettingManager.setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
        mPageView.drawCurPage(false);
    }

    public boolean isSimpleTypeface() {
        return isSimple;
    }

    /**
     * @param isSimple true 简体，false 繁体
     */
    public void updateTypeface(boolean isSimple) {
        this.isSimple = isSimple;
        // Re-paginates a finished chapter so the title and text are converted again.
        if (mStatus == STATUS_FINISH) {
            loadCurChapter(false);
        }
        mPageView.drawCurPage(false);
    }

    /*****************************************状态*****************************************/

    public BookData getCollBook() {
        return mCollBook;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public BookChapterInfo getChapter(int pos) {
        return mChapterList.get(pos);
    }

    public int getCurChapterId() {
        return mChapterList.get(mChapterPos).getChapter_id();
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getPagePos() {
        // The pending -1 (last page not yet known) is reported as 0.
        return Math.max(0, mPagePos);
    }

    /**
     * 章节列表已加载，可以保存阅读记录
     */
    public boolean isFinishLoad() {
        return isChapterListPrepare;
    }

    /**
     * 更新已收藏书籍的阅读记录(cindex 为章节位置+1)，未收藏的不保存
     */
    public void saveRecord() {
        // Reads mChapterList directly, so isFinishLoad() must be true; closeBook sets the list to
        // null.
        BookChapterInfo chapter = mChapterList.get(mChapterPos);
        mCollBook.setChapter_id(chapter.getChapter_id());
        mCollBook.setChapter_name(chapter.getChapter_name());
        // Stored 1-based, matching the constructor's cindex - 1.
        mCollBook.setCindex(mChapterPos + 1);
        mCollBook.setPage_pos(getPagePos());
        mCollBook.setRead_time(new Date());
        ReadConfig.getInstance().updateBookRecord(mCollBook);
    }

    /**
     * 关闭书籍，释放页面数据
     */
    public void closeBook() {
        // Clearing isChapterListPrepare lets a later refreshChapterList open a chapter again.
        isChapterListPrepare = false;
        isChapterOpen = false;
        mStatus = STATUS_LOADING;
        mChapterList = null;
        mPageList = null;
        mCancelPageList = null;
        ChapterBuyPageView.getInstance().setIsBuy(true);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setChapterBuyListener(OnChapterBuyListener listener) {
        mChapterBuyListener = listener;
    }

    public interface OnPageChangeListener {
        /** 章节切换 */
        void onChapterChange(int pos);

        /** 请求下载章节内容，第一个为当前等待的章节 */
        void requestChapters(List<BookChapterInfo> requestChapters);

        /** 章节列表刷新完成 */
        void onCategoryFinish(List<BookChapterInfo> chapters);

        /** 当前章节的页数 */
        void onPageCountChange(int count);

        /** 当前页 */
        void onPageChange(int pos);

        /** 页面背景改变 */
        void onPageBg(PageStyle pageStyle);
    }

    public interface OnChapterBuyListener {
        /** 当前章节未购买，bitmap为当前页 */
        void onChapterBuy(Bitmap bitmap);
    }
}
