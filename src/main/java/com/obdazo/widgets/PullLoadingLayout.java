/*
 * Header for pull-to-refresh views that shows an arrow, a spinner and a status label in four
 * states. showNormal and showRestoring show the pull text, and showReleased shows the release
 * text. showLoading shows the loading text and hides the arrow in favour of the spinner. The arrow
 * flips between its two directions with two 150 ms rotations that keep their end angle. The
 * setters only store text, so the label changes at the next show call.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.obdazo.res.Drawable2;
import com.obdazo.res.Id;
import com.obdazo.res.Layout;

public class PullLoadingLayout extends FrameLayout {
	static final int ROTATE_DURATION_MS = 150;

	private final Animation rotateUpAnimation;

	private final Animation rotateDownAnimation;

	private final ImageView arrowView;

	private final ProgressBar progressBar;

	private final TextView textView;

	private String pullText;

	private String releaseText;

	private String loadingText;

	public PullLoadingLayout(Context context, int arrowStyle, String releaseLabel,
			String pullLabel, String refreshingLabel) {
		super(context);
		// Inflating with this as root attaches the layout to this frame and returns the frame, so
		// the lookups below search its children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
				Layout.pullHeader, this);
		textView = (TextView) header.findViewById(Id.pullText);
		arrowView = (ImageView) header
				.findViewById(Id.arrowImage);

		progressBar = (ProgressBar) header
				.findViewById(Id.pullProgress);

		final Interpolator interpolator = new LinearInterpolator();
		rotateUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(ROTATE_DURATION_MS);
		// Fill-after keeps the arrow at -180 degrees once the animation ends instead of snapping
		// back.
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(ROTATE_DURATION_MS);
		rotateDownAnimation.setFillAfter(true);
		releaseText = releaseLabel;
		pullText = pullLabel;
		loadingText = refreshingLabel;
		// Style 2 picks the alternate arrow; 1 and any other value use the default arrow.
		switch (arrowStyle) {
		case 2:
			arrowView.setImageResource(Drawable2.pullArrowAlternate);
			break;
		case 1:
		default:
			arrowView.setImageResource(Drawable2.pullArrow);
			break;
		}
	}

	public void showNormal() {
		textView.setText(pullText);
		arrowView.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
	}

	public void setLabelColor(int c) {
		textView.setTextColor(c);
	}

	public void setPullText(String pullLabel) {
		pullText = pullLabel;
	}

	public void showReleased() {
		textView.setText(releaseText);
		// Clears any held or running rotation so the new one replaces it.
		arrowView.clearAnimation();
		arrowView.startAnimation(rotateUpAnimation);
	}

	public void setLoadingText(String refreshingLabel) {
		loadingText = refreshingLabel;
	}

	public void showLoading() {
		textView.setText(loadingText);
		arrowView.clearAnimation();
		// showReleased and showRestoring never change visibility, so the arrow stays hidden until
		// showNormal runs.
		arrowView.setVisibility(INVISIBLE);
		progressBar.setVisibility(VISIBLE);
	}

	public void setReleaseText(String releaseLabel) {
		releaseText = releaseLabel;

	}

	public void showRestoring() {
		textView.setText(pullText);
		arrowView.clearAnimation();
		arrowView.startAnimation(rotateDownAnimation);
	}

}
