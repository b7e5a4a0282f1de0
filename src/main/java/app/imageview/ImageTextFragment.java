/*
 * Fragment that shows an image transformed by CircleCropTransformation together with HTML text.
 * newInstance stores both strings in the arguments, and onCreateView reads them back. The super
 * call first runs ImageFragment's plain load into the same view, and this class then issues a
 * second, circle-cropped load.
 */
package app.imageview;

import app.resources.values.Ids;

import app.util.ImageLoader;

import com.solvarix.uikit.widget.CircleCropTransformation;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ImageTextFragment extends ImageFragment
{
    private TextView textView;

    /**
     * Use this factory so that the imageUrl and text arguments onCreateView reads are present.
     */
    public static ImageTextFragment newInstance(String imageUrl, String text)
    {
        ImageTextFragment f = new ImageTextFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("text", text);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        textView = v.findViewById(Ids.text);

        // Rereads the URL that ImageFragment already set.
        imageUrl = getArguments().getString("imageUrl");
        String text = getArguments().getString("text");

        ImageLoader.with(getActivity())
                .load(imageUrl)
                .transform(new CircleCropTransformation(ImageLoader.getBitmapPool(getActivity())))
                .into(imageView);

        textView.setVisibility(View.VISIBLE);
        textView.setText(Html.fromHtml(text));

        return v;
    }
}
