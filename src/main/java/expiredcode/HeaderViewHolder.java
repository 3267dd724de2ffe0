/*
 * Holds the image and label views of one header tab while HeaderAdapter.getView fills them.
 */
package expiredcode;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * header item的view holder
 *
 */
public class HeaderViewHolder {
    final HeaderAdapter adapter;

    ImageView img;
    TextView txt;

    public HeaderViewHolder(HeaderAdapter adapter) {
        this.adapter = adapter;
    }
}
