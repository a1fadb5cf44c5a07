/*
 * Shows a swipeable set of photos with a dot navigator kept in step with the pager. newInstance
 * packs the URL list and start index into arguments, onCreate reads the list, and onCreateView
 * builds one PhotoDetailFragment page per URL. A tap on a dot moves the pager through
 * onDotSelected, and a swipe moves the dot through onPageSelected, so each widget drives the
 * other.
 */
package com.quanebex.app.prospects;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanebex.app.R;
import butterknife.ButterKnife;

import com.quanebex.app.widget.PageNavigatorView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerFragment extends DialogFragment implements PageNavigatorView.OnPageSelectedListener, ViewPager.OnPageChangeListener {

	private ArrayList<String> photoUrls;

	@BindView(R.id.photo_list)
	ViewPager mPhotoViewPager;

	@BindView(R.id.photo_navigator)
	PageNavigatorView mPhotoNavigator;

	/**
	 * Theme 0 keeps the default theme for the chosen style. The list and index live only in the
	 * arguments, which are kept when the fragment is recreated.
	 */
	public static PhotoPagerFragment newInstance(ArrayList<String> photoUrls, int photoIndex) {
		PhotoPagerFragment clubImageViewer = new PhotoPagerFragment();

		clubImageViewer.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

		Bundle args = new Bundle();
		args.putStringArrayList("photoUrlList", photoUrls);
		args.putInt("photoIndex", photoIndex);
		clubImageViewer.setArguments(args);

		return clubImageViewer;
	}

	@Override
	public void onDotSelected(int index) {
		mPhotoViewPager.setCurrentItem(index, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			photoUrls = getArguments().getStringArrayList("photoUrlList");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// A transparent window background means the photo layout draws without the default dialog
		// frame when this fragment is shown as a dialog.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_photo_pager, container, false);
		ButterKnife.bind(this, root);

		// The child fragment manager makes each page fragment belong to this fragment, so pages go
		// away with it instead of staying in the activity.
		final FragmentManager fragmentManager = getChildFragmentManager();
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(fragmentManager, photoUrls);
		mPhotoViewPager.setAdapter(adapter);
		mPhotoViewPager.setOnPageChangeListener(this);
		// There is one dot per URL; for 5 URLs the dots are indexed 0 to 4, matching pager
		// positions.
		mPhotoNavigator.setDotCount(photoUrls.size());
		mPhotoNavigator.setOnPageSelectedListener(this);

		final Bundle args = getArguments();
		if (args != null) {
			// Jumps without animation so the viewer opens straight on the chosen photo, and sets
			// the navigator explicitly to match. A missing index reads as 0.
			int initIndex = args.getInt("photoIndex");
			mPhotoViewPager.setCurrentItem(initIndex, false);
			mPhotoNavigator.setSelectedPageIndex(initIndex);
		}

		return root;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Not used
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Not used
	}

	@Override
	public void onPageSelected(int position) {
		mPhotoNavigator.setSelectedPageIndex(position);
	}

	/**
	 * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
	 * rest, which keeps long photo lists light.
	 */
	private static class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		private List<String> photoUrls;

		public PhotoPagerAdapter(FragmentManager fm, List<String> photoUrls) {
			super(fm);
			this.photoUrls = photoUrls;
		}

		@Override
		public int getCount() {
			return photoUrls.size();
		}

		@Override
		public Fragment getItem(int position) {
			return PhotoDetailFragment.newInstance(photoUrls.get(position));
		}
	}
}
