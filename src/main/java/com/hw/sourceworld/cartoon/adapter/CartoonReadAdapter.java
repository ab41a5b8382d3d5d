/*
 * Feeds a RecyclerView that shows one cartoon chapter as a vertical strip. Each
 * CartoonChapterContent in the shared list becomes an image page, a reader comment or a row of
 * chapter buttons, depending on which of its fields are null. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the same list position. Every tap goes to one HandleListener, which is looked up
 * only when the tap happens, so it can be set after rows are bound. The isScrolling flag makes
 * image rows show a placeholder instead of starting a load.
 */
package com.hw.sourceworld.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.cartoon.R;
import com.hw.sourceworld.cartoon.data.CartoonChapterContent;
import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.lib.utils.ImageLoader;

import java.util.ArrayList;

public class CartoonReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding; they
     * only have to differ from each other.
     */
    public static final int IMAGE=1001;
    public static final int COMMENT=1002;
    public static final int BUTTON=1003;
    protected boolean isScrolling=false;
    private Context mContext;
    /**
     * The list is kept by reference, not copied, so whoever changes it must call the adapter's
     * notify methods.
     */
    private ArrayList<CartoonChapterContent> mData;
    private HandleListener listener;
    private int imgSize;
    public HandleListener getListener() {
        return listener;
    }

    public void setListener(HandleListener listener) {
        this.listener = listener;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public CartoonReadAdapter(Context context, ArrayList<CartoonChapterContent> data, int imgSize){
        this.mContext=context;
        this.mData=data;
        this.imgSize=imgSize;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case IMAGE:
                // With a null root the item layout's root width and height attributes give no
                // layout params here; the layout manager supplies default params when the row is
                // attached.
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_file,null,false);
                holder=new ItemImage(view);
                break;
            case COMMENT:
                view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_comment,null,false);
                holder=new ItemComment(view);
                break;
            case BUTTON:
                view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_reawad,null,false);
                holder=new ItemReward(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null file_url always makes an image row, even if content is also set. When both
        // file_url and content are null the row is the button bar, and when only content is set it
        // is a comment; for example {file_url null, content "nice"} gives COMMENT.
        return mData.get(position).getFile_url()!=null?IMAGE:
                (mData.get(position).getFile_url()==null &&mData.get(position).getContent()==null?BUTTON:
                        mData.get(position).getContent()!=null?COMMENT:-1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
         //show the image
        if (getItemViewType(position)==IMAGE) {
            CartoonChapterContent content = mData.get(position);
            // This height is what reaches loadCartoonImage. For position 0 it is recomputed with
            // the top offset: if h is 1200 and dp2px returns 144 for 48, the loader gets 1344.
            // Holders are recycled, so the else branch must clear any padding a former first row
            // left on the view.
            int height = content.getH();
            //first file add a padding
            if (position==0) {
                ((ItemImage) holder).imageView.setPadding(0,DensityUtils.dp2px(mContext,48),0,0);
                // The first page's height has the 48 dp top padding added, on each bind anew.
                // This is the height given to the image loader below.
                height = content.getH()+DensityUtils.dp2px(mContext,48);
            }else {
                ((ItemImage) holder).imageView.setPadding(0,0, 0, 0);
            }
            // An empty or missing URL, or an active scroll, shows the default cover. The real
            // picture loads only on a later bind made while isScrolling is false, because
            // setScrolling itself rebinds no rows.
            if (TextUtils.isEmpty(content.getFile_url()) || isScrolling) {
                ((ItemImage) holder).imageView.setImageResource(R.mipmap.iv_bookcover_default);
            } else {
                ImageLoader.loadCartoonImage(content.getFile_url(), ((ItemImage) holder).imageView, content.getW(), height);
            }
            ((ItemImage) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page or a comment only asks the listener for the head menu; while
                    // no listener is set, the tap does nothing.
                    if (listener!=null) listener.showHeadMenu();
                }
            });
        }else if (getItemViewType(position)==COMMENT) {
            //set padding
            if (position==mData.size()-1) {
                ((ItemComment) holder).lyComment.setPadding(DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 40));
            }else {
                ((ItemComment) holder).lyComment.setPadding(DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), 0);
            }
            // Comment padding is set again on each bind, with a 40 dp bottom only for the last
            // list item, so a recycled holder does not keep that extra space.
            CartoonChapterContent cartoonData = mData.get(position);
            ImageLoader.loadPortrait(cartoonData.getUser_image(), ((ItemComment) holder).imageView);
            ((ItemComment) holder).tvNick.setText(cartoonData.getNick_name());
            ((ItemComment) holder).tvComment.setText(cartoonData.getContent());
            ((ItemComment) holder).tvDate.setText(cartoonData.getCreate_date());
            ((ItemComment) holder).lyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.showHeadMenu();
                }
            });
        }else if (getItemViewType(position)==BUTTON){
            // The button row sends previous, next, reward and share taps to the four matching
            // listener methods. New click listeners are made on every bind and replace the ones
            // from the view's former row.
            if (position==mData.size()-1) ((ItemReward)holder).lyReward.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 40));
            ((ItemReward)holder).tvPreChapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.preChapter();
                }
            });
            ((ItemReward)holder).tvNextChaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.nextChapter();
                }
            });
            ((ItemReward)holder).ivReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.addReward();
                }
            });
            ((ItemReward)holder).ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) listener.shareUrl();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size with no null guard, so the list given to the constructor must
        // not be null.
        return mData.size();
    }

    /**
     * Holder for a page image; FIT_XY is set once here, so every image row stretches its picture
     * to the view's bounds.
     */
    class ItemImage extends RecyclerView.ViewHolder{
        private ImageView imageView;
        public ItemImage(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.img_url);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
    class ItemComment extends RecyclerView.ViewHolder{
        private TextView tvNick;
        private TextView tvDate;
        private TextView tvComment;
        private ImageView imageView;
        private RelativeLayout lyComment;
        public ItemComment(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.user_cover);
            tvNick= (TextView) itemView.findViewById(R.id.user_name);
            tvDate= (TextView) itemView.findViewById(R.id.comment_time);
            tvComment= (TextView) itemView.findViewById(R.id.user_comment);
            lyComment= (RelativeLayout) itemView.findViewById(R.id.ly_comment);
        }
    }
    /**
     * Holder for the button row; the constructor gives lyReward the full parent width and a
     * content-fitted height, replacing the params it got from inflation.
     */
    class ItemReward extends RecyclerView.ViewHolder{
        RelativeLayout tvPreChapter;
        RelativeLayout tvNextChaper;
        ImageView ivReward,ivShare;
        LinearLayout lyReward;
        public ItemReward(View itemView) {
            super(itemView);
            tvPreChapter= (RelativeLayout) itemView.findViewById(R.id.ly_pre_chapter);
            tvNextChaper= (RelativeLayout) itemView.findViewById(R.id.ly_next_chapter);
            ivReward= (ImageView) itemView.findViewById(R.id.iv_reward);
            ivShare= (ImageView) itemView.findViewById(R.id.iv_share);
            lyReward= (LinearLayout) itemView.findViewById(R.id.ly_reward);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lyReward.setLayoutParams(params);

        }
    }
    /**
     * Callbacks for the reading screen, invoked from taps in bound rows and therefore on the main
     * thread.
     */
    public interface HandleListener{
        void showHeadMenu();
        void preChapter();
        void nextChapter();
        void addReward();
        void shareUrl();
    }
}
