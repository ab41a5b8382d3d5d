/*
 * Shows one book's details, its top comments and similar books, and opens the reader, the comment
 * pages or the chapter list from them. onInitEvents reads the "bookid" extra and asks the
 * presenter for the particulars. The presenter answers through applyBookDetails or showError, and
 * each of these hides the loading dialog that onInit opened. applyBookDetails builds the static
 * content only once, but it refreshes the last-read label and the read button on every call.
 * onRestart asks for the particulars again, so the last-read part stays current after returning
 * from the reader. Tapping collect goes through the presenter's addBookBookCase, and
 * addBookCaseSuccess then flips the label. onInit already reads mBinding, so initBinding has to
 * run before it.
 */
package com.hw.sourceworld.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.data.BookDetailInfo;
import com.hw.sourceworld.data.BookParticulars;
import com.hw.sourceworld.databinding.ActivityBookdetailsBinding;
import com.hw.sourceworld.databinding.ContentActivityBookdetailsBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.listener.AppBarStateChangeListener;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ScreenUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.BookDetailPresenter;
import com.hw.sourceworld.presenter.contract.BookDetailContract;
import com.hw.sourceworld.share.data.ShareInfo;
import com.hw.sourceworld.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;

public class BookDetailActivity extends BaseMvpActivity<BookDetailContract.Presenter> implements BookDetailContract.View, View.OnClickListener {

    /**
     * This stays true until the first details have been applied. Comment and similar-book rows are
     * appended with addView, so a rebuild on later refreshes would add them twice.
     */
    private boolean firstLoad = true;
    /**
     * Set in initBinding. Every view in this screen, including the views in the included content
     * layout, is reached through it.
     */
    private ActivityBookdetailsBinding mBinding;

    /**
     * Assigned this activity in onInit. The click listeners and the share dialog use it as their
     * Context.
     */
    private Context mContext;

    /**
     * Created on the first share tap and reused afterwards, so it keeps the book data from that
     * first tap.
     */
    private ShareDialog taskShareDialog;
    private String bookid;
    /**
     * Null until the first details arrive, and replaced on each applyBookDetails. The share check
     * and the collect click both read it at the time of the tap.
     */
    BookDetailInfo detailInfo;
    private CommonBookInfo mCommonBookInfo;

    @Override
    protected BookDetailContract.Presenter bindPresenter() {
        return new BookDetailPresenter();
    }


    @Override
    protected void onInit() {
        super.onInit();

        // Stays up until the presenter calls back through applyBookDetails or showError.
        showDialog();

        //toolbar相关
        setSupportActionBar(mBinding.toolbar);

        mContext = this;
        // Logs one analytics event each time this screen is initialised, which counts how often
        // detail pages are loaded.
        MobclickAgent.onEvent(this, "um_event_fiction_detail_load");  //友盟统计小说详情页面的加载次数

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bookdetails;
    }

