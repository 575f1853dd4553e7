/*
 * Shows the stored gallery images full screen in a swipeable pager inside a dialog, opening on the
 * position passed in the arguments. onCreateDialog loads every record from GalleryService, builds
 * the pager, arrows and dialog, and displayMetaInfo keeps the counter, the title and the fileName
 * field in step with the current page. The download button starts a request through
 * ApiServiceHelper with this fragment as listener. The success callback decodes the reply into a
 * bitmap and hands it to MainActivity for saving under the name held in fileName.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.FullScreenImageAdapter;
import jallatro.gelvolutionnailsspa.customviews.ExtendedViewPager;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespGallery;
import jallatro.gelvolutionnailsspa.models.realm.GalleryService;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SlideshowDialogFragment extends DialogFragment implements OnApiRequestListener {

    @BindView(R.id.viewpager)
    ExtendedViewPager viewPager;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_arrow_next)
    ImageView ivNext;

    @BindView(R.id.iv_arrow_prev)
    ImageView ivPrev;

    @BindString(R.string.not_available)
    String notAvailable;

    @BindString(R.string.processing_data)
    String process;

    /**
     * Records backing the pager; the adapter receives this same list, and the counter, title and
     * download all index into it by page position.
     */
    private ArrayList<RespGallery> respGalleries = new ArrayList<>();

    private int selectedPosition = 0;

    private MainActivity mainActivity;
    private Dialog mDialog;
    private GalleryService galleryService;
    /**
     * Name for the next saved image, rewritten by displayMetaInfo on every page change, so a
     * download is saved under the name of the page shown last.
     */
    private String fileName;


    private ApiServiceHelper apiServiceHelper;

    public SlideshowDialogFragment() {
    }


    private FullScreenImageAdapter fullScreenImageAdapter;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Window settings can be applied here because DialogFragment has already built the dialog
        // in onCreateDialog before asking for a view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().getWindow().setGravity(Gravity.CENTER);

        // The content is the view set on the dialog in onCreateDialog, so no separate view needs
        // to come from here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        galleryService = new GalleryService();
        // Inflated with no parent because it becomes the dialog's content view further down; the
        // bindings must exist before the pager and arrows are used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_image_slider, null);
        ButterKnife.bind(this, view);

        // The host must be a MainActivity, since the API callbacks use its progress dialog and
        // file-saving methods.
        mainActivity = ((MainActivity) getContext());
        apiServiceHelper = new ApiServiceHelper(this);

        // Failures here are only printed: if the load throws, the list stays empty, and if the
        // arguments are missing, the pager opens at position 0.
        try {
            respGalleries.clear();
            respGalleries.addAll(galleryService.findAll());
            selectedPosition = getArguments().getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }

        fullScreenImageAdapter = new FullScreenImageAdapter(getContext(), respGalleries);
        viewPager.setAdapter(fullScreenImageAdapter);

        // Jumps without animation so the dialog opens directly on the chosen image, and fills the
        // counter and title itself, because the page listener is only added below.
        setCurrentItem(selectedPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Every swipe or arrow tap lands here, refreshing the counter, the title and fileName
            // for the new page.
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivNext.setOnClickListener(v -> {
            int currentPage = viewPager.getCurrentItem();
            int totalPages = viewPager.getAdapter().getCount();
            int nextPage = (currentPage + 1);
            // Wraps around: with 5 pages, next from index 4 gives 5, which is not below 5, so the
            // pager goes back to 0.
            if (nextPage >= totalPages)
                nextPage = 0;
            viewPager.setCurrentItem(nextPage, true);
        });
        ivPrev.setOnClickListener(v -> {
            int currentPage = viewPager.getCurrentItem();
            int totalPages = viewPager.getAdapter().getCount();
            int prevPage = (currentPage - 1);
            // Wraps the other way: from index 0, -1 becomes 5 - 1 = 4, the last page.
            if (prevPage < 0)
                prevPage = (totalPages - 1);
            viewPager.setCurrentItem(prevPage, true);
        });
        // A plain Dialog carries the layout; the transparent background and full-window size let
        // the pager fill the screen, and a touch outside closes it.
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return mDialog;
    }


    @OnClick({R.id.btn_close_slide, R.id.btn_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_slide:
                mDialog.dismiss();
                break;
            case R.id.btn_download:
                // The download URL is built from the current page's merchant id and file name,
                // while the saved copy is named separately from fileName.
                RespGallery respGallery = respGalleries.get(viewPager.getCurrentItem());
                apiServiceHelper.downloadImage("https://media.example/public/merchant_pictures/" + respGallery.getMerchantId() + "/" + respGallery.getFileName());
                break;

        }
    }

    /**
     * Moves the pager to the selected position
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    /**
     * Shows the page counter and the description of the given page
     */

    private void displayMetaInfo(int position) {
        // Positions are zero-based, so index 0 of 5 records shows "1 of 5".
        tvCount.setText((position + 1) + " of " + respGalleries.size());


        try {
            RespGallery respGallery = respGalleries.get(position);


            // For example, page index 3 gives polishColorNails3.jpg.
            fileName = "polishColorNails" + position + ".jpg";


            // An empty description shows the not-available text; a null description or an
            // out-of-range position is caught and only printed, leaving the title as it was.
            tvTitle.setText(respGallery.getDescription().isEmpty() ? notAvailable : respGallery.getDescription());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Api request


    @Override
    public void onApiRequestStart(String apiAction) {
        mainActivity.showProgressDialog("", process, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable throwable) {
        mainActivity.dismissProgressDialog();
        LogHelper.log("err", "error download image >> " + throwable.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {

        // Only the "download" action is handled; the progress dialog is closed before the status
        // check, so an unsuccessful reply ends without saving anything.
        if (apiAction.equals("download")) {
            Response<ResponseBody> response = ((Response<ResponseBody>) result);
            mainActivity.dismissProgressDialog();
            if (response.isSuccessful()) {

                try {

                    // The body is decoded straight from its stream; any exception while decoding
                    // or saving is only printed.
                    Bitmap bm = BitmapFactory.decodeStream(response.body().byteStream());
                    mainActivity.createDirectoryAndSaveFile(bm, fileName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        }
    }
}
