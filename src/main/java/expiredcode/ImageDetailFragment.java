/*
 * Fragment that shows one image fitted inside its view. newInstance stores the url in the
 * arguments bundle, onCreate reads it back into imageUrl, and onCreateView inflates the layout and
 * passes the ImageView and url to the image loader. An ImageLoadListener bound to that view then
 * draws either a placeholder or the loaded bitmap.
 */
package expiredcode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import lib.image.loader.ImageLoader;

public class ImageDetailFragment extends Fragment {
    /**
     * newInstance and onCreate must use this same key, or onCreate reads back null.
     */
    private static String imageDataKey = "extra_image_data";
    private final ImageLoader imageLoader = new ImageLoader();
    private String imageUrl;
    private ImageView imageView;

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(imageDataKey, url);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadImage(ImageView target, String url) {
        imageLoader.display(target, url, new ImageLoadListener(this, target));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment has no arguments, imageUrl stays null and that null is still passed to
        // the loader.
        imageUrl = getArguments() != null ?
                getArguments().getString(imageDataKey) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.imageView);
        // FIT_CENTER scales the whole picture to fit inside the view and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(imageView, imageUrl);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
