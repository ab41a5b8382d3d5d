/*
 * Shows one cartoon book's details and its paged chapter catalog, acting as the view that
 * CartoonPresenter reports back to. onInit takes the book id from the launching intent and
 * requests the details. Apply then fills the app bar, builds the list header once and queues a
 * handler message whose handling requests catalog page 1. CatalogData appends each page to the
 * shared clistArrayList, creating the adapter on page 1 and only notifying it afterwards. mPage,
 * SORT_STATE and clistArrayList are shared by the load-more listener, the sort toggle and the
 * handler, so every catalog request reads the current page and order.
 */
package com.hw.sourceworld.cartoon.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.hw.sourceworld.cartoon.R;
import com.hw.sourceworld.cartoon.adapter.CatalogsAdapter;
import com.hw.sourceworld.cartoon.databinding.ActivityCartoonDetailBinding;
import com.hw.sourceworld.cartoon.databinding.HeadviewCartoonDetailsBinding;
import com.hw.sourceworld.cartoon.presenter.CartoonPresenter;
import com.hw.sourceworld.cartoon.presenter.contract.CartoonContract;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.list.IRecyclerView;
import com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.entity.Particulars;
import com.hw.sourceworld.lib.listener.AppBarStateChangeListener;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.share.data.ShareInfo;
import com.hw.sourceworld.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CartoonDetailActivity extends BaseMvpActivity<CartoonContract.Presenter> implements CartoonContract.View {
    
    /**
     * 1-based catalog page last requested; load-more increments it, the sort toggle resets it to
     * 1, and CatalogData treats 1 as a fresh list that needs a new adapter.
     */
    private int mPage = 1;
    /**
     * Book id from the launching intent, used for the detail, catalog and collect requests and
     * passed to the reader as its bookid extra.
     */
    private String mBookid = "";
    
    /**
     * Built lazily on the first share tap after details have loaded, then reused for later taps.
     */
    private ShareDialog taskShareDialog;
    private Context mContext;
    /**
     * Latest details passed to Apply; the share button reads it when building its dialog.
     */
    private Particulars cParticulars;
    private HeadviewCartoonDetailsBinding headBinding;
    private ActivityCartoonDetailBinding mBinding;
    /**
     * Backing list handed to CatalogsAdapter; pages are appended to it and it is cleared only when
     * the sort order changes.
     */
    private ArrayList<Clist> clistArrayList;
    
    private String SORT_UP = "0";//正序
    private String SORT_DOWN = "1";//倒序
    /**
     * Sort value sent with each catalog request; it starts ascending and the header's sort toggle
     * switches it between the two values above.
     */
    private String SORT_STATE = SORT_UP;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: mBinding, used on the next line, is assigned only in initBinding.
        super.onCreate(savedInstanceState);
        setSupportActionBar(mBinding.toolbar);
        clistArrayList = new ArrayList<>();
    }
    
    @Override
    protected CartoonContract.Presenter bindPresenter() {
        return new CartoonPresenter();
    }
    
    @Override
    protected void onInit() {
        super.onInit();
        // The progress dialog stays up until Apply or showErrorMsg hides it.
        showDialog();
        mContext = this;
        this.mBookid = getIntent().getStringExtra("bookid");
        // With an empty id no details are requested.
        if(!this.mBookid.isEmpty()){
            this.mPresenter.getCartoonData(this.mBookid);
        }
        
        MobclickAgent.onEvent(this, "um_event_cartoon_detail_load");
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        if(!this.mBookid.isEmpty()){
            // Re-fetching after returning refreshes the details, but clearing firstLoad makes
            // Apply update only the start-read button, not rebuild the header. A header that a
            // failed first load never built is still built then.
            this.firstLoad = headBinding == null;
            this.mPresenter.getCartoonData(this.mBookid);
        }
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cartoon_detail;
    }
    
    @Override
    protected void onInitEvents() {
        // Each load-more asks for the next page in the current sort order; CatalogData appends the
        // result.
        mBinding.recyclerview.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                mPage++;
                mPresenter.getBookClist(mBookid, String.valueOf(mPage), String.valueOf(IRecyclerView.PAGE_SIZE), SORT_STATE);
            }
        });
        
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from the details present at the first tap after loading and
                // then reused, so later detail refreshes do not change what is shared.
                if (null == CartoonDetailActivity.this.taskShareDialog) {
                    if(CartoonDetailActivity.this.cParticulars != null){
                        ShareInfo mShareInfo = new ShareInfo();
                        mShareInfo.setContent(cParticulars.getDescription());
                        mShareInfo.setImageUrl(cParticulars.getCover_url());
                        mShareInfo.setTitle(cParticulars.getBook_name());
                        mShareInfo.setTitleUrl("https://api.example/share/index?book_id=" + cParticulars.getBook_id());
                        mShareInfo.setShareType(4);
                        CartoonDetailActivity.this.taskShareDialog = new ShareDialog(CartoonDetailActivity.this.mContext, mShareInfo);
                    }
                }
                // The dialog can only exist once the book details have loaded
                if (CartoonDetailActivity.this.taskShareDialog != null) {
                    CartoonDetailActivity.this.taskShareDialog.show();
                }
            }
        });
        
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded and in-between states share one look (title hidden, the iv_back2 and
                // iv_share2 icons); only the fully collapsed bar shows the title and the other
                // icon pair.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mBinding.tvBooktitle.setVisibility(View.GONE);
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back2);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share2);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    mBinding.tvBooktitle.setVisibility(View.VISIBLE);
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share);
                } else {
                    mBinding.tvBooktitle.setVisibility(View.GONE);
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back2);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share2);
                }
            }
        });
    }
    
    @Override
    protected void initBinding(ViewDataBinding binding) {
        // The only assignment of mBinding; every other method that touches views relies on it
        // having run.
        mBinding = (ActivityCartoonDetailBinding)binding;
    }
    /**
     * True until the first onRestart after the header is built; gates the one-time header build and
     * first catalog request in Apply.
     */
    private boolean firstLoad = true;
    @Override
    public void Apply(final Particulars particulars) {
        // Stored on every call, so it always reflects the latest fetch.
        this.cParticulars = particulars;
        hideDialog();
        // Header views and the first catalog request are set up only here; later calls only
        // refresh the start-read button below.
        if(firstLoad){
            mBinding.tvBookname.setText(particulars.getBook_name());
            mBinding.tvAuthorname.setText(particulars.getPen_name());
            mBinding.tvBooksign.setText(particulars.getType_name());
            mBinding.tvViews.setText(particulars.getAll_click());
            ImageLoader.loadBookCollect(particulars.getCover_url(),mBinding.ivBookcoverBg);
            mBinding.tvBooktitle.setText(particulars.getBook_name());
            
            // Inflated without a parent because the recycler view takes it as its header further
            // down.
            headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.headview_cartoon_details, null, false);
            headBinding.tvDescription.setText(particulars.getDescription());
            if(particulars.isCollect()){
                // setCompoundDrawables draws nothing useful without bounds, so the drawable gets
                // bounds from its minimum size first.
                Drawable drawable = getResources().getDrawable( R.mipmap.icon_collected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headBinding.tvCollect.setCompoundDrawables(drawable, null, null, null);
                headBinding.tvCollect.setText("已收藏");
            }
            else{
                Drawable drawable = getResources().getDrawable( R.mipmap.icon_book_collect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headBinding.tvCollect.setCompoundDrawables(drawable, null, null, null);
                headBinding.tvCollect.setText("收藏");
            }
            // For example, a chapter count of 30 puts 30 inside the parentheses of the catalog
            // label.
            headBinding.tvChapterNum.setText("目录（共" + particulars.getChapter_count() + "话）");
            headBinding.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users get a toast and the login screen via its intent action;
                    // otherwise the presenter adds the collect and reports back through
                    // CollectSuccess.
                    if(!LibConfig.isLogin()){
                        ToastUtils.showShort("请先登录");
                        startActivity(new Intent("android.intent.action.sw_login"));
                    }
                    else{
                        mPresenter.addCartoonCollect(mBookid);
                    }
                }
            });
            headBinding.ivMenuSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle's selected state mirrors the order: selected means SORT_DOWN,
                    // unselected means SORT_UP.
                    if(v.isSelected()){
                        v.setSelected(false);
                        // Both branches reset to page 1 and empty the list, notifying the adapter
                        // so stale rows vanish before the reload; with mPage at 1 again,
                        // CatalogData builds a fresh adapter for the new order.
                        mPage = 1;
                        clistArrayList.clear();
                        mBinding.recyclerview.getAdapter().notifyDataSetChanged();
                        SORT_STATE = SORT_UP;
                        showDialog();
                        mPresenter.getBookClist(mBookid, String.valueOf(mPage), String.valueOf(IRecyclerView.PAGE_SIZE), SORT_STATE);
                        
                    }
                    else{
                        v.setSelected(true);
                        mPage = 1;
                        clistArrayList.clear();
                        mBinding.recyclerview.getAdapter().notifyDataSetChanged();
                        SORT_STATE = SORT_DOWN;
                        showDialog();
                        mPresenter.getBookClist(mBookid, String.valueOf(mPage), String.valueOf(IRecyclerView.PAGE_SIZE), SORT_STATE);
                        
                    }
                }
            });
            
            mBinding.recyclerview.setHeaderView(headBinding.getRoot());
            // Queues the first catalog request; handleMessage ignores the message's what value and
            // uses the current page and sort.
            handler.sendEmptyMessage(1);
        }
        // With no last-read chapter name the button keeps the text its layout gives it.
        if(!TextUtils.isEmpty(particulars.getLast_read().getChapter_name())){
            headBinding.tvStartRead.setText("看" + particulars.getLast_read().getChapter_name());
        }
        // Re-attached on each call so a click uses the latest details' last-read chapter id, made
        // a String by the "" prefix, e.g. id 42 becomes "42".
        headBinding.tvStartRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.sw_cartoon_read");
                intent.putExtra("bookid", mBookid);
                intent.putExtra("chapterid", "" + particulars.getLast_read().getChapter_id());
                startActivity(intent);
            }
        });
    }
    
    @Override
    public void CatalogData(ArrayList<Clist> clist) {
        hideDialog();
        // Appended before the page check so an adapter created for page 1 already sees the rows.
        clistArrayList.addAll(clist);
        // Page 1 (first load or after a sort change) replaces the layout manager and adapter;
        // later pages only notify the existing one.
        if (mPage == 1) {
            mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            CatalogsAdapter adapter = new CatalogsAdapter(clistArrayList);
            adapter.setListener(new CatalogsAdapter.CatalogListener() {
                @Override
                public void click(String chapterid) {
                    Intent intent = new Intent("android.intent.action.sw_cartoon_read");
                    intent.putExtra("bookid", mBookid);
                    intent.putExtra("chapterid", chapterid);
                    startActivity(intent);
                }
            });
            mBinding.recyclerview.setAdapter(adapter);
        } else {
            mBinding.recyclerview.notifyData();
        }
        
        // The condition amounts to size < PAGE_SIZE. With PAGE_SIZE 20, 13 rows end paging:
        // load-more off, -1 passed in place of the footer layout, and a toast. Exactly 20 rows
        // keep load-more on, so a last full page is followed by one more request whose shorter
        // result ends paging then.
        if (clist.size() != IRecyclerView.PAGE_SIZE && clist.size() < IRecyclerView.PAGE_SIZE) {
            mBinding.recyclerview.setLoadMoreEnable(false);
            mBinding.recyclerview.setFooterResource(-1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("加载完毕");
                }
            });
            
        } else {
            mBinding.recyclerview.setLoadMoreEnable(true);
            mBinding.recyclerview.setFooterResource(com.hw.sourceworld.lib.R.layout.recycler_load_more_layout);
        }
    }
    
    @Override
    public void CollectSuccess(final String message) {
        // Set directly, while the toast and icon swap are posted to the UI thread; this only moves
        // the header to the collected look and nothing here switches it back.
        headBinding.tvCollect.setSelected(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CartoonDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                Drawable drawable = getResources().getDrawable( R.mipmap.icon_collected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headBinding.tvCollect.setCompoundDrawables(drawable, null, null, null);
                headBinding.tvCollect.setText("已收藏");
            }
        });
    }
    
    @Override
    public void showErrorMsg(String errorMsg) {
        // Hides the progress dialog so a failed request does not leave it showing.
        hideDialog();
        ToastUtils.showShort(errorMsg);
    }
    
    /**
     * Created along with the activity; its queued messages are cleared in onDestroy.
     */
    private MyHandler handler = new MyHandler(this);
    
    // Loads the first catalog page once the header view has been set up
    private static class MyHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a finished activity in memory.
         */
        private WeakReference<Context> mReference;
        
        public MyHandler(Context context) {
            mReference = new WeakReference<>(context);
        }
        
        @Override
        public void handleMessage(Message msg) {
            // Page and sort are read when the message is handled, so the request uses whatever
            // values are current then.
            final CartoonDetailActivity activity = (CartoonDetailActivity) mReference.get();
            activity.mPresenter.getBookClist(activity.mBookid, String.valueOf(activity.mPage), String.valueOf(IRecyclerView.PAGE_SIZE), activity.SORT_STATE);
            activity.showDialog();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Drops queued catalog requests so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
