/*
 * Pairs one decoded frame bitmap with its delay and the decoder that produced it.
 */
package com.obdazo.airplayer;

import android.graphics.Bitmap;

class GifFrame
{
	final GifDecoder decoder ;
	public Bitmap image;
	public int delay;
	
	public GifFrame(GifDecoder decoder,final Bitmap image, final int delay)
	{
		this.decoder = decoder ;
		this.image = image;
		this.delay = delay;
	}
}
