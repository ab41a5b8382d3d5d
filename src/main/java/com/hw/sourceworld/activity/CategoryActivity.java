/*
 * Lists a book's chapters, whose id comes from the "bookid" extra, in a paged list driven by the
 * base recycler activity. onLoad asks the presenter for the page in mPage, 20 chapters per
 * request, in the chosen order, and show fills the shared list and hides the loading dialog. The
 * order button toggles between ascending and descending, restarts at page 1 and reloads. Tapping a
 * chapter opens the reader at that chapter.
 */
package com.hw.sourceworld.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.BookCategoryAdapter;
import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.databinding.ActivityCategoryBinding;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.presenter.CategoryPresenter;
import com.hw.sourceworld.presenter.contract.CategoryContract;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.listener.IReadClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseRecyclerViewActivity<BookChapterInfo, CategoryContract.Presenter> {

    /**
     * These values are sent to the presenter as the sort argument.
     */
    private static final int ASC = 0;
    private static final int DESC = 1;

    private ActivityCategoryBinding mBinding;

    private BookCategoryAdapter mAdapter;
    private List<BookChapterInfo> mDatas;

    private String mBookId;
    private CommonBookInfo mCommonBookInfo;
    private int mPageSize = 20;

    private int sort = ASC;
    /**
     * Mirrors sort (true goes with ASC) and picks which icon and order the next tap switches to.
     */
    private boolean isOrderAsc = true;    //记录是否是正序查询

    @Override
    protected void onInit() {
        super.onInit();
        showDialog();
        // onLoad parses this with Integer.parseInt, so it has to be a numeric string.
        mBookId = getIntent().getStringExtra("bookid");
    }

    @Override
    protected void onInitEvents() {
        super.onInitEvents();
        //切换目录排序的顺序
        mBinding.ivOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOrderAsc) {
                    mBinding.ivOrder.setImageDrawable(getResources().getDrawable(R.mipmap.category_desc));
                    sort = DESC;
                    // Both branches restart at page 1, so the new order loads from its first page.
                    // The flag is flipped only after the reload has been requested.
                    mPage = 1;
                    onLoad(2);
                } else {
                    mBinding.ivOrder.setImageDrawable(getResources().getDrawable(R.mipmap.category_asc));
                    sort = ASC;
                    mPage = 1;
                    onLoad(2);
                }
                isOrderAsc = !isOrderAsc;
            }
        });
        //返回按钮
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryActivity.this.finish();
            }
        });
    }

    @Override
    protected CategoryContract.Presenter bindPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void onLoad(int tag) {
        // mPage is kept by the base class, and sort holds ASC or DESC.
        mPresenter.loadCategory(tag, Integer.parseInt(mBookId), mPage, mPageSize, sort, 0);
    }


    @Override
    public BaseAdapter getAdapter() {
        // Created once, over the same list that getDatas returns, so whatever the base class adds
        // to that list is what the adapter shows.
        if (mAdapter == null) {
            mAdapter = new BookCategoryAdapter(getDatas());
            mAdapter.setCategoryClickListener(new IReadClickListener() {
                @Override
                public void itemClick(View v, int position) {
                    //处理章节的点击事件
                    BookChapterInfo chapterInfo = (BookChapterInfo) v.getTag();
                    if (chapterInfo != null) {
                        // Only the book id and the chapter's id, name and index are set, unlike
                        // the fuller info that the detail screen builds.
                        mCommonBookInfo = new CommonBookInfo();
                        mCommonBookInfo.setBook_id(chapterInfo.getBook_id());
                        mCommonBookInfo.setChapter_id(chapterInfo.getChapter_id());
                        mCommonBookInfo.setChapter_name(chapterInfo.getChapter_name());
                        mCommonBookInfo.setCindex(chapterInfo.getCindex());
                        Intent intent = new Intent("android.intent.action.sw_book_read");
                        intent.putExtra("common_bookinfo", mCommonBookInfo);
                        startActivity(intent);
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void show(List<BookChapterInfo> datas) {
        super.show(datas);
        // The dialog opened in onInit is hidden after each batch of chapters is shown.
        hideDialog();
    }

    @Override
    public List<BookChapterInfo> getDatas() {
        // Created lazily and kept as a single instance for the life of the activity.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityCategoryBinding) binding;
    }


}
