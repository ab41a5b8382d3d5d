/*
 * Lists a cartoon's chapters as rows showing cover, name, date and a VIP tag, and reports a tapped
 * row's chapter id to a CatalogListener. The list is held by reference, so the owner refreshes the
 * rows by changing that list and notifying the adapter.
 */
package com.hw.sourceworld.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.cartoon.R;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.utils.ImageLoader;

import java.util.ArrayList;

public class CatalogsAdapter extends RecyclerView.Adapter<CatalogsAdapter.CatalogsViewHolder> {
    private ArrayList<Clist> mDatas;
    public CatalogListener listener;

    public CatalogListener getListener() {
        return listener;
    }

    public void setListener(CatalogListener listener) {
        this.listener = listener;
    }

    public CatalogsAdapter(ArrayList<Clist> data){
        this.mDatas=data;
    }
    @Override
    public CatalogsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_catalog,null);
        return new CatalogsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatalogsViewHolder holder, int position) {
        // Final so that the click listener made below captures this position's chapter; the id it
        // sends is read from that object when the tap happens.
        final Clist chapter=mDatas.get(position);
        ImageLoader.loadComicImage(chapter.getCover(),holder.ivChapterCover);
        holder.tvChapterName.setText(chapter.getChapter_name());
        holder.tvPublishDate.setText(chapter.getCreate_date());
        // Both branches set visibility because holders are reused; otherwise a tag left visible by
        // a VIP chapter would stay on a free one.
        if (chapter.isVip()) {
            holder.tvIsVip.setVisibility(View.VISIBLE);
        }else {
            holder.tvIsVip.setVisibility(View.GONE);
        }
        holder.lyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener!=null){
                    listener.click(chapter.getChapter_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return mDatas!=null?mDatas.size():0;
    }
    static class CatalogsViewHolder extends RecyclerView.ViewHolder{
        TextView tvChapterName,tvPublishDate;
        TextView tvIsVip;
        ImageView ivChapterCover;
        RelativeLayout lyContent;
        public CatalogsViewHolder(View itemView) {
            super(itemView);
            tvChapterName= (TextView) itemView.findViewById(R.id.chapter_name);
            tvPublishDate= (TextView) itemView.findViewById(R.id.tv_time);
            ivChapterCover= (ImageView) itemView.findViewById(R.id.catalog_cover);
            tvIsVip= (TextView) itemView.findViewById(R.id.tv_vip);
            lyContent= (RelativeLayout) itemView.findViewById(R.id.ly_content);
        }
    }
    public interface CatalogListener{
        void click(String chapterId);
    }
}
