/*
 * A bottom-anchored dialog for buying VIP chapters in bulk: the reader picks a preset tile or
 * types a custom chapter count, sees the discounted price and balance, and confirms through an
 * IChapterMoreDialogListener callback. onInit must run before showing, because it builds the tiles
 * from a ChapterBuyMoreData, computes the tile width and creates the disposable container and
 * input manager that the click handlers use. Preset tiles take their prices straight from the
 * data, while the custom tile sends its count to ReadRepository.getChapterMorePrice and fills in
 * the price through setBtnName once the response arrives. The selection state (selView, selMoney,
 * selEdText, selCount, selChapterNum, selPay) is shared by all tile handlers, and the buy button
 * copies selChapterNum and selPay into the data before calling back.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.common.widgets.rxjava.RxBus;
import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;
import com.hw.sourceworld.reading.data.ChapterDownloadInfo;
import com.hw.sourceworld.reading.data.ChapterPriceData;
import com.hw.sourceworld.reading.databinding.LayoutChapterDownloadDialogBinding;
import com.hw.sourceworld.reading.listener.IChapterMoreDialogListener;
import com.hw.sourceworld.reading.manager.ReadSettingManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 章节购买/下载
 */
public class ChapterDownloadDialog extends Dialog {
    private Activity mContext;
    /**
     * True after the custom tile has opened the keyboard; a second tap on that tile then commits
     * the input instead of toggling the keyboard again.
     */
    protected boolean hasInput = false;
    /**
     * Inner frame of the tile that is currently highlighted, preset or custom, so the next
     * selection can clear its selected state.
     */
    protected RelativeLayout selView;
    /**
     * Price row of the selected preset tile; it is hidden again when a different tile is chosen.
     */
    protected LinearLayout selMoney;
    /**
     * Count field of the custom tile while custom input is active; null when a preset tile is
     * selected.
     */
    protected EditText selEdText;

    /**
     * Holds the price query subscriptions; dismiss disposes it, which is why onInit builds a fresh
     * one.
     */
    protected CompositeDisposable mDisposable;
    protected InputMethodManager mInputMethodManager;
    /**
     * Chapter count that the buy button writes into the data as buy_count.
     */
    protected int selChapterNum;
    /**
     * Price that the buy button writes into the data as chapters_price; zero while the custom
     * price is unknown.
     */
    protected int selPay;
    /**
     * Discount label of the custom tile, set only by a click on that tile, so setBtnName can show
     * the fetched discount there.
     */
    protected TextView selCount;


    /**
     * Auto-buy flag for the current book, read from and written back to ReadSettingManager per
     * book id.
     */
    private boolean isAutoBuy;
    private ChapterBuyMoreData mChapterBuyMoreData;
    private IChapterMoreDialogListener mIChapterMoreDialogListener;

    /**
     * Usable screen width in pixels; each tile cell is half of it.
     */
    private int mWidth;

    private LayoutChapterDownloadDialogBinding mBinding;

    /**
     * Shows as a full-width sheet at the bottom that closes on an outside touch; the content stays
     * empty until onInit is called.
     */
    public ChapterDownloadDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because setContentView supplies the dialog's own container.
        mBinding = DataBindingUtil.inflate(inflater,R.layout.layout_chapter_download_dialog,null,false);
        setContentView(mBinding.getRoot());
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setIChapterMoreDialogListener(IChapterMoreDialogListener iChapterMoreDialogListener) {
        mIChapterMoreDialogListener = iChapterMoreDialogListener;
    }

