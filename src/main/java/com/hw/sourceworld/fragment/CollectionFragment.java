/*
 * Shows the user's collected books in a two-column grid and lets the user select and delete them.
 * Loading and deletion go through CollectionPresenter, which reports back through showDelete and
 * showErrorMsg. Selection lives in mSelectDatas: checkbox changes add or remove entries and update
 * the delete label, showDeleteView switches edit mode, and delete sends the selected ids to the
 * presenter. Several steps click or write to views of the host activity (tv_finish, tv_edit,
 * tv_delete), so that activity must contain them.
 */
package com.hw.sourceworld.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.BookshelfAdapter;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.fragment.BaseRecyclerViewFragment;
import com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.CollectionPresenter;
import com.hw.sourceworld.presenter.contract.BookshelfContract;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseRecyclerViewFragment<BookshelfData, BookshelfContract.Presenter> implements BookshelfContract.View, BookshelfAdapter.IBookshelfClickListener {
    private LayoutRecyclerviewBinding mBinding;

    private BookshelfAdapter mAdapter;
    private List<BookshelfData> mDatas;

    /**
     * Items checked in edit mode; cleared whenever edit mode is turned off.
     */
    private ArrayList<BookshelfData> mSelectDatas = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen while visible, with the same tag 2 used after a
        // successful delete.
        if(isVisible()){
            onLoad(2);
        }
    }

    @Override
    public void onLoad(int tag) {
        mPresenter.loadData(tag, mPage);
    }

    @Override
    protected void onInitEvents() {
        super.onInitEvents();
        headerView.setRefreshingStr("更新中...");
    }

    @Override
    protected BookshelfContract.Presenter bindPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new BookshelfAdapter(this.getDatas());
            mAdapter.setIBookshelfClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<BookshelfData> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (LayoutRecyclerviewBinding)binding;
    }

    @Override
    public void showDelete(BaseMsg baseMsg) {
        if(baseMsg.isSuccess()){
            onLoad(2);
        }else {
            ToastUtils.showToastOnUi(getActivity(),baseMsg.getMsg());
        }
        // The activity's tv_finish view is clicked after both success and failure.
        TextView tvFinish = getActivity().findViewById(R.id.tv_finish);
        tvFinish.performClick();
    }

    @Override
    public void onClick(View view) {
        // The tag is read as CommonBookInfo and marked collected before it is passed on; a book
        // sends the whole object as an extra, while a cartoon sends its book and chapter ids as
        // strings.
        CommonBookInfo data = (CommonBookInfo)view.getTag();
        data.setIs_collected(true);
        if(data.getBook_type() == MainConstant.TYPE_BOOK){
            Intent intent = new Intent("android.intent.action.sw_book_read");
            intent.putExtra("common_bookinfo", data);
            getActivity().startActivity(intent);
        }else if(data.getBook_type() == MainConstant.TYPE_CARTOON){
            Intent intent = new Intent("android.intent.action.sw_cartoon_read");
            intent.putExtra("bookid",String.valueOf(data.getBook_id()));
            intent.putExtra("chapterid",String.valueOf(data.getChapter_id()));
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(View view) {
        getActivity().findViewById(R.id.tv_edit).performClick();
    }

    @Override
    public void onCheckedChanged(CompoundButton cpButton, boolean isChecked) {
        // Removal relies on BookshelfData equality, and the label shows the count: checking two
        // items and then unchecking one leaves it reading "删除  (1)".
        BookshelfData data = (BookshelfData) cpButton.getTag();
        if (isChecked) {
            mSelectDatas.add(data);
        } else {
            mSelectDatas.remove(data);
        }
        TextView tvDelete = getActivity().findViewById(R.id.tv_delete);
        tvDelete.setText("删除  (" + mSelectDatas.size() + ")");
    }

    @Override
    public void showErrorMsg(String errorMsg, int flag) {
        super.showErrorMsg(errorMsg, flag);
        // Only flag 1 rebuilds the list by attaching the adapter and a new grid layout manager
        // again; other flags get just the base handling.
        switch (flag) {
            case 1:
                mRecyclerView.setAdapter(this.getAdapter());
                mRecyclerView.setLayoutManager(this.getLayoutManager());
                break;
        }
    }

    /**
     * Showing the delete view turns off pull refresh and load more, and a fresh grid layout
     * manager makes the items lay out again; hiding it drops the selection. mAdapter must already
     * exist, so getAdapter has to have run first.
     */
    public void showDeleteView(boolean isShow) {
        mRefreshLayout.setEnableRefresh(!isShow);
        mRefreshLayout.setEnableLoadmore(!isShow);
        mAdapter.setShowDelete(isShow);
        mRecyclerView.setLayoutManager(this.getLayoutManager());
        if(!isShow){
            mSelectDatas.clear();
        }
    }

    public void delete() {
        ArrayList<String> bookIds = new ArrayList<>();
        // Example: selected books with ids 3 and 8 send ["3", "8"]; with nothing selected the
        // presenter is not called.
        if (mSelectDatas.size() > 0) {
            for (BookshelfData data : mSelectDatas) {
                bookIds.add(String.valueOf(data.getBook_id()));
            }
        }
        if (bookIds.size() > 0) {
            mPresenter.delete(bookIds);
        }
    }
}
