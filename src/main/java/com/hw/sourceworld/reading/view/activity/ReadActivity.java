/*
 * Runs the book reading screen. PageLoader, obtained from the PageView, draws the pages, and this
 * activity connects its callbacks to the chapter drawer, the page seek bar, the top and bottom
 * menus, chapter purchase and batch download. Results come back from ReadPresenter through the
 * ReadContract.View methods. onInit builds mBookData and mBookId from the intent, and onInitEvents
 * then runs initWidget, which creates mPageLoader and mSettingDialog, before initListener, whose
 * callbacks use both. The flag field carries the kind of category request to onCategoryFinish, and
 * the isSubscription flag in ReadConfig tells finishChapter to reopen the chapter after a
 * purchase. Lifecycle methods pair the brightness observer (onStart/onStop), the wake lock
 * (onResume/onPause), and the receiver and service binding (registered in initWidget or
 * showChapterMoreDialog, released in onDestroy).
 */
package com.hw.sourceworld.reading.view.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.widgets.OSHelper;
import com.hw.sourceworld.common.widgets.StatusBarManager;
import com.hw.sourceworld.common.widgets.rxjava.RxBus;
import com.hw.sourceworld.common.widgets.ui.ButtomRefreshView;
import com.hw.sourceworld.common.widgets.ui.PullRefreshView;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;
import com.hw.sourceworld.reading.data.ChapterDownloadInfo;
import com.hw.sourceworld.reading.data.RewardInfo;
import com.hw.sourceworld.reading.databinding.ActivityReadBinding;
import com.hw.sourceworld.reading.listener.IBookDownload;
import com.hw.sourceworld.reading.listener.IChapterMoreDialogListener;
import com.hw.sourceworld.reading.listener.IReadClickListener;
import com.hw.sourceworld.reading.listener.IReadMenu;
import com.hw.sourceworld.reading.manager.ChapterDownloadService;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.presenter.ReadPresenter;
import com.hw.sourceworld.reading.presenter.contract.ReadContract;
import com.hw.sourceworld.reading.utils.BookFileUtils;
import com.hw.sourceworld.reading.utils.BrightnessUtils;
import com.hw.sourceworld.reading.utils.ReadTimeUtils;
import com.hw.sourceworld.reading.utils.ScreenUtils;
import com.hw.sourceworld.reading.utils.StringUtils;
import com.hw.sourceworld.reading.utils.SystemBarUtils;
import com.hw.sourceworld.reading.view.adapter.CategoryAdapter;
import com.hw.sourceworld.reading.view.dialog.ChapterDownloadDialog;
import com.hw.sourceworld.reading.view.dialog.ReadSettingDialog;
import com.hw.sourceworld.reading.view.dialog.RewardDialog;
import com.hw.sourceworld.reading.view.menu.BookCommentMenuItem;
import com.hw.sourceworld.reading.view.menu.BookShareMenuItem;
import com.hw.sourceworld.reading.view.page.PageLoader;
import com.hw.sourceworld.reading.view.page.PageStyle;
import com.hw.sourceworld.reading.view.page.PageView;
import com.hw.sourceworld.reading.view.ui.ChapterBuyPageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读界面
 * <p>
 * 需要Intent传入阅读的书籍信息和菜单项
 * <p>
 * 书籍阅读Activity，加载书籍页面的工作交给了{@link PageLoader},
 * 所有的配置，都在配置类{@link ReadSettingManager}里面
 */

public class ReadActivity extends BaseMvpActivity<ReadContract.Presenter> implements ReadContract.View {
    private static final String TAG = "ReadActivity";
    //侧边栏显示
    private static final int WHAT_CATEGORY = 1;
    //进入当前章节
    private static final int WHAT_CHAPTER = 2;
    /**
     * Request code handled in onActivityResult; when it returns, the full-screen, typeface and
     * auto-buy settings are read again from ReadSettingManager.
     */
    public static final int REQUEST_MORE_SETTING = 1;
    /**
     * System setting URIs watched by mBrightObserver; a change under the third, given by key name,
     * is acted on only while the system brightness mode is automatic.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Tracks whether mBrightObserver is registered, so onStart does not register it twice and
     * onStop does not unregister it when it is absent.
     */
    private boolean isRegistered = false;
    ActivityReadBinding mBinding;
    private CategoryAdapter mCategoryAdapter;
    //侧边栏目录的布局管理器
    private LinearLayoutManager mCategoryManager;
    private PageLoader mPageLoader;
    private Animation mTopOutAnim;
    private Animation mTopInAnim;
    private Animation mBottomOutAnim;
    private Animation mBottomInAnim;
    private ReadSettingDialog mSettingDialog;
    private ChapterBuyPageView mChapterBuyPageView;
    private String mBookId;
    //其他的menu项
    private ArrayList<IReadMenu> mMenuItems;
    /**
     * Last purchase info received by showChapterBuy; onChapterBuy reuses it when its chapter id
     * matches the current chapter, and the buy button reads its price and balances.
     */
    private ChapterBuyInfo mChapperBuyInfo;
    /**
     * Kind of the latest category request, stored by showCategory: 2 for pull-to-refresh, 3 for
     * load-more, and anything else (1 from the processLogic fallback, or the initial 0) for a
     * plain rebuild.
     */
    private int flag;
    /**
     * Start time of a pull-to-refresh, used to keep the refresh animation visible for at least 500
     * ms.
     */
    private long refreshMillis;
    /**
     * Auto-buy choice for this book; it is reloaded from ReadSettingManager when a purchase page
     * is drawn or settings return, flipped by the purchase checkbox, and sent with each purchase.
     */
    private boolean isAutoBuy;