    public void onInit(ChapterBuyMoreData chapterBuyMoreData) {
        mChapterBuyMoreData = chapterBuyMoreData;
        // A reused dialog starts with nothing chosen, so "buy" cannot repeat the last purchase, nor
        // a touch commit the last session's custom count.
        selChapterNum = 0;
        selPay = 0;
        selEdText = null;
        // A CompositeDisposable that has been disposed by dismiss disposes anything added to it
        // later, so each session needs a new one for loadCustom to work.
        mDisposable = new CompositeDisposable();
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // For example, a 1080 px wide screen at density 3 gives 1080 − 90 = 990, so each tile cell
        // is 495 px wide.
        mWidth = outMetrics.widthPixels - DensityUtils.dp2px(mContext,30);
        setBuyMoreLayout();
        // The flag is stored per book, so the book id is turned into the settings key.
        isAutoBuy = ReadSettingManager.getInstance().isAutoBuy(String.valueOf(chapterBuyMoreData.getBook_id()));

        if (isAutoBuy) {
            mBinding.ivBuyCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_selected));
        } else {
            mBinding.ivBuyCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_normal));
        }
        initListener();
    }

    /**
     * 初始布局
     */
    private void setBuyMoreLayout() {
        ArrayList<ChapterPriceData> datas = new ArrayList<>();
        datas.addAll(mChapterBuyMoreData.getMoney_list());
        // The price shows "?" until a tile is chosen or the custom price arrives.
        mBinding.tvPay.setText(Html.fromHtml("需支付: <font color='#419ffc'>?</font>能量/元气"));
        mBinding.tvUserMoney.setText(Html.fromHtml("余额: <font color='#419ffc'>" + mChapterBuyMoreData.getMoney() + "</font>能量  <font color='#419ffc'>" + mChapterBuyMoreData.getPresent_money() + "</font>元气"));

        // A count of zero means nothing is left to buy, so the header states that instead of
        // naming a start chapter.
        if (mChapterBuyMoreData.getCan_buy_count()==0){
            mBinding.tvChapterName.setText("您已订阅所有的VIP章节");
        }else{
            mBinding.tvChapterName.setText(Html.fromHtml("下载VIP章节(从<font color='#419ffc'>" + mChapterBuyMoreData.getChapter_name() + "</font>开始订阅)"));
        }
        // Removing the old tiles keeps a reused dialog from stacking a second set on top of the
        // first.
        if (mBinding.glBuy.getChildCount() > 0) {
            mBinding.glBuy.removeAllViews();
        }
        for (int i = 0; i < datas.size(); i++) {
            // The last preset covers all remaining chapters, so its label reads "剩余" rather than
            // "后".
            final boolean isLast = (i == datas.size() - 1);
            mBinding.glBuy.addView(getBuyItemView(datas.get(i), isLast));
        }
        // The custom tile always comes after all presets.
        mBinding.glBuy.addView(getCustomView());
    }

    private void initListener() {
        mBinding.ivBuyCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is saved at once, not only when the purchase is confirmed.
                if (isAutoBuy) {
                    isAutoBuy = false;
                    mBinding.ivBuyCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_normal));
                } else {
                    isAutoBuy = true;
                    mBinding.ivBuyCheckbox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.checkbox_selected));
                }
                ReadSettingManager.getInstance().setIsAutoBuy(isAutoBuy, String.valueOf(mChapterBuyMoreData.getBook_id()));
            }
        });
        mBinding.btChapterBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice travels back inside the shared data object; a custom tile whose price
                // never arrived sends a price of zero.
                mChapterBuyMoreData.setBuy_count(selChapterNum);
                mChapterBuyMoreData.setChapters_price(selPay);
                // Without a listener the click does nothing and the dialog stays open.
                if (mIChapterMoreDialogListener != null) {
                    mIChapterMoreDialogListener.onCallBack(mChapterBuyMoreData, isAutoBuy);
                    // dismiss is guarded so that a failure while closing, after the callback has
                    // already run, does not crash the click.
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mBinding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.tvRule.setVisibility(View.GONE);
                mBinding.icRule.setVisibility(View.VISIBLE);
                mBinding.ivBack.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the bottom bar's space, so the sheet does not
                // change height while the rules are shown.
                mBinding.lyButtom.setVisibility(View.INVISIBLE);
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.tvRule.setVisibility(View.VISIBLE);
                mBinding.icRule.setVisibility(View.GONE);
                mBinding.ivBack.setVisibility(View.GONE);
                mBinding.lyButtom.setVisibility(View.VISIBLE);
            }
        });
        mBinding.tvDownloadFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free chapters are not bought here; an event with the free flag set is posted for
                // whoever listens on RxBus, and the dialog closes.
                ChapterDownloadInfo chapterDownloadInfo = new ChapterDownloadInfo();
                chapterDownloadInfo.setBook_id(mChapterBuyMoreData.getBook_id());
                chapterDownloadInfo.setBook_name(mChapterBuyMoreData.getBook_name());
                chapterDownloadInfo.setFreeChapter(true);
                RxBus.getInstance().post(chapterDownloadInfo);
                dismiss();
            }
        });
    }

    /**
     * 自定义view
     */
    private View getCustomView() {
        final RelativeLayout rlContent = new RelativeLayout(mContext);
        // Same cell width as the presets but 5 dp shorter, with a 75 dp inner frame against the
        // presets' 80 dp.
        ViewGroup.LayoutParams lp0 = new ViewGroup.LayoutParams(mWidth / 2, DensityUtils.dp2px(mContext,85));
        rlContent.setLayoutParams(lp0);

        final RelativeLayout rlMain = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext,150), DensityUtils.dp2px(mContext,75));
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.setLayoutParams(lp1);
        rlMain.setBackgroundResource(R.drawable.selector_buy_item);
        rlContent.addView(rlMain);

        RelativeLayout rlSign = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlSign.setLayoutParams(lp2);
        ImageView ivSign = new ImageView(mContext);
        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivSign.setLayoutParams(lp7);
        ivSign.setImageResource(R.mipmap.chapter_buy);
        rlSign.addView(ivSign);

        final TextView tvDiscount = new TextView(mContext);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext,25), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(DensityUtils.dp2px(mContext,15), DensityUtils.dp2px(mContext,4), 0, 0);
        tvDiscount.setLayoutParams(lp3);
        tvDiscount.setTextColor(Color.parseColor("#ffffff"));
        tvDiscount.setGravity(Gravity.CENTER);
        tvDiscount.setTextSize(9);
        // Placeholder until setBtnName fills in the discount from the price query.
        tvDiscount.setText("?折");
        rlSign.addView(tvDiscount);
        rlMain.addView(rlSign);

        final LinearLayout lyMoney = new LinearLayout(mContext);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.CENTER_IN_PARENT);
        lyMoney.setLayoutParams(lp4);
        lyMoney.setOrientation(LinearLayout.VERTICAL);
        rlMain.addView(lyMoney);

        TextView tvChapterNum = new TextView(mContext);
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.gravity = Gravity.CENTER;
        tvChapterNum.setLayoutParams(lp5);
        tvChapterNum.setTextColor(Color.parseColor("#666666"));
        tvChapterNum.setText("自定义");
        tvChapterNum.setTextSize(16);
        lyMoney.addView(tvChapterNum);

        LinearLayout lyChapter = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp9.setMargins(0, DensityUtils.dp2px(mContext,5), 0, 0);
        lyChapter.setLayoutParams(lp9);
        lyChapter.setGravity(Gravity.CENTER_VERTICAL);
        lyChapter.setOrientation(LinearLayout.HORIZONTAL);
        lyMoney.addView(lyChapter);

        TextView tvChapterMoney = new TextView(mContext);
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvChapterMoney.setLayoutParams(lp6);
        tvChapterMoney.setTextColor(Color.parseColor("#666666"));
        tvChapterMoney.setTextSize(16);
        tvChapterMoney.setText("后");
        lyChapter.addView(tvChapterMoney);

        final EditText etChapterNum = new EditText(mContext);
        LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext,40), DensityUtils.dp2px(mContext,18));
        lp10.setMargins(DensityUtils.dp2px(mContext,5), DensityUtils.dp2px(mContext,2), DensityUtils.dp2px(mContext,5), 0);
        etChapterNum.setLayoutParams(lp10);
        etChapterNum.setPadding(DensityUtils.dp2px(mContext,-5), DensityUtils.dp2px(mContext,-3), DensityUtils.dp2px(mContext,-7), DensityUtils.dp2px(mContext,0));
        etChapterNum.setBackgroundResource(R.drawable.shape_radius_grey);
        etChapterNum.setGravity(Gravity.CENTER);
        etChapterNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etChapterNum.setMaxLines(1);
        // At most four characters, so the value parsed in cancelInput stays at or below 9999.
        etChapterNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etChapterNum.setTextColor(Color.parseColor("#666666"));
        etChapterNum.setTextSize(15);
        // Unfocusable at first, so a tap on the field reaches its click listener instead of
        // opening the keyboard directly.
        etChapterNum.setFocusable(false);
        lyChapter.addView(etChapterNum);

        TextView tvChapterText = new TextView(mContext);
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvChapterText.setLayoutParams(lp8);
        tvChapterText.setTextColor(Color.parseColor("#666666"));
        tvChapterText.setTextSize(16);
        tvChapterText.setText("章");
        lyChapter.addView(tvChapterText);

        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the custom tile always hides the previous preset's price row and sets
                // the price back to "?" until a count is entered and priced.
                rlMain.setSelected(true);
                if (selView != null) {
                    if (rlMain != selView) {
                        selView.setSelected(false);
                    }
                }
                if (selMoney != null) {
                    selMoney.setVisibility(View.GONE);
                }
                mBinding.tvWorning.setVisibility(View.INVISIBLE);
                mBinding.tvPay.setText(Html.fromHtml("需支付: <font color='#419ffc'>?</font>能量"));
                // selChapterNum is left as it was here; it only changes when cancelInput parses
                // the field.
                selPay = 0;
                selView = rlMain;
                // Remembers this tile's discount label so the fetched discount can be written into
                // it.
                selCount = tvDiscount;
                // The field becomes editable only now, and requestFocus places the cursor in it.
                etChapterNum.setFocusable(true);
                etChapterNum.setFocusableInTouchMode(true);
                etChapterNum.requestFocus();
                selEdText = etChapterNum;
                // The first tap opens the keyboard; a second tap while input is open finishes it,
                // reading the count and querying its price.
                if (!hasInput) {
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    hasInput = true;
                } else {
                    if (mInputMethodManager.isActive()) {
                        cancelInput();
                    }
                }
            }
        });

        etChapterNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes taps on the field to the tile, so both follow the same selection and
                // keyboard logic.
                rlMain.performClick();
            }
        });
        // A touch anywhere on the dialog's content that reaches the root view ends custom input
        // and triggers a price query; it does nothing when selEdText is null.
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelInput();
                // Returning true consumes the touch.
                return true;
            }
        });
        etChapterNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                cancelInput();
                // Returning false lets the editor action keep its default handling after the input
                // has been committed.
                return false;
            }
        });
        return rlContent;
    }

    /**
     * 行view
     *
     * @param chapterPriceData chapterPriceData
     * @param isLast           isLast
     */
    private View getBuyItemView(final ChapterPriceData chapterPriceData, boolean isLast) {
        /**---外布局---*/
        final RelativeLayout rlContent = new RelativeLayout(mContext);
        // Preset cells are 90 dp high with an 80 dp inner frame that uses the same selection
        // background as the custom tile.
        ViewGroup.LayoutParams lp0 = new ViewGroup.LayoutParams(mWidth / 2, DensityUtils.dp2px(mContext,90));
        rlContent.setLayoutParams(lp0);

        final RelativeLayout rlMain = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext,150), DensityUtils.dp2px(mContext,80));
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.setLayoutParams(lp1);
        rlMain.setBackgroundResource(R.drawable.selector_buy_item);
        rlContent.addView(rlMain);

        /**---右上角折扣角标---*/
        RelativeLayout rlSign = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlSign.setLayoutParams(lp2);
        ImageView ivSign = new ImageView(mContext);
        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivSign.setLayoutParams(lp7);
        ivSign.setImageResource(R.mipmap.chapter_buy);
        rlSign.addView(ivSign);

        final TextView tvDiscount = new TextView(mContext);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(mContext,25), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(DensityUtils.dp2px(mContext,15), DensityUtils.dp2px(mContext,4), 0, 0);
        tvDiscount.setLayoutParams(lp3);
        tvDiscount.setTextColor(Color.parseColor("#ffffff"));
        tvDiscount.setGravity(Gravity.CENTER);
        tvDiscount.setTextSize(9);
        // The discount comes as a fraction and is shown as the "折" value, for example "0.75" shows
        // as 7.5折.
        tvDiscount.setText(getDisCount(chapterPriceData.getDiscount()) + "折");
        rlSign.addView(tvDiscount);
        rlMain.addView(rlSign);

        /**---中间内容---*/
        final LinearLayout lyMoney = new LinearLayout(mContext);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.CENTER_IN_PARENT);
        lyMoney.setLayoutParams(lp4);
        lyMoney.setOrientation(LinearLayout.VERTICAL);

        TextView tvChapterNum = new TextView(mContext);
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.gravity = Gravity.CENTER;
        tvChapterNum.setLayoutParams(lp5);
        tvChapterNum.setTextColor(Color.parseColor("#666666"));
        String s = "";
        // The last preset reads "剩余N章" (all that remain), the others "后N章" (the next N).
        if (isLast) {
            s = "剩余";
        } else {
            s = "后";
        }
        tvChapterNum.setText(s + chapterPriceData.getChapter_count() + "章");
        tvChapterNum.setTextSize(16);
        lyMoney.addView(tvChapterNum);

        final LinearLayout lyPrice = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp9.setMargins(0, DensityUtils.dp2px(mContext,5), 0, 0);
        lyPrice.setLayoutParams(lp9);
        // Original and discounted prices are shown only once the tile is selected.
        lyPrice.setVisibility(View.GONE);
        lyPrice.setGravity(Gravity.CENTER_VERTICAL);
        lyPrice.setOrientation(LinearLayout.HORIZONTAL);
        lyMoney.addView(lyPrice);

        TextView tvOriginalChapterMoney = new TextView(mContext);
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp8.setMargins(0, 0, DensityUtils.dp2px(mContext,5), 0);
        tvOriginalChapterMoney.setLayoutParams(lp8);
        tvOriginalChapterMoney.setTextColor(Color.parseColor("#999999"));
        tvOriginalChapterMoney.setTextSize(12);
        tvOriginalChapterMoney.setText(chapterPriceData.getAll_m() + "能量");
        // The original price is struck through next to the discounted one.
        tvOriginalChapterMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        lyPrice.addView(tvOriginalChapterMoney);

        TextView tvChapterMoney = new TextView(mContext);
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvChapterMoney.setLayoutParams(lp6);
        tvChapterMoney.setTextColor(Color.parseColor("#999999"));
        tvChapterMoney.setTextSize(12);
        tvChapterMoney.setText(Html.fromHtml("<font color='#419ffc'>" + " " + chapterPriceData.getDis_m() + "能量</font>"));
        lyPrice.addView(tvChapterMoney);
        rlMain.addView(lyMoney);
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an already selected tile changes nothing.
                if (!rlMain.isSelected()) {
                    // A preset larger than what can still be bought only shows the warning and
                    // leaves the current selection as it is.
                    if (chapterPriceData.getChapter_count() > mChapterBuyMoreData.getCan_buy_count()) {
                        mBinding.tvWorning.setVisibility(View.VISIBLE);
                    } else {
                        rlMain.setSelected(true);
                        lyPrice.setVisibility(View.VISIBLE);
                        mBinding.tvWorning.setVisibility(View.INVISIBLE);
                        mBinding.tvPay.setText(Html.fromHtml("需支付: <font color='#419ffc'>" + chapterPriceData.getDis_m() + "</font>能量/元气"));
                        selPay = chapterPriceData.getDis_m();
                        // Both balances together must cover the price; for example money 50 and
                        // present money 30 against a price of 100 gives "能量不足", and against 80
                        // gives "使用能量".
                        mBinding.btChapterBuy.setText(mChapterBuyMoreData.getMoney() + mChapterBuyMoreData.getPresent_money() < selPay ? "能量不足" : "使用能量");
                        if (selView != null) {
                            if (rlMain != selView) {
                                selView.setSelected(false);
                            }
                        }
                        if (selMoney != null) {
                            if (lyPrice != selMoney) {
                                selMoney.setVisibility(View.GONE);
                            }
                        }
                        // Choosing a preset ends custom input: the field loses focus, becomes
                        // unfocusable again, the keyboard is hidden and a later touch no longer
                        // commits the custom count.
                        if (selEdText != null) {
                            selEdText.clearFocus();
                            selEdText.setFocusable(false);
                            mInputMethodManager.hideSoftInputFromWindow(selEdText.getWindowToken(), 0);
                            hasInput = false;
                            selEdText = null;
                        }
                        // Clears the custom tile's discount back to "?" so it does not suggest a
                        // price for a count that is no longer chosen.
                        if (selCount != null) {
                            selCount.setText("?" + "折");
                        }
                        // The preset's count replaces any custom count as the amount that will be
                        // bought.
                        selChapterNum = chapterPriceData.getChapter_count();
                        selView = rlMain;
                        selMoney = lyPrice;
                    }
                }
            }
        });
        return rlContent;
    }

    /**
     * Turns a fractional discount into the "折" number by multiplying by ten: "0.75" gives 7.5,
     * which has a fraction and stays "7.5"; "0.8" gives 8.0, which is cut to "8". A string that is
     * not a number makes parseFloat throw NumberFormatException.
     */
    private String getDisCount(String disCount) {
        String count;
        float digit;
        digit = Float.parseFloat(disCount) * 10;
        // A fractional part above zero keeps the decimal form; a whole number is cut to an int so
        // no ".0" appears.
        if (digit - (int) digit > 0) {
            count = String.valueOf(Float.parseFloat(disCount) * 10);
        } else {
            count = String.valueOf((int) (Float.parseFloat(disCount) * 10));
        }
        return count;
    }

    /**
     * 自定义输入框失去焦点，读取输入的章节数并查询价格
     */
    private void cancelInput() {
        // Runs only while custom input is active; selEdText stays set afterwards, so later touches
        // repeat the parse and the price query.
        if (selEdText != null) {
            selEdText.clearFocus();
            selEdText.setFocusable(false);
            // An empty field counts as zero chapters; otherwise the digits are parsed as the
            // count.
            selChapterNum = selEdText.getText().toString().equals("") ? 0 : Integer.parseInt(selEdText.getText().toString());
            if (mChapterBuyMoreData != null) {
                // A count above what can still be bought shows the warning, but the price is still
                // queried.
                if (selChapterNum > mChapterBuyMoreData.getCan_buy_count()) {
                    mBinding.tvWorning.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvWorning.setVisibility(View.INVISIBLE);
                }
            }
            mInputMethodManager.hideSoftInputFromWindow(selEdText.getWindowToken(), 0);
            // The price and discount are filled in later, on the main thread, by loadCustom's
            // callback.
            loadCustom();
            // Resetting the flag means the next tap on the custom tile opens the keyboard again.
            hasInput = false;
        }
    }

    /**
     * 设置数字
     *
     * @param chapterPriceData chapterPriceData
     */
    protected void setBtnName(final ChapterPriceData chapterPriceData) {
        // Applies a fetched custom price: updates the price and balance lines, the amount the buy
        // button will send and the button label, and the custom tile's discount.
        mBinding.tvPay.setText(Html.fromHtml("需支付: <font color='#419ffc'>" + chapterPriceData.getDis_m() + "</font>能量/元气"));
        mBinding.tvUserMoney.setText(Html.fromHtml("余额: <font color='#419ffc'>" + mChapterBuyMoreData.getMoney() + "</font>能量  <font color='#419ffc'>" + mChapterBuyMoreData.getPresent_money() + "</font>元气"));
        selPay = chapterPriceData.getDis_m();
        // Same rule as for presets: the sum of both balances must reach the discounted price,
        // otherwise the button reads "能量不足".
        if (mChapterBuyMoreData.getMoney()+mChapterBuyMoreData.getPresent_money() < chapterPriceData.getDis_m()){
            mBinding.btChapterBuy.setText("能量不足");
        }else{
            mBinding.btChapterBuy.setText("使用能量");
        }
        // selCount is the custom tile's label, set when that tile was clicked, so the discount
        // lands on that tile.
        if (selCount != null){
            selCount.setText(getDisCount(chapterPriceData.getDiscount()) + "折");
        }
    }

    /**
     * 获取自定义信息
     */
    private void loadCustom() {
        // Queries the price for selChapterNum chapters of the current book, starting from its
        // cindex; the request runs on the io scheduler and the result is delivered on the main
        // thread.
        Disposable disposable = ReadRepository.getInstance()
                .getChapterMorePrice(String.valueOf(mChapterBuyMoreData.getBook_id()), String.valueOf(mChapterBuyMoreData.getCindex()), String.valueOf(selChapterNum))
                .map(new HttpFunction<ChapterPriceData>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterPriceData>() {
                    @Override
                    public void accept(ChapterPriceData chapterPriceData) throws Exception {
                        // A null price leaves the price line at "?" and selPay unchanged.
                        if (chapterPriceData != null) {
                            setBtnName(chapterPriceData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors end the query with a toast instead of a
                        // price.
                        ToastUtils.showToast(ApiException.getErrorMsg(throwable));
                    }
                });
        // Kept in mDisposable so dismiss can cancel a query still in progress, and a late response
        // will not update a closed dialog.
        mDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        // mDisposable is null only if the dialog closes before onInit has ever run.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }
}
