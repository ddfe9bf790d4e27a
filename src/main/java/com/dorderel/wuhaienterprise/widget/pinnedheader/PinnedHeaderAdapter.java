package com.dorderel.wuhaienterprise.widget.pinnedheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MyFileListEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * Files by day: each section is a date row followed by its files' rows.
 */
public class PinnedHeaderAdapter extends RecyclerView.Adapter<PinnedHeaderAdapter.Holder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    private final Context context;
    /** One entry per row: the section's header (a String) or a file. */
    private final List<Object> rows = new ArrayList<>();
    /** For each row, the position of its section's header row. */
    private final List<Integer> headerOf = new ArrayList<>();

    public PinnedHeaderAdapter(Context context,
                               List<SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean>> sections) {
        this.context = context;
        setSections(sections);
    }

    public void setSections(List<SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean>> sections) {
        rows.clear();
        headerOf.clear();
        for (SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean> section : sections) {
            int header = rows.size();
            rows.add(section.getHeader());
            headerOf.add(header);
            if (section.getItems() != null) {
                for (MyFileListEnity.DataBean.RecordsBean.FilesBean file : section.getItems()) {
                    rows.add(file);
                    headerOf.add(header);
                }
            }
        }
        notifyDataSetChanged();
    }

    boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    int headerPosition(int position) {
        return headerOf.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_file_header : R.layout.item_file;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            holder.name.setText((String) row);
        } else {
            MyFileListEnity.DataBean.RecordsBean.FilesBean file = (MyFileListEnity.DataBean.RecordsBean.FilesBean) row;
            holder.name.setText(file.getName());
            holder.size.setText(file.getSize());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
        }
    }
}
