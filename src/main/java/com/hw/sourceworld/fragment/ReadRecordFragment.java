/*
 * Shows the reading history as a two-column grid of BookshelfData loaded through
 * ReadRecordPresenter, and supports an edit mode where items are checked and deleted in one batch.
 * The fragment works with views in the host activity: a long press clicks tv_edit, each check
 * change updates the tv_delete label, and after a delete response tv_finish is clicked.
 * showDeleteView and delete are the public entry points that toggle edit mode and submit the
 * deletion. mSelectDatas holds the checked items between those calls and is cleared when edit mode
 * is left.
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
import com.hw.sourceworld.presenter.ReadRecordPresenter;
import com.hw.sourceworld.presenter.contract.BookshelfContract;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordFragment extends BaseRecyclerViewFragment<BookshelfData, BookshelfContract.Presenter> implements BookshelfContract.View, BookshelfAdapter.IBookshelfClickListener{

    private BookshelfAdapter mAdapter;
    private List<BookshelfData> mDatas;
    private LayoutRecyclerviewBinding mBinding;

    /**
     * Grows and shrinks with each checkbox change, and its size is shown on the delete button.
     */
    private ArrayList<BookshelfData> mSelectDatas = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        // While visible, the list reloads on resume with tag 2, the same tag used after a
        // successful delete.
        if(isVisible()) {
            onLoad(2);
        }
    }

    @Override
    public void onLoad(int tag) {
        mPresenter.loadData(tag,mPage);
    }

    @Override
    protected void onInitEvents() {
        super.onInitEvents();

        // Replaces the pull-to-refresh header text with the "updating" string.
        headerView.setRefreshingStr("更新中...");
    }

    @Override
    protected BookshelfContract.Presenter bindPresenter() {
        return new ReadRecordPresenter();
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new BookshelfAdapter(getDatas());
            mAdapter.setIBookshelfClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<BookshelfData> getDatas() {
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; showDeleteView installs a fresh instance from this method each time it
        // toggles.
        return new GridLayoutManager(getActivity(),2);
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
        // A success reloads the list; a failure shows the server message on the UI thread. In both
        // cases tv_finish is clicked so the host leaves edit mode.
        if(baseMsg.isSuccess()){
            onLoad(2);
        }else {
            ToastUtils.showToastOnUi(getActivity(), baseMsg.getMsg());
        }
        TextView tvFinish = getActivity().findViewById(R.id.tv_finish);
        tvFinish.performClick();
    }

    @Override
    public void onClick(View v) {
        //跳转到阅读界面
        CommonBookInfo data = (BookshelfData)v.getTag();
        // The tag holds a BookshelfData, read here as a CommonBookInfo. A novel is passed whole,
        // while a cartoon passes its book and chapter ids as strings; any other type does nothing.
        if (data.getBook_type()==MainConstant.TYPE_BOOK) {
            Intent intent = new Intent("android.intent.action.sw_book_read");
            intent.putExtra("common_bookinfo",data);
            getActivity().startActivity(intent);
        }else if(data.getBook_type()==MainConstant.TYPE_CARTOON){
            Intent intent = new Intent("android.intent.action.sw_cartoon_read");
            intent.putExtra("bookid",String.valueOf(data.getBook_id()));
            intent.putExtra("chapterid",String.valueOf(data.getChapter_id()));
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(View v) {
        // A long press enters edit mode by clicking the host's edit button, not by calling
        // showDeleteView directly.
        getActivity().findViewById(R.id.tv_edit).performClick();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Remove relies on equals to find the unchecked item. For example, checking two items and
        // then unchecking one shows "删除  (1)".
        BookshelfData data = (BookshelfData)buttonView.getTag();
        if (isChecked) {
            mSelectDatas.add(data);
        }else {
            mSelectDatas.remove(data);
        }
        TextView tvDelete = getActivity().findViewById(R.id.tv_delete);
        tvDelete.setText("删除  ("+mSelectDatas.size()+")");
    }

    public void showDeleteView(boolean show) {
        // Refresh and load-more are turned off in delete mode, so the list cannot reload under the
        // user's selection.
        mRefreshLayout.setEnableRefresh(!show);
        mRefreshLayout.setEnableLoadmore(!show);
        mAdapter.setShowDelete(show);
        mRecyclerView.setLayoutManager(getLayoutManager());

        //如果是取消删除，则清空选中数据
        if(!show){
            mSelectDatas.clear();
        }
    }

    public void delete() {
        ArrayList<String> bookIds = new ArrayList<>();
        // Only checked items contribute ids, converted to strings; with nothing selected, no
        // delete request is sent.
        if(mSelectDatas.size() > 0){
            for (BookshelfData data : mSelectDatas) {
                bookIds.add(String.valueOf(data.getBook_id()));
            }
        }
        if(bookIds.size() > 0) {
            mPresenter.delete(bookIds);
        }
    }
}
