/*
 * Wires the chat fragment to its layout. The constructor looks up each required view, stores it in
 * the fragment's fields, and attaches click, editor-action and text-change listeners that call
 * back into the fragment. The binding keeps its own references to every view that got a listener,
 * and to the text watcher, because unbind needs them to detach those listeners after the
 * fragment's fields are cleared. Construction and unbind are meant for the main thread, and unbind
 * may run only once.
 */
package com.quanebex.app.member;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.SimpleWarningView;

public class ChattingMessagesFragment_ViewBinding implements Unbinder {
  private ChattingMessagesFragment target;

  /**
   * These hold the views that have attached listeners so that unbind can remove those listeners;
   * the two send buttons have no fragment field, so these are their only references.
   */
  private View leftButtonView;

  private View rightButtonView;

  private View messageInput;

  private TextWatcher messageTextWatcher;

  private View sendMessageButton;

  private View sendPhotoButton;

  @UiThread
  public ChattingMessagesFragment_ViewBinding(final ChattingMessagesFragment target,
      View source) {
    this.target = target;

    target.clientHeader = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'clientHeader'", ViewGroup.class);
    View view;
    // Both header buttons are stored in the fragment and given debounced click listeners, so a
    // quick double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.client_header_left_button, "field 'clientHeaderLeftButton' and method 'onClientHeaderLeftButton'");
    target.clientHeaderLeftButton = view;
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientHeaderLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.client_header_right_button, "field 'clientHeaderRightButton' and method 'onClientHeaderRightButton'");
    target.clientHeaderRightButton = view;
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientHeaderRightButton();
      }
    });
    // These are plain field bindings with no listeners; findRequiredView throws if an id is absent
    // from the layout.
    target.clientHeaderPager = Utils.findRequiredViewAsType(source, R.id.client_header_pager, "field 'clientHeaderPager'", ViewPager.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", ViewGroup.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.sendMessageLayout = Utils.findRequiredView(source, R.id.send_message_layout, "field 'sendMessageLayout'");
    target.inactiveMembershipInfo = Utils.findRequiredViewAsType(source, R.id.inactive_membership_info, "field 'inactiveMembershipInfo'", SimpleWarningView.class);
    // The message input is looked up once, then cast to EditText for the fragment field, while the
    // raw view is kept here for listener cleanup.
    view = Utils.findRequiredView(source, R.id.message_input, "field 'messageInputView', method 'onMessageEditorAction', and method 'onMessageChanged'");
    target.messageInputView = Utils.castView(view, R.id.message_input, "field 'messageInputView'", EditText.class);
    messageInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's boolean result tells the text view whether the editor action was
        // consumed.
        return target.onMessageEditorAction(actionId, event);
      }
    });
    // Only afterTextChanged forwards to the fragment, passing the final text; the other two
    // callbacks are empty. The watcher is kept in a field because removing it later requires the
    // same instance.
    messageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onMessageChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
    // The photo and send buttons bind only click methods; the send handler also receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.send_picture, "method 'onSendPhotoClick'");
    sendPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onSendMessageClick'");
    sendMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingMessagesFragment target = this.target;
    // Nulling the target first makes a repeat call fail instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the views with listeners are then detached through the
    // binding's own references, which are still valid after those fields are null.
    target.clientHeader = null;
    target.clientHeaderLeftButton = null;
    target.clientHeaderRightButton = null;
    target.clientHeaderPager = null;
    target.chatContainer = null;
    target.emptyView = null;
    target.sendMessageLayout = null;
    target.inactiveMembershipInfo = null;
    target.messageInputView = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    ((TextView) messageInput).setOnEditorActionListener(null);
    ((TextView) messageInput).removeTextChangedListener(messageTextWatcher);
    messageTextWatcher = null;
    messageInput = null;
    sendPhotoButton.setOnClickListener(null);
    sendPhotoButton = null;
    sendMessageButton.setOnClickListener(null);
    sendMessageButton = null;
  }
}
