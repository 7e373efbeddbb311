package com.mivorio.dev672710.app691056;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Changes a single decode setting; every other option is left as received.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {

	@Override
	public final void a(final f_2 options) {
		// Decode images as ARGB_8888
		options.g = DecodeFormat.PREFER_ARGB_8888;
	}

}
