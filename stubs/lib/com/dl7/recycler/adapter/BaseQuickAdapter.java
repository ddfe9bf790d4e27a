// Replacement for the com.dl7.recycler library (not served by any registry): only the members
// this app calls, written from its callers.
package com.dl7.recycler.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with item clicks and load-more: when the last row is shown, the request
 * listener is asked for the next page once, until loadComplete() (more may come) or noMoreData().
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A quantity changed in a row (keys: type, id, price, item). */
    public interface OnNumberChangeListener {
        void onNumberChange(Bundle bundle);
    }

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected OnNumberChangeListener numberChangeListener;
    private OnRequestDataListener requestDataListener;
    private OnRecyclerViewItemClickListener itemClickListener;
    private boolean loading;
    private boolean noMore;

    public BaseQuickAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int attachLayoutRes();

    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(attachLayoutRes(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        if (position == mData.size() - 1 && requestDataListener != null && !loading && !noMore) {
            loading = true;
            requestDataListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setRequestDataListener(OnRequestDataListener listener) {
        this.requestDataListener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setNumberListener(OnNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    public void addItems(List<T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void cleanItems() {
        mData.clear();
        noMore = false;
        loading = false;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the next one may be asked for. */
    public void loadComplete() {
        loading = false;
    }

    /** There are no more pages. */
    public void noMoreData() {
        loading = false;
        noMore = true;
    }
}