    private ChapterDownloadDialog mChapterDownloadDialog;
    //创建Handler对象，实现线程之间的切换
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created with no looper argument while the activity object is built,
            // so its messages run on the main thread; WHAT_CATEGORY scrolls the drawer list to the
            // chapter being read and WHAT_CHAPTER opens the current chapter.
            switch (msg.what) {
                case WHAT_CATEGORY:
                    moveToPosition(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.openChapter();
                    break;
            }
        }
    };

    //电量和时间变化接收广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery level comes from the standard level extra, defaulting to 0 when absent;
            // both updates are skipped while no page loader exists.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                //设置当前电量
                if (mPageLoader != null) {
                    mPageLoader.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateTime();
                }
            }
        }
    };
    //屏幕常亮
    private PowerManager.WakeLock mWakeLock;

    private ServiceConnection mConn;

    /**
     * Copies system brightness changes into this window while the setting dialog says brightness
     * follows the system; the one-argument onChange forwards a null URI, which matches no branch
     * and only logs.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // 只在亮度跟随系统时处理系统亮度的变化
            if (selfChange) {
                return;
            }
            // Changes this app made itself, and all changes while the reader uses its own
            // brightness, are ignored.
            if (!mSettingDialog.isBrightFollowSystem()) {
                return;
            }
            // A mode change alone only logs; the system value is reapplied to the window when the
            // manual value changes in manual mode, or when the auto adjustment changes in
            // automatic mode.
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                Log.d("READACTIVITY", "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d("READACTIVITY", "亮度模式为手动模式 值改变");
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d("READACTIVITY", "亮度模式为自动模式 值改变");
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else {
                Log.d("READACTIVITY", "亮度调整 其他");
            }
        }
    };
    private boolean isNightMode = false;

    private BookData mBookData;

    private boolean isFullScreen = false;
    private IReadClickListener mICategoryClickListener;


    /**
     * Sets up every view and page-loader callback; it dereferences mPageLoader and mSettingDialog,
     * so it must run after initWidget, which is the order onInitEvents uses.
     */
    protected void initListener() {
        // 小说阅读页的配置回调
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // Keeps the drawer highlight on the chapter the loader moved to.
                mCategoryAdapter.setChapter(pos);
            }

            @Override
            public void requestChapters(List<BookChapterInfo> requestChapters) {
                // The presenter fetches the chapters the loader needs; when they arrive,
                // finishChapter opens the chapter if the page is still loading.
                mPresenter.loadChapter(mBookId, requestChapters);
                // 目录滚动到当前章节
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                // The page tip is hidden here because the page count is about to change.
                mBinding.tvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<BookChapterInfo> chapters) {
                // The flag stored by showCategory decides how the drawer list is refreshed.
                switch (flag) {
                    case 2:
                        setUpAdapter(chapters);
                        mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
                        // Example: a refresh started 120 ms ago gets finishRefreshing posted 380
                        // ms later, while one started 600 ms ago finishes at once.
                        long elapsed = System.currentTimeMillis() - refreshMillis;
                        // 刷新动画至少显示500毫秒
                        if (elapsed < 500) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.refresh.finishRefreshing();
                                }
                            }, 500 - elapsed);
                        } else {
                            mBinding.refresh.finishRefreshing();
                        }
                        break;
                    case 3:
                        // Load-more only notifies the existing adapter and ends the footer
                        // animation; the chapters argument is not read in this branch.
                        mCategoryAdapter.notifyDataSetChanged();
                        mBinding.refresh.finishLoadmore();
                        break;
                    default:
                        // Initial or fallback loads build a fresh adapter on the new list.
                        setUpAdapter(chapters);
                }
            }

            @Override
            public void onPageCountChange(int count) {
                // A chapter of 10 pages gives max 9, so progress 0..9 matches page indexes; a
                // count of 0 is clamped to max 0 instead of -1.
                mBinding.sbChapterProgress.setMax(Math.max(0, count - 1));
                mBinding.sbChapterProgress.setProgress(0);
                // 加载中或出错时进度条禁用
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    mBinding.sbChapterProgress.setEnabled(false);
                } else {
                    mBinding.sbChapterProgress.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(final int pos) {
                // Posted through the seek bar's queue so that setProgress runs on the main thread.
                mBinding.sbChapterProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.sbChapterProgress.setProgress(pos);
                    }
                });
            }

            @Override
            public void onPageBg(PageStyle pageStyle) {
                // Night style darkens both menus and the status bar; among day styles, BG_1 gives
                // the drawer the paper drawable and the others their background color resource.
                if (pageStyle == PageStyle.NIGHT) {
                    mBinding.llBottomMenu.setBackgroundResource(R.color.read_menu_night_bg);
                    mBinding.llTopMenu.setBackgroundResource(R.color.read_menu_night_bg);
                    mBinding.lySlide.setBackgroundResource(pageStyle.getBgColor());
                    setStatusBar(true);
                } else {
                    if (pageStyle == PageStyle.BG_1) {
                        mBinding.lySlide.setBackgroundResource(R.drawable.read_paper);
                    } else {
                        mBinding.lySlide.setBackgroundResource(pageStyle.getBgColor());
                    }
                    mBinding.llBottomMenu.setBackgroundResource(R.color.read_menu_bg);
                    mBinding.llTopMenu.setBackgroundResource(R.color.read_menu_bg);
                    setStatusBar(false);
                }
            }
        });

        // Seekbar事件
        mBinding.sbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The tip shows the 1-based page out of the total, e.g. progress 4 with max 9
                // reads 5/10, and it appears only while the bottom menu is visible.
                if (mBinding.llBottomMenu.getVisibility() == View.VISIBLE) {
                    mBinding.tvPageTip.setText((progress + 1) + "/" + (mBinding.sbChapterProgress.getMax() + 1));
                    mBinding.tvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump happens only when the thumb is released, and only if the chosen page
                // differs from the current one.
                int pagePos = mBinding.sbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
                mBinding.tvPageTip.setVisibility(View.GONE);
            }
        });
        mBinding.readPage.setTouchListener(new PageView.TouchListener() {
            // onTouch returns false when a visible menu or the setting dialog was just hidden and
            // true when nothing was hidden; a center tap opens the menus.
            @Override
            public boolean onTouch() {
                // 菜单或设置页显示时先隐藏
                return !hideReadMenu();
            }

            @Override
            public void center() {
                // 显示工具页
                toggleMenu(true);
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void cancel() {

            }
        });

        mBinding.readPage.setChapterBuyListener(new PageView.ChapterBuyListener() {
            @Override
            public void chapterBuy() {
                // Paid balance plus gift balance is compared with the price: money 30 and present
                // 10 against a price of 50 opens recharge, while 40 against 40 goes on to buy.
                if (mChapperBuyInfo.getMoney() + mChapperBuyInfo.getPresent_money() < mChapperBuyInfo.getPrice()) {
                    startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
                } else {
                    // isSubscription makes finishChapter open the chapter once the loaded text
                    // arrives, and finishChapter then resets it.
                    ReadConfig.getInstance().setBuyFlag(true);
                    ReadConfig.getInstance().setIsSubscription(true);
                    mPresenter.putAutoBuy(mBookId, isAutoBuy);
                    // With auto-buy on, this book's partial files and the loader's page cache are
                    // dropped before the chapter is requested again.
                    if (isAutoBuy) {
                        BookFileUtils.deletePart(mBookId);
                        mPageLoader.clearPageCache();
                    }
                    // A one-item request for the current chapter goes to loadChapter; mBookId was
                    // built with String.valueOf of the int book id, so parseInt reads it back.
                    BookChapterInfo chapterInfo = new BookChapterInfo();
                    chapterInfo.setBook_id(Integer.parseInt(mBookId));
                    chapterInfo.setChapter_id(mPageLoader.getCurChapterId());
                    List<BookChapterInfo> bookChapterList = new ArrayList<BookChapterInfo>();
                    bookChapterList.add(chapterInfo);
                    mPresenter.loadChapter(mBookId, bookChapterList);

                }
            }

            @Override
            public void setCheckBox() {
                // Flips the auto-buy box, saves the choice for this book, and redraws the current
                // page so the purchase overlay shows the new state.
                if (mChapterBuyPageView.isChecked()) {
                    mChapterBuyPageView.setIsChecked(false);
                    isAutoBuy = false;
                    ReadSettingManager.getInstance().setIsAutoBuy(false, mBookId);
                } else {
                    mChapterBuyPageView.setIsChecked(true);
                    isAutoBuy = true;
                    ReadSettingManager.getInstance().setIsAutoBuy(true, mBookId);
                }

                mBinding.readPage.drawCurPage(false);
            }
        });

        //需要付费显示
        mPageLoader.setChapterBuyListener(new PageLoader.OnChapterBuyListener() {
            @Override
            public void onChapterBuy(Bitmap bitmap) {
                // Stored buy info is reused only when it belongs to the current chapter; otherwise
                // the presenter is asked for it, together with the rendered page bitmap.
                if (mChapperBuyInfo != null && mChapperBuyInfo.getChapter_id() == mPageLoader.getCurChapterId()) {
                    showChapterBuy(bitmap, mChapperBuyInfo);
                } else {
                    mPresenter.getChapterBuy(bitmap, mPageLoader.getChapter(mPageLoader.getChapterPos()));
                }
            }
        });

        // 返回按钮
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 侧边栏按钮
        mBinding.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMenu hides the menus when they are showing, then the list is scrolled to
                // the current chapter and the drawer, which cannot be swiped open, is opened from
                // code.
                toggleMenu(true);
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                mBinding.dlSlide.openDrawer(Gravity.START);
                mCategoryAdapter.notifyDataSetChanged();
            }
        });

        // 上一章按钮
        mBinding.tvPreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skipPreChapter returns false when there is no earlier chapter, and a toast is
                // shown instead of moving.
                if (mPageLoader.skipPreChapter()) {
                    mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
                } else {
                    ToastUtils.showToastOnUi(ReadActivity.this, "前面没有更多章节");
                }

            }
        });

        // 下一章按钮
        mBinding.tvNextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageLoader.skipNextChapter()) {
                    mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
                } else {
                    ToastUtils.showToastOnUi(ReadActivity.this, "后面没有更多章节");
                }
            }
        });

        // 设置按钮
        mBinding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menus are hidden while the status bar is kept, and then the setting dialog
                // opens.
                toggleMenu(false);
                mSettingDialog.show();
            }
        });

        //批量下载按钮
        mBinding.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort ids are 1-based strings, so reading position 0 looks up sort id 1; an
                // already bought chapter gets cindex 0 before batch purchase info is requested,
                // and nothing happens if the lookup finds no chapter.
                BookChapterInfo chapter = ReadConfig.getInstance().getChapterInfoBySortId(mBookId, String.valueOf(mPageLoader.getChapterPos() + 1));
                if (chapter != null) {
                    if (BookFileUtils.isChapterBuy(mBookId, String.valueOf(chapter.getChapter_id()))) {
                        chapter.setCindex(0);
                    }
                    mPresenter.getChapterBuyMore(chapter);
                }
            }
        });
        // 夜间/日间切换按钮
        mBinding.tvNightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped mode goes to the loader, and toggleNightMode swaps the button label
                // and icon.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
            }
        });

        //侧边栏刷新
        mBinding.refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the list with flag 2 and load-more asks with flag 3;
                // these values select the matching branch in onCategoryFinish.
                refreshMillis = System.currentTimeMillis();
                mPresenter.loadCategory(mBookId, 2);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPresenter.loadCategory(mBookId, 3);
            }
        });
        //侧边栏点击
        mICategoryClickListener = new IReadClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Tapping the chapter already being read only closes the drawer; any other
                // position jumps there first.
                if (position != mPageLoader.getChapterPos()) {
                    mPageLoader.skipToChapter(position);
                }
                mBinding.dlSlide.closeDrawer(Gravity.START);
            }
        };
    }

    /**
     * Every close reports RESULT_OK to the caller; the back arrow and the default back press both
     * come through here.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Builds the page loader from mBookData, which onInit must already have set, together with
     * everything that depends on the loader.
     */
    protected void initWidget() {
        // Below API 18 the page view is drawn on a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBinding.readPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPageLoader = mBinding.readPage.getPageLoader(mBookData);

        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = mBinding.lySlide.getLayoutParams();
        // The drawer takes 7/8 of the screen width, e.g. 945 px on a 1080 px wide screen.
        lp.width = width * 7 / 8;
        mBinding.lySlide.setLayoutParams(lp);
        // 禁止滑动展示DrawerLayout
        mBinding.dlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.dlSlide.setFocusableInTouchMode(false);
        if (ReadSettingManager.getInstance().getPageStyle() == PageStyle.BG_1) {
            mBinding.lySlide.setBackgroundResource(R.drawable.read_paper);
        } else {
            mBinding.lySlide.setBackgroundResource(ReadSettingManager.getInstance().getPageStyle().getBgColor());
        }

        if (ReadSettingManager.getInstance().isNightMode()) {
            mBinding.llBottomMenu.setBackgroundResource(R.color.read_menu_night_bg);
            mBinding.llTopMenu.setBackgroundResource(R.color.read_menu_night_bg);
            setStatusBar(true);
        } else {
            mBinding.llBottomMenu.setBackgroundResource(R.color.read_menu_bg);
            mBinding.llTopMenu.setBackgroundResource(R.color.read_menu_bg);
            setStatusBar(false);
        }

        // Created once here and shared by the settings button, back handling, hideReadMenu and the
        // brightness observer.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);

        toggleNightMode();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Battery and time-tick broadcasts feed updateBattery and updateTime; the receiver stays
        // registered until onDestroy.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);

        // 初始化屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            // In auto mode the current system brightness is copied to the window; otherwise the
            // reader's saved brightness is applied.
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        // 屏幕常亮
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, at least dimmed, while reading; onResume
        // acquires it and onPause releases it, so the calls stay balanced.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

        // The drawer refresh views, top menu padding and items, and the bottom menu margin are set
        // up last.
        initCategory();
        initTopMenu();
        initBottomMenu();
    }

    @Override
    protected void initSystemBar() {
        // From Lollipop on, the base status bar setup is skipped and setStatusBar colors the bar
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.initSystemBar();
        }
    }

    private void setStatusBar(boolean isDark) {
        // Dark styles get a black status bar and light styles a transparent one; on MIUI,
        // MIUISetStatusBarLightMode receives the inverse of isDark.
        int statusBarColor = isDark ? Color.BLACK : Color.TRANSPARENT;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarManager.getInstance().setActivityWindowStyle(getWindow());
            StatusBarManager.getInstance().setStatusBar(getWindow(), statusBarColor);
            if (OSHelper.isMiui()) {
                MIUISetStatusBarLightMode(!isDark);
            }
        }
    }


    @Override
    public void showCategory(List<BookChapterInfo> bookChapterList, int flag) {
        // The request kind is kept for onCategoryFinish, and the new list replaces the chapters
        // held by the loader's book before the loader refreshes.
        this.flag = flag;
        // 将章节目录设置到CollBook中
        mPageLoader.getCollBook().setBookChapterList(bookChapterList);
        // 刷新目录
        mPageLoader.refreshChapterList();

    }

    @Override
    public void finishChapter() {
        // The chapter is opened only while the page waits for text or after a purchase set
        // isSubscription, and the flag is then reset so later loads do not reopen it; the drawer
        // list is redrawn in every case.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING || ReadConfig.getInstance().isSubscription()) {
            // 隐藏StatusBar
            hideSystemBar();
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
            ReadConfig.getInstance().setIsSubscription(false);
        }

        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorChapter() {
        // Only a page that is still loading is switched to the error state.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    @Override
    public void goLogin() {
        startActivity(new Intent("android.intent.action.sw_login"));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showToastOnUi(this, errorMsg);
    }

    @Override
    protected void processLogic() {
        // Reads the stored chapter list on the IO thread and applies it on the main thread; on any
        // error the presenter loads the category with flag 1, which rebuilds the adapter. The
        // subscription is passed to addDisposable.
        super.processLogic();
        Disposable disposable = ReadRepository.getInstance().getBookChaptersInRx(mBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookChapterInfo>>() {
                    @Override
                    public void accept(List<BookChapterInfo> bookChapterInfos) throws Exception {
                        mPageLoader.getCollBook().setBookChapterList(bookChapterInfos);
                        // 刷新章节列表
                        mPageLoader.refreshChapterList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPresenter.loadCategory(mBookId, 1);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void showChapterBuy(Bitmap bitmap, ChapterBuyInfo chapterBuyInfo) {
        // Caches the info for onChapterBuy and chapterBuy, creates the purchase view once, draws
        // it onto the given bitmap, and invalidates the page so it is redrawn.
        mChapperBuyInfo = chapterBuyInfo;
        if (mChapterBuyPageView == null) {
            mChapterBuyPageView = new ChapterBuyPageView();
        }
        // The box is drawn from the stored auto-buy choice; a purchase sends the same value.
        isAutoBuy = ReadSettingManager.getInstance().isAutoBuy(mBookId);
        mChapterBuyPageView.drawChapterBuy(bitmap, chapterBuyInfo, mBookId);
        mBinding.readPage.invalidate();
        // Each purchase page shown is counted as an analytics event.
        MobclickAgent.onEvent(this, "um_event_subscribe_load");
    }


    @Override
    public void showChapterMoreDialog(ChapterBuyMoreData chapterBuyMoreData) {
        // The dialog and the download service connection are created only on the first call; later
        // calls reuse both.
        if (mChapterDownloadDialog == null) {
            mChapterDownloadDialog = new ChapterDownloadDialog(this, R.style.dialog_tran);
            if (mConn == null) {
                mConn = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is cast to the service's own binder type, which works for the
                        // local ChapterDownloadService; every download event is shown as a toast.
                        ChapterDownloadService.DownloadBinder downloadBinder = (ChapterDownloadService.DownloadBinder) service;
                        downloadBinder.setListener(new IBookDownload() {
                            @Override
                            public void onStart(String event) {
                                ToastUtils.showToastOnUi(ReadActivity.this, event);
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.showToastOnUi(ReadActivity.this, error);
                            }

                            @Override
                            public void onFailure(String failure) {
                                ToastUtils.showToastOnUi(ReadActivity.this, failure);
                            }

                            @Override
                            public void onSuccess(String success) {
                                ToastUtils.showToastOnUi(ReadActivity.this, success);
                            }
                        });
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
                // The service is started as well as bound, so the unbind in onDestroy does not by
                // itself stop it.
                Intent intent = new Intent(this, ChapterDownloadService.class);
                startService(intent);
                bindService(intent, mConn, Context.BIND_AUTO_CREATE);
            }

        }
        // Each call refills the dialog with the new data and replaces its callback.
        mChapterDownloadDialog.onInit(chapterBuyMoreData);
        mChapterDownloadDialog.setIChapterMoreDialogListener(new IChapterMoreDialogListener() {
            @Override
            public void onCallBack(ChapterBuyMoreData chapterBuyMoreData, boolean isAutoBuy) {
                // Same balance rule as a single purchase, but against the batch price: money plus
                // present_money below chapters_price opens recharge.
                if (chapterBuyMoreData.getMoney() + chapterBuyMoreData.getPresent_money() < chapterBuyMoreData.getChapters_price()) {
                    startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
                } else {
                    // buy_more_chapter buys the batch itself; the buy flag stays off, else the next
                    // chapter fetched would be bought too.
                    ReadConfig.getInstance().setIsSubscription(true);
                    mPresenter.putAutoBuy(mBookId, isAutoBuy);
                    BookChapterInfo chapterInfo = new BookChapterInfo();
                    chapterInfo.setBook_id(chapterBuyMoreData.getBook_id());
                    chapterInfo.setChapter_id(chapterBuyMoreData.getChapter_id());
                    // The batch starts at the dialog's chapter id and cindex, and buy_count is
                    // passed as the number of chapters to buy.
                    chapterInfo.setCindex(chapterBuyMoreData.getCindex());
                    mPresenter.buyChapterMore(chapterInfo, chapterBuyMoreData.getBuy_count());
                    mBinding.dlSlide.closeDrawer(Gravity.START);
                }
            }
        });
        // Nothing is shown if the activity is finishing or the dialog is already on screen.
        if (!isFinishing() &&! mChapterDownloadDialog.isShowing()) {
            mChapterDownloadDialog.show();
        }
    }

    @Override
    public void showChapterDownLoad(BookChapterInfo chapterInfo, int chapter_count) {
        // Posts a paid (not free) download request on RxBus for chapter_count chapters starting at
        // the bought chapter.
        ChapterDownloadInfo chapterDownloadInfo = new ChapterDownloadInfo();
        chapterDownloadInfo.setBook_id(Integer.parseInt(mBookId));
        chapterDownloadInfo.setBook_name(mBookData.getBook_name());
        chapterDownloadInfo.setChapter_id(chapterInfo.getChapter_id());
        chapterDownloadInfo.setCindex(chapterInfo.getCindex());
        chapterDownloadInfo.setChapter_count(chapter_count);
        chapterDownloadInfo.setFreeChapter(false);
        RxBus.getInstance().post(chapterDownloadInfo);
        // cindex is 1-based, the position of the chapter being read 0-based. If the purchase
        // starts at the current chapter, its cache is cleared and the chapter is loaded again.
        if (chapterInfo.getCindex() == mPageLoader.getChapterPos() + 1) {
            // Example: reading position 4 is cindex 5, so a purchase starting at cindex 5 drops
            // the cached pages and reloads that chapter.
            mPageLoader.clearPageCache();
            List<BookChapterInfo> bookChapterList = new ArrayList<BookChapterInfo>();
            bookChapterList.add(chapterInfo);
            mPresenter.loadChapter(mBookId, bookChapterList);
        }
    }

    @Override
    public void addBookCaseSuccess(String msg) {
        ToastUtils.showToastOnUi(this, msg);
    }

    @Override
    public void showRewardDialog(UserInfo userInfo) {
        // The reward request is built from the user's two balances, with type fixed at 1.
        RewardInfo rewardInfo = new RewardInfo();
        rewardInfo.setBook_id(Integer.parseInt(mBookId));
        rewardInfo.setMoney(userInfo.getMoney());
        rewardInfo.setPresent_money(userInfo.getPresent_money());
        rewardInfo.setType(1);
        RewardDialog rewardDialog = new RewardDialog(this, R.style.dialog_tran);
        rewardDialog.init(rewardInfo);
        rewardDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The brightness observer lives from onStart to onStop.
        registerBrightObserver();
        MobclickAgent.onEvent(this, "um_event_fiction_reading");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is acquired here and released in onPause; the system bars are hidden again
        // on every return, and reading time starts counting.
        mWakeLock.acquire();

        hideSystemBar();
        ReadTimeUtils.countReadStartTime(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        // 非本地书籍
        if (!mBookData.isLocalBook() && mPageLoader.isFinishLoad()) {
            // Progress is saved only for online books whose loading has finished, and the
            // presenter gets the current chapter to update the record.
            mPageLoader.saveRecord();
            mPresenter.updateRecord(mPageLoader.getChapter(mPageLoader.getChapterPos()));
        }
        ReadTimeUtils.countReadEndTime(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    @Override
    protected ReadContract.Presenter bindPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected void onDestroy() {
        // mConn is non-null only after the download dialog has bound the service. This book's
        // partial files are deleted, the receiver from initWidget is removed, and the loader
        // closes its book.
        super.onDestroy();
        //解绑下载服务
        if (mConn != null) {
            unbindService(mConn);
        }
        BookFileUtils.deletePart(mBookId);
        //注销广播
        unregisterReceiver(mReceiver);
        // 关闭IO
        mPageLoader.closeBook();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when that setting is on, and the loader's result tells
        // whether the key was handled; otherwise the key goes to the default handling.
        boolean volumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
                break;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The intent must carry common_bookinfo. A collected book is looked up in ReadConfig, and
        // a book that is not collected, or not found, is built from the intent's fields.
        CommonBookInfo cBookInfo = (CommonBookInfo) getIntent().getSerializableExtra("common_bookinfo");
        if (cBookInfo.isCollected()) {
            mBookData = ReadConfig.getInstance().getBookData(String.valueOf(cBookInfo.getBook_id()));
        }
        if (mBookData == null) {
            mBookData = new BookData();
            mBookData.setBook_id(cBookInfo.getBook_id());
            mBookData.setBook_name(cBookInfo.getBook_name());
            mBookData.setChapter_name(cBookInfo.getChapter_name());
            mBookData.setChapter_id(cBookInfo.getChapter_id());
            mBookData.setBook_type(cBookInfo.getBook_type());
            mBookData.setCindex(cBookInfo.getCindex());
            mBookData.setCover_url(cBookInfo.getCover_url());
            mBookData.setChapter_count(cBookInfo.getChapter_count());
            mBookData.setIs_collected(cBookInfo.isCollected());
        }
        // mBookId is the decimal form of the int book id, which lets later parseInt calls read it
        // back.
        mBookId = String.valueOf(mBookData.getBook_id());
        ReadConfig.getInstance().setBookId(mBookId);

        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        // menu_list may be absent, in which case initTopMenu adds the default comment and share
        // items.
        mMenuItems = (ArrayList<IReadMenu>) getIntent().getSerializableExtra("menu_list");
        //初始化自动购买
        if (!mBookData.isLocalBook()) {
            // Auto-buy state is requested only for online books.
            initAutoBuy();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read;
    }

    @Override
    protected void onInitEvents() {
        // initWidget runs first because it creates mPageLoader and mSettingDialog, which
        // initListener's callbacks use.
        initWidget();
        initListener();
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityReadBinding) binding;
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost layer first: the menus, but only when not full screen (in full
        // screen it falls through to the default), then the setting dialog, then the drawer;
        // otherwise the default back handling closes the screen.
        if (mBinding.topMenu.getVisibility() == View.VISIBLE) {
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mBinding.dlSlide.isDrawerOpen(Gravity.START)) {
            mBinding.dlSlide.closeDrawer(Gravity.START);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar is hidden again on return from any started activity.
        SystemBarUtils.hideStableStatusBar(this);
        switch (requestCode) {
            case REQUEST_MORE_SETTING:
                //获取配置的信息
                boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
                boolean isSimpleText = ReadSettingManager.getInstance().isSimpleText();
                // After the settings screen, auto-buy is re-read and the page redrawn, the bottom
                // margin is recomputed only if full screen changed, and the typeface is updated
                // only if it differs.
                isAutoBuy = ReadSettingManager.getInstance().isAutoBuy(mBookId);
                mBinding.readPage.drawCurPage(false);
                if (isFullScreen != fullScreen) {
                    isFullScreen = fullScreen;
                    initBottomMenu();
                }
                if (isSimpleText != mPageLoader.isSimpleTypeface()) {
                    mPageLoader.updateTypeface(isSimpleText);
                }

                // The navigation bar follows the full-screen setting.
                if (isFullScreen) {
                    SystemBarUtils.hideStableNavBar(this);
                } else {
                    SystemBarUtils.showStableNavBar(this);
                }
                break;
        }
    }

    private void initCategory() {
        // Pull-refresh header and load-more footer for the drawer's chapter list.
        PullRefreshView headerView = new PullRefreshView(this);
        mBinding.refresh.setHeaderView(headerView);
        ButtomRefreshView loadingView = new ButtomRefreshView(this);
        mBinding.refresh.setBottomView(loadingView);
    }

    private void initBottomMenu() {
        // In full screen the bottom menu is lifted by the navigation bar height; otherwise its
        // bottom margin is reset to 0.
        if (ReadSettingManager.getInstance().isFullScreen()) {
            //底部留出NavigationBar的高度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.llBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mBinding.llBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.llBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mBinding.llBottomMenu.setLayoutParams(params);
        }
    }

    private void initTopMenu() {
        // 设置 TopMenu 顶部间距为StatusBar高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.topMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
        // Without menu items from the intent, the comment and share items are used.
        if (mMenuItems == null) {
            mMenuItems = new ArrayList<>();
            mMenuItems.add(new BookCommentMenuItem());
            mMenuItems.add(new BookShareMenuItem());
        }
        // Each menu item supplies its own view and click action. Share items also get callbacks:
        // adding to the bookshelf needs a login, and the reward dialog first fetches user info
        // through the presenter.
        for (final IReadMenu menuItem : mMenuItems) {
            final View view = menuItem.menuItemView(this);
            mBinding.llMenuItem.addView(view);
            if (menuItem instanceof BookShareMenuItem) {
                ((BookShareMenuItem) menuItem).setIBookShareListener(new BookShareMenuItem.IBookShareListener() {
                    @Override
                    public void addBookshelf() {
                        if (!LibConfig.isLogin()) {
                            startActivity(new Intent("android.intent.action.sw_login"));
                            ToastUtils.showShort("请先登录");
                        } else {
                            mPresenter.addBookBookCase(mBookId);
                        }
                    }

                    @Override
                    public void showRewardDialog() {
                        mPresenter.getUserInfo();
                    }
                });
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuItem.onMenuItemClick(ReadActivity.this, mBookData);
                }
            });
        }
    }

    //设置适配器
    private void setUpAdapter(List<BookChapterInfo> chapter) {

        // Each call replaces the adapter and layout manager, so moveToPosition scrolls the newest
        // manager; the click listener is attached only once initListener has created it.
        mCategoryAdapter = new CategoryAdapter(chapter);
        if (mICategoryClickListener != null) {
            mCategoryAdapter.setCategoryClickListener(mICategoryClickListener);
        }
        mCategoryManager = new LinearLayoutManager(this);
        mBinding.recyclerview.setAdapter(mCategoryAdapter);
        mBinding.recyclerview.setLayoutManager(mCategoryManager);
    }

    private void toggleNightMode() {
        // The label and icon offer the other mode: morning while night mode is on, night
        // otherwise.
        if (isNightMode) {
            mBinding.tvNightMode.setText(StringUtils.getString(R.string.mode_morning));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_read_menu_morning);
            mBinding.tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            mBinding.tvNightMode.setText(StringUtils.getString(R.string.mode_night));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_read_menu_night);
            mBinding.tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * 显示与隐藏 阅读界面头部与底部布局
     */
    private void toggleMenu(boolean hideStatusBar) {

        // Animations are loaded on first use. Hiding starts the out animations before setting
        // GONE, showing sets VISIBLE before animating in, and the page tip is hidden together with
        // the menus.
        initMenuAnim();

        if (mBinding.topMenu.getVisibility() == View.VISIBLE) {
            mBinding.topMenu.startAnimation(mTopOutAnim);
            mBinding.llBottomMenu.startAnimation(mBottomOutAnim);
            mBinding.topMenu.setVisibility(View.GONE);
            mBinding.llBottomMenu.setVisibility(View.GONE);
            mBinding.tvPageTip.setVisibility(View.GONE);

            // Callers pass false to keep the status bar, as the settings button does.
            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mBinding.topMenu.setVisibility(View.VISIBLE);
            mBinding.llBottomMenu.setVisibility(View.VISIBLE);
            mBinding.topMenu.startAnimation(mTopInAnim);
            mBinding.llBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    private void initMenuAnim() {
        // Loads only once; the out animations are shortened to 200 ms so the menus leave faster
        // than they arrive.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    private void initScreenDirection(boolean isOritation) {
        //设置竖屏
        if (isOritation) {
            // true requests portrait, false landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The status bar is hidden in every case; the navigation bar only in full-screen mode.
     */
    private void hideSystemBar() {
        //隐藏顶部状态栏
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * The unstable variants show the bars; the navigation bar is shown only in full-screen mode.
     */
    private void showSystemBar() {

        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }

    }


    /**
     * Hides the system bars in every case, then dismisses at most one layer, the menus first and
     * otherwise the setting dialog, and returns whether anything was dismissed.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mBinding.topMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    //拖动到指定位置
    private void moveToPosition(int pos) {
        // Scrolls only after an adapter and manager exist, and only while the list is idle and not
        // computing layout; stack-from-end is then set on the manager.
        if (mCategoryManager != null && mBinding.recyclerview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !mBinding.recyclerview.isComputingLayout()) {
            mCategoryManager.scrollToPosition(pos);
            mCategoryManager.setStackFromEnd(true);
        }
    }

    private void registerBrightObserver() {
        // Unregistering first clears any earlier registration before the three brightness URIs are
        // watched; an error is logged instead of thrown and leaves isRegistered false.
        try {
            if (mBrightObserver != null) {
                if (!isRegistered) {
                    ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                    isRegistered = true;
                }
            }
        } catch (Throwable throwable) {
            Log.e("READACTIVITY", "register mBrightObserver error! " + throwable);
        }
    }

    private void unregisterBrightObserver() {
        // isRegistered is cleared only after a successful unregister; an error is logged.
        try {
            if (mBrightObserver != null) {
                if (isRegistered) {
                    ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    isRegistered = false;
                }
            }
        } catch (Throwable throwable) {
            Log.e("READACTIVITY", "unregister BrightnessObserver error! " + throwable);
        }
    }

    private void initAutoBuy() {
        // Asks the presenter for this book's auto-buy state.
        mPresenter.getAutoBuy(mBookId);
    }


}
