/*
 * Looks up each of the ten views of a feedback row in the source view by id, checks its type, and
 * stores it in the matching field of a FeedbackListAdapter.ViewHolder; unbind later sets the same
 * fields back to null. All lookups happen in the constructor, so a layout that lacks one of the
 * ids, or holds a view of another type there, fails when the holder is built rather than on first
 * use. Each instance can be unbound once.
 */
package com.zalroria.smbus.core.feedback.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private FeedbackListAdapter.ViewHolder target;

  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is absent or of the
    // wrong class.
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvOpinionsUserName = Utils.findRequiredViewAsType(source, R.id.tv_feedback_user_name, "field 'tvOpinionsUserName'", TextView.class);
    target.tvOpinionsSendTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_send_time, "field 'tvOpinionsSendTime'", TextView.class);
    target.tvOpinionsSendContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_send_content, "field 'tvOpinionsSendContent'", TextView.class);
    target.tvOpinionsReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_reply_time, "field 'tvOpinionsReplyTime'", TextView.class);
    target.tvOpinionsReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_reply_content, "field 'tvOpinionsReplyContent'", TextView.class);
    target.layoutFeedbackReply = Utils.findRequiredViewAsType(source, R.id.layout_feedback_reply, "field 'layoutFeedbackReply'", RelativeLayout.class);
    target.tvFeedbackDelete = Utils.findRequiredViewAsType(source, R.id.tv_feedback_delete, "field 'tvFeedbackDelete'", TextView.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", RelativeLayout.class);
    target.stubSeparator = Utils.findRequiredViewAsType(source, R.id.stub_feedback_separator, "field 'stubSeparator'", ViewStub.class);
  }

  @Override
  public void unbind() {
    FeedbackListAdapter.ViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated call fails fast
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedback = null;
    target.tvOpinionsUserName = null;
    target.tvOpinionsSendTime = null;
    target.tvOpinionsSendContent = null;
    target.tvOpinionsReplyTime = null;
    target.tvOpinionsReplyContent = null;
    target.layoutFeedbackReply = null;
    target.tvFeedbackDelete = null;
    target.layoutFeedback = null;
    target.stubSeparator = null;
  }
}
