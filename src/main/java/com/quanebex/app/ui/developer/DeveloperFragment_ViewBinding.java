/*
 * Connects a DeveloperFragment to its inflated layout. The constructor looks up five views by id
 * into the fragment's fields and wires three buttons to the fragment's click handlers. unbind
 * reverses both steps, and it may run only once.
 */
package com.quanebex.app.ui.developer;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

/**
 * Binds the environment views of a DeveloperFragment and its save, logs and text styles clicks;
 * unbind nulls the fields and removes the listeners.
 */
public final class DeveloperFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the once-only guard.
   */
  private DeveloperFragment target;

  /**
   * The three button views are kept here, not in the fragment, so that unbind can remove the
   * listeners set on them.
   */
  private View saveView;

  private View logsView;

  private View textStylesView;

  @UiThread
  public DeveloperFragment_ViewBinding(final DeveloperFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another class. The message names the field from its description string, so a layout missing
    // any of these views fails here rather than later with a null.
    target.currentEnvironment = Utils.findRequiredViewAsType(source, R.id.developer_current_environment, "field 'currentEnvironment'", TextView.class);
    target.environmentGroup = Utils.findRequiredViewAsType(source, R.id.developer_environment_group, "field 'environmentGroup'", RadioGroup.class);
    // customFields is a plain View, so only its presence is checked, not its class.
    target.customFields = Utils.findRequiredView(source, R.id.developer_custom_fields, "field 'customFields'");
    target.customApiUrl = Utils.findRequiredViewAsType(source, R.id.developer_custom_api_url, "field 'customApiUrl'", EditText.class);
    target.customAfaUrl = Utils.findRequiredViewAsType(source, R.id.developer_custom_afa_url, "field 'customAfaUrl'", EditText.class);
    saveView = Utils.findRequiredView(source, R.id.developer_save, "method 'onSaveClick$app_release'");
    // With a debounced listener, further clicks on any view using this listener type are ignored
    // until the main thread runs its next posted task, so a quick double tap calls the handler
    // once.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick$app_release();
      }
    });
    logsView = Utils.findRequiredView(source, R.id.developer_logs, "method 'onLogsClick$app_release'");
    logsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogsClick$app_release();
      }
    });
    textStylesView = Utils.findRequiredView(source, R.id.developer_text_styles, "method 'onTextStylesClick$app_release'");
    textStylesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextStylesClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    DeveloperFragment target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentEnvironment = null;
    target.environmentGroup = null;
    target.customFields = null;
    target.customApiUrl = null;
    target.customAfaUrl = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold it.
    saveView.setOnClickListener(null);
    saveView = null;
    logsView.setOnClickListener(null);
    logsView = null;
    textStylesView.setOnClickListener(null);
    textStylesView = null;
  }
}
