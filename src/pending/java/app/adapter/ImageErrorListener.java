/*
 * On an image load error, queues a new Coil request for an ImageView in the bound row, built with
 * a fixed drawable id and a single CircleTransform. The type chooses the view: 0 targets one view
 * id, and any other value targets a second id; the two branches are otherwise identical. The
 * request is queued without waiting for it to finish.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.j_2;

import image.transform.CircleTransform;
import image.transform.Transformation2;

import util.VideoInfoConverter;

public final class ImageErrorListener implements coil.request.i_2 {
	public final int type;
	public final BaseViewHolder holder;

	public ImageErrorListener(BaseViewHolder holder, int type) {
		this.type = type;
		this.holder = holder;
	}

	@Override
	public final void onError() {
		// Only type 0 is special-cased; every other value falls to the second view.
		switch (type) {
			case 0:
				ImageView imageview1 = (ImageView) holder.getView(2131296723);
				Integer avatar = 2131231024;
				coil.ImageLoader imageloader = coil.Coil.imageLoader(imageview1.getContext());
				coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageview1.getContext());
				request.c = avatar;
				request.target(imageview1);
				// The one-element array of transforms is converted to a list before being stored
				// on the builder.
				request.f = VideoInfoConverter.toImmutableList(j_2.V(new Transformation2[]{new CircleTransform()}));
				imageloader.enqueue(request.build());
				return;
			default:
				ImageView imageview = (ImageView) holder.getView(2131296790);
				Integer avatar2 = 2131231024;
				coil.ImageLoader imageloader2 = coil.Coil.imageLoader(imageview.getContext());
				coil.request.ImageRequest.Builder request2 = new coil.request.ImageRequest.Builder(imageview.getContext());
				request2.c = avatar2;
				request2.target(imageview);
				request2.f = VideoInfoConverter.toImmutableList(j_2.V(new Transformation2[]{new CircleTransform()}));
				imageloader2.enqueue(request2.build());
				return;
		}
	}
}
