package com.dorderel.wuhaienterprise.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManageLookEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of office boards: each board's title, its finished / to-do count and a bar that fills
 * to the finished share. The bars fill together in one animation (the player), which the screen
 * pauses and resumes with its own life cycle; playing is true while it runs.
 */
public class ChartGridAdapter extends BaseAdapter {

    public boolean playing;

    private final Context context;
    private final String tag;
    private final List<ManageLookEnity> looks;
    private final SparseArray<ProgressBar> bars = new SparseArray<>();
    private final ValueAnimator player = ValueAnimator.ofFloat(0f, 1f);

    /** tag "one" is the first row of boards, "two" the second. */
    public ChartGridAdapter(Context context, String tag, GridView gridView, List<ManageLookEnity> looks) {
        this.context = context;
        this.tag = tag;
        // A copy: the screen goes on changing its own list while the bars still fill.
        this.looks = new ArrayList<>(looks);
        player.setDuration(1000);
        player.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                for (int i = 0; i < bars.size(); i++) {
                    bars.valueAt(i).setProgress((int) (fraction * share(bars.keyAt(i))));
                }
                playing = fraction < 1f;
            }
        });
        playing = true;
        player.start();
    }

    public ValueAnimator getPlayer() {
        return player;
    }

    /** The finished share of a board in percent. */
    private int share(int position) {
        ManageLookEnity look = looks.get(position);
        return look.getAgency() == 0 ? 0 : look.getFinish() * 100 / look.getAgency();
    }

    @Override
    public int getCount() {
        return looks.size();
    }

    @Override
    public Object getItem(int position) {
        return looks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chart_grid, parent, false);
        ManageLookEnity look = looks.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(title(look.getName()));
        ((TextView) view.findViewById(R.id.count)).setText(look.getFinish() + "/" + look.getAgency());
        ProgressBar bar = view.findViewById(R.id.progress);
        bar.setProgressDrawable(context.getResources().getDrawable(
                "two".equals(tag) ? R.drawable.bg_chart_progress_two : R.drawable.bg_chart_progress_one));
        bar.setProgress(playing ? (int) ((float) player.getAnimatedValue() * share(position)) : share(position));
        bars.put(position, bar);
        return view;
    }

    private static String title(String name) {
        if ("jggz".equals(name)) {
            return "机关工作";
        } else if ("aqgl".equals(name)) {
            return "安全管理";
        } else if ("scjy".equals(name)) {
            return "生产经营";
        } else if ("xcgl".equals(name)) {
            return "现场管理";
        }
        return name;
    }
}
