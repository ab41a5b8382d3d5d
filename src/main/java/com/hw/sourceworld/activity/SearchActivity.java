/*
 * Searches books as the user types and keeps a history of up to nine recent search terms. The
 * history is read from preferences as a JSON string list in onInit, shown as tappable text views
 * in a FlowLayout, and written back in onDestroy. Typed text goes to SearchPresenter, which calls
 * showSearch. That method refills the same list the adapter displays. Tapping a result records its
 * name in the history and opens a book or cartoon detail screen by intent action.
 */
package com.hw.sourceworld.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.SearchAdapter;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.databinding.ActivitySearchBinding;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.mine.widget.CleanEditText;
import com.hw.sourceworld.presenter.SearchPresenter;
import com.hw.sourceworld.presenter.contract.SearchContract;
import com.hw.sourceworld.reading.listener.IReadClickListener;
import com.hw.sourceworld.ui.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchContract.Presenter> implements SearchContract.View {

    private ActivitySearchBinding mBinding;

    private SearchAdapter mSearchBookAdapter;

    /**
     * The same list instance is handed to SearchAdapter, so it must be cleared and refilled, not
     * replaced.
     */
    private List<CommonBookInfo> searchList;

    // 搜索历史记录
    private ArrayList<String> historylist;

    @Override
    protected SearchContract.Presenter bindPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onInit() {
        // Uses mBinding, so it relies on initBinding having run before onInit.
        super.onInit();

        // Resizes the window for the keyboard, so the results list stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        String json = PreferencesUtils.getString(this, "search", "");
        historylist = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());

        searchList = new LinkedList<>();
        mSearchBookAdapter = new SearchAdapter(searchList);

        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerview.setAdapter(mSearchBookAdapter);
        // Shows any stored history or hides the history section.
        loadData();
    }

    @Override
    protected void onInitEvents() {
        mBinding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the editor's own handling of the
                // action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        mBinding.edtSearch.setOnTextChangeListener(new CleanEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change with non-blank trimmed text sends a new query; blank text only
                // hides the results.
                String words = String.valueOf(s).trim();
                if ("".equals(words)) {
                    mBinding.recyclerview.setVisibility(View.GONE);
                } else {
                    mPresenter.getSearch(words);
                }
            }
        });

        mSearchBookAdapter.setSearchClickListener(new IReadClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // The adapter's tag on the clicked view carries the book; a missing tag makes the
                // click do nothing.
                CommonBookInfo bookInfo = (CommonBookInfo) v.getTag();
                if (bookInfo != null) {
                    // The name is recorded before the type check, so types other than book and
                    // cartoon are still added to history but open nothing.
                    addSearchHistoryCache(bookInfo.getBook_name());
                    int booktype = bookInfo.getBook_type();
                    if (booktype == MainConstant.TYPE_BOOK) {// 电子书
                        // The id is passed as a string, built by concatenating it onto an empty
                        // string.
                        startActivity(new Intent("android.intent.action.sw_bookdetails").
                                putExtra("bookid", "" + bookInfo.getBook_id()));
                    } else if (booktype == MainConstant.TYPE_CARTOON) {  // 漫画
                        startActivity(new Intent("android.intent.action.sw_cartoon_detail").
                                putExtra("bookid", "" + bookInfo.getBook_id()));
                    }
                }
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the in-memory list; the change reaches preferences when onDestroy
                // saves it. The empty list makes updateHistoryWordUi hide the section.
                historylist.clear();
                updateHistoryWordUi(historylist, 9, mBinding.gvHistory);
            }
        });

    }

    protected void loadData() {
        // Shows history only when at least one term exists; otherwise the whole history block is
        // hidden.
        if (historylist != null && historylist.size() > 0) {
            updateHistoryWordUi(historylist, 9, mBinding.gvHistory);
        } else {
            mBinding.lyHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the keyboard search action. It records the typed term and shows whatever results
     * showSearch last delivered; it sends no query of its own.
     */
    private void search() {

        String searchcontent = mBinding.edtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchcontent)) {

            addSearchHistoryCache(searchcontent);
            mBinding.recyclerview.setAdapter(mSearchBookAdapter);
            mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            mBinding.recyclerview.setVisibility(searchList.size() > 0 ? View.VISIBLE : View.GONE);
            // updateHistoryWordUi only appends views, so the old ones are removed first to avoid
            // duplicates.
            mBinding.gvHistory.removeAllViews();
            updateHistoryWordUi(historylist, 9, mBinding.gvHistory);
            if (searchList.size() == 0) {
                ToastUtils.showToast("没有搜索到相关书籍");
            }
            closeKeybord(mBinding.edtSearch);
        } else {
            ToastUtils.showToast("请输入搜索内容");
        }
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivitySearchBinding) binding;
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToastOnUi(this, msg);
    }

    @Override
    public void showSearch(List<CommonBookInfo> datas, String keyword) {

        // The keyword is set before the refresh so the adapter has it when rows are bound.
        mSearchBookAdapter.setKeyword(keyword);
        searchList.clear();
        searchList.addAll(datas);

        mSearchBookAdapter.notifyDataSetChanged();

        if (searchList.size() > 0) {
            mBinding.recyclerview.setVisibility(View.VISIBLE);
        } else {
            mBinding.recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Back first dismisses visible results and closes the screen only when none are listed. Delete
     * with an empty field hides the list. This always returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchList.size() > 0) {
                    searchList.clear();
                    mBinding.recyclerview.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                String content = mBinding.edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mBinding.recyclerview.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    private void addSearchHistoryCache(String lable) {
        if (historylist == null) {
            historylist = new ArrayList<>();
        }
        // Duplicates are ignored, so repeating a search does not move the term to the front.
        if (!historylist.contains(lable)) {
            // At 9 entries the oldest is dropped to make room.
            if (historylist.size() == 9) {
                historylist.remove(historylist.size() - 1);
            }
            // Inserting at index 0 keeps the newest first. For example, with nine terms a new one
            // drops the one at index 8, and the size stays 9.
            historylist.add(0, lable);
        }
    }

    /**
     * Adds one centered text view per term, with right and bottom margins given in dp, and stops
     * after breakIndex views. For example, a 12-item list with breakIndex 9 shows items 0 to 8.
     * Tapping a term puts it in the search field, which triggers the text listener's query.
     */
    private void updateHistoryWordUi(List<String> list, int breakIndex, FlowLayout gridLayout) {
        if (list.size() > 0) {
            mBinding.lyHistory.setVisibility(View.VISIBLE);
            int space = DensityUtils.dp2px(this, 25);
            int bottomSpace = DensityUtils.dp2px(this, 10);

            // The 1-based counter lets the check i == breakIndex stop the loop after exactly
            // breakIndex views.
            for (int i = 1; i <= list.size(); i++) {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.rightMargin = space;
                lp.bottomMargin = bottomSpace;

                final String bookname = list.get(i - 1);

                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                tv.setText(bookname);
                tv.setTextSize(15);
                tv.setTextColor(getResources().getColor(R.color.text_black_three));
                tv.setLayoutParams(lp);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.edtSearch.setText(bookname);
                    }
                });
                gridLayout.addView(tv);

                if (i == breakIndex) {
                    break;
                }
            }
        } else {
            mBinding.lyHistory.setVisibility(View.GONE);
        }
    }

    public void closeKeybord(EditText mEditText) {
        // Hides the soft keyboard attached to the given field's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // History is saved as JSON under the same "search" key that onInit reads, before the base
        // class tears down.
        PreferencesUtils.putString(this, "search", new Gson().toJson(historylist));
        super.onDestroy();
    }

}
