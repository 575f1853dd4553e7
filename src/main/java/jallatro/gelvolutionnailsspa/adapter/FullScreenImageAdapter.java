/*
 * Pages through gallery entries full-screen. Each page inflates one preview layout and asks
 * MainActivity to load that entry's picture into a zoomable image view with a progress bar. Each
 * page's view is its own key: instantiateItem adds and returns the view, isViewFromObject compares
 * by identity, and destroyItem removes that same view from the container.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.customviews.CustomTouchImageView;
import jallatro.gelvolutionnailsspa.models.RespGallery;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
    private Context context;
    private MainActivity mainActivity;
    private ArrayList<RespGallery> list;
    private String fileNameServer;

    public FullScreenImageAdapter(Context context, ArrayList<RespGallery> list) {
        this.context = context;
        this.list = list;
        // The cast means only a MainActivity context can create this adapter; any other context
        // throws ClassCastException.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
        ImageView ivArrowPrev = ButterKnife.findById(view, R.id.iv_arrow_prev);
        ImageView ivArrowNext = ButterKnife.findById(view, R.id.iv_arrow_next);
        CustomTouchImageView productImage = ButterKnife.findById(view, R.id.iv_image_preview);
        ProgressBar progressBar = ButterKnife.findById(view, R.id.progress_bar_slide);

        try {
            RespGallery respGallery = list.get(position);
            // The picture address is built from a fixed media base plus the entry's merchant id
            // and file name. fileNameServer is overwritten by each page, so it only holds the last
            // address built.
            fileNameServer = "https://media.example/public/merchant_pictures/" + respGallery.getMerchantId() + "/" + respGallery.getFileName();
            mainActivity.imageLoaderGallery(context, fileNameServer, progressBar, productImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, which reports positions as unchanged, so
        // notifyDataSetChanged does not recreate pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
