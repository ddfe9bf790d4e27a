/*
 * Lists attachment entries by file name in a ListView, with a "look" action on each row and, for
 * the "check" screen, a delete action as well. The from string picks the behavior: it decides
 * whether the delete control shows and which host activity receives the clicks, so mContext must
 * be the activity that matches from or the casts in the listeners fail. addItems and removeItems
 * edit the shared list in place and refresh the view.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.bean.AccessoryEntivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamCheckDetailActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamReviewDetailActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamScoreDetailActivity;

import java.util.List;

public class AdjunctAdapter extends BaseAdapter{

    Context mContext;
    private List<AccessoryEntivity> photoList;
    /**
     * Expected to be "check", "review" or "score"; any other value leaves the delete control at
     * its layout default and makes the look control do nothing.
     */
    String from;

    public AdjunctAdapter(Context context, List<AccessoryEntivity> photoList,String from) {
        this.mContext = context;
        this.photoList = photoList;
        this.from = from;
    }

    /**
     * Inserts at index 0 so the newest attachment appears at the top of the list.
     */
    public void addItems(AccessoryEntivity path) {
        photoList.add(0,path);
        notifyDataSetChanged();
    }

    public void removeItems(AccessoryEntivity path) {
        // List.remove(Object) drops the first entry equal to path and does nothing when none
        // matches.
        photoList.remove(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int i) {
        return photoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the view argument is not used, so no visibility
        // or listener carries over from another row.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zip, null, false);
        TextView name=convertView.findViewById(R.id.name);
        TextView look=convertView.findViewById(R.id.look);
        LinearLayout delete=convertView.findViewById(R.id.delete);
        final AccessoryEntivity enity = photoList.get(i);
        if ("check".equals(from)){
            delete.setVisibility(View.VISIBLE);
            // Check mode passes the "delete" action with the row's entry to
            // TeamCheckDetailActivity.geturl.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TeamCheckDetailActivity)mContext).geturl("delete",enity);
                }
            });

        }else if ("review".equals(from)||"score".equals(from)){
            delete.setVisibility(View.GONE);
        }
        name.setText(enity.getFileName());
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review and score hosts take the entry alone, while check passes "url" as the
                // action so its geturl can tell viewing apart from deleting.
                if ("review".equals(from)){
                    ((TeamReviewDetailActivity)mContext).geturl(enity);
                }else if ("check".equals(from)){
                    ((TeamCheckDetailActivity)mContext).geturl("url",enity);
                }else if ("score".equals(from)){
                    ((TeamScoreDetailActivity)mContext).geturl(enity);
                }
            }
        });
        return convertView;
    }
}
