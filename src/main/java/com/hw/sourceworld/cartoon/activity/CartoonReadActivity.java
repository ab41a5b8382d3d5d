/*
 * Shows one comic chapter as a vertical list of page images, then a blank separator row, then
 * comments fetched page by page, and reacts to the server's purchase state for that chapter. Each
 * request goes out through loadData() to the presenter, which answers in loadData(CartoonContent):
 * a readable chapter fills the list, a chapter that needs buying fetches buy info and then shows
 * the subscribe overlay, and a low balance sends the user to recharge. The fields chapterId,
 * PAGE_NOW, isBuy and LoadMore travel together and are reset whenever a different chapter starts.
 * Scroll and tap events slide the head bar and show the comment bar, and onPause stores reading
 * history and the current chapter.
 */
package com.hw.sourceworld.cartoon.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.sourceworld.cartoon.R;
import com.hw.sourceworld.cartoon.adapter.CartoonReadAdapter;
import com.hw.sourceworld.cartoon.data.CartoonChapterContent;
import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.cartoon.databinding.ActivityCartoonReadBinding;
import com.hw.sourceworld.cartoon.db.CartoonDao;
import com.hw.sourceworld.cartoon.presenter.CartoonReadPresenter;
import com.hw.sourceworld.cartoon.presenter.contract.CartoonReadContract;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.list.IRecyclerView;
import com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.share.data.ShareInfo;
import com.hw.sourceworld.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CartoonReadActivity extends BaseMvpActivity<CartoonReadContract.Presenter> implements CartoonReadContract.View, CartoonReadAdapter.HandleListener, View.OnClickListener {

    /**
     * Assigned in initBinding; every view in this screen is reached through it.
     */
    private ActivityCartoonReadBinding mBinding;

    private CartoonReadAdapter adapter;

    /**
     * Holds the latest response, even a null one; shareUrl and the purchase path read it.
     */
    private CartoonContent cartoonBookInfo;

    /**
     * Rows for the adapter: page images at 0..IMAGE_COUNT-1, a blank separator at IMAGE_COUNT,
     * then comments.
     */
    private ArrayList<CartoonChapterContent> chapterContentArrayList;

    private String bookid;

    private String chapterId;

    /**
     * The neighbouring chapter ids come from the last page-1 response or the subscribe overlay;
     * "0" or null means there is none.
     */
    private String nextChapter;

    private String preChapter;

    private ShareDialog taskShareDialog;

    /**
     * Buy-mode strings sent with every request: "0" by default, "1" or "2" once the user has seen
     * the subscribe overlay.
     */
    private static final String AUTO_SBUSRCRIBE = "1";

    private static final String NOTAUTO_SUBSCRIBE = "2";

    private static final String REQUEST_DEFAULT = "0";

    private String isBuy = REQUEST_DEFAULT;

    /**
     * The comment page is 1-based, and only page 1 rebuilds the image rows and chapter header.
     */
    private int PAGE_NOW = 1;

    /**
     * Sums dy in the direction that would flip the head bar, and is cleared each time the bar
     * flips.
     */
    private int scrolledDistance = 0;

    private static final int HIDE_THRESHOLD = 25;

    /**
     * Records whether the head bar is shown, so each slide animation runs only from the matching
     * state.
     */
    private boolean isshow = true;

    /**
     * Counts the page images of the current chapter and is also the separator's index, used both
     * for comment-bar visibility and for inserting new comments.
     */
    private int IMAGE_COUNT;

    /**
     * Last chapter that was actually displayed; it is kept when a later response needs buying, and
     * onPause saves it to history.
     */
    private CartoonContent mCartoonContent;

    /**
     * Goes false once a comment page comes back with a size other than PAGE_SIZE, and only chapter
     * changes set it true again.
     */
    private boolean LoadMore = true;

    /**
     * The chapter reported by updateRecord in onPause; it stays null until a chapter or subscribe
     * view has been shown.
     */
    private String currChapterid;

    /**
     * Makes sure the ViewStub is inflated only once, because inflating a stub a second time is not
     * allowed.
     */
    private boolean isInflate = false;

    @Override
    protected CartoonReadContract.Presenter bindPresenter() {
        return new CartoonReadPresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        MobclickAgent.onEvent(this, "um_event_cartoon_reading");
        // Fullscreen is applied only from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        showDialog();
        processExtraData();
        // The list must exist before loadData, because the response fills it.
        chapterContentArrayList = new ArrayList<>();
        loadData();
    }


    private void processExtraData() {
        bookid = getIntent().getStringExtra("bookid");
        chapterId = getIntent().getStringExtra("chapterid");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that processExtraData reads the new extras rather than the old
        // ones.
        setIntent(intent);
        processExtraData();
        // A new intent reuses this instance, so paging, buy mode, load-more and the share dialog
        // (it may name another book) are reset before loading the new chapter.
        PAGE_NOW = 1;
        isBuy = REQUEST_DEFAULT;
        LoadMore = true;
        taskShareDialog = null;
        loadData();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cartoon_read;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivMore.setOnClickListener(this);
        mBinding.tvSend.setOnClickListener(this);
        mBinding.recyclerview.setLoadMoreEnable(true);
        mBinding.recyclerview.setFooterResource(R.layout.recycler_load_more_layout);
        ((SimpleItemAnimator) mBinding.recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recyclerview.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Each load-more request asks for the next comment page, which loadRecylerView
                // appends; once LoadMore is false the request is ignored.
                if (LoadMore) {
                    PAGE_NOW++;
                    loadData();
                }
            }
        });
        mBinding.viewstub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                isInflate = true;
            }
        });
        mBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top of the list the bar is always shown. Lower down, a bar that is shown
                // with dy of 10 per callback sums to 10, 20 and 30, and the fourth callback sees
                // 30 > 25, so it hides the bar and clears the sum.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    if (!isshow) {
                        isshow = true;
                        showHeadBar();
                    }
                } else {
                    if (scrolledDistance > HIDE_THRESHOLD && isshow) {
                        hideHeadBar();
                        isshow = false;
                        scrolledDistance = 0;
                    }
                    if (scrolledDistance < -HIDE_THRESHOLD && !isshow) {
                        showHeadBar();
                        isshow = true;
                        scrolledDistance = 0;
                    }
                }
                // Movement against the pending flip is ignored rather than subtracted, so the sum
                // only grows toward the threshold.
                if ((isshow && dy > 0) || (!isshow && dy < 0)) {
                    scrolledDistance += dy;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastPosition = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // The comment bar appears once the last visible row reaches the separator.
                    // With 20 images, row 20 is the separator, and this check runs only when a
                    // drag begins.
                    if (lastPosition >= IMAGE_COUNT) {
                        mBinding.lyComment.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.lyComment.setVisibility(View.GONE);
                    }
                    // The adapter gets false only when the list is idle, and then everything is
                    // rebound with the real pages; any other state passes true.
                    adapter.setScrolling(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScrolling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Tapping the list toggles the head bar the same way showHeadMenu does.
        mBinding.recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isshow) {
                    showHeadBar();
                    isshow = true;
                } else if (isshow) {
                    hideHeadBar();
                    isshow = false;
                }
            }
        });
    }

    private void loadData() {
        showDialog();
        // The page size and page number are sent as strings, and isBuy carries the subscribe
        // choice made in the overlay.
        mPresenter.loadContentData(bookid, chapterId, isBuy, String.valueOf(IRecyclerView.PAGE_SIZE), String.valueOf(PAGE_NOW));
    }

    private void hideHeadBar() {
        // Slides the bar 48dp up over 400 ms; showHeadBar plays the reverse, from -48dp back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.headBar, "translationY",
                new float[]{0, -DensityUtils.dp2px(this, 48)});
        animator.setDuration(400);
        animator.start();
    }

    private void showHeadBar() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.headBar, "translationY",
                new float[]{-DensityUtils.dp2px(this, 48), 0});
        animator.setDuration(400);
        animator.start();
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityCartoonReadBinding) binding;
    }

    @Override
    public void loadData(CartoonContent cartoonContent) {
        // The result is stored before the null check, so a null answer also clears the book info
        // used by shareUrl.
        cartoonBookInfo = cartoonContent;
        hideDialog();
        if (cartoonContent != null) {
            // A flag of 0 shows the chapter. A flag of 1 requests buy info, whose answer
            // (ChapterBuyInfo) opens the overlay. A flag of 2 means a low balance, so it opens
            // recharge and closes this screen, and 3 reports a failed subscription. Any other
            // value does nothing.
            switch (cartoonContent.getBuy_flag()) {
                case 0:
                    loadRecylerView(cartoonContent);
                    break;
                case 1:
                    mPresenter.getChapterBuy(bookid, chapterId);
                    break;
                case 2:
                    ToastUtils.showLong("余额不足！请充值");
                    startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
                    finish();
                    break;
                case 3:
                    ToastUtils.showLong("订阅失败！");
                    break;
                default:
                    break;
            }
        } else {
            // A null answer from a logged-out user leads to the login screen; if the user is
            // logged in, only the dialog is hidden.
            if (!LibConfig.isLogin()) {
                ToastUtils.showShort("请先登录");
                startActivity(new Intent("android.intent.action.sw_login"));
                finish();
            }
        }
    }

    @Override
    public void addCommonSuccess() {
        Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
        // The new comment is built locally from the input text and the user profile instead of
        // reloading the comments.
        CartoonChapterContent comment = new CartoonChapterContent();
        comment.setContent(mBinding.edtComment.getText().toString());
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        comment.setCreate_date(sDateFormat.format(new Date()));
        comment.setNick_name(LibConfig.getUserInfo().getNick_name());
        comment.setUser_image(LibConfig.getUserInfo().getUser_image());
        // Inserts the comment directly after the separator, so it is listed first. With 20 images
        // it lands at index 21, which needs page 1 to be loaded already.
        chapterContentArrayList.add(IMAGE_COUNT + 1, comment);
        mBinding.edtComment.setText("");
        CommonUtil.closeKeybord(mBinding.edtComment, this);
        mBinding.recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void addBookCaseSuccess(final String message) {
        // The toast is posted to the UI thread, so this callback can arrive on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(message);
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void ChapterBuyInfo(ChapterBuyInfo info) {
        // The cached balance is updated before showSubscribeView, which prints it.
        LibConfig.getUserInfo().setMoney(info.getMoney());
        LibConfig.getUserInfo().setPresent_money(info.getPresent_money());
        showSubscribeView(cartoonBookInfo);
    }


    void loadRecylerView(CartoonContent cartoonContent) {
        mCartoonContent = cartoonContent;
        // Page 1 resets the chapter header, the neighbour ids, the image count and the rows, and
        // builds a new adapter and layout manager for this chapter.
        if (PAGE_NOW == 1) {
            currChapterid = String.valueOf(cartoonContent.getChapter_id());
            preChapter = cartoonContent.getPrev_chapter_id();
            nextChapter = cartoonContent.getNext_chapter_id();
            mBinding.lyViewstub.setVisibility(View.GONE);
            mBinding.recyclerview.setVisibility(View.VISIBLE);
            mBinding.lyComment.setVisibility(View.GONE);
            IMAGE_COUNT = cartoonContent.getChapter_content().size();
            mBinding.tvChapterinfo.setText(getString(R.string.chapter_title, String.valueOf(cartoonContent.getCindex()), String.valueOf(cartoonContent.getChapter_count())));
            mBinding.bookname.setText(cartoonContent.getBook_name());
            chapterContentArrayList.clear();
            chapterContentArrayList.addAll(cartoonContent.getChapter_content());
            // An empty item stands for the separator row between the images and the comments.
            chapterContentArrayList.add(new CartoonChapterContent());
            chapterContentArrayList.addAll(cartoonContent.getComment());
            // The adapter receives the image count so that it can tell image rows from comment
            // rows.
            adapter = new CartoonReadAdapter(this, chapterContentArrayList, cartoonContent.getChapter_content().size());
            mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter.setListener(this);
            adapter.setHasStableIds(true);
            mBinding.recyclerview.setAdapter(adapter);
        } else {
            // Later pages only append comments, and the chapter fields stay as page 1 set them.
            chapterContentArrayList.addAll(cartoonContent.getComment());
            mBinding.recyclerview.notifyData();
        }

        // A page whose comment count differs from PAGE_SIZE ends paging, and a footer resource of
        // -1 removes the load-more footer.
        if (cartoonContent.getComment().size() != IRecyclerView.PAGE_SIZE) {
            LoadMore = false;
        }
        mBinding.recyclerview.setFooterResource(LoadMore ? R.layout.recycler_load_more_layout : -1);
    }

    private void showSubscribeView(final CartoonContent data) {
        // Hides the list behind the purchase overlay and forces the head bar to show, whatever
        // scroll state it was in.
        mBinding.lyViewstub.setVisibility(View.VISIBLE);
        currChapterid = String.valueOf(data.getChapter_id());
        preChapter = data.getPrev_chapter_id();
        nextChapter = data.getNext_chapter_id();
        mBinding.recyclerview.setVisibility(View.GONE);
        showHeadBar();
        isshow = true;
        mBinding.lyComment.setVisibility(View.GONE);
        mBinding.tvChapterinfo.setText(getString(R.string.chapter_title, String.valueOf(data.getCindex()), String.valueOf(data.getChapter_count())));
        mBinding.bookname.setText(data.getBook_name());
        // On the first call the stub is inflated; later calls reuse the inflated views found
        // through findViewById.
        if (!isInflate) {
            mBinding.viewstub.getViewStub().inflate();
        }
        mBinding.headBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.chaptername)).setText(data.getChapter_name());
        ((TextView) findViewById(R.id.tv_price)).setText(Html.fromHtml("本话 <font color='#f96650'>" + data.getPrice() + "</font> 能量/元气"));
        ((TextView) findViewById(R.id.tv_less_money)).setText(Html.fromHtml("余额: <font color='#f96650'>" + String.valueOf(LibConfig.getUserInfo().getMoney()) + "</font> 能量/" +
                "<font color='#f96650'>" + String.valueOf(LibConfig.getUserInfo().getPresent_money()) + "</font> 元气"));
        final ImageView ivAuto = (ImageView) findViewById(R.id.iv_subscribe);
        ImageView imageView = (ImageView) findViewById(R.id.image_cover);
        ImageLoader.loadBookCollect(data.getCover_url(), imageView);
        // Opening the overlay preselects auto-subscribe, and the toggle switches isBuy between "1"
        // and "2" for the next request.
        isBuy = AUTO_SBUSRCRIBE;
        ivAuto.setSelected(true);
        ivAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAuto.isSelected()) {
                    ivAuto.setSelected(false);
                    isBuy = NOTAUTO_SUBSCRIBE;
                } else {
                    ivAuto.setSelected(true);
                    isBuy = AUTO_SBUSRCRIBE;
                }
            }
        });
        (findViewById(R.id.tv_subsrcible)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 1 of the shown chapter with the chosen isBuy, after passing the
                // price to LibConfig.changeUserMoney. A price that is not an integer makes
                // parseInt throw here.
                chapterId = String.valueOf(data.getChapter_id());
                PAGE_NOW = 1;
                LibConfig.changeUserMoney(CartoonReadActivity.this, Integer.parseInt(data.getPrice()));
                loadData();
            }
        });
    }


    /**
     * Length is checked on the untrimmed text while the trimmed text is sent, so "ab" followed by
     * three spaces passes with length 5 and goes out as "ab".
     */
    private boolean checkInput(String commentContentStr) {
        if (TextUtils.isEmpty(commentContentStr)) {
            ToastUtils.showShort("请输入评论内容");
        } else {
            if (commentContentStr.length() < 5) {
                ToastUtils.showShort("评论内容不少于5个字");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addReward() {
        // Adds the book to the bookcase, and the result comes back through addBookCaseSuccess.
        mPresenter.addBookBookCase(bookid);
    }

    @Override
    public void shareUrl() {
        // The share dialog is built from the book info at the first call and then reused, until a
        // new intent drops it.
        if (taskShareDialog == null) {
            ShareInfo info = new ShareInfo();
            info.setContent(cartoonBookInfo.getDescription());
            info.setImageUrl(cartoonBookInfo.getCover_url());
            info.setTitle(cartoonBookInfo.getBook_name());
            info.setTitleUrl("https://api.host.example/share/index?book_id=" + String.valueOf(cartoonBookInfo.getBook_id()));
            info.setShareType(7);
            taskShareDialog = new ShareDialog(this, info);
        }
        taskShareDialog.show();
    }

    @Override
    public void preChapter() {
        // null or "0" means there is no previous chapter; chapterId then stays.
        if (preChapter == null || "0".equals(preChapter)) {
            ToastUtils.showShort("已经是第一章节");
        } else {
            chapterId = preChapter;
            PAGE_NOW = 1;
            isBuy = REQUEST_DEFAULT;
            LoadMore = true;
            loadData();
        }

    }

    @Override
    public void nextChapter() {
        // A null or "0" next id means no further chapter; chapterId then stays.
        if (nextChapter == null || "0".equals(nextChapter)) {
            ToastUtils.showShort("作者正在创作。。。");
        } else {
            chapterId = nextChapter;
            PAGE_NOW = 1;
            isBuy = REQUEST_DEFAULT;
            LoadMore = true;
            loadData();
        }

    }

    @Override
    public void showHeadMenu() {
        // Shares its toggle logic with the tap listener on the list.
        if (!isshow) {
            showHeadBar();
            isshow = true;
        } else if (isshow) {
            hideHeadBar();
            isshow = false;
        }
    }


    @Override
    public void onClick(View view) {
        if (view == mBinding.ivBack) {
            finish();
        } else if (view == mBinding.ivMore) {
            // Opens the book detail screen for the same book id.
            startActivity(new Intent("android.intent.action.sw_cartoon_detail").putExtra("bookid", bookid));
        } else if (view == mBinding.tvSend) {
            if (checkInput(mBinding.edtComment.getText().toString())) {
                // Login is checked after the input check, and the typed comment stays in the field
                // when the login screen opens.
                if (!LibConfig.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent("android.intent.action.sw_login"));
                } else {
                    mPresenter.addCartoonCommon(bookid, mBinding.edtComment.getText().toString().trim(), null, null);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved only when a chapter has been displayed, but the reading record is sent
        // on every pause, with currChapterid possibly null.
        if (mCartoonContent != null) {
            CartoonDao cartoonDao = new CartoonDao(this);
            cartoonDao.updateHistory(mCartoonContent);
        }
        mPresenter.updateRecord(bookid, currChapterid);
    }
}
