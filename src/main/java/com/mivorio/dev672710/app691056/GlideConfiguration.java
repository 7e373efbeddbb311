/*
 * Glide module applied before Glide starts: it asks for ARGB_8888 decoding, trading memory for
 * full color and alpha, and registers no custom components.
 */
package com.mivorio.dev672710.app691056;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

	@Override
	public final void applyOptions(final Context context, final GlideBuilder builder) {
		// Decode images as ARGB_8888
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public final void registerComponents(final Context context, final Glide glide) {
	}

}
