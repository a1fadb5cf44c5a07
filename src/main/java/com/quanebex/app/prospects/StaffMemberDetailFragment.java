/*
 * Presents a staff member as a dialog card. newInstance stores the member in arguments, and
 * onCreate recovers it, checking saved state first and then arguments. onCreateView fills a
 * toolbar with name and type, shows a bio that is hidden when empty, and loads the photo only
 * after the first layout pass. onStart then sizes the dialog window from the screen dimensions.
 */
package com.quanebex.app.prospects;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.quanebex.app.R;

import com.quanebex.app.api.models.StaffMember;
import com.quanebex.app.ui.framework.BindViewDialogFragment;
import com.quanebex.app.utils.FaceCropTransformation;
import com.quanebex.app.utils.ImageViewResizeTransformation;
import com.squareup.picasso.Picasso;

public class StaffMemberDetailFragment extends BindViewDialogFragment {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.photo)
	ImageView photo;

	@BindView(R.id.text)
	TextView bio;

	StaffMember member;

	private void loadPhoto() {
		// RGB_565 stores two bytes per pixel instead of four. Both transformations are handed the
		// image view itself.
		Picasso.get().load(member.photoUrl).config(Bitmap.Config.RGB_565).placeholder(R.drawable.staff_photo_placeholder)
			.transform(new ImageViewResizeTransformation(photo))
			.transform(new FaceCropTransformation(photo))
			.into(photo);
	}

	public static StaffMemberDetailFragment newInstance(StaffMember staffMember) {
		StaffMemberDetailFragment fragment = new StaffMemberDetailFragment();
		fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

		// A null member stores no arguments at all.
		if (staffMember != null) {
			Bundle args = new Bundle();
			args.putParcelable(StaffMember.class.getName(), staffMember);
			fragment.setArguments(args);
		}

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String key = StaffMember.class.getName();

		if (savedInstanceState != null) {
			member = savedInstanceState.getParcelable(key);
		}

		// Saved state wins, and arguments fill in only when nothing was restored. Both places use
		// the StaffMember class name as the key.
		if (member == null && getArguments() != null && getArguments().containsKey(key)) {
			member = getArguments().getParcelable(key);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = bindView(inflater.inflate(R.layout.fragment_staff_member_detail, container, false));
		toolbar.setTitle(member.name);
		toolbar.setSubtitle(member.type);
		// The toolbar's navigation icon closes the dialog.
		toolbar.setNavigationOnClickListener((view) -> {
			dismiss();
		});

		if (!TextUtils.isEmpty(member.photoUrl)) {
			// Waits for layout so the photo view has been measured before the request that hands
			// it to the transformations. The listener removes itself, so the photo loads once per
			// view creation.
			photo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					photo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					loadPhoto();
				}
			});
		}

		if (!TextUtils.isEmpty(member.bio)) {
			bio.setText(member.bio);
		} else {
			bio.setVisibility(View.GONE);
		}

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Calculate screen dimensions
			Point size = new Point();
			getActivity().getWindowManager().getDefaultDisplay().getSize(size);
			int height = size.y;
			int width = size.x;

			// Adjust width to 90% (or 50% if in landscape) of screen width, capped at a maximum - all pixel values
			float proportion = (height > width) ? 0.9F : 0.5F;
			float proportionedWidth = width * proportion;
			float maxWidth = getResources().getDimension(R.dimen.staff_member_dialog_max_width);
			int dialogWidth = (int) Math.min(proportionedWidth, maxWidth);
			dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}
}
