/*
 * Builds each cell as a fixed-size ImageView in code and binds the drawable at the cell's
 * position. It forwards taps to an optional listener with that position and the id from the same
 * array, whose length is the item count.
 */
package com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows sticker drawables in a RecyclerView; a tap reports the position and the drawable id. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public interface StickerClickListener {
        void onStickerClick(int selectedIndex, int value);
    }

    private final Context context;
    private final int[] drawableIds;
    /**
     * May be set or replaced at any time; taps are dropped while it is null.
     */
    private StickerClickListener listener;

    public StickerAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public void setStickerClickListener(StickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        ImageView image = new ImageView(context);
        // 60 dp square cells with 6 dp padding, e.g. 180 and 18 px at density 3.
        int size = (int) (60 * density), pad = (int) (6 * density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final Holder holder = new Holder(image);
        // Set once per holder. The position is looked up at tap time, so a recycled holder reports
        // the item it now shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION comes back when the holder has no current item, e.g. after a
                // removal; such taps are ignored.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onStickerClick(pos, drawableIds[pos]);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
