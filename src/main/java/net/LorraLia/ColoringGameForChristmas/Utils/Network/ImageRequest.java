/*
 * Fetches one image from its URL, used as given, and decodes the answer on the download thread.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads one image; getResult() is the decoded android.graphics.Bitmap.
 */
public class ImageRequest extends NetworkRequest {

	public ImageRequest(String url) {
		super(url);
	}

	@Override
	protected void parse(InputStream in) throws IOException {
		// Runs only for an HTTP 200 answer; decodeStream gives null for data it can't decode, so
		// the result can be null even then.
		mResult = BitmapFactory.decodeStream(in);
	}
}
