/*
 * Wraps any adapter given to setAdapter in an inner adapter that adds an optional single header
 * view before the items and an optional footer, inflated from a layout, after them, shifting each
 * inner position by the header count. Change events from the inner adapter are forwarded with the
 * same shift, and setting the header or footer refreshes the whole list. A scroll listener calls
 * the load-more listener when a downward scroll hits the bottom while load-more is on. The adapter
 * passed in must be non-null, since the wrapper reads its hasStableIds at once.
 */
package com.hw.sourceworld.common.widgets.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带头部, 加载更多底部的 RecyclerView. 设置的 adapter 外面包一层加上头部和底部;
 * 可加载更多时滑到底部回调 OnLoadMoreListener
 */
public class RefreshRecyclerView extends RecyclerView {

    /**
     * Both types sit at the very bottom of the int range, away from typical inner view types, and
     * also serve as the ids of the header and footer rows.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View mHeaderView;
    /**
     * -1 means no footer; any other value is taken as a layout resource and inflated when the
     * footer row is created.
     */
    private int mFooterResource = -1;
    private boolean mLoadMoreEnable;
    private OnLoadMoreListener mOnLoadMoreListener;
    private WrapAdapter mWrapAdapter;

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to real downward scrolls, so a list too short to scroll never
                // triggers it. Each such event at the bottom fires again until
                // setLoadMoreEnable(false) is called.
                if (mLoadMoreEnable && mOnLoadMoreListener != null && dy > 0 && !canScrollVertically(1)) {
                    mOnLoadMoreListener.loadMoreListener();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Before any adapter is set this only stores the view; the header shows up once setAdapter
        // wraps an adapter.
        notifyData();
    }

    /**
     * @param footerResource 底部布局, -1 为不显示底部
     */
    public void setFooterResource(int footerResource) {
        mFooterResource = footerResource;
        notifyData();
    }

    public void notifyData() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The RecyclerView only sees the wrapper, so getAdapter() returns it rather than the
        // adapter passed in, and every position it reports includes the header offset.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Called before super.setAdapter registers an observer on the wrapper, because
            // RecyclerView refuses to change stable-id mode once observers exist.
            setHasStableIds(adapter.hasStableIds());
            // 内层 adapter 的刷新都转给外层
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions become wrapper positions by adding the header count; e.g.
                    // inner position 3 with a header is wrapper position 4.
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is not mapped to a shifted move; the whole list is refreshed instead.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Worked out on every call, so a header or footer set later moves positions at once; the
         * notifyData in both setters keeps the list in step.
         */
        private int headerCount() {
            return mHeaderView != null ? 1 : 0;
        }

        private int footerCount() {
            return mFooterResource != -1 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // E.g. a header, 10 items and a footer give 12 rows; with neither, the count equals
            // the inner count.
            return headerCount() + mAdapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With a header and 10 inner items, position 0 is the header, 1 to 10 map to inner 0
            // to 9, and 11 is the footer. Without a footer the count stops at 11, so no position
            // reaches the footer branch.
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (position >= headerCount() + mAdapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            int type = getItemViewType(position);
            // Header and footer ids are their negative type values widened to long.
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                return type;
            }
            return mAdapter.getItemId(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The header holder reuses the one stored view; the empty anonymous subclass is
                // needed because ViewHolder is abstract.
                return new ViewHolder(mHeaderView) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                // Inflated with the parent for its layout params but not attached, as RecyclerView
                // attaches holders itself.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mFooterResource, parent, false)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer rows carry no data, so only inner rows are bound, with the header
            // offset removed.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                mAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }
    }
}
