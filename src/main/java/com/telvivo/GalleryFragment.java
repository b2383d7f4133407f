/*
 * Shows the device's MediaStore images in a multi-select grid and hands the chosen file paths to
 * the hosting ShapeCollageActivity. onViewCreated keeps the root view and the activity. initViews
 * then sets up the shared ImageLoader, the grid and its adapter, and the empty-state image. Grid
 * taps go through ItemClickListener to toggle selection. The done button copies the selected paths
 * into the activity, removes two entries from its fragment stack and shows a MakeShapeFragment.
 */
package com.telvivo;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallery.picker.GalleryAdapter;
import com.gallery.picker.GalleryImage;
import com.gallery.picker.GalleryLoader;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valdelin.shapecollage.R;
import com.valdelin.shapecollage.ShapeCollageActivity;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;

public class GalleryFragment extends Fragment implements View.OnClickListener {


    TextView imageText;
    private ImageLoader imageLoader;
    GridView gridView;
    public GalleryAdapter adapter;
    public GalleryLoader loader;
    String tag = "FetchActivity";
    ImageView noMediaView;

    public int selectedIndex = 0;

    ShapeCollageActivity activity;

    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    View doneButton;


    // inflates the gallery layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_fragment, container, false);
    }

    // called once the fragment's view has been created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView must be set before initViews, because the private findViewById looks views up
        // in it. The host must be a ShapeCollageActivity or the cast fails.
        rootView = view;
        activity = (ShapeCollageActivity) getActivity();


        initViews();
    }

    private View findViewById(int id){
        return rootView.findViewById(id);
    }
    View rootView;

    void initViews() {

        // The image loader is set up before the adapter that receives it is created.
        initImageLoader();
        ScreenUtils.setContext(activity);


        doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(this);

        loader = new GalleryLoader(activity);
        imageText = (TextView) findViewById(R.id.image_text);
        gridView = (GridView) findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(activity, imageLoader);

        gridView.setOnItemClickListener(itemClickListener);

        adapter.setMultiSelect(true);
        // The MediaStore query runs here on the calling thread while the view is being set up.
        adapter.addItems(loadGalleryImages());

        gridView.setAdapter(adapter);
        noMediaView = (ImageView) findViewById(R.id.imgNoMedia);

        // Needs both adapter and noMediaView assigned, so it runs last.
        updateEmptyView();

    }

    private ArrayList<GalleryImage> loadGalleryImages() {
        ArrayList<GalleryImage> images = new ArrayList<GalleryImage>();

        try {
            // Only DATA, the file path, is read per row; _ID is requested so the query can sort by
            // it.
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID};
            // managedQuery hands the cursor to the activity to manage, so it is not closed here.
            Cursor cursor = activity.managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media._ID);
            if (cursor != null)
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        GalleryImage item = new GalleryImage();
                        int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        item.path = cursor.getString(dataColumnIndex);
                        images.add(item);


                    }
                }
        } catch (Exception e) {
            // Any failure is printed, and the images gathered so far are still returned, possibly
            // none.
            e.printStackTrace();
        }

        // Rows arrive in ascending _ID order, so reversing puts the highest _ID first in the grid.
        Collections.reverse(images);
        return images;


    }

    public void updateEmptyView() {
        // Shows the no-media image when the adapter has no items and hides it otherwise.
        if (adapter.isEmpty()) {
            noMediaView.setVisibility(View.VISIBLE);
        } else {
            noMediaView.setVisibility(View.GONE);
        }
    }

    private void initImageLoader() {
        ScreenUtils.setContext(activity);
        // Memory caching with a weak cache, stretched exact scaling and RGB_565 bitmaps become the
        // defaults of the ImageLoader singleton that the adapter uses.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity)
                .defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache()).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.doneButton:

                ArrayList<GalleryImage> selected = adapter.getSelected();
                // With nothing selected, activity.selectedImagePaths keeps its previous value.
                if (selected.size() > 0) {

                    String[] paths = new String[selected.size()];

                    for (int i = 0; i < paths.length; i++) {
                        // Paths are copied in the order getSelected returns them.
                        paths[i] = selected.get(i).path;

                    }

                    activity.selectedImagePaths = paths;
                }

                // Two entries are removed from the top of the activity's fragment stack before
                // MakeShapeFragment is shown, so the stack must hold at least two.
                activity.fragmentStack.remove(activity.fragmentStack.size()-1);

                activity.fragmentStack.remove(activity.fragmentStack.size()-1);
                activity.showFragment(new MakeShapeFragment(), activity.getSupportFragmentManager().beginTransaction());

                break;

            default:
                break;

        }
    }
}
