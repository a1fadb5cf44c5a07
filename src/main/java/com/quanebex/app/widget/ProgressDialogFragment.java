/*
 * Shows a single horizontal progress dialog that several callers share, each identified by a
 * string tag. getOrShowForTag adds a caller's tag to the one dialog stored under TAG, creating and
 * showing it when absent. releaseTag removes a tag and removes the dialog once no tags remain.
 * Progress arrives through updateProgress or as ProgressDialogEvent posts on the injected bus,
 * which the fragment joins in onCreateDialog and leaves in onDestroy. The tag set survives
 * recreation through the arguments bundle and saved state.
 */
package com.quanebex.app.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashSet;

import javax.inject.Inject;

/**
 * Re-usable ProgressDialog that can be shown and updated by sending
 * a ProgressDialogEvent with the Bus @Subscribe
 */

public class ProgressDialogFragment extends DialogFragment {

  /**
   * Bus payload: progress is a fraction where 1 means full, and a null tag is treated as TAG.
   */
  public static class ProgressDialogEvent {
    public String tag;
    public float progress;
    public int messageId;
  }

  public static final String TAG = ProgressDialogFragment.class.getName();

  @Inject
  Bus bus;

  public static void release(FragmentManager fm) {
    releaseTag(fm, TAG);
  }

  public static void releaseTag(FragmentManager fm, String tag) {

    // The lookup uses TAG, not the given tag, because all callers share one fragment; the given
    // tag only picks which entry to drop.
    ProgressDialogFragment dialog = (ProgressDialogFragment) fm.findFragmentByTag(TAG);
    if (dialog != null) {
      dialog.tags.remove(tag);
      // dismiss if we don't have any tags to report
      if (dialog.tags.size() == 0) {
        fm.beginTransaction().remove(dialog).commitAllowingStateLoss();
      }
    }
  }

  public static ProgressDialogFragment getOrShow(FragmentManager fm) {
    return getOrShowForTag(fm, TAG);
  }

  public static ProgressDialogFragment getOrShowForTag(FragmentManager fm, String tag) {
    if (fm == null) {
      return null;
    }

    ProgressDialogFragment dialog = (ProgressDialogFragment) fm.findFragmentByTag(TAG);
    if (dialog != null) {
      dialog.tags.add(tag);
    } else {
      dialog = new ProgressDialogFragment();
      Bundle args = new Bundle();
      HashSet<String> tags = new HashSet<>();
      tags.add(tag);
      args.putSerializable(HashSet.class.getName(), tags);
      dialog.setArguments(args);
      dialog.show(fm, TAG);
      // Runs the add right away, so a second call made directly after finds this same dialog
      // instead of creating another.
      fm.executePendingTransactions();
    }
    return dialog;
  }

  public HashSet<String> tags = new HashSet<>();

  /**
   * Moves the bar to an absolute fraction by incrementing it from where it is. With the bar at 30
   * of 100 and progress 0.5, currentProgress / max is 0.3, so it adds round((0.5 - 0.3) * 100) =
   * 20. The factor 100 matches the max set in onCreateDialog. Tags not in the set are ignored.
   */
  public void updateProgress(String tag, float progress, int messageResId) {
    // sanity check
    if (tags.contains(tag)) {
      ProgressDialog dialog = (ProgressDialog) getDialog();
      float currentProgress = (float) dialog.getProgress();
      float progressNormalized =  currentProgress / dialog.getMax();
      progress = (progress - progressNormalized) * 100;
      dialog.incrementProgressBy(Math.round(progress));
      dialog.setMessage(getResources().getString(messageResId));
    }
  }

  @Override
  public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
    App.getLegacyAppComponent(getContext()).injectProgressDialogFragment(this);
    bus.register(this);
    ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMax(100);
    dialog.setIndeterminate(false);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialog.setMessage("");
    dialog.setTitle(R.string.media_progress_dialog_title);
    // Back presses and outside taps cannot close the dialog; it goes away only when releaseTag
    // removes the last tag.
    setCancelable(false);

    // After recreation the tags come from saved state, otherwise from the arguments set in
    // getOrShowForTag. Tags added after creation survive only because onSaveInstanceState writes
    // the live set.
    Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
    tags = (HashSet<String>) args.getSerializable(HashSet.class.getName());

    return dialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    bus.unregister(this);
  }

  @Subscribe
  public void onEvent(ProgressDialogEvent event) {
    if (event.tag == null) {
      event.tag = TAG;
    }
    updateProgress(event.tag, event.progress, event.messageId);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(HashSet.class.getName(), tags);
  }

  /**
   * Adds the fragment with commitAllowingStateLoss instead of the default commit, so showing does
   * not throw when the host has already saved its state.
   */
  @Override public void show(FragmentManager manager, String tag) {
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }
}