    @Override
    protected void onInitEvents() {

        // When the extra is missing, no request is sent, and nothing in this class then hides the
        // loading dialog.
        bookid = getIntent().getStringExtra("bookid");
        if (bookid != null)
            mPresenter.getBookParticulars(bookid);

        //标题返回
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.this.finish();
            }
        });
        //标题分享
        mBinding.ivShare.setOnClickListener(this);

        //查看更多评论
        mBinding.lyBookdetailContent.lyMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom action string has to match an intent filter elsewhere in the app. The
                // book id goes along as the "bookid" extra.
                Intent intent = new Intent("android.intent.action.sw_bookcomment");
                intent.putExtra("bookid", bookid);
                startActivity(intent);
            }
        });
        //查看目录
        mBinding.lyBookdetailContent.lyCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.sw_category");
                intent.putExtra("bookid", bookid);
                startActivity(intent);
            }
        });

        //对AppBarLayout滑动状态进行监听
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mBinding.tvBooktitle.setVisibility(View.GONE);
                    //设置返回键和分享按钮的图标
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back2);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share2);
                } else if (state == State.COLLAPSED) {
                    mBinding.tvBooktitle.setVisibility(View.VISIBLE);
                    //设置返回键和分享按钮的图标
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share);
                } else {
                    //设置title的显示状态
                    mBinding.tvBooktitle.setVisibility(View.GONE);
                    //设置返回键和分享按钮的图标
                    mBinding.ivTitleback.setImageResource(R.mipmap.iv_back2);
                    mBinding.ivShare.setImageResource(R.mipmap.iv_share2);
                }
            }
        });

    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityBookdetailsBinding) binding;
    }

    @Override
    public void applyBookDetails(final BookParticulars particulars) {

        hideDialog();

        // This is reassigned even when firstLoad is false, so the share dialog's first build and
        // the collect click use the newest details.
        detailInfo = particulars.getBookinfo();


        //内容部分设置
        if (firstLoad) {
            mBinding.tvBooktitle.setText(detailInfo.getBook_name());
            mBinding.tvBookname.setText(detailInfo.getBook_name());
            mBinding.tvAuthorname.setText(detailInfo.getPen_name());
            mBinding.tvBooksign.setText(detailInfo.getType_name());
            mBinding.tvViews.setText(detailInfo.getAll_click());

            ImageLoader.loadBookCollect(detailInfo.getCover_url(), mBinding.ivBookcoverBg);

            ContentActivityBookdetailsBinding cBinding = mBinding.lyBookdetailContent;
            cBinding.tvDescription.setText(detailInfo.getDescription());
            cBinding.tvChapername.setText(detailInfo.getLast_update_chapter_name());
            // The count is wrapped in brackets, for example 12 becomes "(12)".
            cBinding.allComment.setText("(" + detailInfo.getAll_comment() + ")");

            //是否加入书架
            if (detailInfo.isCollect()) {
                //已加入书架
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_collected);
                // setCompoundDrawables draws a drawable at its own bounds, so without setBounds
                // the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cBinding.tvCollect.setCompoundDrawables(drawable, null, null, null);
                cBinding.tvCollect.setText("已收藏");
            } else {
                //没有加入书架
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_book_collect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cBinding.tvCollect.setCompoundDrawables(drawable, null, null, null);
                cBinding.tvCollect.setText("收藏");
            }
            // The listener is attached only on the first load. At click time a logged-out user
            // gets a toast and the login screen, and a logged-in user's request goes to the
            // presenter with the current book id.
            cBinding.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LibConfig.isLogin()) {
                        ToastUtils.showShort("请先登录");
                        mContext.startActivity(new Intent("android.intent.action.sw_login"));
                    } else {
                        mPresenter.addBookBookCase(detailInfo.getBook_id());
                    }
                }
            });

            //热评
            for (final BookComment comment : particulars.getBook_comment()) {
                // Each comment becomes its own inflated row appended to lyComment. A tap on a row
                // opens that comment's detail page with its id as "fid".
                View view = LayoutInflater.from(this).inflate(R.layout.item_book_comment, null, false);
                //添加评论内容
                ((TextView) view.findViewById(R.id.tv_commentcontent)).setText(comment.getContent());
                //添加评论人和时间
                ImageLoader.loadPortrait(comment.getUser_image(), view.findViewById(R.id.iv_userimage));
                ((TextView) view.findViewById(R.id.tv_commentname)).setText(comment.getNick_name());
                //添加回复的点赞数量和点赞数量
                ((TextView) view.findViewById(R.id.comment_count)).setText(comment.getReplys());
                ((TextView) view.findViewById(R.id.like_count)).setText(comment.getSupport());
                ((TextView) view.findViewById(R.id.tv_commenttime)).setText(comment.getCreate_date());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.sw_bookcomment_detail");
                        intent.putExtra("fid", comment.getId());
                        intent.putExtra("bookid", detailInfo.getBook_id());
                        startActivity(intent);
                    }
                });
                cBinding.lyComment.addView(view);
            }
            // The empty-state hint is shown only when the list is empty, and nothing in this class
            // hides it again.
            if (particulars.getBook_comment().size() == 0)
                cBinding.tvEmptyCommentTips.setVisibility(View.VISIBLE);

            //喜欢本书的人也喜欢
            for (int i = 0; i < particulars.getSimilar_book().size(); i++) {
                final BookParticulars.similar similarBook = particulars.getSimilar_book().get(i);
                // Similar books are added as cells of lySimalrs, in list order.
                View view = LayoutInflater.from(this).inflate(R.layout.item_book_similar, null, false);
                //本书名字和封面
                ((TextView) view.findViewById(R.id.tv_bookname)).setText(similarBook.getBook_name());
                ImageLoader.loadBookCollect(similarBook.getCover_url(), view.findViewById(R.id.iv_bookcover));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens another instance of this detail screen for the chosen book through
                        // the same action.
                        startActivity(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", similarBook.getBook_id()));
                    }
                });

                GridLayout.LayoutParams params = new GridLayout.LayoutParams(mContext, null);
                // Each cell is half the screen width, for example 540 px on a screen 1080 px wide.
                params.width = ScreenUtils.getScreenWidth(mContext) / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);

                cBinding.lySimalrs.addView(view);
            }
            firstLoad = false;
        }


        // getLast_read() has to be non-null here. When a chapter name is present the label becomes
        // "看" followed by the name; otherwise the label keeps its current text.
        if (detailInfo.getLast_read().getChapter_name() != null) {
            mBinding.lyBookdetailContent.tvRead.setText("看" + detailInfo.getLast_read().getChapter_name());
        }

        // The final local captures this call's book info. Because the listener is replaced on
        // every call, a tap always uses the latest particulars.
        final BookDetailInfo bookDetailInfo = particulars.getBookinfo();
        //开始阅读点击
        mBinding.lyBookdetailContent.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonBookInfo = new CommonBookInfo();
                // The book id, book type and chapter count arrive as strings and have to parse as
                // integers, or the tap throws NumberFormatException.
                mCommonBookInfo.setBook_id(Integer.parseInt(bookDetailInfo.getBook_id()));
                mCommonBookInfo.setBook_name(bookDetailInfo.getBook_name());
                mCommonBookInfo.setChapter_id(bookDetailInfo.getLast_read().getChapter_id());
                mCommonBookInfo.setChapter_name(bookDetailInfo.getLast_read().getChapter_name());
                mCommonBookInfo.setCindex(bookDetailInfo.getLast_read().getCindex());
                mCommonBookInfo.setBook_name(bookDetailInfo.getBook_name());
                mCommonBookInfo.setBook_type(Integer.parseInt(bookDetailInfo.getBook_type()));
                mCommonBookInfo.setCover_url(bookDetailInfo.getCover_url());
                mCommonBookInfo.setChapter_count(Integer.parseInt(bookDetailInfo.getChapter_count()));
                Intent intent = new Intent("android.intent.action.sw_book_read");
                intent.putExtra("common_bookinfo", mCommonBookInfo);
                // Opened for a result with the request code READ_FROM_BOOKDETAIL_FLAG. Coming back
                // triggers onRestart, which reloads the last-read chapter.
                startActivityForResult(intent, MainConstant.READ_FROM_BOOKDETAIL_FLAG);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the static content is built, the next applyBookDetails only updates the last-read
        // part.
        if (bookid != null)
            mPresenter.getBookParticulars(bookid);
    }

    /**
     * The details could not be loaded: the loading dialog goes, as applyBookDetails would hide it.
     */
    @Override
    public void showError() {
        hideDialog();
    }

    @Override
    public void addBookCaseSuccess(String message) {
            Toast.makeText(BookDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            //变为已收藏
            Drawable drawable = BookDetailActivity.this.getResources().getDrawable(R.mipmap.icon_collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.lyBookdetailContent.tvCollect.setCompoundDrawables(drawable, null, null, null);
            mBinding.lyBookdetailContent.tvCollect.setText("已收藏");
    }

    @Override
    public void onClick(View view) {

        // Before the details have arrived there is nothing to share.
        if (view == mBinding.ivShare && detailInfo != null) {
            //拉起分享框
            if (taskShareDialog == null) {
                // Holds the book's description, cover and title, plus a link built from the book
                // id; for example, book id 42 gives a link ending in "?book_id=42".
                ShareInfo info = new ShareInfo();
                info.setContent(detailInfo.getDescription());
                info.setImageUrl(detailInfo.getCover_url());  //封面图片
                info.setTitle(detailInfo.getBook_name());
                info.setTitleUrl("https://api.bookapp.example/share/index?book_id=" + detailInfo.getBook_id());
                info.setShareType(4);  //分享类型
                taskShareDialog = new ShareDialog(mContext, info);
            }
            taskShareDialog.show();
        }
    }
}
