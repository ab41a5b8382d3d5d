/*
 * Lists a book's consumption records, either subscriptions (type "0") or rewards (type "1"), in a
 * paged RecyclerView supplied by BaseRecyclerViewActivity. The book id and type come from the
 * launching intent. onLoad asks the presenter for each page, and the adapter shows the entries of
 * the shared mDatas list. A tap on a record comes back through onClick, which opens a reader or
 * detail screen by implicit intent action. The screen type and the record's own type choose which
 * screen opens.
 */
package com.hw.sourceworld.mine.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.adapter.ConsumeDetailAdapter;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.databinding.ActivityConsumeDetailBinding;
import com.hw.sourceworld.mine.presenter.ConsumeDetailPresenter;
import com.hw.sourceworld.mine.presenter.contract.ConsumeDetailContract;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDetailActivity extends BaseRecyclerViewActivity<Consume, ConsumeDetailContract.Presenter>
        implements ConsumeDetailContract.View, ConsumeDetailAdapter.ItemConsumeClickListenter {

    private ActivityConsumeDetailBinding mBinding;
    private ConsumeDetailAdapter mAdapter;
    private List<Consume> mDatas;
    /**
     * onInit replaces the initial "0" with the intent's type extra. The title and the click
     * routing compare that value with "0" and "1", so the launching intent must supply it.
     */
    private String mType = "0";
    private String mBookId;


    @Override
    protected ConsumeDetailContract.Presenter bindPresenter() {
        return new ConsumeDetailPresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        mBookId = getIntent().getStringExtra("bookid");
        mType = getIntent().getStringExtra("type");
    }

    @Override
    protected void onInitEvents() {
        super.onInitEvents();
        if (mType.equals("0")) {
            mBinding.tvBooktitle.setText("订阅详情");
        } else if (mType.equals("1")) {
            mBinding.tvBooktitle.setText("打赏详情");
        }
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onLoad(int tag) {
        // Each request asks for 10 records of the page held in mPage by the base class, passing
        // tag through unchanged.
        mPresenter.getConsumeDetail(tag, mBookId, mType, 10, mPage);
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter is built once and wraps the same list that getDatas returns, so records
        // added to that list are the ones shown. Its item clicks come back to this activity.
        if (mAdapter == null) {
            mAdapter = new ConsumeDetailAdapter(getDatas(), mType);
            mAdapter.setListenter(this);
        }
        return mAdapter;
    }


    @Override
    public List<Consume> getDatas() {
        if (mDatas == null) {
            // Created lazily, so the adapter and the base class share one list instance.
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
        return R.layout.activity_consume_detail;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityConsumeDetailBinding) binding;
    }

    @Override
    public void onClick(String bookid, String type, String chapterid, String bookname, String cindex) {
        // Any combination of screen type and record type not handled below does nothing.
        if (mType.equals("0")) { //订阅
            if (type.equals("1")) {    //网络小说
                CommonBookInfo commonBookInfo = new CommonBookInfo();
                // Book id, chapter id and cindex are parsed with Integer.parseInt, which throws
                // NumberFormatException if one is not a decimal integer.
                commonBookInfo.setBook_id(Integer.parseInt(bookid));
                commonBookInfo.setChapter_id(Integer.parseInt(chapterid));
                commonBookInfo.setBook_name(bookname);
                commonBookInfo.setCindex(Integer.parseInt(cindex));
                Intent intent = new Intent("android.intent.action.sw_book_read");
                intent.putExtra("common_bookinfo", commonBookInfo);
                startActivity(intent);
            } else if (type.equals("2")) {  //漫画
                // The comic reader receives the ids as strings, unlike the novel path, which packs
                // them into a CommonBookInfo.
                Intent intent = new Intent("android.intent.action.sw_cartoon_read");
                intent.putExtra("bookid", bookid);
                intent.putExtra("chapterid", chapterid);
                startActivity(intent);
            }
        } else if (mType.equals("1")) { //打赏
            if (type.equals("1")) { //网络小说
                // Reward records open the detail page for the book or comic and pass only the book
                // id.
                startActivity(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", bookid));
            } else if (type.equals("2")) { //漫画
                startActivity(new Intent("android.intent.action.sw_cartoon_detail").putExtra("bookid", bookid));
            }
        }
    }
}
