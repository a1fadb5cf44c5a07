/*
 * Displays one photo: newInstance stores the URL in the arguments, onCreate copies it into
 * photoUrl, and onCreateView binds photoView and has Picasso load the URL into it.
 */
package com.quanebex.app.prospects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quanebex.app.R;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

/**
 * One page of PhotoPagerFragment: a single club photo loaded from its URL.
 */
public class PhotoDetailFragment extends Fragment {

	private String photoUrl;

	@BindView(R.id.club_photo)
	ImageView photoView;

	public static PhotoDetailFragment newInstance(String photoUrl) {
		PhotoDetailFragment fragment = new PhotoDetailFragment();

		Bundle args = new Bundle();
		args.putString("photoUrl", photoUrl);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without an arguments bundle, photoUrl stays null.
		if (getArguments() != null) {
			photoUrl = getArguments().getString("photoUrl");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_photo_detail, container, false);
		// Binding must come before the Picasso call, since photoView is empty until bound.
		ButterKnife.bind(this, root);

		// fit() waits for the view to be measured and resizes the image to its bounds, and
		// centerInside keeps the aspect ratio so the whole photo stays visible.
		Picasso.get()
				.load(photoUrl)
				.fit()
				.centerInside()
				.into(photoView);

		return root;
	}
}
