/*
 * Loads every stored gallery record into a list and shows them in a three-column grid. An inner
 * adapter loads each picture from a path built from the merchant id and file name. Tapping a
 * picture opens a slideshow dialog at its position. The list belongs to the fragment and is shared
 * with the adapter. resetGalleryView refills that list and must run only after onCreateView has
 * created the adapter.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.dialogs.SlideshowDialogFragment;
import jallatro.gelvolutionnailsspa.models.RespGallery;
import jallatro.gelvolutionnailsspa.models.realm.GalleryService;

import java.util.ArrayList;

/**
 * "Gallery" page of the home screen: the stored merchant pictures as a grid. A picture opens
 * SlideshowDialogFragment at the same position; both read GalleryService.findAll(), so the
 * positions match.
 */
public class GalleryFragment extends BaseFragment<MainActivity> {

    /**
     * Final and refilled in place, so the adapter always reads this same list object.
     */
    private final ArrayList<RespGallery> respGalleries = new ArrayList<>();
    private GalleryAdapter galleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        RecyclerView rvGallery = (RecyclerView) view.findViewById(R.id.rv_gallery);
        // Three columns, so ten pictures take four rows, the last holding one.
        rvGallery.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        galleryAdapter = new GalleryAdapter();
        rvGallery.setAdapter(galleryAdapter);
        resetGalleryView();
        return view;
    }

    /**
     * Reloads the grid from storage, e.g. after HomeFragment has refreshed the merchant data.
     */
    public void resetGalleryView() {
        // Cleared before adding so repeated reloads don't duplicate pictures.
        respGalleries.clear();
        respGalleries.addAll(new GalleryService().findAll());
        // A full rebind, since the whole list may have changed.
        galleryAdapter.notifyDataSetChanged();
    }

    private void openSlideshow(int position) {
        Bundle bundle = new Bundle();
        // The slideshow reads this key and starts at the same index.
        bundle.putInt("position", position);
        SlideshowDialogFragment slideshowDialogFragment = SlideshowDialogFragment.newInstance();
        slideshowDialogFragment.setArguments(bundle);
        // Added with the tag "slideshow" through a new transaction of this fragment's manager.
        slideshowDialogFragment.show(getFragmentManager().beginTransaction(), "slideshow");
    }

    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            RespGallery respGallery = respGalleries.get(position);
            // The picture's address is a fixed base path followed by the merchant id and the file
            // name. The loader gets the cell's progress bar as well as its image view.
            getBaseActivity().imageLoaderGallery(getBaseActivity(),
                    "https://media.example/public/merchant_pictures/" + respGallery.getMerchantId() + "/"
                            + respGallery.getFileName(),
                    holder.progressBar, holder.imageView);
            // The position is read at click time rather than captured at bind, so it follows the
            // item if the list shifted after binding.
            holder.itemView.setOnClickListener(v -> openSlideshow(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The list size, so an empty store shows an empty grid.
            return respGalleries.size();
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;
            final ProgressBar progressBar;

            /**
             * The two child views are found once per holder and reused on each rebind.
             */
            GalleryViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.iv_gallery);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_gallery);
            }
        }
    }
}
