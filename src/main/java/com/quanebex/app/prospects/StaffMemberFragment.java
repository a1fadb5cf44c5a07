/*
 * Lists a club's staff members and opens a detail view on tap. newInstance stores the club, a
 * popup flag and whether a user was given. onCreate injects the event bus and restores the club,
 * onCreateView fills an adapter from club.staffMembers, and onItemClick passes the tapped member
 * to showDetail. showDetail then shows either StaffMemberDetailFragment as a dialog or
 * StaffMemberDetailActivity, depending on the popup flag.
 */
package com.quanebex.app.prospects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.quanebex.app.App;
import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.StaffMember;
import com.quanebex.app.api.models.User;
import com.quanebex.app.ui.framework.BindViewFragment;
import com.quanebex.app.utils.ImageViewResizeTransformation;
import com.quanebex.app.widget.CircleImageView;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.vi.datasdk.R;

import java.util.List;

import javax.inject.Inject;

public class StaffMemberFragment extends BindViewFragment {

	@BindView(R.id.staff_member_list)
	ListView staffMemberListView;

	StaffMemberAdapter adapter;

	Club club;

	@Inject
	Bus bus;

	void showDetail(StaffMember staffMember) {
		Bundle args = getArguments();
		// Requires the arguments set by newInstance. Only the login flag is forwarded, not the
		// user.
		boolean isLoggedIn = args.getBoolean("logged_in");

		if (args.getBoolean("popup")) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Any dialog already shown under the same tag is removed in the same transaction, so
			// repeated taps never stack two detail dialogs.
			Fragment prev = fragmentManager.findFragmentByTag(StaffMemberDetailFragment.class.getName());
			if (prev != null) {
				fragmentTransaction.remove(prev);
			}
			// Recording the transaction on the back stack lets back dismiss the dialog and restore
			// the previous state.
			fragmentTransaction.addToBackStack(null);
			StaffMemberDetailFragment detailFrag = StaffMemberDetailFragment.newInstance(staffMember);
			detailFrag.show(fragmentTransaction, StaffMemberDetailFragment.class.getName());
		} else {
			startActivity(StaffMemberDetailActivity.createIntent(getActivity(), staffMember, isLoggedIn));
		}
	}

	public static StaffMemberFragment newInstance(Club club, User user, boolean popup) {
		Bundle args = new Bundle();
		args.putParcelable(Club.class.getName(), club);
		args.putBoolean("popup", popup);
		// Only whether a user exists is kept, as a boolean.
		args.putBoolean("logged_in", user != null);

		StaffMemberFragment fragment = new StaffMemberFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getLegacyAppComponent(getContext()).injectStaffMemberFragment(this);

		// Falls back to the arguments on first creation; after recreation the club saved in
		// onSaveInstanceState is used. The same class-name key serves both.
		if (savedInstanceState == null) {
			savedInstanceState = getArguments();
		}

		if (savedInstanceState != null) {
			club = savedInstanceState.getParcelable(Club.class.getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = bindView(inflater.inflate(R.layout.fragment_staff_members, container, false));

		adapter = new StaffMemberAdapter(getActivity());
		staffMemberListView.setAdapter(adapter);

		List<StaffMember> staffMembers = club.staffMembers;
		// A club with no staff list shows an empty list.
		if (staffMembers != null) {
			adapter.addAll(staffMembers);
		}

		return view;
	}

	@OnItemClick
	public void onItemClick(int position) {
		// The position follows adapter order, which is club.staffMembers order.
		StaffMember staffMember = adapter.getItem(position);
		showDetail(staffMember);
	}

	/**
	 * Unregistering here pairs with the register in onResume, so the bus holds this fragment only
	 * while it is resumed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(Club.class.getName(), club);
	}

	/**
	 * List adapter showing each staff member's name, type and photo.
	 */
	static class StaffMemberAdapter extends ArrayAdapter<StaffMember> {

		final Context context;
		final LayoutInflater inflater;
		final int photoWidth;
		final int photoHeight;

		public StaffMemberAdapter(Context context) {
			super(context, R.layout.item_staff_member);
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			// The photo size in pixels is read once here and applied to every row's resize.
			this.photoWidth = context.getResources().getDimensionPixelSize(R.dimen.staff_member_photo_width);
			this.photoHeight = context.getResources().getDimensionPixelSize(R.dimen.staff_member_photo_height);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so each branch below must overwrite the name, type and photo.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.item_staff_member, parent, false);
			}

			TextView name = (TextView) convertView.findViewById(R.id.text1);
			TextView type = (TextView) convertView.findViewById(R.id.text2);
			CircleImageView photo = (CircleImageView) convertView.findViewById(R.id.thumbnail);

			StaffMember staffMember = getItem(position);

			name.setText(staffMember.name);
			type.setText(staffMember.type);

			if (!TextUtils.isEmpty(staffMember.photoUrl)) {
				Picasso.get().load(staffMember.photoUrl).config(Bitmap.Config.RGB_565)
					.placeholder(R.drawable.staff_photo_placeholder)
					.transform(new ImageViewResizeTransformation(photoWidth, photoHeight))
					.into(photo);
			} else {
				// Cancelling matters for recycled rows, since a request started for an earlier
				// member could finish later and put that photo on this row.
				Picasso.get().cancelRequest(photo);
				photo.setImageDrawable(
					ContextCompat.getDrawable(context, R.drawable.staff_photo_placeholder));
			}

			return convertView;
		}
	}
}
